package app.order.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.orders.OrderPage
import app.snackbar.LocalSnackbarController
import app.ui.buttons.AppButton
import app.ui.loading.LoadingScreen
import app.ui.placeholder.GenericErrorContent
import com.google.gson.Gson
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel
import shop.model.Address
import shop.model.BasketItem
import shop.model.Order
import java.text.SimpleDateFormat
import java.util.Locale

private fun money(value: Float?) = "$" + "%.2f".format(value ?: 0f)

private fun date(value: java.util.Date?) = value?.let { SimpleDateFormat("dd/MM/yyyy", Locale("es", "MX")).format(it) } ?: ""

/**
 * The order list route's entry composable (the nav graph calls it with its controller): the
 * customer's orders, a page at a time as the list scrolls, a search, and each order opening its
 * details. The lowered OrdersScreen of OrderScreensKt is not in the build (README).
 */
@Composable
fun OrderListScreen(navController: NavHostController, viewModel: OrdersViewModel = koinViewModel()) {
    val ordersState = viewModel.orders.collectAsState().value
    val searchState = viewModel.searchResults.collectAsState().value
    val listState = rememberLazyListState()
    val page = ordersState.data as OrderPage?
    LaunchedEffect(listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index, page?.items?.size) {
        viewModel.onOrdersListChanged(listState)
    }
    val onOrderClick = { order: Order -> navController.navigate("order_details_screen?orderId=" + order.orderNumber) }
    Column(Modifier.fillMaxSize().testTag("order_list_screen")) {
        OutlinedTextField(
            viewModel.searchQuery.value, viewModel::search,
            Modifier.fillMaxWidth().padding(16.dp).testTag("order_search_field")
        )
        @Suppress("UNCHECKED_CAST")
        val orders = if (viewModel.isSearching.value) searchState.data as List<Order>? else page?.items
        val state = if (viewModel.isSearching.value) searchState else ordersState
        when {
            orders == null && state.error != null -> GenericErrorContent(onRetry = viewModel::refresh)
            orders == null -> LoadingScreen()
            orders.isEmpty() && viewModel.isSearching.value ->
                Text(stringResource(R.string.placeholders_empty_search_order_description), Modifier.padding(24.dp))
            orders.isEmpty() -> Column(Modifier.padding(24.dp)) {
                Text(stringResource(R.string.placeholders_empty_order_list_description))
                AppButton(stringResource(R.string.placeholders_empty_order_list_button_label),
                    { navController.navigate("home_screen") }, fullWidth = true)
            }
            else -> LazyColumn(Modifier.fillMaxSize().testTag("order_list"), state = listState) {
                items(orders, key = { it.orderNumber }) { order ->
                    Column(Modifier.fillMaxWidth().clickable { onOrderClick(order) }.padding(16.dp)) {
                        Text(stringResource(R.string.order_item_title) + " #" + order.orderNumber)
                        Text(stringResource(R.string.order_item_date) + ": " + date(order.creationDate))
                        Text(order.status.description())
                        Text(stringResource(R.string.order_item_total) + ": " + money(order.total))
                    }
                }
                if (ordersState.loading && !viewModel.isSearching.value) item { LoadingScreen() }
            }
        }
    }
}

/**
 * The order details route's entry composable (the nav graph calls it with its controller and the
 * order's id): the order's status, items, address or pickup store with its opening hours, payments
 * and totals. It reads the order through the confirmation screen's view model, whose members
 * (loadOrder, uiState, isPixApproved) are the ones the lowered OrderDetailsScreen reads.
 */
