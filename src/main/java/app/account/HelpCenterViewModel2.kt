package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contact.HelpCenterRepository
import app.ui.ViewModelTask
import kotlinx.coroutines.launch
import unnamed.ComposeSupport

class HelpCenterViewModel2(
    val helpCenterRepository: HelpCenterRepository,
) : ViewModel() {
    val state = ComposeSupport.stateOf(null, null, false, 7)

    init {
        // Loading starts in init, as soon as the view model exists, and is cancelled with
        // viewModelScope.
        viewModelScope.launch(block = ViewModelTask(this, 5))
    }
}
