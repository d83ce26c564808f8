/*
 * Runs the app's startup in onCreate. It installs the splash screen and logs app-open events to
 * Firebase and Facebook. It then starts the security SDK and AppsFlyer with deep-link handling,
 * requests the FCM token, initializes Maps and installs the Compose UI. onNewIntent stores each
 * new intent, bumps newIntentCounter so that Compose readers recompose, and passes the intent to
 * every checkout callback. The three lateinit services must be set by the time onCreate reaches
 * them, or access throws.
 */
package latam.valnodor

import app.analytics2.AnalyticsTracker2
import app.analytics2.DeepLinkCallback
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import app.checkout3.CheckoutHolder
import app.permission.LocationPermissionState
import com.appsflyer.AppsFlyerLib
import com.lormeto.cyfsecurity.e_2
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashReporter
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.messaging.FirebaseMessaging
import app.di.InjectableActivity
import app.di.MainContentLambda
import app.di.SplashExitListener
import app.dispatch3.ActionDispatcher
import app.dispatch4.SwitchFunction
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

class MainActivity : InjectableActivity() {
    internal lateinit var clearsaleService: LocationPermissionState
    lateinit var appsFlyerService: AnalyticsTracker2
    lateinit var paypalHolder: CheckoutHolder
    @JvmField
    val newIntentCounter = mutableIntStateOf(0)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        // The platform splashScreen and its exit-animation listener exist only from API 31, so
        // older devices keep the default exit.
        if (Build.VERSION.SDK_INT >= 31) {
            splashScreen.setOnExitAnimationListener(
                SplashExitListener()
            )
        }
        Firebase.analytics.logEvent("app_open", null)
        val logger:
            AppEventsLogger = AppEventsLogger.newLogger(this)
        // The log call is skipped when the crash shield already marks this logger as crashing. Any
        // throwable goes to the shield instead of escaping onCreate.
        if (!CrashReporter.isObjectCrashing(logger)) try {
            logger.logEvent("fb_mobile_activate_app", null)
        } catch (throwable: Throwable) {
            CrashReporter.handleThrowable(throwable, logger)
        }
        // Turns the automatic logging of app events off (saved with the current time).
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        val app: Application = application
        // The security SDK starts under its own class lock.
        synchronized(e_2::class.java) {
            e_2.h(app)
        }
        // The deep-link subscription is made before init and start below, so its callback is in
        // place once AppsFlyer starts.
        appsFlyerService.appsFlyerLib.subscribeForDeepLink(
            DeepLinkCallback(
                appsFlyerService
            )
        )
        val tracker:
            AnalyticsTracker2 = appsFlyerService
        val appsFlyerLib:
            AppsFlyerLib = tracker.appsFlyerLib
        val context: Context = tracker.context
        // A null conversion listener means no install-attribution data is delivered through init.
        appsFlyerLib.init(
            "YOUR_APPSFLYER_DEV_KEY",
            null,
            context
        )
        appsFlyerLib.start(context)
        appsFlyerLib.setDebugLog(false)
        // Fails fast when the service has not been injected.
        clearsaleService
        val token: Task<String> = FirebaseMessaging.getInstance().token
        // The token arrives asynchronously; this listener runs only on success, possibly after
        // onCreate has returned.
        token.addOnSuccessListener(ActionDispatcher(SwitchFunction(this, 29), 10))
        val checkMode: MapsInitializer.Renderer = MapsInitializer.Renderer.LATEST
        MapsInitializer.initialize(
            this,
            checkMode,
            null
        )
        MapsInitializer.initialize(
            this,
            checkMode,
            null
        )
        // Both scrim colors are 0, fully transparent, so the system bars follow the light or dark
        // theme.
        enableEdgeToEdge(SystemBarStyle.auto(0, 0))
        val content =
            composableLambdaInstance(
                -1872462137,
                true,
                MainContentLambda(
                    this,
                    0
                )
            ) as @Composable () -> Unit
        val layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // An existing ComposeView under the content root gets new content instead of a second
        // view being added.
        val childAt =
            (window.decorView.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        if (childAt is ComposeView) {
            // A null parent context lets the view create its own recomposer from the window it is
            // attached to.
            childAt.setParentCompositionContext(null)
            childAt.setContent(content)
        } else {
            ComposeView(this).apply {
                setParentCompositionContext(null)
                setContent(content)
                val decorView:
                    View = window.decorView
                // Each owner is set only when missing, and before setContentView attaches the
                // view. Composition looks up the lifecycle, view-model store and saved-state
                // owners through the tree once attached.
                if (decorView.findViewTreeLifecycleOwner() == null) {
                    decorView.setViewTreeLifecycleOwner(this@MainActivity)
                }
                if (decorView.findViewTreeViewModelStoreOwner() == null) {
                    decorView.setViewTreeViewModelStoreOwner(this@MainActivity)
                }
                if (decorView.findViewTreeSavedStateRegistryOwner() == null) decorView.setViewTreeSavedStateRegistryOwner(
                    this@MainActivity
                )
                this@MainActivity.setContentView(this, layoutParams)
            }
        }
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Makes getIntent return the newest intent for any code that reads it later.
        setIntent(intent)
        newIntentCounter.intValue = newIntentCounter.intValue + 1
        // A copy: a callback removes itself once its checkout is finished.
        for (function in paypalHolder.items.toList()) {
            (function as (Intent) -> Unit).invoke(intent)
        }
    }
    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
