/*
 * Suspending callable that runs the refresher's refresh and returns its result.
 */
package app.cards

internal class RefreshLambda(private val refresher: ConfigRefresher) {
    suspend operator fun invoke() = refresher.refresh()
}
