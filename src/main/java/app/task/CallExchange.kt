/*
 * Packs several unrelated roles into one class. The constructor picks the role and records it in
 * kind, and each role reads the untyped slots primary, secondary and owner, plus the done flag, in
 * its own way. The roles are: a cached preference string (kind 0), a subscriber that switches to a
 * fallback source when upstream completes empty (1), a disk-cache editor (3), a name=value
 * toString builder (5), a Custom Tabs intent builder (7), a serial executor queue (9) and an HTTP
 * exchange over a codec (8). Every method casts the slots to its own role's types, so calling a
 * method meant for another role throws ClassCastException.
 */
package app.task

import android.app.ActivityOptions
import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.text.TextUtils
import java.io.File
import java.io.IOException
import java.net.SocketException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicReference
import com.google.android.gms.common.internal.l0_2
import app.brands.ActionHandler
import app.platform.ActivityOptionsHelper
import app.viewtree.PlatformApiHelper
import cancel.Canceler
import cancel.CancelerSlot
import codec.HttpCodec
import codec.ResponseBody
import connection.ConnectionFinder
import connection.Query
import connection.RealConnection
import connection.ResponseBodySource
import diskcache.FileCache
import diskcache.FileCacheEntry
import handlers.RequestHandler
import helpers.CancelerHelper
import holders.ValueHolder
import http.Response
import http.ResponseBuilder
import modifiers.ModifierNode
import nodes.NodeModifier
import nodes.NodeOwner
import queue.QueuedTask
import reactive.Subscriber
import session.SessionBinder
import session.TabSession
import sources.FallbackSource
import tabs.TabStyle
import tasks.TaskListener
import tasks.TaskRequest
import tasks.ThreadTaskRunnable
import values.PrimitiveValueHolder
import kotlin.jvm.internal.Intrinsics

class CallExchange : Subscriber {
    /**
     * Role selector fixed at construction; only toString branches on it, and every other method
     * assumes the matching constructor was used.
     */
    @JvmField
    val kind: Int
    /**
     * Role-dependent flag: for kind 1 it means no item has arrived yet, for 9 a task is running,
     * for 0 the value was loaded, for 5 that null values are skipped, for 7 the instant-apps
     * extra, and for 8 that a failure was tracked.
     */
    @JvmField
    var done: Boolean = false
    /**
     * Primary per-role object: the cache entry, preference key, lock object, call, intent or
     * downstream subscriber.
     */
    @JvmField
    val primary: Any?
    @JvmField
    var secondary: Any? = null
    /**
     * Per-role owner: the cache, preference source, tail of the value chain, codec, options or
     * canceler slot; buildCustomTabsSession reassigns it.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Disk-cache editor (kind 3); a written-flag per value is needed only when the entry is not
     * yet readable, so readable entries get null.
     */
    constructor(e: FileCache, c: FileCacheEntry) {
        kind = 3
        owner = e
        primary = c
        secondary = if (c.readable) null else BooleanArray(e.valueCount)
    }

    /**
     * Any item clears done, so a later onComplete forwards completion instead of switching to the
     * fallback.
     */
    override fun onNext(b: Any?) {
        if (done) {
            done = false
        }
        (primary as Subscriber).onNext(b)
    }

    override fun onError(e: Throwable) {
        (primary as Subscriber).onError(e)
    }

    /**
     * Called when a dispatched task finishes or is rejected; it releases the running flag only
     * when the queue is empty, otherwise it hands the next task over while the flag stays set.
     */
    fun runNext() {
        val q: QueuedTask
        synchronized(primary!!) {
            if ((secondary as ArrayDeque<QueuedTask>).isEmpty()) {
                done = false
                return
            }
            q = (secondary as ArrayDeque<QueuedTask>).remove()
        }
        val executor = q.executor
        // Dispatched outside the lock so that executor.execute never runs while primary is held.
        dispatch(q.runnable, executor)
    }

    /**
     * If upstream completed without emitting anything, done is still true; it is cleared first so
     * the fallback's own completion is forwarded rather than resubscribing forever.
     */
    override fun onComplete() {
        if (done) {
            done = false
            (secondary as FallbackSource).subscribe(this)
            return
        }
        (primary as Subscriber).onComplete()
    }

    /**
     * Preference-backed string (kind 0); primary is the key passed to l0_2.e before it is stored.
     */
    constructor(owner: ThreadTaskOwner?, primary: String?) {
        this.kind = 0
        this.owner = owner
        l0_2.e(primary)
        this.primary = primary
    }

    /**
     * Stores each new upstream canceler in the slot held in owner, so subscribing to the fallback
     * goes through the same slot.
     */
    override fun setCanceler(b: Canceler?) {
        val e = owner as CancelerSlot
        CancelerHelper.set(e, b)
    }

