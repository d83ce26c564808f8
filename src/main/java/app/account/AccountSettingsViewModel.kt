package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class AccountSettingsViewModel(
    val accountSettingsRepository: com.google.android.gms.common.internal.d0_2
) : ViewModel() {
    val _loading: q2.m1_2
    val _saving: q2.m1_2

    init {
        val initial = true
        _loading = q2.c_2.l(initial)
        _saving = q2.c_2.l(initial)
        // Both loaders are started when the view model is built, mode 1 before mode 0. _loading
        // and _saving are both true until then.
        wn.h0_2.q(viewModelScope, null, null, AccountSettingsLoader(this, null, 1), 3)
        wn.h0_2.q(viewModelScope, null, null, AccountSettingsLoader(this, null, 0), 3)
    }
}
