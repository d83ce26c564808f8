package basket

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.basket3.AddProductParams
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The payment route's installments with a saved card, from the app's nav graph, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class InstallmentsRouteTest : SignedInApp() {

    private val savedCard = SemanticsMatcher("a saved card") {
        it.config.getOrNull(SemanticsProperties.TestTag) == "osc_payment_card_cell"
    }

    // Job: a saved card pays in installments: the option chosen (3 of the basket's 1 and 3, offered from $900 on)
    // goes with the card's payment to the server, whose placed order holds it.
    @Test
    fun paymentScreenPaysWithASavedCardInTheInstallmentsChosen() {
        val c = signIn()
        runBlocking { c.gateway.addProduct(AddProductParams(c.store.loadBasket()!!.basketId, "P1012-01", 3, null)) }
        c.shippedBasket()
        open("payment_screen")
        waitFor { tagCount("payment_option_CREDIT_CARD") > 0 }
        compose.onNodeWithTag("payment_option_CREDIT_CARD").performScrollTo().performClick()
        waitFor { compose.onAllNodes(savedCard).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(savedCard)[0].performScrollTo().performClick()
        waitFor { tagCount("osc_payment_installments") > 0 }
        compose.onNodeWithTag("osc_payment_security_code").performScrollTo().performTextInput("123")
        // The code's installments field is a drop-down: opened, then the option chosen, which its field then shows.
        compose.onNodeWithTag("osc_payment_installments").performScrollTo().performClick()
        waitFor { tagCount("osc_payment_installment_3") > 0 }
        val label = compose.onNodeWithTag("osc_payment_installment_3").fetchSemanticsNode().config[SemanticsProperties.Text].joinToString()
        compose.onNodeWithTag("osc_payment_installment_3").performClick()
        waitFor { compose.onAllNodes(hasTestTag("osc_payment_installments") and hasText(label)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("place_order_button").performScrollTo().performClick()
        waitFor { tagCount("order_confirmation_screen") > 0 }
        val base = System.getProperty("valnodor.api.url")!!
        val orders = c.retrofit.callFactory().newCall(Request.Builder().url(base + "customers/C0001/orders?count=1").build())
            .execute().use { JSONObject(it.body!!.string()) }
        val paid = orders.getJSONArray("data").getJSONObject(0).getJSONArray("c_paymentDetails").getJSONObject(0)
        assertEquals(3, paid.getInt("installments"))
    }
}
