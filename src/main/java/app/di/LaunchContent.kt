package app.di

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

/**
 * The launch screen's content: the nav host (ScreenContentLambda kind 3), with the bottom bar
 * (kind 2) below it where the current screen shows one, and the snackbars.
 */
@Composable
fun LaunchContent(
    context: Context,
    viewModel: LaunchViewModel,
    modifier: Modifier,
    host: NavHostController,
    progress: SnackbarHostState,
) {
    val bottomBar = remember(host) { ScreenContentLambda(host, 2, 0) }
    val navHost = remember(host) { ScreenContentLambda(host, 3) }
    Scaffold(
        modifier = modifier,
        bottomBar = { bottomBar(currentComposer, 0) },
        snackbarHost = { SnackbarHost(progress) },
    ) { padding ->
        Box(Modifier.padding(padding)) { navHost(currentComposer, 0) }
    }
}
