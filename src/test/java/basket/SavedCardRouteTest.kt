package basket

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The payment route's saved cards, from the app's nav graph, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class SavedCardRouteTest : SignedInApp() {

    private val savedCard = SemanticsMatcher("a saved card") {
        it.config.getOrNull(SemanticsProperties.TestTag) == "osc_payment_card_cell"
    }

    // Job: a saved card pays the order: chosen through the code's PaymentActionReference (kind 2, its installments
    // read again by PaymentLoadCoroutine), with its security code, and the confirmation opens.
    @Test
    fun paymentScreenPaysWithASavedCard() {
        val c = signIn()
        c.shippedBasket()
        open("payment_screen")
        waitFor { tagCount("payment_option_CREDIT_CARD") > 0 }
        compose.onNodeWithTag("payment_option_CREDIT_CARD").performScrollTo().performClick()
        waitFor { compose.onAllNodes(savedCard).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(savedCard)[0].performScrollTo().performClick()
        waitFor { tagCount("osc_payment_security_code") > 0 }
        compose.onNodeWithTag("osc_payment_security_code").performScrollTo().performTextInput("123")
        compose.onNodeWithTag("place_order_button").performScrollTo().performClick()
        waitFor { tagCount("order_confirmation_screen") > 0 }
    }
}
