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
import androidx.lifecycle.z0_2
import app.backpress.ConfigHolder
import backpress.PathMoveAbs
import app.checkout3.CheckoutHolder
import app.permission.LocationPermissionState
import com.appsflyer.AppsFlyerLib
import com.lormeto.cyfsecurity.e_2
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.messaging.FirebaseMessaging
import compose.BrowseResult
import composable.ComposableLambda
import crash.CrashReporter
import defaults.ContentDefaults
import app.di.InjectableActivity
import app.di.MainContentLambda
import app.di.SplashExitListener
import app.dispatch3.ActionDispatcher
import events.FormComposables
import app.dispatch4.SwitchFunction
import playservices.CheckMode
import playservices.PlayServicesCheck
import savedstate.findSavedStateRegistryOwner
import savedstate.setSavedStateRegistryOwner
import security.SecurityInitializer
import settings.FlagValue
import splash.SplashHandler
import app.compose.EmptyState
import app.support.MultiHandler
import validation.ValidatorFunction

class MainActivity : InjectableActivity() {
    /**
     * These injected fields are read in onCreate; reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clearsaleService: LocationPermissionState
    lateinit var appsFlyerService: AnalyticsTracker2
    lateinit var paypalHolder: CheckoutHolder
    /**
     * Starts at 0 and rises by one for each intent delivered through onNewIntent.
     */
    @JvmField
    val newIntentCounter: EmptyState = EmptyState(0)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (if (Build.VERSION.SDK_INT >= 31) SplashHandler(
            this
        ) else MultiHandler(this)).applySplashTheme()
        // splashScreen exists only from API 31, hence the guard.
        if (Build.VERSION.SDK_INT >= 31) {
            splashScreen.setOnExitAnimationListener(
                SplashExitListener()
            )
        }
        Firebase.analytics.logEvent("app_open", null)
        val logger:
            FormComposables = FormComposables(this, null)
        // Skipped while CrashReporter is disabled for this logger. Any throwable is passed to
        // CrashReporter instead of failing onCreate.
        if (!CrashReporter.isDisabled(logger)) try {
            logger.logEvent("fb_mobile_activate_app", null)
        } catch (throwable: Throwable) {
            CrashReporter.handle(throwable, logger)
        }
        val flagValue: FlagValue = FlagValue.instance
        if (!CrashReporter.isDisabled(FlagValue::class.java)) {
            try {
                // Resets the setting to false with the current time. It is then saved if FlagValue
                // is already initialized; otherwise initialize runs.
                FlagValue.setting.apply {
                    value = false
                    timestamp = System.currentTimeMillis()
                }
                val initialized:
                    Boolean = FlagValue.initialized.get()
                if (initialized) {
                    flagValue.save(FlagValue.setting)
                } else {
                    flagValue.initialize()
                }
            } catch (throwable: Throwable) {
                CrashReporter.handle(throwable, FlagValue::class.java)
            }
        }
        val app: Application = application
        // Locks are taken in the order SecurityInitializer, then e_2. Other code holding both must
        // use the same order or the two can deadlock.
        synchronized(SecurityInitializer::class.java) {
            synchronized(e_2::class.java) {
                e_2.h(app)
            }
        }
        // The deep-link callback is registered before init and start, so it is in place when start
        // runs.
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
        token.e(ActionDispatcher(SwitchFunction(this, 29), 10))
        val checkMode: CheckMode = CheckMode.LATEST
        PlayServicesCheck.initialize(
            this,
            checkMode,
            null
        )
        PlayServicesCheck.initialize(
            this,
            checkMode,
            null
        )
        PathMoveAbs.enable(
            this,
            ConfigHolder(
                0,
                0,
                1,
                ValidatorFunction(9)
            ),
            2
        )
        val content =
            ComposableLambda(
                true,
                -1872462137,
                MainContentLambda(
                    this,
                    0
                )
            )
        val layoutParams: ViewGroup.LayoutParams = ContentDefaults.layoutParams
        // An existing BrowseResult under the content root gets new content instead of a second
        // view being added.
        val childAt =
            (window.decorView.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        if (childAt is BrowseResult) {
            childAt.setParentCompositionContext(null)
            childAt.setContent(content)
        } else {
            BrowseResult(this).apply {
                setParentCompositionContext(null)
                setContent(content)
                val decorView:
                    View = window.decorView
                // Each owner is set on the decor view only when none is found, so one set
                // elsewhere is kept.
                if (z0_2.e(decorView) == null) {
                    z0_2.l(decorView, this@MainActivity)
                }
                if (z0_2.f(decorView) == null) {
                    z0_2.m(decorView, this@MainActivity)
                }
                if (decorView.findSavedStateRegistryOwner() == null) decorView.setSavedStateRegistryOwner(
                    this@MainActivity
                )
                setContentView(this, layoutParams)
            }
        }
    }
    /**
     * setIntent makes later getIntent calls return this intent. The counter changes on every
     * delivery, even for an identical intent. Then every callback in paypalHolder gets the intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        newIntentCounter.setIntValue(newIntentCounter.getIntValue() + 1)
        for (function in paypalHolder.callbacks) {
            function.invoke(intent)
        }
    }
    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