    /**
     * A rejected task is skipped by moving to the next queued one; without runNext the running
     * flag would stay set and the queue would stall.
     */
    fun dispatch(runnable: Runnable?, executor: Executor) {
        val d: ThreadTaskRunnable = ThreadTaskRunnable(this, runnable, false, 27)
        try {
            executor.execute(d)
        } catch (rejected: RejectedExecutionException) {
            runNext()
        }
    }

    /**
     * toString builder (kind 5): owner and secondary both start at one head holder, which is never
     * printed; owner then tracks the tail as entries are appended.
     */
    constructor(key: String?) {
        kind = 5
        val d = ValueHolder(19, false)
        owner = d
        secondary = d
        done = false
        primary = key
    }

    /**
     * Kind 7 duplicates the TabStyle setup of the session constructor without a session; kind 9 is
     * the serial executor with a lock, a queue and a reference; other kinds get a lock and two
     * lists.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                primary = Intent("android.intent.action.VIEW")
                val style = TabStyle(17)
                secondary = style
                done = true
            }

            9 -> {
                primary = Any()
                secondary = ArrayDeque<Any?>()
                owner = AtomicReference<Any?>()
            }

            else -> {
                primary = Any()
                secondary = ArrayList<Any?>()
                owner = ArrayList<Any?>()
                done = true
            }
        }
    }

    /**
     * HTTP exchange (kind 8): primary is the call, secondary the connection finder, owner the
     * codec that does the I/O.
     */
    constructor(call: Query, finder: ConnectionFinder, codec: HttpCodec) {
        kind = 8
        primary = call
        secondary = finder
        owner = codec
    }

    /**
     * done starts true so an empty upstream triggers the fallback; the canceler slot lets
     * setCanceler track the current subscription.
     */
    constructor(subscriber: Subscriber?, fallback: FallbackSource?) {
        this.kind = 1
        primary = subscriber
        secondary = fallback
        done = true
        owner = CancelerSlot(1)
    }

    /**
     * Kind 2 holds a TaskListener created with this instance, the handler and the request.
     */
    constructor(d: RequestHandler?, c: TaskRequest?) {
        kind = 2
        owner = TaskListener(this)
        secondary = d
        primary = c
    }

    /**
     * Kind 6 just holds the node owner, modifier node and modifier, with done set.
     */
    constructor(c: NodeOwner?, d: ModifierNode?, e: NodeModifier?) {
        kind = 6
        primary = c
        secondary = d
        owner = e
        done = true
    }

    /**
     * A non-null session binds the intent to that session's package and attaches its callback
     * binder under the Custom Tabs session extra.
     */
    constructor(session: TabSession?) {
        kind = 7
        val intent = Intent("android.intent.action.VIEW")
        primary = intent
        val style = TabStyle(17)
        secondary = style
        done = true
        if (session != null) {
            intent.setPackage((session.componentName as ComponentName).packageName)
            val c = session.callback as SessionBinder?
            val bundle = Bundle()
            bundle.putBinder("android.support.customtabs.extra.SESSION", c)
            intent.putExtras(bundle)
        }
    }

    /**
     * Finishes the edit as unsuccessful through FileCache.completeEdit with this editor.
     */
    @Throws(IOException::class)
    fun abortEdit() {
        FileCache.completeEdit(owner as FileCache, this, false)
    }

    /**
     * Numbers and booleans go through addString, so they are appended as primitive holders and
     * printed even when skipping nulls.
     */
    fun addInt(i: Int, string: String?) {
        addString(string, i.toString())
    }

    fun addLong(l: Long, string: String?) {
        addString(string, l.toString())
    }

    /**
     * Appends at the tail as a plain holder, which toString omits when its value is null and done
     * is true.
     */
    fun addObject(c: Any?, b: String?) {
        val holder = ValueHolder(19, false)
        (owner as ValueHolder).next = holder
        owner = holder
        holder.value = c
        holder.name = b
    }

    fun addBoolean(string: String?, z: Boolean) {
        addString(string, z.toString())
    }

    fun addString(b: String?, c: String?) {
        val holder: ValueHolder = PrimitiveValueHolder(19, false)
        (owner as ValueHolder).next = holder
        owner = holder
        holder.value = c
        holder.name = b
    }

