package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import latam.valnodor.R
import shop.model.AdsShowcasesSlot
import shop.model.BannersSlot
import shop.model.HomeStructure
import shop.model.QuickLinkSlot
import shop.model.Redirect2
import shop.model.Showcase
import shop.model.ShowcasesSlot
import shop.model.TextSlot

/**
 * The home screen (route home_screen), as the registry of the nav graph draws it: the slots of the
 * home structure that [HomeViewModel] loaded, in order, and the consent prompt while no consent is
 * stored. Banners and quick links open their redirect through [onRedirect]; showcases show the
 * results the view model keeps per showcase id. The lowered home body (screenContent with its 34
 * callbacks) waits for its UI kit pieces; this entry binds the same view-model members.
 */
@Composable
fun HomeScreen(viewModel: HomeViewModel, onRedirect: (Redirect2) -> Unit, modifier: Modifier = Modifier) {
    val home = viewModel.getHomeState().data as HomeStructure?
    val slots: List<Any?> = home?.slots ?: emptyList()
    LazyColumn(modifier.testTag("home_screen")) {
        if (viewModel.showPrivacyPrompt.value) {
            item {
                TextButton(onClick = viewModel::handleConsentAcceptAllClick) { Text(stringResource(R.string.home_consent_accept_all)) }
                TextButton(onClick = viewModel::handleConsentRefuseAllClick) { Text(stringResource(R.string.home_consent_refuse_all)) }
            }
        }
        items(slots) { slot ->
            when (slot) {
                is BannersSlot -> slot.banners.forEach { banner ->
                    Text(banner.alt ?: banner.imageUrl, Modifier.clickable { banner.redirect?.let(onRedirect) })
                }
                is QuickLinkSlot -> {
                    slot.title?.let { Text(it) }
                    slot.quickLinks.forEach { link ->
                        Text(link.label.orEmpty(), Modifier.clickable { link.redirect?.let(onRedirect) })
                    }
                }
                is ShowcasesSlot -> HomeShowcases(viewModel.showcaseStates[slot.showcaseId]?.data, viewModel)
                is AdsShowcasesSlot -> HomeShowcases(viewModel.adsShowcaseStates[slot.adsId]?.data, viewModel)
                is TextSlot -> {
                    slot.title?.let { Text(it) }
                    slot.description?.let { Text(it) }
                }
                else -> Unit
            }
        }
    }
}

@Composable
private fun HomeShowcases(showcases: Any?, viewModel: HomeViewModel) {
    (showcases as List<*>?)?.filterIsInstance<Showcase>()?.forEach { showcase ->
        LaunchedEffect(showcase) { viewModel.handleShowcaseImpression(showcase) }
        Text(showcase.title)
        showcase.products.forEach { product -> Text(product.name) }
    }
}
