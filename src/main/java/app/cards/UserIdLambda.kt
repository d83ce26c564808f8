/*
 * Resolves the user ID through the store held by Braze's dependency manager.
 */
package app.cards

import com.braze.Braze
import kotlinx.coroutines.CoroutineScope

class UserIdLambda(
    private val braze: Braze,
    private val userId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        (braze.udm as DependencyManager).userIdStore.resolve(userId)
}
