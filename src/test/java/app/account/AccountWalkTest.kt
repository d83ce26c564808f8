package app.account

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.account3.AccountSettingsStore
import app.di.AppComponent
import auth2.AuthRepository
import latam.valnodor.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account tab used from the app's start: the helpers its walks share. */
abstract class AccountTabStart : latam.valnodor.UseFromStart() {
    fun session() = ((ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent)
        .httpConfigProvider.get() as AuthRepository).authStateFlow.value

    /** Runs the main looper until a node matching [matcher] shows (or none does, with [absent]). */
    fun awaitNode(matcher: SemanticsMatcher, absent: Boolean = false) = compose.waitUntil(60_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(matcher).fetchSemanticsNodes().isEmpty() == absent
    }

    fun tapTag(tag: String) {
        awaitNode(hasTestTag(tag))
        compose.onNodeWithTag(tag).performScrollTo().performClick()
        settle()
    }

    fun back() {
        compose.activity.onBackPressedDispatcher.onBackPressed()
        settle()
    }

    /** The address of the activity the app started last (a link or the mail app). */
    fun nextStartedUri() =
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity.data.toString()
}

/** The account's jobs walked from the app's start: MainActivity, its nav graph and DI, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class AccountWalkTest : AccountTabStart() {
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    // Jobs, as Ana walks them from the account tab: settings (vibration switched off is shown, stored, and read back by
    // the next screen), my addresses (hers deleted after the dialog), an address added (the postal code's rule, its
    // lookup filling city and state, the save), her saved card deleted once its confirmation is accepted; then, logged
    // out, forgot password (the reset e-mail sent) and registration (the form's rules: required fields, the phone's ten
    // digits, the password policy's lines and the consents; then the new customer logged in).
    @Test
    fun accountJobsFromTheAccountTab() {
        await("Base líquida Seda Mate")
        signIn()

        tapTag("account_settings")
        // (the code's rows carry no tags: a switch is found under its row's title)
        fun switch(title: String) = isToggleable() and hasAnyAncestor(hasText(title))
        awaitNode(switch("Vibración"))
        compose.onNode(switch("Vibración")).assertIsOn().performClick()
        compose.onNode(switch("Vibración")).assertIsOff()
        compose.onNodeWithText("Desactivado").assertExists()
        compose.waitForIdle()
        assertFalse(AccountSettingsStore(context).prefs.getBoolean("vibrationOption", true))
        back()
        tapTag("account_settings")
        awaitNode(switch("Vibración") and isOff())
        compose.onNode(switch("Sonido")).assertIsOn()
        back()

        tapTag("account_my_account")
        tapTag("my_account_addresses")
        await("Casa")
        compose.onNodeWithTag("address_options").performClick()
        compose.onNodeWithTag("address_delete").performClick()
        compose.onNodeWithText("¿Seguro que quieres eliminar esta dirección?").assertExists()
        compose.onNode(hasText("Eliminar") and hasClickAction()).performClick()
        await("Aún no tienes direcciones guardadas.")
        compose.onNodeWithText("Casa").assertDoesNotExist()

        tap("Agregar dirección")
        awaitNode(hasTestTag("address_form_submit_button"))
        // The form's inputs in their order: name, first and last name, phone, mobile, postal code, street, number...
        fun field(name: String) = compose.onAllNodes(hasSetTextAction())[listOf("name", "first_name", "last_name", "phone",
            "mobile", "postal_code", "street", "number").indexOf(name)].performScrollTo()
        // Rule: a postal code is five digits; the form isn't sent until it is.
        field("postal_code").performTextInput("4511")
        compose.onNodeWithTag("address_form_submit_button").performClick()
        compose.onNodeWithText("Ingresa un código postal de 5 dígitos", substring = true).assertExists()
        field("postal_code").performTextInput("6")
        await("Zapopan")
        listOf("name" to "Oficina", "first_name" to "Ana", "last_name" to "López", "phone" to "5512345678",
            "street" to "Av. Patria", "number" to "100").forEach { (tag, text) -> field(tag).performTextInput(text) }
        compose.onNodeWithTag("address_form_submit_button").performClick()
        // Back on my addresses, the saved one with the lookup's neighbourhood, city and state.
        await("Puerta de Hierro, Zapopan, JAL")
        back()

        tapTag("my_account_credit_cards")
        await("Visa ************4242")
        compose.onNodeWithText("Eliminar").performClick()
        compose.onNodeWithText("Sí, eliminar").performClick()
        awaitNode(hasTestTag("credit_card_row"), absent = true)
        back()
        back()

        tapTag("account_logout")
        tap("Sí, cerrar sesión")
        tapTag("account_login")
        tapTag("login_forgot_password")
        // Rule: an empty e-mail is not sent; the field tells it is required.
        compose.onNodeWithTag("submit_button").performClick()
        compose.onNodeWithText("Este campo es obligatorio").assertExists()
        compose.onNode(hasSetTextAction()).performTextInput("ana.lopez@example.com")
        compose.onNodeWithTag("submit_button").performClick()
        await("Te enviamos un correo para restablecer tu contraseña.")
        // (back on the log-in; its message gone, which would cover the registration's button)
        awaitNode(hasText("Te enviamos", substring = true), absent = true)

        tapTag("login_registration")
        awaitNode(hasTestTag("registration_first_name"))
        fun input(tag: String) = compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("registration_$tag")))
        listOf("first_name" to "Luz", "last_name" to "Pérez", "email" to "luz@example.com", "birthday" to "02031995",
            "phone" to "55111", "password" to "secreta", "confirmation" to "secreta").forEach { (tag, text) -> input(tag).performTextInput(text) }
        compose.onNodeWithTag("submit_button").performScrollTo().performClick()
        compose.onNodeWithText("Ingresa un teléfono de 10 dígitos").assertExists()
        compose.onNodeWithText("• Al menos una letra mayúscula").assertExists()
        assertEquals(2, compose.onAllNodesWithText("Este campo es obligatorio").fetchSemanticsNodes().size)
        assertEquals(null, session()?.user)

        input("phone").performTextInput("22222")
        input("password").performTextClearance()
        input("password").performTextInput("Secreta#2025")
        input("confirmation").performTextClearance()
        input("confirmation").performTextInput("Secreta#2025")
        // The terms and the privacy policy: the form's last two checkboxes.
        val boxes = compose.onAllNodes(isToggleable())
        val count = boxes.fetchSemanticsNodes().size
        listOf(count - 2, count - 1).forEach { boxes[it].performScrollTo().performClick() }
        compose.onNodeWithTag("submit_button").performScrollTo().performClick()
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            session()?.user?.firstName == "Luz"
        }
    }
}

/** The account tab's other jobs from the app's start: my orders, the help centre and the loyalty programme. */
@RunWith(RobolectricTestRunner::class)
class AccountTabJobsTest : AccountTabStart() {
    // Jobs, as Ana walks them from the account tab: her orders (none yet, told without an error), the help centre
    // (its working hours; the e-mail channel opens the mail app; its FAQ's answer to a tapped question, its exchanges'
    // terms), the loyalty programme's points history (her two movements under her score) and its menu (a section of
    // the programme, picked on its screen).
    @Test
    fun ordersHelpCentreAndLoyaltyFromTheAccountTab() {
        await("Base líquida Seda Mate")
        signIn()

        tapTag("account_my_orders")
        await("Aún no tienes pedidos")
        assertNoError()
        back()

        tapTag("account_customer_service")
        await("Lunes a viernes")
        compose.onNodeWithText("WhatsApp").assertExists()
        compose.onNodeWithText("Correo electrónico").performScrollTo().performClick()
        assertEquals("mailto:ayuda@shop.example", nextStartedUri())
        // (its FAQ: a question's answer shows once the question is tapped)
        tapCard("Preguntas frecuentes")
        tap("¿Cuánto tarda mi pedido?")
        await("Los envíos estándar llegan de 3 a 5 días hábiles.")
        back()
        // (and its exchanges and returns: the policy's terms)
        tapCard("Cambios y devoluciones")
        await("Plazo")
        back()
        awaitNode(hasText("Lunes a viernes", substring = true))
        back()

        tapTag("account_loyalty")
        await("1250 Puntos:")
        tapCard("Historial de puntos")
        await("Compra en tienda Valnodor Reforma")
        await("Canje de recompensa")
        assertNoError()
        back()
        // (the menu route: the item picked on the programme's screen, under its title, and no other)
        tapCard("¿Cómo funciona?")
        await("Acumula puntos con cada compra y canjéalos por recompensas.")
        awaitNode(hasText("Términos y condiciones"), absent = true)
        assertTrue(shown("¿Cómo funciona?"))
        assertNoError()
    }
}

