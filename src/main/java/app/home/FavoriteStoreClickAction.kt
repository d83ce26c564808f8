/*
 * Wraps a callback as a Function0 that simply runs it on invoke.
 */
package app.home

class FavoriteStoreClickAction(
    private val onComplete: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onComplete()
    }
}
