package app.di

import app.analytics2.AnalyticsScreenViewEvent
import app.analytics2.AnalyticsTracker
import android.content.Context
import android.util.Log
import androidx.datastore.preferences.protobuf.r1_2
import callbacks.CompletionCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.v_2
import entrypoints.TaskFactory
import app.dispatch5.DefaultProviderFunction
import app.ui.navigation.AppNavigator
import app.ui.navigation.ComposableNodeBase
import app.account2.PipelineNode
import playlogging.PlayLogger
import playservice.ServiceBindRunnable
import review.InAppReviewManager
import review.ReviewRequestTask
import reviewerrors.ReviewErrorCodes
import app.navigation4.Screen
import tasks.TaskSource
import java.util.Locale

/**
 * For kind 0 the target must be an AnalyticsTracker. For any other kind it must be a Context,
 * otherwise a ClassCastException is thrown.
 */
class DestinationListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) {
    fun onDestinationChanged(navController: AppNavigator, navDestination: ComposableNodeBase) {
        when (this.kind) {
            0 -> {
                val tracker = this.target as AnalyticsTracker
                val route = navDestination.impl.route as String?
                if (route != null) {
                    // Every route must have an entry in Screen.map, or this throws
                    // NullPointerException. Destinations without a route are not tracked.
                    val screen = Screen.map[route]!!
                    tracker.track(AnalyticsScreenViewEvent(screen))
                }
                return
            }
            else -> {
                val activity = this.target as Context

                // Don't show rating request on order confirmation screen
                if ((navDestination.impl.route as String?) != Screen.OrderConfirmation.route) {
                    val whenComplete = DefaultProviderFunction(21)
                    val context = r1_2.k(activity)
                    val appContext = context.applicationContext
                    // The application context is preferred, with the given context used when it
                    // has none.
                    val reviewContext = appContext ?: context
                    val logArgs = arrayOfNulls<Any>(1)
                    val manager = InAppReviewManager(reviewContext)
                    val wrapper = PipelineNode(manager)
                    val reviewManager = wrapper.target as InAppReviewManager
                    logArgs[0] = reviewManager.packageName
                    val logger = InAppReviewManager.logger
                    logger.log("requestInAppReview (%s)", logArgs)
                    val connection = reviewManager.connection

                    // Request in-app review; fails right away when there is no Play Store connection
                    val reviewInfoTask = if (connection == null) {
                        val noArgs = arrayOfNulls<Any>(0)
                        if (Log.isLoggable("PlayCore", 6)) {
                            Log.e(
                                "PlayCore",
                                PlayLogger.format(
                                    logger.tag,
                                    "Play Store app is either not installed or not the official version",
                                    noArgs
                                )
                            )
                        }
                        val locale = Locale.getDefault()
                        val errorCode: Int = -1
                        val errorNames = ReviewErrorCodes.errorNames
                        // The description is appended only when errorNames has the code. For
                        // example, with no entry for -1 the message is "Review Error(-1): ".
                        val message = String.format(
                            locale, "Review Error(%d): %s", errorCode,
                            if (!errorNames.containsKey(errorCode)) ""
                            else (errorNames[errorCode] as String?) +
                                " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                                (ReviewErrorCodes.errorAnchors[errorCode] as String?) + ")"
                        )
                        val status = Status(-1, message, null, null)
                        // The task fails at once with this status, so the completion callback
                        // still runs.
                        TaskFactory.forException(v_2(status))
                    } else {
                        val source = TaskSource()
                        val request = ReviewRequestTask(reviewManager, source, source)
                        val bindTask = ServiceBindRunnable(connection, source, source, request)
                        // Binding runs on the connection's handler, and the result reaches the
                        // callback through source.task.
                        connection.handler().post(bindTask)
                        source.task
                    }
                    val callback = CompletionCallback(whenComplete, wrapper, context, 18)
                    reviewInfoTask.addOnCompleteListener(callback)
                }
                return
            }
        }
    }
}
