package app.helpers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation4.NavGraphLambda

/**
 * The app's nav host, moved here from IntentUtils2.kt (whose other kinds are library internals).
 * The graph builder is remembered per navController and context; the graph starts at the home
 * tab's graph.
 */
@Composable
fun MainNavHost(navController: NavHostController) {
    val context = LocalContext.current
    val builder = remember(navController, context) { NavGraphLambda(navController, context, 0) }
    NavHost(navController, startDestination = "home_graph", builder = builder)
}
