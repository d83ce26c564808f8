package app.home

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.navigation4.Screen
import app.navigation5.NavigationCallback
import kotlinx.coroutines.launch
import shop.model.LandingPage
import app.analytics2.Event2

/** Loads the landing page [landingPageId] into [viewModel] (the screen's retry calls it too, through LandingPageFetcher). */
fun fetchLandingPage(landingPageId: String, viewModel: LandingViewModel) {
    viewModel.viewModelScope.launch { loadLandingPage(viewModel, landingPageId) }
}

/**
 * The landing page's entry composable (routes landing_page_home_screen and
 * landing_page_shopping_screen): the page's title and slots; redirects open in the tab the page
 * was opened from.
 */
@Composable
fun LandingPageScreen(navController: NavHostController, landingPageId: String?, viewModel: LandingViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val inShopping = navController.currentDestination?.route == Screen.LandingPageShopping.route
    LaunchedEffect(landingPageId) {
        if (landingPageId != null && viewModel.selectedTab.value != landingPageId) fetchLandingPage(landingPageId, viewModel)
    }
    val page = viewModel.landingPageResult().data as LandingPage?
    LazyColumn(Modifier.testTag("landing_page_screen")) {
        page?.let { item { Text(it.title) } }
        slotItems(
            page?.slots ?: emptyList(), viewModel.showcaseResults, emptyMap(), viewModel.brandsState.value,
            onRedirect = { navigateToRedirect(navController, context, it, inShopping) },
            onShowcaseShown = { viewModel.sendShowcaseImpressionAnalyticsUseCase.trackShowcaseView(it) },
            // A product opens in the page's tab (NavigationCallback's home product case, or the shopping tab's product search).
            onProductOpen = NavigationCallback(navController, if (inShopping) 18 else 2),
            track = { viewModel.analyticsService.track(it as Event2) },
        )
    }
}
