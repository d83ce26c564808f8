/*
 * Payment method codes as the server sends them.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

/**
 * Any wire value not listed here deserializes to null.
 */
enum class PaymentMethodType {
    /**
     * CREDIT_CARD and CREDITCARD are separate constants, so code that checks for cards must handle
     * both spellings.
     */
    @SerializedName("CREDIT_CARD") CREDIT_CARD,
    @SerializedName("CREDITCARD") CREDITCARD,
    @SerializedName("PIX") PIX,
    /**
     * The wire name is case-sensitive: only "PayPal" maps here.
     */
    @SerializedName("PayPal") PAYPAL,
    @SerializedName("GIFT_CERTIFICATE") GIFT_CERTIFICATE,
    @SerializedName("GIFT_CARD") GIFT_CARD,
    @SerializedName("CREDIT_MEMO") CREDIT_MEMO,
    @SerializedName("SHIPAY_MERCADOPAGO") SHIPAY_MERCADOPAGO,
    @SerializedName("BOLETO") BOLETO,
    @SerializedName("OXXO_CASH") OXXO_CASH,
    @SerializedName("SPEI") SPEI,
    /**
     * The wire string "Applazo" maps to the constant APLAZO.
     */
    @SerializedName("Applazo") APLAZO;
}
