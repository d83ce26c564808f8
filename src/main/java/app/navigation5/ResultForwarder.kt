/*
 * Forwards a Redirect2 to the navigator's navigate method; because of the import alias,
 * CategoryNavigator here is ShoppingNavigator.
 */
package app.navigation5

import app.navigation4.ShoppingNavigator as CategoryNavigator
import shop.model.Redirect2

class ResultForwarder(val resultHandler: CategoryNavigator, val caseId: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // The cast runs before the when, so any argument that is not a Redirect2 throws
        // ClassCastException whatever the caseId.
        val redirect = p1 as Redirect2
        when (caseId) {
            // Every branch, including else, makes the same navigate call, so caseId does not
            // change the result.
            0 -> resultHandler.navigate(redirect)
            1 -> resultHandler.navigate(redirect)
            2 -> resultHandler.navigate(redirect)
            3 -> resultHandler.navigate(redirect)
            4 -> resultHandler.navigate(redirect)
            5 -> resultHandler.navigate(redirect)
            6 -> resultHandler.navigate(redirect)
            7 -> resultHandler.navigate(redirect)
            8 -> resultHandler.navigate(redirect)
            9 -> resultHandler.navigate(redirect)
            10 -> resultHandler.navigate(redirect)
            11 -> resultHandler.navigate(redirect)
            12 -> resultHandler.navigate(redirect)
            13 -> resultHandler.navigate(redirect)
            14 -> resultHandler.navigate(redirect)

            else -> {
                resultHandler.navigate(redirect)
            }
        }
    }
}