    /**
     * The session extra is always present, with a null binder when no session was given, because
     * Custom Tabs recognises the intent by that key.
     */
    fun buildCustomTabsSession(): ActionHandler {
        val c = primary as Intent
        if (!c.hasExtra("android.support.customtabs.extra.SESSION")) {
            val bundle1 = Bundle()
            bundle1.putBinder("android.support.customtabs.extra.SESSION", null)
            c.putExtras(bundle1)
        }
        // Share state is forced to 0 on every build.
        c.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", done)
        (secondary as TabStyle).javaClass
        c.putExtras(Bundle())
        c.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
        val sdk = Build.VERSION.SDK_INT
        // Accept-Language comes from the first adjusted default locale; an empty list gives null
        // and no header is added.
        val adjustedDefault = LocaleList.getAdjustedDefault()
        val s: String? = if (adjustedDefault.size() > 0) {
            adjustedDefault.get(0).toLanguageTag()
        } else {
            null
        }
        if (!TextUtils.isEmpty(s)) {
            val bundle = if (c.hasExtra("com.android.browser.headers")) {
                c.getBundleExtra("com.android.browser.headers")!!
            } else {
                Bundle()
            }
            // A header already present in the intent wins over the locale.
            if (!bundle.containsKey("Accept-Language")) {
                bundle.putString("Accept-Language", s)
                c.putExtra("com.android.browser.headers", bundle)
            }
        }
        // ActivityOptions is created lazily so that below API 34 the returned bundle stays null.
        if (sdk >= 34) {
            if (owner == null) {
                owner = ActivityOptions.makeBasic()
            }
            PlatformApiHelper.disableShareIdentity(owner as ActivityOptions)
        }
        if (sdk >= 36) {
            if (owner == null) {
                owner = ActivityOptions.makeBasic()
            }
            val extra = c.getBooleanExtra("androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION", false)
            // Background interaction is enabled unless the intent's disable extra is true; for
            // example, extra=false gives true.
            ActivityOptionsHelper.setBackgroundInteraction(owner as ActivityOptions, !extra)
        }
        val e = owner as ActivityOptions?
        var bundle: Bundle? = null
        if (e != null) {
            bundle = e.toBundle()
        }
        // The intent plus an optional options bundle are returned together.
        return ActionHandler(4, c, bundle)
    }

    /**
     * Only a RealConnection carrier can back a CONNECT tunnel; any other carrier throws
     * IllegalStateException.
     */
    fun getTunnelConnection(): RealConnection {
        val e = (owner as HttpCodec).carrier()
        return e as? RealConnection ?: throw IllegalStateException("no connection for CONNECT tunnels")
    }

    /**
     * Must be called under the cache lock by the entry's current editor; otherwise it throws
     * IllegalStateException.
     */
    fun getCacheFile(): File {
        synchronized(owner as FileCache) {
            val c = primary as FileCacheEntry
            if (c.currentEditor !== this) {
                throw IllegalStateException()
            }
            // For a new entry, value 0 is marked written so that committing the edit can verify
            // it.
            if (!c.readable) {
                (secondary as BooleanArray)[0] = true
            }
            val file = c.dirtyFiles[0]
            (owner as FileCache).directory.mkdirs()
            return file
        }
    }

    @Throws(IOException::class)
    fun openResponseBody(response: Response): ResponseBody {
        val e = owner as HttpCodec
        try {
            val s = Response.header("Content-Type", response)
            val d = e.reportedContentLength(response)
            val z = e.openResponseBodySource(response)
            val f = ResponseBodySource(this, z, d, false)
            return ResponseBody(s, d, com.bumptech.glide.c_2.j(f))
        } catch (e1: IOException) {
            Intrinsics.checkNotNullParameter(primary as Query, "call")
            Intrinsics.checkNotNullParameter(e1, "ioe")
            trackFailure(e1)
            throw e1
        }
    }

    fun trackFailure(e: IOException) {
        // done records that this exchange failed before the carrier is told.
        done = true
        (owner as HttpCodec).carrier().trackFailure(primary as Query, e)
    }

    @Throws(SocketException::class)
    fun acquireConnection(): ActionHandler {
        val c: Query = primary as Query
        if (c.timeoutEarlyExit) {
            throw IllegalStateException("Check failed.")
        }
        c.timeoutEarlyExit = true
        c.timeout.exit()
        synchronized(c) {
            if (c.exchange == null) {
                throw IllegalStateException("Check failed.")
            }
            if (c.requestBodyOpen || c.responseBodyOpen) {
                throw IllegalStateException("Check failed.")
            }
            if (c.canceled) {
                throw IllegalStateException("Check failed.")
            }
            if (!c.expectMoreExchanges) {
                throw IllegalStateException("Check failed.")
            }
            c.expectMoreExchanges = false
            // Both bodies are marked open so the call keeps the connection and does not release
            // it.
            c.requestBodyOpen = true
            c.responseBodyOpen = true
        }
        val e = (owner as HttpCodec).carrier()
        val n1 = e as RealConnection
        // A timeout of 0 means reads block indefinitely, and noNewExchanges keeps the connection
        // from serving other calls.
        n1.socket.setSoTimeout(0)
        n1.noNewExchanges()
        return ActionHandler(this)
    }

