/*
 * Wires the saved-cards view model to the account code through type aliases and thin extensions,
 * and draws the cards as plain rows. The list only reports a delete tap back through
 * onDeleteClick; whether deleteCreditCard then runs is the caller's choice.
 */
package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.payment.CreditCardListViewModel
import app.ui.text.BodyText
import app.ui.text.CaptionText
import latam.valnodor.R
import payment2.PaymentInstrumentResponse

/** The saved cards' view model and card under the names AccountComposables uses (the basket part's). */
typealias CreditCardViewModel = CreditCardListViewModel
typealias PaymentMethodModel = PaymentInstrumentResponse

internal val CreditCardViewModel.deleteCardState get() = deleteState

internal fun CreditCardViewModel.fetchCreditCards() = loadCards()

/**
 * A card whose paymentInstrumentId is null is ignored without error, so deleteCard only ever
 * receives a real id.
 */
internal fun CreditCardViewModel.deleteCreditCard(card: PaymentMethodModel) {
    card.paymentInstrumentId?.let(::deleteCard)
}

/** The saved cards: each its type, number and expiry, and a delete that runs [onDeleteClick]. Written from its caller. */
@Composable
internal fun CreditCardList(cards: List<PaymentMethodModel>, onDeleteClick: (PaymentMethodModel) -> Unit) {
    // An empty list draws nothing. The rows are not lazy, so every card is composed at once.
    cards.forEach { card ->
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp).testTag("credit_card_row"), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // A missing type or number becomes an empty string, so a card with neither shows a
                // lone space.
                BodyText((card.paymentCard?.cardType ?: "") + " " + (card.paymentCard?.maskedNumber ?: ""))
                // Month 3 and year 27 give "03/27". Missing fields fall back to 0 and print
                // "00/0".
                CaptionText("%02d/%d".format(card.paymentCard?.expirationMonth ?: 0, card.paymentCard?.expirationYear ?: 0))
            }
            TextButton(onClick = { onDeleteClick(card) }) { BodyText(stringResource(R.string.credit_card_list_delete)) }
        }
    }
}
