package app.basket

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.button.AppButton
import app.ui.button.ButtonStyle
import latam.valnodor.R
import shop.model.ClickAndCollectProduct
import shop.model.ClickAndCollectStore

/**
 * The click-and-collect unavailable route's entry composable (the nav graph calls it with its
 * controller only): the store and the products that can't be picked up there, which the screen
 * being left wrote to its saved state ("storeSelected", "unavailableProducts", "shippingMethodId").
 * Continue goes back to the one-step checkout with the products moved to delivery
 * ("unavailableProductsMovedMethodId"), or to shipping when no one-step checkout is on the stack;
 * the other button goes back to choose another store.
 */
@Composable
fun BasketClickAndCollectUnavailable(navController: NavHostController) {
    val saved = navController.previousBackStackEntry?.savedStateHandle
    val store = saved?.get<ClickAndCollectStore>("storeSelected")
    val products = saved?.get<List<*>>("unavailableProducts").orEmpty().filterIsInstance<ClickAndCollectProduct>()
    val returnEntry = remember(navController) {
        runCatching { navController.getBackStackEntry("one_step_checkout_screen") }.getOrNull()
    }
    val unavailable = products.filter { !it.isAvailable }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)
            .testTag("click_and_collect_unavailable_screen")
    ) {
        Text(
            if (store != null) stringResource(R.string.click_and_collect_unavailable_screen_disclaimer_pt1_store)
            else stringResource(R.string.click_and_collect_unavailable_screen_disclaimer_pt1_delivery)
        )
        Text(
            stringResource(R.string.click_and_collect_unavailable_screen_disclaimer_pt2) + " " +
                stringResource(R.string.click_and_collect_unavailable_screen_disclaimer_pt3)
        )
        store?.name?.let { Text(it) }
        Text(pluralStringResource(R.plurals.click_and_collect_unavailable_screen_unavailable_title, unavailable.size, unavailable.size))
        unavailable.forEach { Text(it.brand + " " + it.name, Modifier.testTag("unavailable_" + it.id)) }
        AppButton(stringResource(R.string.basket_footer_button_finish), {
            if (returnEntry == null) {
                navController.navigate("shipping_screen")
            } else {
                returnEntry.savedStateHandle["unavailableProductsMovedMethodId"] = "CLICK_AND_COLLECT"
                navController.navigate("one_step_checkout_screen")
            }
        }, Modifier.testTag("click_and_collect_continue"), fullWidth = true)
        if (store != null) {
            AppButton(stringResource(R.string.click_and_collect_unavailable_screen_change_store),
                { navController.popBackStack() }, style = ButtonStyle.Secondary, fullWidth = true)
        }
    }
}
