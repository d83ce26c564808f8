package app.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.snackbar.LocalSnackbarController
import app.ui.loading.LoadingScreen
import app.ui.placeholder.GenericErrorContent
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel
import payment2.PaymentInstrumentResponse

/** The card list route's entry composable (the nav graph calls it with no argument): saved cards, each removable. */
@Composable
fun CreditCardListScreen(viewModel: CreditCardListViewModel = koinViewModel()) {
    val snackbarController = LocalSnackbarController.current
    val deleteState = viewModel.deleteState.value
    LaunchedEffect(deleteState) {
        deleteState.error?.let { snackbarController.showError(it.message) }
    }
    val state = viewModel.cardsState.value
    @Suppress("UNCHECKED_CAST")
    val cards = state.data as List<PaymentInstrumentResponse>?
    when {
        cards == null && state.error != null -> GenericErrorContent(onRetry = viewModel::loadCards)
        cards == null -> LoadingScreen()
        cards.isEmpty() -> Text(stringResource(R.string.credit_card_list_empty), Modifier.padding(24.dp))
        else -> LazyColumn(Modifier.fillMaxSize().testTag("credit_card_list")) {
            items(cards, key = { it.paymentInstrumentId ?: "" }) { card ->
                Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text((card.paymentCard?.cardType ?: "") + " " + (card.paymentCard?.maskedNumber ?: ""))
                        Text("%02d/%d".format(card.paymentCard?.expirationMonth ?: 0, card.paymentCard?.expirationYear ?: 0))
                    }
                    TextButton(onClick = { card.paymentInstrumentId?.let(viewModel::deleteCard) }) {
                        Text(stringResource(R.string.credit_card_list_delete))
                    }
                }
            }
        }
    }
}
