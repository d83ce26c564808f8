package latam.valnodor

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.FeatureComponent
import app.di.ScopedComponent
import app.di.LaunchViewModel
import appsettings.SettingsRepository
import com.braze.Braze
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The start's jobs that run without a screen, in the app as the manifest starts it (MainApplication). */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    /** Firebase starts from its content provider, as the system would start it. */
    @Before
    fun startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "latam.valnodor.firebaseinitprovider")
    }

    @Test
    fun aNewPushTokenReachesBrazeAndAppsFlyer() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        service.onNewToken("push-token-1")
        assertEquals("push-token-1", Braze.getInstance(app).registeredPushToken)
        assertTrue(service.appsFlyerService.context === app)
    }

    @Test
    fun theAppsDiMakesTheScreensViewModelsAndTheLaunchOneFollowsTheSettings() {
        StubServer.startAndConfigure()
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val koin = GlobalContext.get()
        val component = app.generatedComponent() as AppComponent
        // Every view model of the Hilt map (hiltViewModel) is made by its provider and by Koin (koinViewModel).
        val viewModels = FeatureComponent(component, ScopedComponent(component)).getHiltViewModelMap()
        assertTrue(LaunchViewModel::class.java in viewModels)
        viewModels.forEach { (type, provider) ->
            assertTrue(type.isInstance(provider.get()))
            assertTrue(type.isInstance(koin.get<Any>(type.kotlin)))
        }

        // The settings' messages reach the launch view model once the settings load.
        val launch = koin.get<LaunchViewModel>()
        (component.settingsRepositoryProvider.get() as SettingsRepository).getSettings()
        for (i in 0 until 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (launch.error.value != null) break
            Thread.sleep(20)
        }
        assertEquals("Consulta aquí el estado de tus pedidos.", launch.error.value!!.messages["myOrders"])
    }
}
