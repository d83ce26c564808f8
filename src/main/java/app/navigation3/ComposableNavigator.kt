/*
 * Navigator registered as "composable". navigate adds each new entry, and the current last
 * back-stack entry, to the transitions in progress before passing it to f. popBackStack passes the
 * entry to e and sets isPopping, and the next navigate clears it. startEntry takes an entry back
 * out of the transitions and marks it STARTED. NavigatorLambda reads isPopping to pick its
 * transition.
 */
package app.navigation3

import androidx.lifecycle.q_2
import app.compose.ComposeUtils
import app.ui.navigation.ComposableNodeBase
import app.ui.navigation.NavBackStackEntry
import app.ui.navigation.NavOptions
import app.ui.navigation.NavigatorName
import app.ui.navigation.WishlistSync
import r7.NavigationHandler

@NavigatorName("composable")
class ComposableNavigator : WishlistSync() {
    /**
     * Observable flag, true from a popBackStack until the next navigate.
     */
    internal val isPopping = ComposeUtils.l(false)

    override fun createNode(): ComposableNodeBase {
        val destination = ComposableNode(
            this,
            ScreenActionLambda.a
        )

        return destination
    }

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?) {
        entries.forEach { entry ->
            val stateWrapper = state()
            val backStack = stateWrapper.e
            val transitionsInProgress = stateWrapper.c
            // Both checks use identity (===), so an equal but distinct entry object does not count
            // as a match.
            val inProgress = transitionsInProgress.value.any { it === entry }
            val isLastEntryActive =
                backStack.a.value.any { it === entry }
            // An entry that is both transitioning and on the back stack is skipped. Otherwise it
            // and the current last entry join the transitions before f runs.
            if (inProgress && isLastEntryActive) {
                return@forEach
            } else {
                val lastEntry = backStack.a.value.lastOrNull()
                if (lastEntry != null) {
                    // The current last entry is appended first. With back stack [A], navigating to
                    // B leaves the transitions ending in [A, B].
                    transitionsInProgress.i(null, transitionsInProgress.value + lastEntry)
                }
                transitionsInProgress.i(null, transitionsInProgress.value + entry)
            }
            stateWrapper.f(entry)
        }
        isPopping.value = false
    }

    override fun popBackStack(
        entry: NavBackStackEntry,
        save: Boolean
    ) {
        state().e(entry, save)
        isPopping.value = true
    }

    /**
     * Removes [entry] from the transitions in progress and moves it to the STARTED state.
     */
    fun startEntry(entry: NavBackStackEntry) {
        val stateWrapper = state()
        val transitionsInProgress = stateWrapper.c
        // The removal happens before the check below, so the entry leaves the transitions even
        // when the exception is thrown.
        transitionsInProgress.i(null, transitionsInProgress.value - entry)
        val navigationHandler: NavigationHandler = stateWrapper.h.b
        if (!navigationHandler.f.contains(entry)) {
            throw IllegalStateException("Cannot transition entry that is not in the back stack")
        }
        entry.b(q_2.STARTED)
    }
}
