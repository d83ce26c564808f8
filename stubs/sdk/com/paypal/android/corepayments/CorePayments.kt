// Stand-in for the PayPal core-payments module (com.paypal.android:core-payments, which
// paypal-web-payments needs; not served by the registry): CoreConfig, Environment, PayPalSDKError.
package com.paypal.android.corepayments

enum class Environment { LIVE, SANDBOX }

data class CoreConfig(
    val clientId: String = "",
    val environment: Environment = Environment.SANDBOX,
) {
    constructor(environment: Environment) : this("", environment)
}

open class PayPalSDKError(
    open val code: Int,
    open val errorDescription: String,
    open val correlationId: String? = null,
    reason: Exception? = null,
) : Exception("PayPalSDKError: $errorDescription (code: $code)", reason)
