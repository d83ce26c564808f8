/*
 * Runs one of many small deferred actions through a single Runnable. The constructor's kind
 * selects a branch of run, and first and second carry that branch's two arguments, which are cast
 * to the types the branch expects. The branches notify player listeners, release or detach
 * handles, tear down a runtime, chain serial executor tasks and wire live-data sources. Others
 * check surface termination, apply token refresh results and record app events. If kind is paired
 * with the wrong argument types, run fails with a ClassCastException when it executes, not when
 * the task is built.
 */
package app.tasks2

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.lifecycle.g0_2
import androidx.lifecycle.h0_2
import androidx.lifecycle.i0_2
import androidx.lifecycle.j0_2

import app.cards.i5_2

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import sale.clear.behavior.android.events.UserEvent
import sale.clear.behavior.android.manager.BehaviorEventManager
import sale.clear.behavior.android.manager.BehaviorManager

import app.graphics2.DataHolder
import app.util6.ButtonComposables
import app.support.CrashReporter
import app.handles.ReleaseHandle
import app.surface.Releasable
import app.surface.SafeState
import app.surface.Listener
import app.surface.Holder
import app.surface.ListenerRegistry
import app.surface.DeferrableSurface
import app.surface.BonusProduct
import app.surface.ResultKey
import app.surface.FunctionObserver
import app.core.CoreRuntime
import app.core.LockedExecutor
import app.core.MutableStateHolder
import app.core.DeliveryType
import app.core.ImageSource
import app.core.ImageResult
import app.core.CoreLog
import app.futures.ClientOptions
import app.executors.ExecutorWrapper
import app.livedata.FlowLiveData
import app.callbacks.CallbackFunction
import app.collections.LinkedEntry
import app.work.WorkItem
import app.fonts.FontHolder
import app.auth.AccessToken
import app.auth.AccessTokenManager
import app.auth.RequestQueue
import app.auth.RequestCallback
import app.auth.RequestResponse
import app.auth.TokenRefreshCallback
import app.events.AccessTokenAppIdPair
import app.events.AppEvent
import app.events.AppEvents
import app.events.AppEventsStore
import app.events.AppEventsManager
import app.events.Logger
import app.events.FlushBehavior
import app.events.FlushReason
import app.settings.AppEventsSettings
import app.login.ActionCallback
import app.views.ViewWatcher
import app.suggest.ViewEventLogger

/**
 * kind is not validated: any value other than 0 to 28 falls to the else branch, which treats first
 * as a View and second as a ViewWatcher.
 */
class EventTask(val kind:Int, val first:Any?, val second:Any?) : Runnable {

    /**
     * Adds the event to the shared collection under its lock. It then flushes at once when the
     * total passes 100 and flushing is not explicit-only; otherwise it makes sure one delayed
     * flush is pending 15 seconds out. For example, the 101st event with automatic flushing calls
     * flush with EVENT_THRESHOLD and returns without scheduling anything.
     */
    private fun logAppEvent() {
        val accessTokenAppId = first as AccessTokenAppIdPair
        val appEvent = second as AppEvent
        // Returns without recording the event when the crash reporter reports this store class as
        // disabled.
        if (CrashReporter.isDisabled(AppEventsStore::class.java)) {
            return
        }
        try {
            val collection = AppEventsStore.appEventCollection
            // The event is dropped silently if getEventsState returns null for this pair.
            synchronized(collection) {
                collection.getEventsState(accessTokenAppId)?.addEvent(appEvent)
            }
            // The threshold is strict: a count of exactly 100 does not flush, but 101 does.
            if (AppEventsSettings.getFlushBehavior() != FlushBehavior.EXPLICIT_ONLY &&
                AppEventsStore.appEventCollection.getEventCount() > 100
            ) {
                AppEventsStore.flush(FlushReason.EVENT_THRESHOLD)
                return
            }
            // Only one delayed flush is scheduled at a time; while scheduledFuture is non-null,
            // later events rely on the pending one.
            if (AppEventsStore.scheduledFuture == null) {
                AppEventsStore.scheduledFuture = AppEventsStore.singleThreadExecutor.schedule(
                    AppEventsStore.flushRunnable, 15L, TimeUnit.SECONDS
                )
            }
        } catch (e: Throwable) {
            // Any Throwable, including Errors, goes to the crash reporter instead of propagating
            // to the thread that runs this task.
            CrashReporter.handleThrowable(e, AppEventsStore::class.java)
        }
    }

