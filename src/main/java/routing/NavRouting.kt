package routing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination

/**
 * Opens a tab's graph (or any route) the way the bottom bar does: the start destination stays
 * beneath it, a graph already on the stack is brought back with its saved state.
 */
fun navigateToGraph(navigator: NavController, route: String) {
    navigator.navigate(route) {
        popUpTo(navigator.graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}

/** Opens [route] with everything else taken off the back stack. */
fun NavController.navigateClearing(route: String) {
    navigate(route) {
        popUpTo(graph.id) { inclusive = true }
    }
}

/** Hands a result back to the screen beneath the current one, through its saved state. */
fun putSavedState(navigator: NavController, key: String, value: Any?) {
    navigator.previousBackStackEntry?.savedStateHandle?.set(key, value)
}

/** A result left for this entry under [key], as state; null until one is set. */
@Composable
fun <T> savedStateOf(entry: NavBackStackEntry, key: String): State<T?> =
    entry.savedStateHandle.getStateFlow<T?>(key, null).collectAsState()
