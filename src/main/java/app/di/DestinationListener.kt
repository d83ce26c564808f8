package app.di

import app.analytics2.AnalyticsScreenViewEvent
import app.analytics2.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.navigation4.Screen
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * For kind 0 the target must be an AnalyticsTracker. For any other kind it must be a Context,
 * otherwise a ClassCastException is thrown.
 */
class DestinationListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(navController: NavController, navDestination: NavDestination, arguments: Bundle?) {
        when (this.kind) {
            0 -> {
                val tracker = this.target as AnalyticsTracker
                val route = navDestination.route
                if (route != null) {
                    // Destinations without a route, or whose route is not one of Screen's, are not
                    // tracked.
                    val screen = Screen.map[route] ?: return
                    tracker.track(AnalyticsScreenViewEvent(screen))
                }
                return
            }
            else -> {
                val activity = this.target as Context

                // Don't show rating request on order confirmation screen
                if (navDestination.route != Screen.OrderConfirmation.route) {
                    val context = activity.findActivity()
                    val appContext = context.applicationContext
                    // The application context is preferred, with the given context used when it
                    // has none.
                    val reviewContext = appContext ?: context
                    val reviewManager = ReviewManagerFactory.create(reviewContext)
                    // Request in-app review; the Play Store shows the flow when it has one to show,
                    // and a failed request shows nothing.
                    val reviewInfoTask = reviewManager.requestReviewFlow()
                    reviewInfoTask.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            reviewManager.launchReviewFlow(context, task.result)
                        }
                    }
                }
                return
            }
        }
    }
}