/** My data and the privacy notice from the account tab, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class AccountDataFromTheTabTest : AccountTabStart() {
    // Jobs, as Ana walks them from the account tab: the privacy notice's link opening its page, my data (her first
    // name changed and confirmed, her session's).
    @Test
    fun myDataAndThePrivacyNoticeFromTheAccountTab() {
        await("Base líquida Seda Mate")
        signIn()
        tapTag("account_privacy")
        tap("Aviso de privacidad")
        assertEquals("https://www.shop.example/pages/privacy-policy.html", nextStartedUri())
        back()
        tapTag("account_my_account")
        tapTag("my_account_data")
        val firstName = hasSetTextAction() and hasAnyAncestor(hasTestTag("user_info_first_name"))
        awaitNode(firstName)
        compose.onNode(firstName).performTextClearance()
        compose.onNode(firstName).performTextInput("Anita")
        tapTag("user_info_confirm")
        compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); session()?.user?.firstName == "Anita" }
    }
}

/** Change password from the account tab, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordFromTheTabTest : AccountTabStart() {
    /** The stand-in server's answer to a log-in of Ana's with [password]. */
    private fun logInStatus(password: String): Int {
        val url = java.net.URL(System.getProperty("valnodor.api.url") + "customers/auth?type=credentials")
        val connection = url.openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Authorization",
            "Basic " + java.util.Base64.getEncoder().encodeToString("ana.lopez@example.com:$password".toByteArray()))
        connection.doOutput = true
        connection.outputStream.use { it.write("{}".toByteArray()) }
        return connection.responseCode.also { connection.disconnect() }
    }

    // Job, as Ana walks it from the account tab: her password changed on my account's change password (no code is
    // asked: the sheet opens for none), the app back on my account; the server then takes the new one, no longer the old.
    @Test
    fun changePasswordFromTheAccountTab() {
        await("Base líquida Seda Mate")
        signIn()
        tapTag("account_my_account")
        tapTag("my_account_change_password")
        awaitNode(hasSetTextAction())
        fun input(i: Int) = compose.onAllNodes(hasSetTextAction())[i]
        input(0).performTextInput("Valnodor#2025")
        input(1).performTextInput("Nueva#2026")
        input(2).performTextInput("Nueva#2026")
        compose.onNodeWithText("Cambiar contraseña").performClick()
        awaitNode(hasTestTag("my_account_change_password"))
        assertEquals(200, logInStatus("Nueva#2026"))
        assertEquals(401, logInStatus("Valnodor#2025"))
    }
}
