/*
 * The application entry point. It builds the app component through ApplicationComponentManager and
 * takes the Braze logger from it. It then restarts Koin with a module built from that component.
 * Finally it configures Braze according to the privacy consent result and registers Braze's
 * activity lifecycle callbacks.
 */
package latam.valnodor

import app.analytics2.BrazeEcommerceLogger
import app.analytics2.Logger2
import app.analytics2.PrivacyConsentCheck
import android.app.Application
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import app.task.CoreModule
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.di.AppComponent
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import timber.log.Timber

class MainApplication : Application(), GeneratedComponentManager<Any> {
    lateinit var brazeService: BrazeEcommerceLogger
    @JvmField
    var initialized = false
    @JvmField
    val injector = ApplicationComponentManager { AppComponent(CoreModule(this)) }
    override fun generatedComponent(): Any {
        return injector.generatedComponent()
    }
    fun initializeBraze() {
        if (!initialized) {
            initialized = true
            val component =
                injector.generatedComponent()
            val appComponent = component as AppComponent
            brazeService = (
                appComponent.provider0.get() as BrazeEcommerceLogger
                )
            // Screens that ask Koin for their view model get them from this component.
            stopKoin()
            // startKoin throws if a global Koin context is already running, which is why stopKoin
            // clears any earlier one first.
            startKoin {
                androidContext(this@MainApplication)
                modules(appModule(appComponent))
            }
        }
        // The superclass onCreate is reached from here rather than from onCreate below, so it runs
        // after Koin has started. It runs on every call, even when the guard skips the block.
        super.onCreate()
    }
    override fun onCreate() {
        initializeBraze()
        val tree:
            Logger2 = Logger2(0)
        // Planting the root logger into itself would make it log to itself, so Timber rejects it.
        Timber.plant(tree)
        val brazeEcommerceLogger = brazeService
        val context:
            CoroutineContext = EmptyCoroutineContext
        // Both checks block the main thread during onCreate. The && short-circuits: if the kind-1
        // check returns false, the kind-0 check never runs. consentLoaded is true only when both
        // pass, and it alone decides geofencing below.
        brazeEcommerceLogger.consentLoaded =
            runBlocking(context) { PrivacyConsentCheck(brazeEcommerceLogger, 1).check() } &&
                runBlocking(context) { PrivacyConsentCheck(brazeEcommerceLogger, 0).check() }
        // With automatic handling on, Braze opens push deep links itself.
        val configuration:
            BrazeConfig = BrazeConfig.Builder()
            .setApiKey("YOUR_BRAZE_API_KEY")
            .setCustomEndpoint("sdk.iad-07.braze.com")
            .setHandlePushDeepLinksAutomatically(true)
            .setGeofencesEnabled(brazeEcommerceLogger.consentLoaded)
            .build()
        Braze.configure(
            brazeEcommerceLogger.context,
            configuration
        )
        // With both flags true, the listener handles sessions and registers in-app messages for
        // each activity.
        registerActivityLifecycleCallbacks(
            BrazeActivityLifecycleCallbackListener(
                true,
                true
            )
        )
    }
}
