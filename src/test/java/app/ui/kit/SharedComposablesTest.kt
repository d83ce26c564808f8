/*
 * Renders shared UI pieces one at a time in a bare Compose host and checks each one's contract.
 * The dialog's buttons call their own callbacks, a form field shows only its first error and only
 * after it was left, and a loading submit button ignores clicks. The snackbar controller reaches
 * screens through its CompositionLocal, and opening one accordion item closes the other. The
 * generic error retries through its button, and a suggestion row reports its own text. ComposeHost
 * must run as the outer rule so that the host activity is registered before the Compose rule
 * launches it.
 */
package app.ui.kit

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.snackbar.LocalSnackbarController
import app.snackbar.SnackbarController
import app.snackbar.snackbarHost
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.buttons.SubmitButton
import app.ui.dialog.ConfirmationDialog
import app.formfield.FormFieldState
import app.ui.form.FormField
import app.ui.form.TextInput
import androidx.compose.ui.test.hasSetTextAction
import validation.TextValidator
import app.ui5.UiHelpers
import app.accordion.AccordionItem
import app.accordion.AccordionItemList
import app.util2.AppUtils
import app.util2.GenericErrorContent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SharedComposablesTest {
    /**
     * Order 0 registers ComponentActivity with the package manager before the order 1 Compose rule
     * starts it.
     */
    @get:Rule(order = 0)
    val host = ComposeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun dialogConfirmAndDismissRunTheirOwnCallbacks() {
        var confirmed = 0
        var dismissed = 0
        compose.setContent {
            // Each button's click must raise only its own counter, so both end at exactly 1.
            ConfirmationDialog("Eliminar", "¿Eliminar la dirección?", "Sí", "No", true, { confirmed++ }, { dismissed++ })
        }
        compose.onNodeWithText("Sí").performClick()
        compose.onNodeWithText("No").performClick()
        assertEquals(1, confirmed)
        assertEquals(1, dismissed)
    }

    @Test
    fun fieldShowsOnlyItsFirstError() {
        compose.setContent {
            FormField(errors = listOf("Campo obligatorio", "Correo inválido"), label = "Correo") { Text("input") }
        }
        compose.onNodeWithText("Campo obligatorio").assertIsDisplayed()
        compose.onNodeWithText("Correo inválido").assertDoesNotExist()
    }

    @Test
    fun submitButtonIgnoresClicksWhileLoading() {
        var submitted = 0
        // With loading = true, the click on the submit_button tag must leave submitted at 0.
        compose.setContent { SubmitButton(onClick = { submitted++ }, text = "Enviar", loading = true) }
        compose.onNodeWithTag("submit_button").performClick()
        assertEquals(0, submitted)
    }

    @Test
    fun screensReachTheSnackbarControllerThroughItsCompositionLocal() {
        val hostState = SnackbarHostState()
        compose.setContent {
            val scope = rememberCoroutineScope()
            // The controller is remembered so that recomposition keeps one instance tied to
            // hostState, which snackbarHost below renders.
            CompositionLocalProvider(LocalSnackbarController provides remember { SnackbarController(hostState, scope) }) {
                val controller = LocalSnackbarController.current
                Column {
                    Button(onClick = { controller.showError("Sin conexión") }) { Text("Guardar") }
                    snackbarHost(hostState)
                }
            }
        }
        compose.onNodeWithText("Guardar").performClick()
        compose.onNodeWithText("Sin conexión").assertIsDisplayed()
        // showError shows the message in a snackbar tagged snackbar_error.
        compose.onNodeWithTag("snackbar_error").assertIsDisplayed()
    }

    @Test
    fun fieldShowsItsErrorOnlyAfterItWasLeft() {
        // Only the email field carries a validator. The name field has none and serves as the
        // place that focus moves to.
        val email = FormFieldState(listOf(TextValidator("Campo obligatorio", 0)))
        val name = FormFieldState()
        compose.setContent {
            Column {
                FormField(email, label = "Correo") { TextInput(it) }
                FormField(name, label = "Nombre") { TextInput(it) }
            }
        }
        val inputs = compose.onAllNodes(hasSetTextAction())
        // Focusing the email field alone shows no error. Clicking the name field moves focus off
        // it, and then the error appears.
        inputs[0].performClick()
        compose.onNodeWithText("Campo obligatorio").assertDoesNotExist()
        inputs[1].performClick()
        compose.onNodeWithText("Campo obligatorio").assertIsDisplayed()
    }

    @Test
    fun theAccordionShowsOnlyTheItemOpenedLast() {
        compose.setContent {
            AccordionItemList(
                arrayListOf(
                    AccordionItem("envio", { Text("Envío") }, { Text("Llega en 3 días") }),
                    AccordionItem("pago", { Text("Pago") }, { Text("Tarjeta o efectivo") }),
                )
            )
        }
        compose.onNodeWithText("Llega en 3 días").assertDoesNotExist()
        compose.onNodeWithText("Envío").performClick()
        compose.onNodeWithText("Llega en 3 días").assertIsDisplayed()
        // Opening the second item closes the first, so the first item's content disappears.
        compose.onNodeWithText("Pago").performClick()
        compose.onNodeWithText("Tarjeta o efectivo").assertIsDisplayed()
        compose.onNodeWithText("Llega en 3 días").assertDoesNotExist()
    }

    @Test
    fun theAccordionsOpenItemClosesOnASecondClick() {
        compose.setContent {
            AccordionItemList(arrayListOf(AccordionItem("envio", { Text("Envío") }, { Text("Llega en 3 días") })))
        }
        compose.onNodeWithText("Envío").performClick()
        compose.onNodeWithText("Llega en 3 días").assertIsDisplayed()
        // A second click on the open item's header closes it.
        compose.onNodeWithText("Envío").performClick()
        compose.onNodeWithText("Llega en 3 días").assertDoesNotExist()
    }

    @Test
    fun theGenericErrorRetriesThroughItsButton() {
        var retried = 0
        compose.setContent { AppUtils.GenericErrorContent(onClick = { retried++ }) }
        // The message and the Reintentar button come from GenericErrorContent itself; only onClick
        // is supplied.
        compose.onNodeWithText("No pudimos cargar la información. Inténtalo de nuevo.").assertIsDisplayed()
        compose.onNodeWithText("Reintentar").performClick()
        assertEquals(1, retried)
    }

    @Test
    fun aSuggestionRowPicksItsOwnSuggestion() {
        var picked: String? = null
        // The typed text "lab" is passed along with two suggestions. Clicking one must report that
        // suggestion's own string.
        compose.setContent { UiHelpers.TypedTextSuggestions("lab", listOf("labial rojo", "delineador"), { picked = it }) }
        compose.onNodeWithText("delineador").performClick()
        assertEquals("delineador", picked)
    }
}
