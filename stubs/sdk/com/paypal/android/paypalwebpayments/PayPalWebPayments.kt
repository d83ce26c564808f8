// Stand-in for the PayPal web payments SDK (com.paypal.android:paypal-web-payments, not served by
// the registry): PayPalWebCheckoutClient and its request and result types. No browser opens:
// start() reports the checkout as launched, and finishStart() answers unpaid (Canceled) unless a
// test's own call set PayPalWebCheckoutClient.approveNext beforehand.
package com.paypal.android.paypalwebpayments

import android.content.Intent
import androidx.activity.ComponentActivity
import com.paypal.android.corepayments.CoreConfig
import com.paypal.android.corepayments.PayPalSDKError

enum class PayPalWebCheckoutFundingSource { PAYPAL, PAY_LATER, PAYPAL_CREDIT }

data class PayPalWebCheckoutRequest(
    val orderId: String,
    val fundingSource: PayPalWebCheckoutFundingSource = PayPalWebCheckoutFundingSource.PAYPAL,
)

sealed class PayPalPresentAuthChallengeResult {
    data class Success(val authState: String) : PayPalPresentAuthChallengeResult()
    data class Failure(val error: PayPalSDKError) : PayPalPresentAuthChallengeResult()
}

sealed class PayPalWebCheckoutFinishStartResult {
    data class Success(val orderId: String?, val payerId: String?) : PayPalWebCheckoutFinishStartResult()
    data class Failure(val error: PayPalSDKError, val orderId: String?) : PayPalWebCheckoutFinishStartResult()
    data class Canceled(val orderId: String?) : PayPalWebCheckoutFinishStartResult()
    object NoResult : PayPalWebCheckoutFinishStartResult()
}

class PayPalWebCheckoutClient(
    val activity: ComponentActivity?,
    val configuration: CoreConfig,
    val urlScheme: String,
) {

    /** Order id of the checkout in progress. */
    var orderId: String? = null
        private set

    fun start(activity: ComponentActivity?, request: PayPalWebCheckoutRequest): PayPalPresentAuthChallengeResult {
        if (request.orderId.isBlank()) {
            return PayPalPresentAuthChallengeResult.Failure(PayPalSDKError(0, "orderId is empty"))
        }
        orderId = request.orderId
        return PayPalPresentAuthChallengeResult.Success("auth-state:" + request.orderId)
    }

    fun start(request: PayPalWebCheckoutRequest): PayPalPresentAuthChallengeResult = start(activity, request)

    fun finishStart(intent: Intent?, authState: String?): PayPalWebCheckoutFinishStartResult {
        if (authState == null || !authState.startsWith("auth-state:")) {
            return PayPalWebCheckoutFinishStartResult.NoResult
        }
        val id = authState.removePrefix("auth-state:")
        orderId = null
        return if (approveNext) {
            approveNext = false
            PayPalWebCheckoutFinishStartResult.Success(id, "PAYER-STUB")
        } else {
            PayPalWebCheckoutFinishStartResult.Canceled(id)
        }
    }

    companion object {
        /** Set by a test to have the next finished checkout approved (paid). */
        @JvmStatic
        var approveNext: Boolean = false
    }
}
