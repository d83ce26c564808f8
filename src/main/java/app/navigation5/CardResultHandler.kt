/*
 * Passes an AddCardSavedState back to the previous screen under the addCardResult key through
 * IntentUtils2.addInt, then pops the back stack.
 */
package app.navigation5

import androidx.navigation.NavHostController
import app.payment.AddCardSavedState
import app.helpers.IntentUtils2

class CardResultHandler(private val navController: NavHostController) : Function1<AddCardSavedState, Unit> {
    override fun invoke(it: AddCardSavedState) {
        IntentUtils2.addInt(navController, "addCardResult", it)
        navController.popBackStack()
    }
}
