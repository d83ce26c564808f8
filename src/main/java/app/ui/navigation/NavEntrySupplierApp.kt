package app.ui.navigation

import androidx.navigation.NavBackStackEntry

/**
 * The app's kinds of NavEntrySupplier (the graph contents' BackStackEntryAction), copied from
 * NavEntrySupplier.java, whose kind 0 (the entry's saved-state handle, navigation's own) stays out:
 * 1 and any other value each remove one saved-state key of the entry.
 */
class NavEntrySupplier(
    private val entry: NavBackStackEntry,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // After removal, later reads of this handle no longer see the key.
            1 -> entry.savedStateHandle.remove<Any>("addCardResult")
            else -> entry.savedStateHandle.remove<Any>("unavailableProductsMovedMethodId")
        }
    }
}
