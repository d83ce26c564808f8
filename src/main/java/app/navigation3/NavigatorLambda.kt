/*
 * Function object that picks one of two callbacks for a TransitionScope. invoke takes the entry
 * from scope.a() when kind is 0 and from scope.c() otherwise. choose then calls ifTransitioning
 * while the navigator is popping or transitionActive is true, and calls ifIdle otherwise.
 */
package app.navigation3

import app.compose.MutableState
import app.ui.navigation.ComposableNodeBase
import app.ui.navigation.NavBackStackEntry
import app.ui.navigation.NodeUtils
import i1.TransitionScope

class NavigatorLambda(
    private val navigator: ComposableNavigator,
    private val ifTransitioning: (Any?) -> Any?,
    private val ifIdle: (Any?) -> Any?,
    private val transitionActive: MutableState<Boolean>,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        // If the argument is not a TransitionScope, or the entry's b is not a ComposableNode, a
        // ClassCastException is thrown.
        val scope = argument as TransitionScope
        val node = when (kind) {
            0 -> {
                val entry = scope.a() as NavBackStackEntry
                entry.b as ComposableNode
            }
            else -> {
                val entry = scope.c() as NavBackStackEntry
                entry.b as ComposableNode
            }
        }
        return choose(scope, node)
    }

    private fun choose(scope: TransitionScope, node: ComposableNode): Any? {
        ComposableNodeBase.e
        for (destination in NodeUtils.b(node)) {
        }

        return if (navigator.isPopping.value || transitionActive.value) {
            ifTransitioning.invoke(scope)
        } else ifIdle.invoke(scope)
    }
}
