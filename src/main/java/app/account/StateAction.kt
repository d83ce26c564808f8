/*
 * Kind 0 launches AccountTask(owner, 2) in the owner's viewModelScope and returns Unit at once;
 * any other kind wraps the three parts of appResults.latest() in an AppResultState.
 */
package app.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import results.AppResultState

class StateAction(
    val owner: AccountViewModel,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        if (kind == 0) {
            owner.viewModelScope.launch(block = AccountTask(owner, 2))
            Unit
        } else {
            val appResult = owner.appResults.latest()
            AppResultState(appResult.first, appResult.second, appResult.third)
        }
}
