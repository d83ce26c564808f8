package latam.valnodor

import androidx.test.core.app.ApplicationProvider
import com.braze.Braze
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The start's jobs that run without a screen, in the app as the manifest starts it (MainApplication). */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    @Test
    fun aNewPushTokenReachesBrazeAndAppsFlyer() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        service.onNewToken("push-token-1")
        assertEquals("push-token-1", Braze.getInstance(app).registeredPushToken)
        assertTrue(service.appsFlyerService.context === app)
    }
}
