package app.di

import android.content.Context
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import app.navigation4.NavGraphLambda
import app.navigation4.Screen
import app.sync.BasketBottomNav

/**
 * The launch screen's content: the nav host, with the bottom bar below it where the current
 * screen shows one, and the snackbars.
 */
@Composable
fun LaunchContent(
    context: Context,
    viewModel: LaunchViewModel,
    modifier: Modifier,
    host: NavHostController,
    progress: SnackbarHostState,
) {
    Scaffold(
        modifier = modifier,
        bottomBar = { ScreenBottomBar(host) },
        snackbarHost = { SnackbarHost(progress) },
    ) { padding ->
        AppNavHost(host, context, Modifier.padding(padding))
    }
}

/** Every screen's graph, from Screen's routes; the app opens on the home tab. */
@Composable
fun AppNavHost(navController: NavHostController, context: Context, modifier: Modifier = Modifier) {
    NavHost(navController, startDestination = "home_graph", modifier = modifier) {
        NavGraphLambda(navController, context, 0).invoke(this)
    }
}

/** The bottom bar, hidden while the keyboard is up and on screens that Screen says have none. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ScreenBottomBar(navController: NavHostController) {
    var showBottomNav = true
    // The bottom bar is hidden while the keyboard is visible.
    if (!WindowInsets.isImeVisible) {
        val backStackEntry by navController.currentBackStackEntryAsState()
        val route = backStackEntry?.destination?.route
        // Without a current route, or with one Screen doesn't list, the bottom nav stays visible.
        if (route != null) {
            showBottomNav = Screen.map[route]?.showBottomBar ?: true
        }
    } else {
        showBottomNav = false
    }
    if (showBottomNav) {
        BasketBottomNav(navController)
    }
}
