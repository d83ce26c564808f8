package checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavHostController
import app.snackbar.LocalSnackbarController
import app.ui.buttons.AppButton
import app.ui.loading.LoadingScreen
import app.ui.placeholder.GenericErrorContent
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel
import shop.model.AppResult
import shop.model.Basket
import shop.model.BasketItem
import shop.model.Coupon
import shop.model.GiftWrapProduct
import shop.model.LoyaltyPrize

/**
 * The basket route's entry composable (the nav graph calls it with its controller): the basket's
 * items with their quantities, the coupon, the total, and continue to shipping. The lowered basket
 * pieces of CheckoutScreensKt are not in the build (README), so this draws the same state itself.
 */
@Composable
fun BasketScreen(navController: NavHostController, viewModel: BasketViewModel = koinViewModel()) {
    val snackbarController = LocalSnackbarController.current
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.reloadBasket(false)
    }
    val couponAppliedMessage = stringResource(R.string.basket_screen_coupon_applied_success)
    val giftWrapMessage = stringResource(
        if ((viewModel.uiState.data as Basket?)?.hasSelectedGiftWrap == true) R.string.basket_screen_gift_wrap_added_success
        else R.string.basket_screen_gift_wrap_remove_success
    )
    for ((state, success) in listOf(
        viewModel.updateQuantityState.value to null,
        viewModel.removeItemState.value to null,
        viewModel.applyCouponState.value to couponAppliedMessage,
        viewModel.removeCouponState.value to null,
        viewModel.giftWrapState.value to giftWrapMessage,
        viewModel.prizeState.value to stringResource(R.string.basket_screen_prize_item_added_success),
    )) {
        LaunchedEffect(state) { snackbarController.showResult(state, success) }
    }
    LaunchedEffect(viewModel.continueEvent.value) {
        viewModel.handleContinueEvent { navController.navigate(it) }
    }
    val state = viewModel.uiState
    val basket = state.data as Basket?
    when {
        basket == null && state.loading -> LoadingScreen()
        basket == null -> GenericErrorContent(onRetry = { viewModel.reloadBasket(true) })
        basket.products.isEmpty() -> Text(
            stringResource(R.string.basket_screen_empty),
            Modifier.fillMaxSize().padding(24.dp).testTag("basket_empty")
        )
        else -> BasketList(
            basket,
            viewModel,
            onQuantityChange = viewModel::updateQuantity,
            onRemoveItem = viewModel::removeItem,
            onApplyCoupon = viewModel::applyCoupon,
            onRemoveCoupon = viewModel::removeCoupon,
            onContinueClick = viewModel::onContinueClick,
        )
    }
}

private fun app.snackbar.SnackbarController.showResult(result: AppResult, success: String?) {
    result.error?.let { showError(it.message) }
    if (result.error == null && result.data != null && success != null) showSuccess(success)
}

@Composable
private fun BasketList(
    basket: Basket,
    viewModel: BasketViewModel,
    onQuantityChange: (BasketItem, Int) -> Unit,
    onRemoveItem: (BasketItem) -> Unit,
    onApplyCoupon: (String) -> Unit,
    onRemoveCoupon: (Coupon) -> Unit,
    onContinueClick: () -> Unit,
) {
    val items = basket.products.filterIsInstance<BasketItem>()
    val coupons = basket.coupons.filterIsInstance<Coupon>()
    LazyColumn(Modifier.fillMaxSize().testTag("basket_list"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items(items, key = { it.itemId }) { item ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(item.brand)
                    Text(item.productName)
                    Text("$" + "%.2f".format(item.price))
                }
                TextButton(onClick = { onQuantityChange(item, item.quantity - 1) }, enabled = item.quantity > 1) { Text("-") }
                Text(item.quantity.toString(), Modifier.testTag("quantity_" + item.itemId))
                TextButton(onClick = { onQuantityChange(item, item.quantity + 1) }) { Text("+") }
                TextButton(onClick = { onRemoveItem(item) }) { Text(stringResource(R.string.basket_screen_remove_all)) }
            }
        }
        item {
            var code by remember { mutableStateOf("") }
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.basket_screen_coupon))
                coupons.forEach { coupon ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(coupon.code, Modifier.weight(1f))
                        TextButton(onClick = { onRemoveCoupon(coupon) }) { Text(stringResource(R.string.basket_screen_remove_all)) }
                    }
                }
                OutlinedTextField(code, { code = it }, Modifier.fillMaxWidth().testTag("coupon_field"),
                    placeholder = { Text(stringResource(R.string.basket_screen_bottomsheet_placeholder)) })
                TextButton(onClick = { onApplyCoupon(code) }, enabled = code.isNotBlank()) {
                    Text(stringResource(R.string.basket_screen_bottomsheet_button_label))
                }
                basket.approachingCouponMessage?.let { Text(it, Modifier.testTag("approaching_coupon")) }
                viewModel.missingForFreeShipping(basket)?.let { missing ->
                    Text(
                        if (missing > 0f) stringResource(R.string.basket_screen_free_shipping_missing, "$" + "%.2f".format(missing))
                        else stringResource(R.string.osc_free_shipping),
                        Modifier.testTag("free_shipping")
                    )
                }
                GiftWrapSection(basket, viewModel)
                PrizesSection(viewModel)
                Text(stringResource(R.string.basket_screen_current_price) + ": $" + "%.2f".format(basket.total),
                    Modifier.testTag("basket_total"))
                AppButton(stringResource(R.string.basket_footer_button_finish), onContinueClick, fullWidth = true)
            }
        }
    }
}

/** The gift wraps on offer; the one in the basket can be taken out again. */
@Composable
private fun GiftWrapSection(basket: Basket, viewModel: BasketViewModel) {
    @Suppress("UNCHECKED_CAST")
    val giftWraps = viewModel.giftWrapsState.value.data as List<GiftWrapProduct>? ?: return
    if (giftWraps.isEmpty()) return
    Text(stringResource(R.string.gift_wrap_section_title))
    val wrapped = basket.products.filterIsInstance<BasketItem>().firstOrNull { it.isGiftWrap }
    if (wrapped != null) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.gift_wrap_section_description_contains_gift), Modifier.weight(1f))
            TextButton(onClick = { viewModel.removeGiftWrap(wrapped) }, Modifier.testTag("gift_wrap_remove")) {
                Text(stringResource(R.string.basket_screen_remove_all))
            }
        }
    } else giftWraps.forEach { giftWrap ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(giftWrap.productName + "  $" + "%.2f".format(giftWrap.price), Modifier.weight(1f))
            TextButton(onClick = { viewModel.addGiftWrap(giftWrap) }, Modifier.testTag("gift_wrap_" + giftWrap.productId)) {
                Text(stringResource(R.string.basket_screen_bottomsheet_button_label))
            }
        }
    }
}

/** The signed-in customer's loyalty prizes, each redeemed into the basket. */
@Composable
private fun PrizesSection(viewModel: BasketViewModel) {
    @Suppress("UNCHECKED_CAST")
    val prizes = viewModel.prizesState.value.data as List<LoyaltyPrize>? ?: return
    if (prizes.isEmpty()) return
    Text(stringResource(R.string.basket_screen_prizes_title))
    prizes.forEach { prize ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text((prize.brand ?: "") + " " + prize.name + "  " + prize.points + " pts", Modifier.weight(1f))
            TextButton(onClick = { viewModel.addPrize(prize) }, Modifier.testTag("prize_" + prize.sku)) {
                Text(stringResource(R.string.basket_screen_bottomsheet_button_label))
            }
        }
    }
}
