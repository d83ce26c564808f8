package app.checkout3

import androidx.compose.runtime.mutableStateOf
import shop.model.CreditCardIssuer
import validation.AddressItem
import validation.CurrentDateValidator
import validation.LengthValidator
import validation.RangeValidator
import validation.TextValidator

/** The texts of the card form's errors, read from the string resources by the screen. */
class CardFormMessages(
    val required: String,
    val number: String,
    val issuerNotIdentified: String,
    val expired: String,
    val securityCode: String,
)

/**
 * A new card's form's rules (the add card form's errors; SubmitHandler sends the card): number,
 * holder, expiry (MM/yy) and security code. The card's brand is the first issuer of the payment
 * option with a prefix of the number; the number must have one of that issuer's lengths, and the
 * security code the issuer's length, 3 when it has none. The expiry can't be before the current month.
 */
class NewCardForm(private val messages: CardFormMessages) {
    val number = mutableStateOf("")
    val holder = mutableStateOf("")
    val expiration = mutableStateOf("")
    val securityCode = mutableStateOf("")

    private val digits: String get() = number.value.filter { it.isDigit() }

    fun issuer(issuers: List<CreditCardIssuer>): CreditCardIssuer? =
        issuers.firstOrNull { issuer -> issuer.numberPrefixes?.any { digits.startsWith(it) } == true }

    /** The security code's length for the number typed so far. */
    fun securityCodeLength(issuers: List<CreditCardIssuer>): Int = issuer(issuers)?.securityCodeLength ?: 3

    /** Each field's first error, by field name ("number", "holder", "expiration", "securityCode"); empty when valid. */
    fun errors(issuers: List<CreditCardIssuer>): Map<String, String> {
        val required = TextValidator(messages.required, 0)
        val issuer = issuer(issuers)
        val numberRules = mutableListOf<AddressItem>(required)
        issuer?.numberLengths?.let { numberRules += RangeValidator(messages.number, it) }
        val fields = mapOf(
            "number" to (digits to numberRules),
            "holder" to (holder.value.trim() to listOf(required)),
            "expiration" to (expiration.value to listOf(required, CurrentDateValidator(messages.expired, "MM/yy"))),
            "securityCode" to (securityCode.value to listOf(required, LengthValidator(messages.securityCode, securityCodeLength(issuers), 0))),
        )
        val errors = fields.mapNotNull { (name, field) ->
            field.second.firstOrNull { !it.isValid(field.first) }?.let { name to it.errorMessage() }
        }.toMap().toMutableMap()
        if ("number" !in errors && issuer == null) errors["number"] = messages.issuerNotIdentified
        return errors
    }
}