@Composable
fun OrderDetailsScreen(
    navController: NavHostController,
    orderId: String,
    viewModel: OrderConfirmationViewModel = koinViewModel()
) {
    val snackbarController = LocalSnackbarController.current
    val clipboardManager = LocalClipboardManager.current
    val copiedMessage = stringResource(R.string.order_details_screen_copied_invoice_message)
    LaunchedEffect(orderId) {
        viewModel.loadOrder(orderId)
    }
    val order = viewModel.uiState.data as Order?
    when {
        order == null && viewModel.uiState.error != null -> GenericErrorContent(onRetry = { viewModel.loadOrder(orderId) })
        order == null -> LoadingScreen()
        else -> Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp).testTag("order_details_screen")
        ) {
            Text(stringResource(R.string.order_details_screen_header) + " #" + order.orderNumber)
            Text(order.status.description(), Modifier.testTag("order_status"))
            Text(stringResource(R.string.order_item_date) + ": " + date(order.creationDate))
            Text(stringResource(R.string.order_confirmation_screen_products))
            order.items.filterIsInstance<BasketItem>().forEach { item ->
                Text(item.quantity.toString() + " x " + item.brand + " " + item.productName + "  " + money(item.price))
            }
            val store = order.clickAndCollectStore
            if (store != null) {
                Text(stringResource(R.string.order_confirmation_details_click_and_collect_store))
                Text((store.name ?: "") + "\n" + (store.address ?: ""))
                store.openingHours?.forEach { Text(it.dayOfTheWeek + ": " + it.openingHours) }
                viewModel.storeHours.value?.let { Text(it, Modifier.testTag("store_hours")) }
            } else {
                order.shippingAddress?.let {
                    Text(stringResource(R.string.order_confirmation_details_shipping_address))
                    Text(it.lines())
                }
            }
            order.deliveryTrackingCode?.let { code ->
                Row {
                    Text(stringResource(R.string.order_details_screen_tracking_title) + ": " + code, Modifier.weight(1f))
                    TextButton(onClick = {
                        clipboardManager.setText(AnnotatedString(code))
                        snackbarController.showSuccess(copiedMessage)
                    }) { Text(stringResource(R.string.order_details_screen_invoice_copy)) }
                }
            }
            Text(stringResource(R.string.order_confirmation_details_payment))
            order.paymentInfo.forEach { payment ->
                Text((payment.type?.let { stringResource(it.labelRes()) } ?: "") + ": " + money(payment.amount))
                payment.oxxoInfo?.referenceCode?.let { Text(stringResource(R.string.oxxo_reference_label) + " " + it) }
            }
            Text(stringResource(R.string.order_description_subtotal) + ": " + money(order.subtotal))
            order.shippingMethod?.price?.let { Text(stringResource(R.string.order_description_shipping) + ": " + money(it)) }
            Text(stringResource(R.string.order_description_total) + ": " + money(order.total), Modifier.testTag("order_total"))
        }
    }
}

private fun Address.lines(): String =
    listOfNotNull(listOfNotNull(street, number).joinToString(" "), neighborhood, listOfNotNull(city, stateCode).joinToString(", "), postalCode)
        .filter { it.isNotBlank() }.joinToString("\n")

/**
 * The OXXO details route's entry composable (the nav graph calls it with its controller only): the
 * route's params argument, the order id and OXXO payment that NavigationActionHandler writes as
 * JSON, read from the back-stack entry; shows the reference to pay with at an OXXO store.
 */
@Composable
fun BasketOxxoDetailsScreen(navController: NavHostController) {
    val json = navController.currentBackStackEntry?.arguments?.getString("params")
    val params = remember(json) { json?.let { Gson().fromJson(it, OxxoDetailsNavParams::class.java) } }
    val info = params?.oxxoInfo
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp).testTag("oxxo_details_screen")) {
        params?.let { Text(stringResource(R.string.order_details_screen_header) + " #" + it.orderId) }
        Text(stringResource(R.string.oxxo_reference_label))
        Text(info?.referenceCode ?: "", Modifier.testTag("oxxo_reference"))
        info?.expirationTime?.let { Text(stringResource(R.string.oxxo_expiration_label) + ": " + date(it)) }
        Text(stringResource(R.string.oxxo_instructions_text))
        AppButton(stringResource(R.string.order_placeholder_primary_button_label), { navController.popBackStack() }, fullWidth = true)
    }
}
