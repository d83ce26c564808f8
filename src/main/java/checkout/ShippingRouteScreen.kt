package checkout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.snackbar.LocalSnackbarController
import app.ui.buttons.AppButton
import app.ui.loading.LoadingScreen
import app.ui.placeholder.GenericErrorContent
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel
import shop.model.Address

internal fun Address.lines(): String =
    listOfNotNull(
        listOfNotNull(firstName, lastName).joinToString(" "),
        listOfNotNull(street, number, complement).joinToString(" "),
        neighborhood,
        listOfNotNull(city, stateCode).joinToString(", "),
        postalCode
    ).filter { it.isNotBlank() }.joinToString("\n")

/**
 * The shipping route's entry composable (the nav graph calls it with its controller): the shipping
 * and billing address (each changed on the address selection screen), the shipping methods and the
 * click-and-collect stores; continue goes to payment once the basket has an address and a method.
 */
@Composable
fun ShippingScreen(navController: NavHostController, viewModel: ShippingRouteViewModel = koinViewModel()) {
    val snackbarController = LocalSnackbarController.current
    val update = viewModel.updateState.value
    LaunchedEffect(update) {
        update.error?.let { snackbarController.showError(it.message) }
    }
    val basket = viewModel.basket
    when {
        basket == null && viewModel.basketState.value.error != null -> GenericErrorContent(onRetry = viewModel::reload)
        basket == null -> LoadingScreen()
        else -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp).testTag("shipping_screen")) {
            Text(stringResource(R.string.shipping_screen_shipping_address_title))
            val shippingAddress = basket.shippingAddress
            if (shippingAddress != null) Text(shippingAddress.lines(), Modifier.testTag("shipping_address"))
            else if (viewModel.addresses?.isEmpty() == true) Text(stringResource(R.string.shipping_screen_no_address_error))
            TextButton(onClick = { navController.navigate(selectAddressRoute(false, null)) }) {
                Text(
                    if (shippingAddress == null) stringResource(R.string.shipping_screen_shipping_address_add_button)
                    else stringResource(R.string.shipping_screen_shipping_address_change_button)
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(viewModel.useShippingAsBillingAddress.value, viewModel::setUseShippingAsBillingAddress,
                    Modifier.testTag("billing_same_as_shipping"))
                Text(stringResource(R.string.osc_address_billing_same_as_shipping))
            }
            if (!viewModel.useShippingAsBillingAddress.value) {
                Text(stringResource(R.string.shipping_screen_billing_address_title))
                basket.billingAddress?.let { Text(it.lines(), Modifier.testTag("billing_address")) }
                TextButton(onClick = { navController.navigate(selectAddressRoute(true, null)) }) {
                    Text(stringResource(R.string.shipping_screen_billing_address_change_button))
                }
            }
            Text(stringResource(R.string.shipping_screen_shipping_methods_title))
            val selectedId = basket.shippingMethod?.shippingMethodId
            when {
                viewModel.shippingOptionsState.value.loading -> LoadingScreen()
                viewModel.shippingOptions == null -> GenericErrorContent(onRetry = viewModel::reload)
            }
            viewModel.shippingMethods.forEach { method ->
                Row(
                    Modifier.fillMaxWidth().clickable { viewModel.selectShippingMethod(method.shippingMethodId) }
                        .testTag("shipping_method_" + method.shippingMethodId),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(selectedId == method.shippingMethodId && basket.clickAndCollectStore == null,
                        { viewModel.selectShippingMethod(method.shippingMethodId) })
                    Column(Modifier.weight(1f)) {
                        Text(method.name + "  " + method.price)
                        method.description.takeIf { it.isNotEmpty() }?.let { Text(it) }
                    }
                }
            }
            val stores = viewModel.shippingOptions?.stores.orEmpty()
            if (stores.isNotEmpty()) {
                Text(stringResource(R.string.shipping_screen_store_button))
                stores.forEach { store ->
                    Row(
                        Modifier.fillMaxWidth().clickable {
                            viewModel.selectStore(store) {
                                navController.currentBackStackEntry?.savedStateHandle?.set("storeSelected", it)
                                navController.currentBackStackEntry?.savedStateHandle?.set("unavailableProducts", it.items)
                                navController.currentBackStackEntry?.savedStateHandle?.set("shippingMethodId", ShippingRouteViewModel.CLICK_AND_COLLECT)
                                navController.navigate("basket_click_and_collect_unavailable")
                            }
                        }.testTag("store_" + store.id),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(basket.clickAndCollectStore?.id == store.id, null)
                        Column(Modifier.weight(1f)) {
                            Text(store.name ?: "")
                            store.address?.let { Text(it) }
                            store.eta?.let { Text(it) }
                        }
                    }
                }
            }
            Text(stringResource(R.string.basket_screen_current_price) + ": $" + "%.2f".format(basket.total), Modifier.testTag("shipping_total"))
            AppButton(
                stringResource(R.string.shipping_screen_submit_button),
                { navController.navigate("payment_screen") },
                Modifier.testTag("shipping_continue"),
                enabled = viewModel.canContinue.value,
                loading = update.loading,
                fullWidth = true
            )
        }
    }
}