    @Throws(IOException::class)
    fun readResponseHeaders(z: Boolean): ResponseBuilder? {
        try {
            // The codec may return null, in which case nothing is attached; a non-null builder is
            // tied to this exchange.
            val g = (owner as HttpCodec).readResponseHeaders(z)
            g?.let {
                Intrinsics.checkNotNullParameter(this, "exchange")
                it.exchange = this
            }
            return g
        } catch (e: IOException) {
            Intrinsics.checkNotNullParameter(primary as Query, "call")
            Intrinsics.checkNotNullParameter(e, "ioe")
            trackFailure(e)
            throw e
        }
    }

    /**
     * Loads from preferences once; a missing key caches null, and later calls do not read again.
     */
    fun getCachedString(): String? {
        if (!done) {
            done = true
            val e = owner as ThreadTaskOwner
            val c = primary as String?
            secondary = e.preferences().getString(c, null)
        }
        return secondary as String?
    }

    /**
     * apply() writes asynchronously, while the in-memory copy updates at once.
     */
    fun putCachedString(value: String?) {
        val editor: SharedPreferences.Editor = (owner as ThreadTaskOwner).preferences().edit()
        editor.putString(primary as String?, value)
        editor.apply()
        secondary = value
    }

    /**
     * Serial executor: the first task marks done and runs; tasks that arrive while one runs queue
     * up under the lock and run in order via runNext.
     */
    fun execute(runnable: Runnable?, executor: Executor) {
        synchronized(primary!!) {
            if (done) {
                (secondary as ArrayDeque<QueuedTask>).add(QueuedTask(runnable, executor))
                return
            }
            done = true
        }
        dispatch(runnable, executor)
    }

    override fun toString(): String {
        when (kind) {
            5 -> {
                val b = done
                val builder = StringBuilder(32)
                builder.append(primary as String?)
                builder.append('{')
                var d: ValueHolder? = (secondary as ValueHolder).next as ValueHolder?
                var str = ""
                while (d != null) {
                    val c = d.value
                    // Primitive holders are always printed; plain holders are printed only when
                    // their value is non-null or done is false.
                    if (d is PrimitiveValueHolder || c != null || !b) {
                        builder.append(str)
                        val b3: String? = d.name as String?
                        if (b3 != null) {
                            builder.append(b3)
                            builder.append('=')
                        }
                        if (c == null || !c.javaClass.isArray) {
                            builder.append(c)
                        } else {
                            // Wrapping in a one-element array lets deepToString handle primitive
                            // arrays; the outer brackets are then cut, so intArrayOf(1, 2) gives
                            // "[[1, 2]]" and prints "[1, 2]".
                            val s = Arrays.deepToString(arrayOf(c))
                            builder.append(s, 1, s.length - 1)
                        }
                        str = ", "
                    }
                    d = d.next as ValueHolder?
                }
                // For example, key "k" with addInt(3, "a") yields "k{a=3}".
                builder.append('}')
                return builder.toString()
            }

            else -> return super.toString()
        }
    }

    companion object {
        // Bit 4 of the mask leaves out the request side, bit 8 the response side.
        @JvmStatic
        fun finishExchange(d: CallExchange, z: Boolean, e: IOException?, i: Int): IOException? {
            val c = d.primary as Query
            var z1 = false
            val i1 = if ((i and 4) != 0) 0 else 1
            val i2 = if ((i and 8) != 0) 0 else 1
            if (e != null) {
                // Failures are tracked before the call is told the message is done.
                d.trackFailure(e)
            }
            if (i2 != 0) {
                if (e != null) {
                    Intrinsics.checkNotNullParameter(c, "call")
                    Intrinsics.checkNotNullParameter(e, "ioe")
                } else {
                    Intrinsics.checkNotNullParameter(c, "call")
                }
            }
            if (i1 != 0) {
                if (e != null) {
                    Intrinsics.checkNotNullParameter(c, "call")
                    Intrinsics.checkNotNullParameter(e, "ioe")
                } else {
                    Intrinsics.checkNotNullParameter(c, "call")
                }
            }
            var z2: Boolean
            if (i2 != 0 && !z) {
                z2 = false
                z1 = true
            } else {
                z2 = false
            }
            val z3: Boolean
            if (i1 != 0 && !z) {
                z3 = false
                z2 = true
            } else {
                z3 = false
            }
            return c.messageDone(d, z1, z2, if (i1 != 0 && z) true else z3, i2 != 0 && z, e)
        }
    }
}
