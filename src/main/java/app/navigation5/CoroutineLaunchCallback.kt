/*
 * Starts a coroutine on the navigator's scope for a pair of slugs. The first argument must be a
 * String and the second a String or null, and both go into a SuspendBlock along with the navigator
 * itself.
 */
package app.navigation5

import app.navigation4.ShoppingNavigator
import app.coroutines2.SuspendBlock
import kotlinx.coroutines.launch

class CoroutineLaunchCallback(val repository: ShoppingNavigator, val caseId: Int) : (Any, Any?) -> Unit {
    override fun invoke(p1: Any, p2: Any?) {
        when (caseId) {
            0 -> {
                val categorySlug = p1 as String
                // The nullable cast lets a null gender slug through, while a non-null value of
                // another type throws ClassCastException.
                val genderSlug = p2 as String?
                repository.scope.launch(
                    block = SuspendBlock(repository, categorySlug, genderSlug,
                        null,
                        29
                    )
                )
            }
            else -> {
                val categorySlug = p1 as String
                val genderSlug = p2 as String?
                repository.scope.launch(
                    block = SuspendBlock(repository, categorySlug, genderSlug,
                        null,
                        29
                    )
                )
            }
        }
    }
}
