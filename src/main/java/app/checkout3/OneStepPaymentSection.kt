package app.checkout3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.basket2.CheckoutViewModel
import app.basket3.PaymentMethodType
import app.checkout2.paymentMethodInstructions
import app.checkout2.paymentMethodOption
import app.ui.components.SelectableCard
import app.ui.text.BodyText
import latam.valnodor.R
import shop.model.BasketPaymentMethodOptions
import shop.model.CreditCard
import shop.model.PaymentMethod

/**
 * The one-step checkout's payment half over the code's one-step payment view model: the options on the code's
 * option cards (`paymentMethodOption`), OXXO's and PIX's instructions (`paymentMethodInstructions`), a saved card
 * chosen with its security code, and the order placed.
 */
@Composable
internal fun OneStepPaymentSection(viewModel: CheckoutViewModel) {
    val state by viewModel.state.collectAsState()
    val options = (state.paymentOptions.data as BasketPaymentMethodOptions?)?.options.orEmpty()
    Column {
        options.forEach { option ->
            val type = PaymentMethodType.values().firstOrNull { it.name == option.type.name }
            val selected = option.type == state.selectedType
            paymentMethodOption(
                option, selected, state.isLoading, { type?.let(viewModel::onOptionSelected) }, {},
                option.type in state.unavailableTypes, Modifier.testTag("payment_option_" + option.type.name),
            )
            if (selected && type != null) when (option.type) {
                PaymentMethod.OXXO_CASH, PaymentMethod.PIX -> paymentMethodInstructions(type, null)
                PaymentMethod.CREDIT_CARD -> (state.cardsState.data as List<*>?).orEmpty().filterIsInstance<CreditCard>().forEach { card ->
                    val cardSelected = card.id == state.selectedSavedCardId
                    SelectableCard(cardSelected, { viewModel.onSavedCardSelected(card.id) }, Modifier.padding(start = 32.dp).testTag("saved_card_" + card.id)) {
                        BodyText(card.brand + " **** " + card.lastDigits)
                    }
                    if (cardSelected) OutlinedTextField(
                        state.cvv, viewModel::onCvvChange, Modifier.padding(start = 32.dp).fillMaxWidth().testTag("card_cvv"),
                        label = { Text(stringResource(R.string.credit_card_form_fields_security_code_label)) },
                        isError = state.showCardFieldErrors && state.cvv.length !in 3..4, singleLine = true,
                    )
                }
                else -> {}
            }
        }
        SubmitButton(viewModel::placeOrder, viewModel.placeOrderState.value.loading, !state.isLoading && state.selectedType != null)
    }
}
