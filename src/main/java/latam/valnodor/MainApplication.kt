package latam.valnodor

import app.analytics2.BrazeEcommerceLogger
import app.analytics2.Logger2
import app.analytics2.PrivacyConsentCheck
import android.app.Application
import binding.LazyBinding
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import coroutines.CoroutineLauncher
import app.di.AppComponent
import app.di.Injectable
import app.feedback.FeedbackHolder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import logging.AppLogger
import provider.ComponentProvider

class MainApplication : Application(), ComponentProvider {
    lateinit var brazeService: BrazeEcommerceLogger
    @JvmField
    var initialized = false
    @JvmField
    val injector = LazyBinding(FeedbackHolder(this))
    override fun provideComponent(): Any {
        return injector.resolve()
    }
    /**
     * The initialized flag makes component resolution happen once. super.onCreate runs on every
     * call, so this should only be reached from onCreate.
     */
    fun initializeBraze() {
        if (!initialized) {
            initialized = true
            val component =
                injector.resolve() as Injectable
            val appComponent = component as AppComponent
            brazeService = (
                appComponent.brazeServiceProvider.get() as BrazeEcommerceLogger
                )
        }
        super.onCreate()
    }
    override fun onCreate() {
        initializeBraze()
        val tree:
            Logger2 = Logger2(0)
        // Planting the root logger into itself would make it log to itself, so it is rejected.
        if (tree === AppLogger.root) {
            throw IllegalArgumentException(
                "Cannot plant Timber into itself."
            )
        }
        val trees:
            MutableList<Logger2> = AppLogger.trees
        // The list and its array snapshot are updated under one lock, so treeArray always matches
        // trees.
        synchronized(trees) {
            trees.add(tree)
            AppLogger.treeArray = trees.toTypedArray()
        }
        // brazeService is assigned by initializeBraze above; without it this read throws.
        val brazeEcommerceLogger = brazeService
        val consentCheck = PrivacyConsentCheck(brazeEcommerceLogger, null, 1)
        val context:
            CoroutineContext = EmptyCoroutineContext
        // Blocks the calling thread until both checks finish. && skips the second check when the
        // first returns false.
        brazeEcommerceLogger.consentLoaded =
            (CoroutineLauncher.runBlocking(context, consentCheck) as Boolean) &&
                (CoroutineLauncher.runBlocking(
                    context,
                    PrivacyConsentCheck(brazeEcommerceLogger, null, 0)
                ) as Boolean)
        // Geofences are enabled only when both consent checks passed.
        val configuration:
            BrazeConfig = BrazeConfig.Builder()
            .setApiKey("YOUR_BRAZE_API_KEY")
            .setCustomEndpoint("sdk.iad-07.braze.com")
            .setHandlePushDeepLinksAutomatically(true)
            .setGeofencesEnabled(brazeEcommerceLogger.consentLoaded)
            .build()
        // Braze is configured before the lifecycle listener is registered.
        Braze.configure(
            brazeEcommerceLogger.context,
            configuration
        )
        registerActivityLifecycleCallbacks(
            BrazeActivityLifecycleCallbackListener(
                true,
                true
            )
        )
    }
}
