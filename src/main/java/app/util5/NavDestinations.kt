package app.util5

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation

/**
 * The nav graph's names for navigation-compose's `composable` and `navigation` builders.
 * UiUtils.composableDestination and UiUtils.nestedGraph are their decompiled bodies (left out).
 */
fun NavGraphBuilder.addComposeDestination(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    composable(route, arguments, content = content)
}

/** Adds a nested graph starting at [startDestination], filled by [block]. */
fun addGraphDestination(
    builder: NavGraphBuilder,
    startDestination: String,
    route: String,
    block: (NavGraphBuilder) -> Unit
) {
    builder.navigation(startDestination, route) { block(this) }
}
