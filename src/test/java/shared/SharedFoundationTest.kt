/*
 * Exercises shared helpers under Robolectric: form-field validation, length and card-number rules,
 * the basket's amount due, phone and address formatting, masked input and the rich-text parser.
 * Each test builds its objects directly, with no app start and no server. The private builders at
 * the end fill the model constructors by position, mostly with nulls, so only the fields a test
 * reads carry values.
 */
package shared

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.format.AddressFormatter
import app.format.PhoneFormatter
import app.format2.DatePatterns
import app.format2.MaskFormatter
import app.format2.MaskFormats
import app.formfield.FormFieldState
import app.richtext.parseRichText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shop.model.Address
import shop.model.Basket
import shop.model.Bold
import shop.model.ExternalLink
import shop.model.InternalLink
import shop.model.Normal
import shop.model.OrderPaymentMethod
import shop.model.PaymentAuthStatus
import shop.model.PaymentMethod
import validation.LengthValidator
import validation.TextValidator
import validation.ValidatorType

/**
 * The plain Application stands in for the manifest's, so none of the app's own start-up runs for
 * these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SharedFoundationTest {

    @Test
    fun formFieldReportsTheMessagesOfTheValidatorsItsTextFails() {
        val field = FormFieldState(
            validators = listOf(
                TextValidator("Campo obligatorio", ValidatorType.REQUIRED),
                TextValidator("Correo no válido", ValidatorType.EMAIL_ADDRESS)
            )
        )
        field.setFocused(true)
        // A well-formed address passes both validators. "ana@" has text, so only the email rule
        // fails.
        field.setText("ana@correo.mx")
        assertEquals(emptyList<Any>(), field.getErrors())
        field.setText("ana@")
        assertEquals(listOf("Correo no válido"), field.getErrors())
        // An empty required field fails "required" only: the other rules let an empty value pass.
        field.setText("")
        assertEquals(listOf("Campo obligatorio"), field.getErrors())
    }

    @Test
    fun lengthAndCardNumberRules() {
        // Built with 3 and 0, this accepts a three-digit code and rejects a four-digit one.
        val securityCode = LengthValidator("Código no válido", 3, 0)
        assertTrue(securityCode.isValid("123"))
        assertTrue(!securityCode.isValid("1234"))
        // Built with 9, this accepts sixteen unbroken digits and rejects a shorter number with a
        // space in it.
        val cardNumber = TextValidator("Número no válido", 9)
        assertTrue(cardNumber.isValid("4111111111111111"))
        assertTrue(!cardNumber.isValid("4111 1111"))
    }

    @Test
    fun amountDueSubtractsOnlyVouchersAndGiftCardsAndNeverGoesBelowZero() {
        val card = payment(PaymentMethod.CREDIT_CARD, 50f)
        // Worked: a total of 50 minus the voucher's 30 leaves 20, and the credit card's 50 is not
        // subtracted.
        assertEquals(20f, basket(50f, listOf(payment(PaymentMethod.VOUCHER, 30f), card)).amountDue, 0f)
        // Payment methods above the total leave nothing due.
        val above = basket(50f, listOf(payment(PaymentMethod.VOUCHER, 40f), payment(PaymentMethod.GIFT_CARD, 20f)))
        // The sum counts every method, 40 + 20 = 60. The amount due stops at 0 rather than going
        // to -10.
        assertEquals(60f, above.paymentMethodsTotal, 0f)
        assertEquals(0f, above.amountDue, 0f)
        // With no payment list, the whole total is due.
        assertEquals(50f, basket(50f, null).amountDue, 0f)
    }

    @Test
    fun phoneAndAddressFormatting() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val formatter = PhoneFormatter(context)
        // Ten digits come back grouped 2-4-4 and joined by non-breaking spaces. Blank text gives
        // null.
        assertEquals("55\u00A01234\u00A05678", formatter.formatPhoneNumber("5512345678"))
        assertNull(formatter.formatPhoneNumber(" "))
        // Text that is no phone number comes back as it was.
        assertEquals("abc", formatter.formatPhoneNumber("abc"))

        val address = address(neighborhood = "Roma Norte")
        // The first line holds the street, number, neighbourhood and postal code; the second holds
        // the city and state. A null neighbourhood is dropped along with its space.
        assertEquals("Orizaba 15 Roma Norte 06700\nCiudad de México DF", AddressFormatter.format(address))
        assertEquals("Orizaba 15 06700\nCiudad de México DF", AddressFormatter.format(address(neighborhood = null)))
    }

    @Test
    fun maskedInputShowsTheMaskAndMapsCursorPositions() {
        // Worked: after five typed digits, "16122", the shown text is "16/12/2", which is 7
        // characters. Six shown characters, "16/12/", hold 4 typed digits.
        val date = DatePatterns.dateFormat.filter(AnnotatedString("16122026"))
        assertEquals("16/12/2026", date.text.text)
        assertEquals(7, date.offsetMapping.originalToTransformed(5))
        assertEquals(4, date.offsetMapping.transformedToOriginal(6))
        // Fixed characters are shown only before a typed character, never after the last one.
        assertEquals("16/1", DatePatterns.dateFormat.filter(AnnotatedString("161")).text.text)
        // A mask made only of digit placeholders shows the text as typed.
        assertEquals("06700", MaskFormatter("#####").filter(AnnotatedString("06700")).text.text)
        // The price filter's mask grows with the digits typed: the last two are the cents.
        assertEquals("$ 123,45", MaskFormats.eightDigitMask(5).filter(AnnotatedString("12345")).text.text)
    }

    @Test
    fun richTextParserSplitsBoldLinksAndPlainText() {
        // "**" marks bold, "((…))" an internal link and "[text](url)" an external one. A single
        // line comes back as one inner list of segments, in order.
        val segments = parseRichText("Llama **ya** o ve ((Ayuda)) y [la web](https://ejemplo.mx) hoy")
        assertEquals(
            listOf(
                listOf(
                    Normal("Llama "), Bold("ya"), Normal(" o ve "), InternalLink("Ayuda"), Normal(" y "),
                    ExternalLink("la web", "https://ejemplo.mx"), Normal(" hoy")
                )
            ),
            segments
        )
        // Empty input gives no lists, and a marker left unclosed stays plain text.
        assertEquals(emptyList<Any>(), parseRichText(""))
        assertEquals(listOf(listOf(Normal("**sin cerrar"))), parseRichText("**sin cerrar"))
    }

    /**
     * The id is derived from the type's name, and the amount is the third argument. The status is
     * the enum's first value.
     */
    private fun payment(type: PaymentMethod, amount: Float) = OrderPaymentMethod(
        "pm-${type.name}", type, amount, null, null, null, null, null, null,
        PaymentAuthStatus.values().first(), null, false, null, null
    )

    /**
     * The total is passed in two positions and the payments near the end. Every other field is
     * empty or null.
     */
    private fun basket(total: Float, payments: List<OrderPaymentMethod>?) = Basket(
        "b1", "c1", emptyList<Any>(), total, null, null, null, total, emptyList<Any>(), null, null, null,
        null, null, null, payments, null, false, emptyList<Any>(), null, null, null
    )

    /**
     * Only the postal code, street, number, neighbourhood, city and state are set.
     */
    private fun address(neighborhood: String?) = Address(
        null, null, "06700", "Orizaba", "15", null, neighborhood, "Ciudad de México", "DF",
        null, null, null, null, null, null
    )
}
