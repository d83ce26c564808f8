package app.home

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.button.ButtonVariantOutlined
import app.button.ButtonWithIcon
import latam.valnodor.R
import app.navigation4.Screen
import app.navigation5.NavActionCallback
import app.navigation5.NavigationCallback
import shop.model.ComponentItem
import shop.model.HomeStructure
import shop.model.LoyaltyScore
import app.scroll.UiState
import shop.model.ProductSearch
import shop.model.Redirect2
import app.analytics2.Event2

/**
 * The home screen's entry composable (route home_screen, drawn by the nav graph's registry): a
 * slot's redirect opens its screen in the home tab, a showcase product opens the home's product
 * screen, the log-in and loyalty buttons open theirs.
 */
@Composable
fun HomeScreen(navController: NavHostController, viewModel: HomeViewModel = hiltViewModel()) {
    val context = LocalContext.current
    HomeContent(
        viewModel,
        onRedirect = { navigateToRedirect(navController, context, it) },
        // The buttons' routes through the app's NavActionCallback (log-in 2, favourite store 8, scan 27, search 28).
        onLogin = NavActionCallback(navController, 2),
        onLoyalty = { navController.navigate(Screen.HomeLoyalty.route.replace("{menuTitle}", "")) },
        onSearch = NavActionCallback(navController, 28),
        onScan = NavActionCallback(navController, 27),
        onFavoriteStore = NavActionCallback(navController, 8),
        // A showcase product opens the home's product screen (NavigationCallback's home product case).
        onProductOpen = NavigationCallback(navController, 2),
    )
}

/**
 * The home's slots that [HomeViewModel] loaded, in order, drawn through the home's sections
 * ([ComponentItemContent]), and the consent prompt while no consent is stored. A showcase product's tap is
 * tracked (a sponsored one's click also goes to the ads beacon) before [onProductOpen] opens it;
 * the cards' wishlist toggles add or remove the product (a guest's is kept pending and opens the log-in); a signed-in
 * member's loyalty level and progress show under the buttons. The lowered
 * home body (screenContent with its 34 callbacks, missing) binds the same view-model members.
 */
@Composable
fun HomeContent(
    viewModel: HomeViewModel,
    onRedirect: (Redirect2) -> Unit,
    onLogin: () -> Unit = {},
    onLoyalty: () -> Unit = {},
    onSearch: () -> Unit = {},
    onScan: () -> Unit = {},
    onFavoriteStore: () -> Unit = {},
    onProductOpen: (ProductSearch) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val track: (Any) -> Unit = { viewModel.analyticsService.track(it as Event2) }
    val home = viewModel.getHomeState().data as HomeStructure?
    val slots: List<Any?> = home?.slots ?: emptyList()
    Column(modifier.testTag("home_screen").verticalScroll(rememberScrollState())) {
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            TextButton(onClick = SearchClickAction(viewModel, onSearch)) { Text(stringResource(R.string.search_button_title)) }
            TextButton(onClick = ScanClickAction(viewModel, onScan)) { Text(stringResource(R.string.search_button_barcode_description)) }
            TextButton(onClick = FavoriteStoreClickAction(onFavoriteStore)) { Text(stringResource(R.string.home_favorite_store)) }
            if (viewModel.user.value == null) {
                TextButton(onClick = LoginClickAction(viewModel, onLogin)) { Text(stringResource(R.string.loyalty_header_login_button)) }
            }
            if (viewModel.isLoyaltyEnabled) {
                TextButton(onClick = LoyaltyClickAction(viewModel, onLoyalty)) { Text(stringResource(R.string.account_screen_loyalty)) }
            }
        }
        // The signed-in member's loyalty level, as the home's loyalty state (homeContent) holds it.
        val loyaltyScore = (viewModel.homeContent.value as UiState).data as LoyaltyScore?
        if (viewModel.isLoyaltyEnabled && viewModel.user.value != null && loyaltyScore != null) {
            ComposableContentLambda(loyaltyScore, true, false, 0)()
        }
        if (viewModel.showPrivacyPrompt.value) {
            // The consent SDK hears that its banner was shown (the code's HomeActionDispatcher kind 3).
            LaunchedEffect(Unit) { HomeActionDispatcher(3, viewModel)() }
            ButtonWithIcon(stringResource(R.string.home_consent_accept_all), remember(viewModel) { HomeActionDispatcher(1, viewModel) })
            ButtonWithIcon(stringResource(R.string.home_consent_refuse_all), remember(viewModel) { HomeActionDispatcher(2, viewModel) },
                variant = ButtonVariantOutlined)
        }
        val signedIn = viewModel.user.value != null
        slots.filterIsInstance<ComponentItem>().forEach { slot ->
            ComponentItemContent(
                slot, onRedirect, viewModel.brandsState.value, viewModel::handleShowcaseImpression, viewModel.showcaseStates,
                viewModel.adsShowcaseStates, viewModel.adsBannerStates, track, onProductOpen, {},
                viewModel::handleSponsoredBannerClick, viewModel::handleSponsoredBannerImpression, viewModel::handleSponsoredBannerView,
                viewModel::handleBannerSelect, viewModel::handleBannerImpression, track,
                viewModel::onAddProductToWishlistClick, viewModel::onRemoveFromWishlistClick,
                // A guest's heart keeps its product for after the log-in, which it opens (the code's lowered cards run both).
                { viewModel.setPendingWishlistProduct(it); LoginClickAction(viewModel, onLogin)() },
                viewModel::isInWishlist, signedIn,
            )
        }
    }
}
