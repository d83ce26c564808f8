/*
 * Dialog navigator. navigate passes each entry straight to f. popBackStack passes the popped entry
 * to e and then passes each entry after it to c.
 */
package app.navigation3

import app.ui.navigation.ComposableNodeBase
import app.ui.navigation.NavBackStackEntry
import app.ui.navigation.NavOptions
import app.ui.navigation.NavigatorName
import app.ui.navigation.WishlistSync

@NavigatorName("dialog")
class DialogNavigator : WishlistSync() {

    override fun createNode(): ComposableNodeBase {
        val composable = CardSheetHolder.cardSheet
        return ComposableScreenNode(this)
    }

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?) {
        entries.forEach { entry ->
            state().f(entry)
        }
    }

    override fun popBackStack(
        entry: NavBackStackEntry,
        save: Boolean
    ) {
        state().e(entry, save)
        // The index is read after e has run. If the entry is no longer in the list, indexOf gives
        // -1 and every entry is passed to c.
        val index = state().f.a.value.indexOf(entry)
        state().f.a.value.forEachIndexed { i, entry ->
            if (i > index) {
                state().c(entry)
            }
        }
    }
}
