package app.account

import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The loyalty programme's join, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyJoinTest : AccountTabStart() {
    /** A customer who is no member, registered on the stand-in server; the server's status. */
    private fun registerNonMember(): Int {
        val url = java.net.URL(System.getProperty("valnodor.api.url") + "customers")
        val connection = url.openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Content-Type", "application/json")
        connection.doOutput = true
        connection.outputStream.use {
            it.write("""{"customer":{"email":"eva@example.com","first_name":"Eva","last_name":"Ruiz"},"password":"Valnodor#2026"}""".toByteArray())
        }
        return connection.responseCode.also { connection.disconnect() }
    }

    // Job: a signed-in customer who is no member joins the programme on its screen: the join opens the dialog, its
    // confirm enrols her (the server's answer in her session) and closes it.
    @Test
    fun aCustomerJoinsTheProgrammeFromItsScreen() {
        await("Base líquida Seda Mate")
        assertEquals(true, registerNonMember() in 200..299)
        tap("Cuenta")
        tap("Iniciar sesión")
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("login_email_field"))).performTextInput("eva@example.com")
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("login_password_field"))).performTextInput("Valnodor#2026")
        compose.onNodeWithTag("submit_button").performClick()
        await("Mis pedidos")
        assertEquals(false, session()?.user?.isBeautyClubMember)

        tapTag("account_loyalty")
        tapCard("Únete")
        await("¿Quieres unirte al programa de lealtad?")
        compose.onNodeWithText("Unirme").performClick()
        compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); session()?.user?.isBeautyClubMember == true }
        awaitNode(hasText("¿Quieres unirte al programa de lealtad?"), absent = true)
    }
}
