/*
 * Checks that SnackbarController shows its messages on a SnackbarHostState as
 * CustomSnackbarVisuals that carry a type, action label, duration and dismiss flag. It also checks
 * that an error's action runs only when the action is tapped, and that queued messages appear one
 * at a time.
 */
package app.ui.kit

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import app.snackbar.CustomSnackbarVisuals
import app.snackbar.SnackbarController
import app.snackbar.SnackbarType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SnackbarControllerTest {
    private val host = SnackbarHostState()
    /**
     * Unconfined runs work launched in this scope on the test thread at once, so each show call
     * below can be checked as soon as it returns. SupervisorJob keeps one failed child from
     * cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val controller = SnackbarController(host, scope)

    /**
     * Cancelling the scope ends any show call still suspended, waiting for its snackbar to go.
     */
    @After
    fun tearDown() = scope.cancel()

    /**
     * Throws if nothing is showing, so every assertion made through it also asserts that a
     * snackbar is up.
     */
    private fun shown() = host.currentSnackbarData!!.visuals as CustomSnackbarVisuals

    @Test
    fun errorRunsItsActionOnlyWhenTheActionIsTapped() {
        var retried = 0
        controller.showError("Sin conexión", actionLabel = "Reintentar", action = { retried++ })
        assertEquals("Sin conexión", shown().message)
        assertEquals(SnackbarType.ERROR, shown().type)
        assertEquals("Reintentar", shown().actionLabel)
        // performAction resolves the shown snackbar as acted on, so the counter goes from 0 to 1
        // and the host shows nothing.
        host.currentSnackbarData!!.performAction()
        assertEquals(1, retried)
        assertNull(host.currentSnackbarData)

        controller.showError("Otra vez", actionLabel = "Reintentar", action = { retried++ })
        // A dismissal is not an action, so the counter stays at 1.
        host.currentSnackbarData!!.dismiss()
        assertEquals(1, retried)
    }

    @Test
    fun messagesQueueAndKeepTheirType() {
        controller.showSuccess("Guardado")
        controller.showInfo("Aviso", SnackbarDuration.Long)
        assertEquals(SnackbarType.SUCCESS, shown().type)
        // SnackbarHostState shows one snackbar at a time, so the info message appears only after
        // the success message is dismissed.
        host.currentSnackbarData!!.dismiss()
        assertEquals("Aviso", shown().message)
        assertEquals(SnackbarType.INFO, shown().type)
        assertEquals(SnackbarDuration.Long, shown().duration)
        assertNull(shown().actionLabel)
        assertFalse(shown().withDismissAction)
        host.currentSnackbarData!!.dismiss()
        assertTrue(host.currentSnackbarData == null)
    }
}
