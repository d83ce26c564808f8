package app.order.compose

import android.net.Uri
import androidx.compose.foundation.layout.Column
import com.google.gson.Gson
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import shop.model.Order

/**
 * The order confirmation route's entry composable (the nav graph calls it with its controller and
 * the placed order's id). The lowered confirmation pieces of OrderScreensKt are not in the build
 * (README), so this draws the loaded order itself: its number, payments, total and the way to the
 * customer's orders.
 */
@Composable
fun OrderConfirmation(
    navController: NavHostController,
    orderId: String,
    viewModel: OrderConfirmationViewModel = koinViewModel()
) {
    val snackbarController = LocalSnackbarController.current
    LaunchedEffect(orderId) {
        viewModel.loadOrder(orderId)
    }
    val pixApprovalMessage = stringResource(R.string.order_confirmation_screen_pix_approval)
    val isPixApproved = viewModel.isPixApproved.value
    LaunchedEffect(isPixApproved) {
        if (isPixApproved) snackbarController.showSuccess(pixApprovalMessage)
    }
    val order = viewModel.uiState.data as Order?
    when {
        order == null && viewModel.uiState.error != null -> GenericErrorContent(onRetry = { viewModel.loadOrder(orderId) })
        order == null -> LoadingScreen()
        else -> Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)
                .testTag("order_confirmation_screen")
        ) {
            Text(stringResource(R.string.order_confirmation_details_order) + " #" + order.orderNumber)
            Text(stringResource(R.string.order_confirmation_details_payment))
            order.paymentInfo.forEach { payment ->
                Text((payment.type?.let { stringResource(it.labelRes()) } ?: "") + ": $" + "%.2f".format(payment.amount))
                // A cash payment at OXXO: its reference, and the page to pay with it.
                payment.oxxoInfo?.let { info ->
                    Text(stringResource(R.string.oxxo_reference_label) + " " + (info.referenceCode ?: ""), Modifier.testTag("oxxo_reference"))
                    AppButton(stringResource(R.string.order_placeholder_print), {
                        val params = Gson().toJson(OxxoDetailsNavParams(order.orderNumber, info))
                        navController.navigate("oxxo_details_screen?params=" + Uri.encode(params))
                    }, fullWidth = true)
                }
            }
            Text(stringResource(R.string.order_description_total) + ": $" + "%.2f".format(order.total))
            AppButton(
                stringResource(R.string.order_confirmation_go_to_orders),
                { navController.navigate("order_list_screen") },
                fullWidth = true
            )
        }
    }
}
