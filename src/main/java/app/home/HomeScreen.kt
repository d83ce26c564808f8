package app.home

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import latam.valnodor.R
import shop.model.HomeStructure
import shop.model.NavigationTarget
import shop.model.ProductSearch
import shop.model.Redirect2
import shop.model.RedirectParams

/**
 * The home screen's entry composable (route home_screen, drawn by the nav graph's registry): a
 * slot's redirect opens its screen in the home tab, a showcase product opens the home's product
 * screen.
 */
@Composable
fun HomeScreen(navController: NavHostController, viewModel: HomeViewModel = hiltViewModel()) {
    val context = LocalContext.current
    HomeContent(
        viewModel,
        onRedirect = { navigateToRedirect(navController, context, it) },
        onProductClick = { product: ProductSearch ->
            navigateToRedirect(navController, context, Redirect2(NavigationTarget.PRODUCT_DETAIL, RedirectParams(productId = product.id)))
        },
    )
}

/**
 * The home's slots that [HomeViewModel] loaded, in order, and the consent prompt while no consent
 * is stored. The lowered home body (screenContent with its 34 callbacks) waits for its UI kit
 * pieces; this binds the same view-model members.
 */
@Composable
fun HomeContent(
    viewModel: HomeViewModel,
    onRedirect: (Redirect2) -> Unit,
    onProductClick: (ProductSearch) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val home = viewModel.getHomeState().data as HomeStructure?
    val slots: List<Any?> = home?.slots ?: emptyList()
    LazyColumn(modifier.testTag("home_screen")) {
        if (viewModel.showPrivacyPrompt.value) {
            item {
                TextButton(onClick = viewModel::handleConsentAcceptAllClick) { Text(stringResource(R.string.home_consent_accept_all)) }
                TextButton(onClick = viewModel::handleConsentRefuseAllClick) { Text(stringResource(R.string.home_consent_refuse_all)) }
            }
        }
        slotItems(
            slots, viewModel.showcaseStates, viewModel.adsShowcaseStates, viewModel.brandsState.value,
            onRedirect, viewModel::handleShowcaseImpression, onProductClick,
        )
    }
}