internal fun selectAddressRoute(isBilling: Boolean, invalidAddressId: String?) =
    "select_address_screen?isBilling=" + isBilling + "&invalidAddressId=" + (invalidAddressId ?: "")

/**
 * The address selection route's entry composable (the nav graph calls it with its controller): its
 * arguments isBilling and invalidAddressId are read from the back-stack entry. The customer's
 * addresses, the one the basket uses marked; choosing one sends it to the basket as the shipping
 * (or billing) address and goes back; an address flagged invalid must be edited first.
 */
@Composable
fun SelectAddressScreen(navController: NavHostController, viewModel: ShippingRouteViewModel = koinViewModel()) {
    val arguments = navController.currentBackStackEntry?.arguments
    val isBilling = arguments?.getBoolean("isBilling") ?: false
    val invalidAddressId = arguments?.getString("invalidAddressId")?.takeIf { it.isNotEmpty() }
    val snackbarController = LocalSnackbarController.current
    val update = viewModel.updateState.value
    LaunchedEffect(update) {
        update.error?.let { snackbarController.showError(it.message) }
    }
    val addresses = viewModel.addresses
    val current = if (isBilling) viewModel.basket?.billingAddress else viewModel.basket?.shippingAddress
    when {
        addresses == null && viewModel.addressesState.value.error != null -> GenericErrorContent(onRetry = viewModel::reload)
        addresses == null -> LoadingScreen()
        else -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp).testTag("select_address_screen")) {
            if (addresses.isEmpty()) Text(stringResource(R.string.osc_address_empty))
            addresses.forEach { address ->
                val invalid = address.id == invalidAddressId
                Row(
                    Modifier.fillMaxWidth().clickable(enabled = !invalid && !update.loading) {
                        val id = address.id ?: return@clickable
                        val back = { navController.popBackStack(); Unit }
                        if (isBilling) viewModel.selectBillingAddress(id, back) else viewModel.selectShippingAddress(id, back)
                    }.testTag("address_" + address.id),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(current?.id == address.id, null)
                    Column(Modifier.weight(1f)) {
                        Text(address.lines())
                        if (invalid) Text(stringResource(R.string.address_item_invalid))
                    }
                    if (invalid) TextButton(onClick = {
                        navController.navigate("add_address_screen?addressId=" + address.id + "&isBilling=" + isBilling)
                    }) { Text(stringResource(R.string.osc_address_edit_button)) }
                }
            }
            AppButton(stringResource(R.string.osc_address_add_button), {
                navController.navigate("add_address_screen?addressId=&isBilling=" + isBilling)
            }, fullWidth = true)
        }
    }
}
