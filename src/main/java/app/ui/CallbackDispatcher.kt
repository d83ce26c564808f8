/*
 * Acts as one callback object that implements many single-method listener interfaces. The kind
 * code picks which branch runs in the methods that read it: apply_2, e, n, run and then. first and
 * second hold the two captured values that each branch casts and passes on. Most branches forward
 * to a static helper, passing first, then second, then the callback's own argument. Methods that
 * never read kind behave the same for every instance. Each kind must be built with values of the
 * types its branch casts to, or a ClassCastException is thrown when the callback fires.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.Surface
import android.view.View
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.listeners.IWebViewClientStateListener
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.internal.CampaignCacheClient
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.google.firebase.inappmessaging.internal.ImpressionStorageClient
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.inappmessaging.internal.InstallationIdResult
import com.google.firebase.inappmessaging.internal.RateLimitProto
import com.google.firebase.inappmessaging.internal.RateLimiterClient
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.RateLimit
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import java.io.File
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

/**
 * first and second are stored as given and cast only when a callback runs. The generic casts, for
 * example to ArrayList<Any?>, are unchecked, which the suppression covers.
 */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : e5.i_2, b6.y_2, IWebViewClientStateListener, Deferred.DeferredHandler<Any?>,
    FirebaseInAppMessagingDisplay, tk.a_2, tk.c_2, OnCompleteListener<Any?>, ge.c_2, eb.j_2, m0.d1_2, jc.b_2 {

    /**
     * Fixes kind at 1, so n takes the capture-result branch. source is not stored, and owner and
     * results become first and second, in that order.
     */
    constructor(source: b1.d_2, results: ArrayList<*>, owner: m0.b0_2) : this(1, owner, results)

    /**
     * Writes target to g and the file to f on the object in first. Only then does it run that
     * object's h, if one is set, so h runs after both fields are written.
     */
    override fun a(f: File) {
        val slave = first as fb.e_2
        val target = second as fb.b_2
        slave.g = target
        slave.f = f
        val h = slave.h
        // When h is null, the two fields are still updated and nothing else happens.
        if (h != null) {
            h.run()
        }
    }

    /**
     * Kinds 11, 12, 13 and 15 each pick a named helper. Any other kind, 14 included, reaches the
     * rate-limit branch, which expects first to be a RateLimitProto.RateLimit, second a RateLimit
     * and o a Counter.
     */
    override fun apply_2(o: Any?): Any? {
        return when (kind) {
            11 -> ImpressionStorageClient.d(first as ImpressionStorageClient, second as sh.c_2, o as sh.f_2)
            12 -> ImpressionStorageClient.b(first as ImpressionStorageClient, second as HashSet<*>, o as sh.f_2)
            13 -> InAppMessageStreamManager.a(first as InAppMessageStreamManager, second as al.t_2, o as sh.f_2)
            15 -> InAppMessageStreamManager.E(first as InAppMessageStreamManager, second as sh.f_2, o as InstallationIdResult)
            else -> RateLimiterClient.f(first as RateLimitProto.RateLimit, second as RateLimit, o as RateLimitProto.Counter)
        }
    }

    /**
     * The argument value is not read. The object in first is handed to the listener in second
     * instead.
     */
    override fun c(value: m0.e1_2) {
        val source = first as g0.m1_2
        val listener = second as m0.d1_2
        listener.c(source)
    }

    /**
     * Forwards to the display class's static helper with the display instance from first and the
     * Activity from second.
     */
    override fun displayMessage(message: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks) {
        com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay.a(
            first as com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay,
            second as Activity, message, callbacks
        )
    }

    /**
     * Kind 28 deletes stored rows by id. Every other kind reports each map entry through the
     * store. Both branches return null.
     */
    override fun e(): Any? {
        when (kind) {
            28 -> {
                val owner = first as ac.t_2
                val ids = second as Iterable<*>
                val store = owner.c as ic.j_2
                // The statement is only built and run when the id collection has at least one
                // element.
                if (ids.iterator().hasNext()) {
                    // The statement text comes from n on the same ids and is compiled and executed
                    // at once on the database returned by a().
                    val s = "DELETE FROM events WHERE _id in " + ic.j_2.n(ids)
                    store.a().compileStatement(s).execute()
                }
                return null
            }
            else -> {
                // Every entry must pair a String key with an Int value. The value is widened to
                // Long, and the same reason constant is passed for every entry.
                val owner = first as ac.t_2
                for (entry in (second as HashMap<*, *>).entries) {
                    val i = owner.i as ic.c_2
                    val l = (entry.value as Int).toLong()
                    val reason = ec.c_2.INVALID_PAYLOD
                    val key = entry.key as String
                    (i as ic.j_2).i(l, reason, key)
                }
                return null
            }
        }
    }

    /**
     * Passes the same provider to both handlers, first before second.
     */
    override fun handle(provider: Provider<Any?>) {
        val firstHandler = first as Deferred.DeferredHandler<Any?>
        val secondHandler = second as Deferred.DeferredHandler<Any?>
        firstHandler.handle(provider)
        secondHandler.handle(provider)
    }

    /**
     * Each branch starts work that completes through completer and returns a text label describing
     * that work. Kind 1 is what the secondary constructor sets.
     */
    override fun n(completer: e5.h_2): Any? {
        when (kind) {
            1 -> {
                val owner = first as m0.b0_2
                val results = second as ArrayList<Any?>
                val callback = b1.c_2(completer, owner)
                // The new callback is added to results before it is registered through owner.q, so
                // the list already holds it when registration happens.
                results.add(callback)
                owner.q(com.bumptech.glide.c_2.w(), callback)
                return "waitForCaptureResult"
            }
            2 -> {
                val view = first as b1.x_2
                val surface = second as Surface
                g0.c_2.m("TextureViewImpl", "Surface set on Preview.")
                // The callback built with the value 1 wraps completer, and the request reached
                // through view.h gets the surface.
                view.h.a(surface, com.bumptech.glide.c_2.w(), b1.t_2(completer, 1))
                return "provideSurface[request=" + view.h + " surface=" + surface + "]"
            }
            25 -> {
                val camera = first as g0.u_2
                val context = second as Context
                val executor = camera.d
                // The boot-relative clock is read here, before execute, so the value passed on
                // reflects when n was called rather than when the executor runs the task.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                executor.execute(g0.s_2(camera, context, executor, 1, completer, elapsedRealtime))
                return "CameraX initInternal"
            }
            else -> {
                // Any kind other than 1, 2 or 25 stores completer in the shared reference. Other
                // code holding that reference can then reach it, and the label includes the
                // request's hash code.
                val request = first as g0.w1_2
                (second as AtomicReference<Any?>).set(completer)
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
        }
    }

    /**
     * Forwards the wrapper from first and the View from second, along with this call's view and
     * insets, and returns whatever insets the helper produces.
     */
    override fun onApplyWindowInsets(view: View, insets: b6.n2_2): b6.n2_2 {
        return DefaultInAppMessageViewWrapper.d(first as DefaultInAppMessageViewWrapper, second as View, view, insets)
    }

    /**
     * Forwards the completed task, together with the service from first and the Intent from
     * second.
     */
    override fun onComplete(task: Task<Any?>) {
        EnhancedIntentService.c(first as EnhancedIntentService, second as Intent, task)
    }

    /**
     * Passes the view in first and the listener in second to the view class's static helper.
     */
    override fun onPageFinished() {
        InAppMessageHtmlBaseView.f(first as InAppMessageHtmlBaseView, second as IWebViewClientStateListener)
    }

    /**
     * Kinds 7 to 10 go to the campaign-cache and display-callback helpers.
     */
    override fun run() {
        when (kind) {
            7 -> {
                CampaignCacheClient.e(first as CampaignCacheClient, second as sh.o_2)
                return
            }
            8 -> {
                DisplayCallbacksImpl.d(
                    first as DisplayCallbacksImpl,
                    second as FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType
                )
                return
            }
            9 -> {
                DisplayCallbacksImpl.f(first as DisplayCallbacksImpl, second as Action)
                return
            }
            10 -> {
                DisplayCallbacksImpl.j(
                    first as DisplayCallbacksImpl,
                    second as FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason
                )
                return
            }
            else -> {
                // Any kind outside 7 to 10 reaches the rate-limiter branch.
                RateLimiterClient.e(first as RateLimiterClient, second as RateLimitProto.RateLimit)
                return
            }
        }
    }

    /**
     * Kind 19 removes a key and passes the task through. Kinds 20 and 21 go to fetch-handler
     * helpers, and any other kind goes to the realtime client with the task stored in second.
     */
    override fun then(task: Task<*>): Any? {
        when (kind) {
            19 -> {
                val deduplicator = first as com.google.firebase.messaging.s_2
                val key = second as String
                // The key is removed from b while holding the deduplicator's own monitor, so this
                // is serialised with other code that locks the same object. The incoming task is
                // returned unchanged.
                synchronized(deduplicator) {
                    deduplicator.b.remove(key)
                    return task
                }
            }
            // Forwards the Date from second along with the finished task.
            20 -> return ConfigFetchHandler.c(first as ConfigFetchHandler, second as Date, task)
            21 -> return ConfigFetchHandler.d(first as ConfigFetchHandler, second as HashMap<*, *>, task)
            else -> return ConfigRealtimeHttpClient.a(first as ConfigRealtimeHttpClient, second as Task<*>, task)
        }
    }
}
