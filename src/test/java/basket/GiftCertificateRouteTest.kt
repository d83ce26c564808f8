package basket

import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import latam.valnodor.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The payment route's gift certificates, from the app's nav graph, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class GiftCertificateRouteTest : SignedInApp() {

    // Job: a gift certificate on the payment screen, through the code's PaymentActionReference and PaymentLoadCoroutine:
    // paid onto the basket, then taken off.
    @Test
    fun paymentScreenAddsAndRemovesAGiftCertificate() {
        val c = signIn()
        c.shippedBasket()
        open("payment_screen")
        waitFor { tagCount("voucher_field") > 0 }
        compose.onNodeWithTag("voucher_field").performScrollTo().performTextInput("REGALO500")
        compose.onNodeWithTag("voucher_apply").performClick()
        waitFor { tagCount("paid_amount") > 0 }
        compose.onNodeWithText(compose.activity.getString(R.string.basket_screen_remove_all)).performScrollTo().performClick()
        waitFor { tagCount("paid_amount") == 0 }
    }
}