    override fun run() {
        when(kind) {
            0 -> {
                val a = first as PlayerHolder
                val e = a.tracker

                // the listeners handle this event with an empty body
                for (l in e.listeners) {
                    val h = e.instance
                }
            }
            // Forwards the video id to every listener, passing the tracker's instance as the
            // source; kinds 2 and 3 follow the same pattern with a PlayerError or a PlayerState as
            // the payload.
            1 -> {
                val a = first as PlayerHolder
                val id = second as String
                val e = a.tracker

                for (l in e.listeners)
                    l.onVideoId(e.instance, id)
            }
            2 -> {
                val a = first as PlayerHolder
                val reason = second as PlayerError
                val e = a.tracker

                for (eventListener in e.listeners) {
                    eventListener.onError(e.instance, reason)
                }
            }
            3 -> {
                val a = first as PlayerHolder
                val reason = second as PlayerState
                val e = a.tracker

                for (eventListener in e.listeners) {
                    eventListener.onStateChange(e.instance, reason)
                }
            }
            // Kinds 4 and 7 differ only in the handle type: the Releasable in second releases
            // whatever first holds.
            4 -> {
                val c = first as ReleaseHandle
                val markets = second as Releasable
                markets.release(c)
            }
            // Clears all four entry collections and zeroes the count under the store lock, then
            // resets the registry. If a handler thread exists, it shuts down the executor's
            // service when the executor is a LockedExecutor and quits the thread. The options
            // future is completed with null last, so anything waiting on it resumes only after the
            // teardown.
            5 -> {
                val r = first as CoreRuntime

                val c = second as ClientOptions

                val json = r.repository
                val store = json.store
                synchronized(store.lock) {
                    store.entries.clear()
                    store.pendingEntries.clear()
                    store.closedEntries.clear()
                    store.activeEntries.clear()
                    store.count = 0
                }
                json.registry.reset()
                if (r.handlerThread != null) {
                    val executor = r.executor
                    if (executor is LockedExecutor) {
                        synchronized(executor.lock) {
                            // The shutdown check and the call share the executor lock, so shutdown
                            // is requested at most once through this path.
                            if (!executor.service.isShutdown) {
                                executor.service.shutdown()
                            }
                        }
                    }
                    r.handlerThread!!.quit()
                }
                c.complete(null)
            }
            6 -> {
                val r = first as MutableStateHolder
                // second may be null: first is always detached, and second only when present.
                val c = second as MutableStateHolder?
                r.detach()
                c?.detach()
            }
            7 -> {
                val c = first as DeliveryType
                val markets = second as Releasable
                markets.release(c)
            }
            8 -> {
                val mSource = first as ImageSource
                val result = second as ImageResult
                mSource.deliver(result)
            }
            9 -> {
                val c = first as JobInfoSchedulerService
                val jobParameters = second as JobParameters
                // Passing false tells the job scheduler that this job does not need to be
                // rescheduled.
                c.jobFinished(jobParameters, false)
            }
            10 -> {
                BehaviorEventManager.a(first as BehaviorEventManager, second as UserEvent)
            }
            11 -> {
                BehaviorManager.a(first as BehaviorManager, second as String)
            }
            12 -> {
                val args = first as String
                val msg = second as String
                // Logs the pair with an empty float array as the third argument.
                ViewEventLogger.logEvent(args, msg, FloatArray(0))
            }
            13 -> {
                // Runs the task and then, even if it throws, asks the wrapper to schedule the next
                // one, so a failing task does not stall the tasks queued behind it.
                val r = first as ExecutorWrapper
                val c = second as Runnable
                try {
                    c.run()
                } finally {
                    r.scheduleNext()
                }
            }
            14 -> {
                val r = first as SafeState
                val c = second as j0_2
                r.owner().observable().removeObserver(c)
            }

            15 -> {
                val r = first as Holder
                val m = second as Listener<*>
                r.observable().addListener(m)
            }

            16 -> {
                // Removes the state from the registry. When the last state leaves, the completer
                // is completed with null, and both completer and future are set to null. The !!
                // requires a completer to exist whenever the set was non-empty before this
                // removal.
                val r = first as ListenerRegistry<*>
                val src = second as SafeState
                synchronized(r.lock) {
                    r.states.remove(src)
                    if (r.states.isEmpty()) {
                        r.completer!!.complete(null)
                        r.completer = null
                        r.future = null
                    }
                }
            }

            17 -> {
                // Blocks on terminationFuture; on normal completion, it decrements the active
                // count and logs it together with the total. Any exception from get is logged with
                // the caller-supplied stack trace, then rethrown as an IllegalArgumentException.
                // That exception reports the closed flag and use count, read under the surface's
                // lock.
                val r = first as DeferrableSurface
                val stackTraceString = second as String
                try {
                    r.terminationFuture.get()
                    r.logCounts(
                        DeferrableSurface.activeCount.decrementAndGet(),
                        DeferrableSurface.totalCount.get(),
                        "Surface terminated"
                    )
                } catch (e: Exception) {
                    CoreLog.warn("DeferrableSurface",
                        "Unexpected surface termination for $r" +
                                "\nStack Trace:\n$stackTraceString")
                    synchronized(r.lock) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with " +
                                        "unexpected exception.",  r,
                                r.closed, r.useCount
                            ), e
                        )
                    }
                }
            }

            18 -> {
                val r = first as DataHolder<*>
                val manager = second as ButtonComposables
                // Whatever d() returns from liveData is cast to a nullable BonusProduct; when it
                // is null, the manager is not called.
                val monetized = (r.liveData as i0_2<*>).d() as BonusProduct?
                monetized?.let {
                    manager.accept(it.value)
                }
            }
            19 -> {
                val s = first as Map.Entry<*, *>
                val product = second as BonusProduct
                (s.key as ResultKey).onValue(product.value)
            }

            20 -> {
                val r = first as FlowLiveData<*>
                val mobservable = second as g0_2<Any?>?

                val callback = CallbackFunction(r, 12)
                val observer = FunctionObserver(callback, 1)
                // The null check comes before sources is touched, so a null source leaves the list
                // and its count unchanged.
                if (mobservable == null) {
                    throw NullPointerException("source cannot be null")
                }
                val source = h0_2(mobservable, observer)

                // add the source unless it is already registered
                val sources = r.sources
                val entry = sources.getEntry(mobservable)
                val existing: Any?
                if (entry != null) {
                    existing = entry.value
                } else {
                    val newEntry = LinkedEntry(mobservable, source)
                    sources.count++
                    val tail = sources.tail
                    // In an empty list, the new entry becomes both head and tail; otherwise it is
                    // linked after the old tail in both directions.
                    if (tail == null) {
                        sources.head = newEntry
                        sources.tail = newEntry
                    } else {
                        tail.next = newEntry
                        newEntry.previous = tail
                        sources.tail = newEntry
                    }
                    existing = null
                }

                // Re-adding a source is accepted only when the stored wrapper holds this very
                // observer object, compared by identity and not by equality.
                val previous = existing as h0_2<*>?
                if (previous != null && previous.b !== observer) throw IllegalArgumentException(
                    "This source was already added with the different observer")
                // Only a newly added source is subscribed through f, and only while r has at least
                // one active observer; otherwise it is stored without being subscribed.
                if (previous == null && r.activeCount > 0) mobservable.f(source)
            }

            21 -> {
                // countDown sits in finally, so a thread waiting on the latch is released even
                // when the work item throws.
                val r = first as WorkItem
                val latch = second as CountDownLatch
                try {
                    r.run()
                } finally {
                    latch.countDown()
                }
            }

            22 -> {
                val bitmap = first as Bitmap?
                val imageView = second as ImageView
                i5_2.a(bitmap, imageView)
            }

            23 -> {
                val holder = first as FontHolder
                val typeface = second as Typeface

                holder.onTypefaceLoaded(typeface)
            }
            24 -> {
                // First delivers every queued response to its callback in list order, then applies
                // each pending token refresh result.
                val callbackDispatchQueue = first as ArrayList<Pair<RequestCallback, RequestResponse>>
                val requests = second as RequestQueue

                for (pair in callbackDispatchQueue)
                    pair.first.onCompleted(pair.second)

                for (job in requests.callbacks as ArrayList<TokenRefreshCallback>) {
                    val refreshResult = job.refreshResult
                    val accessToken = job.accessToken
                    val permissionsCallSucceeded = job.permissionsCallSucceeded
                    val refreshInProgress = job.manager.tokenRefreshInProgress
                    val newTokenString = refreshResult.accessToken as String?
                    val expiresAt = refreshResult.expiresAt
                    val dataAccessExpirationTime = refreshResult.dataAccessExpirationTime as Long?
                    val graphDomain = refreshResult.graphDomain as String?
                    try {
                        val managers = AccessTokenManager.Companion
                        // A refreshed token is built only when three things hold. A current token
                        // must exist, and it must belong to the same user as the token being
                        // refreshed. At least one of these must also be true: the permissions call
                        // succeeded, a new token string arrived, or a nonzero absolute expiry was
                        // returned.
                        if (managers.getInstance().currentAccessToken != null &&
                            managers.getInstance().currentAccessToken?.userId == accessToken.userId &&
                            (permissionsCallSucceeded.get() || newTokenString != null || expiresAt != 0)
                        ) {
                            // An absolute expiresAt in seconds takes precedence. Failing that,
                            // expiresIn seconds are added to the current time; otherwise the old
                            // expiry stays. For example, expiresIn 3600 with a current time of
                            // 1,000,000 ms gives 3,600,000 + 1,000,000 = 4,600,000 ms.
                            var expires = accessToken.expires
                            if (refreshResult.expiresAt != 0) {
                                expires = Date(refreshResult.expiresAt * 1000L)
                            } else if (refreshResult.expiresIn != 0) {
                                val now = Date().time
                                expires = Date(refreshResult.expiresIn * 1000L + now)
                            }
                            val token = newTokenString ?: accessToken.token
                            val applicationId = accessToken.applicationId
                            val userId = accessToken.userId
                            // All three permission lists come from the job only when the
                            // permissions call succeeded; otherwise the old token's lists are
                            // kept.
                            val permissions =
                                if (!permissionsCallSucceeded.get()) accessToken.permissions else job.permissions
                            val declinedPermissions =
                                if (!permissionsCallSucceeded.get()) accessToken.declinedPermissions else job.declinedPermissions
                            val expiredPermissions =
                                if (!permissionsCallSucceeded.get()) accessToken.expiredPermissions else job.expiredPermissions
                            val source = accessToken.source
                            val lastRefresh = Date()
                            // dataAccessExpirationTime is also in seconds and is multiplied by
                            // 1000; null keeps the old token's value.
                            val dataAccessExpiration =
                                if (dataAccessExpirationTime != null) Date(dataAccessExpirationTime * 1000L)
                                else accessToken.dataAccessExpirationTime
                            val domain = graphDomain ?: accessToken.graphDomain
                            val refreshed = AccessToken(
                                token, applicationId, userId, permissions, declinedPermissions,
                                expiredPermissions, source, expires, lastRefresh, dataAccessExpiration, domain
                            )
                            managers.getInstance().setCurrentAccessToken(refreshed, true)
                        }
                    } finally {
                        // The manager's in-progress flag is cleared even when the user check fails
                        // or building the token throws.
                        refreshInProgress.set(false)
                    }
                }
            }

            25 -> {
                logAppEvent()
            }
            26 -> {
                val c = first as AccessTokenAppIdPair
                val appEvents = second as AppEvents
                // Persisting uses the same disabled check and crash-reporter handling as
                // logAppEvent.
                if (CrashReporter.isDisabled(AppEventsStore::class.java)) {
                    return
                }
                try {
                    AppEventsManager.persistEvents(c, appEvents)
                } catch (e: Throwable) {
                    CrashReporter.handleThrowable(e, AppEventsStore::class.java)
                }
            }
            27 -> {
                val application = first as Context
                val facebookDly = second as Logger

                val appEventsKeySet = Bundle()
                val initializationFlag = 0

                // Probes each optional library class with Class.forName. A class that is found
                // sets bit index in the mask and puts 1 under the matching log key. For example,
                // if only the first and third classes are found, the mask is 1 + 4 = 5. The two
                // arrays are paired by index and must keep the same length and order.
                val sdkKeys = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )

                val logKeys = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )

                var index = 0
                var firstBitmask = initializationFlag
                while (index < sdkKeys.size) {
                    val size = sdkKeys[index]
                    val logKey = logKeys[index]
                    try {
                        Class.forName(size)
                        firstBitmask = firstBitmask or (1 shl index)
                        appEventsKeySet.putInt(logKey, 1)
                    } catch (ignored: ClassNotFoundException) {}
                    index++
                }
                val executor = application.getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    Context.MODE_PRIVATE
                )
                // The mask is compared with the one stored in private preferences, which defaults
                // to 0. So when no class is found and nothing is stored, nothing is written or
                // logged.
                if (executor.getInt(
                        "kitsBitmask",
                        initializationFlag
                    ) != firstBitmask
                ) {
                    // Log only when the set of included libraries changes
                    executor.edit()
                        .putInt("kitsBitmask", firstBitmask).apply()
                    facebookDly.log(appEventsKeySet, "fb_sdk_initialize")
                }
            }
            28 -> {
                val c = first as ActionCallback
                val agent = second as Bundle
                // The heartbeat is skipped while the crash reporter reports ActionCallback as
                // disabled, and any failure while logging it goes to the crash reporter.
                if (CrashReporter.isDisabled(ActionCallback::class.java)) {
                    return
                }
                try {
                    c.logger.logEventImplicitly(agent, "fb_mobile_login_heartbeat")
                } catch (all: Throwable) {
                    CrashReporter.handleThrowable(all, ActionCallback::class.java)
                }
            }
            else -> {
                val view = first as View

                val key = second as ViewWatcher

                if (CrashReporter.isDisabled(ViewWatcher::class.java)) {
                    return
                }
                try {
                    // Only EditText views are watched; any other view passes through without
                    // effect.
                    if (view is EditText) {
                        key.watch(view)
                    }
                } catch (t: Throwable) {
                    CrashReporter.handleThrowable(t, ViewWatcher::class.java)
                }
            }
        }
    }
}
