package app.checkout.actions

import androidx.navigation.NavBackStackEntry
import shop.model.ClickAndCollectStore

/**
 * A callback over a back-stack entry (kind 17; missing: written from its one call, the one-step checkout's content,
 * NavGraphContent kind 21, beside the unavailable products' callback): the store chosen is saved in the entry as
 * "storeSelected", where the click-and-collect unavailable screen reads it from the entry beneath it.
 */
class BackStackEntryCallback(
    private val entry: NavBackStackEntry,
    private val kind: Int,
) : (ClickAndCollectStore) -> Unit {
    override fun invoke(store: ClickAndCollectStore) {
        entry.savedStateHandle["storeSelected"] = store
    }
}
