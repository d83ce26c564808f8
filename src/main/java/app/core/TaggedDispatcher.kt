/*
 * Keeps two untyped slots, first and second, whose contents are set by an integer kind chosen at
 * construction, and implements many unrelated callback and helper interfaces that read those slots
 * back through casts. Each constructor stores one specific pair, and each method assumes the pair
 * for its own kind, so calling a method on an instance built for another kind fails with a
 * ClassCastException. Some kinds carry shared mutable state: a ring of buckets linked through a
 * head entry, a per-key lock table with a small pool, a digest-key cache, and an animation job
 * that is replaced on each fling. A cross-process file lock is also modelled: acquire creates it,
 * and releaseFileLock must later be called on the same instance.
 */
package app.core

import app.ui.StateCoroutine
import app.dispatch.x1_2
import app.dispatch.y1_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk
import androidx.fragment.app.p0_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.internal.FidListener
import com.google.firebase.installations.internal.FidListenerHandle
import com.google.gson.reflect.TypeToken
import io.constructor.core.ConstructorIo
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.jvm.functions.Function1
import latam.valnodor.R
import app.coroutines3.MultiCaseSuspendLambda
import shop.model.SearchParams
import app.compose.r2_2
import app.result.TaggedDelegate
import tw.Callback
import tw.Response
import wn.CoroutineScope
import wn.Job
import wn.launch
import wn.withContext

/**
 * The kind is read only by toString, onFailure(Throwable) and onSuccess; every other method relies
 * on the caller having used the matching constructor.
 */
class TaggedDispatcher : k0_2, OnCompleteListener<Any>, kb.v0_2, FidListenerHandle, tw.f_2<Any?, Any?>, Callback<Any?>,
    sv.Callback, p0.c_2<Any?>, y1_2 {
    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    // region constructors
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The arguments are stored crossed, so the first parameter goes to second and the second to
     * first, and marker is ignored; ofChar relies on this, so its TaggedDelegate lands in second,
     * which is where iterateStrings reads it.
     */
    constructor(first: Any?, second: Any?, marker: Boolean, kind: Int) { this.kind = kind; this.second = first; this.first = second }



    /**
     * searchWithExclusive reads second as this settings repository.
     */
    constructor(searchDataSource: app.search.data.SearchDataSource, settingsRepository: appsettings.SettingsRepository) {
        kind = 13
        first = searchDataSource
        second = settingsRepository
    }

    constructor(http: app.basket3.Http, checkoutHttp: app.checkout.api.CheckoutHttp) {
        kind = 25
        first = http
        second = checkoutHttp
    }

    constructor(http: app.checkout.api.Http, requestWrapper: TaggedDispatcher) {
        kind = 24
        first = http
        second = requestWrapper
    }

    /**
     * Null or empty codes are rejected with IllegalArgumentException; the code is wrapped in a
     * one-element array and the map is copied, so later changes to the caller's map are not seen;
     * for code "A" and an empty map, toString gives "[A]:{}".
     */
    constructor(code: String?, messages: LinkedHashMap<Any?, Any?>) {
        kind = 6
        require(!(code == null || code.isEmpty())) { "Code cannot be null or empty." }
        first = arrayOf(code)
        second = LinkedHashMap(messages)
    }

    constructor(mapView: wd.MapView, markerNodeFinder: app.di.MarkerNodeFinder) {
        kind = 18
        first = mapView
        second = markerNodeFinder
    }


    /**
     * The content factory in first drives the type comparisons in a and c, and a keeps its
     * per-type counts in the map created for second.
     */
    constructor(contentFactory: v1.w_2) {
        kind = 28
        first = contentFactory
        second = g1.j0_2()
    }

    /**
     * A kind without its own branch gets the default pair; kind 29 leaves first null until
     * animateFling stores a job there.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                // first is the head entry of the bucket ring and second maps keys to buckets;
                // pollBucket, putIntoBucket, pollLeastRecent and toString all depend on this pair.
                first = r9.c_2(null)
                second = HashMap<Any?, Any?>()
            }
            7 -> {
                first = r0.a_2.a.c(ImageCaptureFailedForSpecificCombinationQuirk::class.java) as ImageCaptureFailedForSpecificCombinationQuirk?
                second = r0.a_2.a.c(PreviewGreenTintQuirk::class.java) as PreviewGreenTintQuirk?
            }
            8 -> {
                // first maps safe keys to lock entries and second holds the pool that
                // releaseKeyLock returns freed entries to.
                first = HashMap<Any?, Any?>()
                second = lt.j_2(28)
            }
            9 -> {
                // computeDiskKey synchronizes on first as its key cache and borrows digest
                // containers from second.
                first = ja.j_2(1000L)
                second = ka.f_2.a(10, ka.a_2(14))
            }
            14 -> {
                first = ArrayList<Any?>()
                second = ArrayList<Any?>()
            }
            15 -> {
                val factory = ka.a_2(15)
                val supplier = sb.v_2(4)
                first = factory
                second = supplier
            }
            29 -> {
                val converter = j1.d_2.j
                val initial: Float = 0.0f
                // The state starts at 0 with both times set to Long.MIN_VALUE and its flag false;
                // animateFling checks that flag (f) to decide whether to continue the state or
                // replace it.
                second = j1.l_2(converter, initial, converter.a.invoke(initial) as j1.q_2, Long.MIN_VALUE, Long.MIN_VALUE, false)
            }
            else -> {
                first = kb.h0_2(15)
                second = g1.y_2(16)
            }
        }
    }

    constructor(activityResultRegistryOwner: i.i_2, callbackManager: ra.n) {
        kind = 10
        first = activityResultRegistryOwner
        second = callbackManager
    }
    // endregion

    override fun a(slotIds: x1_2) {
        val counts = second as g1.j0_2
        counts.c()
        val set: g1.c1_2 = slotIds.b as g1.o0_2
        val elements = set.b
        val nodes = set.c
        var index = set.e
        // Walks the ordered set; the next index is packed into the node bits
        while (index != Int.MAX_VALUE) {
            // The next index sits in bits 31 to 61 of the node: the value is shifted right 31 and
            // masked to 31 bits, so all ones (Int.MAX_VALUE) ends the walk. It is read before any
            // remove so the walk keeps its place.
            val next = (nodes[index] shr 31 and 0x7fffffffL).toInt()
            val slotId = elements[index]
            val contentType = (first as v1.w_2).b(slotId)
            val keyIndex = counts.a(contentType)
            var count = if (keyIndex >= 0) counts.c[keyIndex] else 0
            // A type whose count is already 7 loses this slot id; otherwise its count goes up by
            // one through h. If h stores what a and c read back, the first seven slots of a type
            // are kept and the eighth is removed.
            if (count == 7) {
                slotIds.remove(slotId)
            } else {
                count++
                counts.h(count, contentType)
            }
            index = next
        }
    }

    override fun b(): Type = first as Type

    /**
     * Two slot ids match only when the factory gives equal content types; since == is used, two
     * null types also match.
     */
    override fun c(slotId: Any?, reusableSlotId: Any?): Boolean {
        val w1 = first as v1.w_2
        return w1.b(slotId) == w1.b(reusableSlotId)
    }

    override fun d(bundle: Bundle?, error: ra.r_2?) {
        val handler = first as sb.i0_2
        val request = second as sb.r_2
        handler.q(request, bundle, error)
    }

    /**
     * The delegate callback runs on the executor held in second's a field, and second itself is
     * passed as the call instead of the incoming call.
     */
    override fun onResponse(call: tw.d_2<Any?>, response: Response<Any?>) {
        val client = (second as tw.n<Any?>).a
        val genre = first as Callback<Any?>
        client.execute { genre.onResponse(second as tw.n<Any?>, response) }
    }

    override fun onFailure(call: tw.d_2<Any?>, throwable: Throwable) {
        val client = (second as tw.n<Any?>).a
        val genre = first as Callback<Any?>
        client.execute { genre.onFailure(second as tw.n<Any?>, throwable) }
    }

    override fun g(trackId: Int?): List<Any?> {
        var list = (first as k0_2).g(null)
        val trk = second as r2_2
        if (trk.v >= 0) {
            list = list + c3.b_2.a(trk, trackId, trk.v, trk.D(trk.b, trk.v))
        }
        return list
    }

    /**
     * Anything the callback throws is checked with throwIfFatal and then printed, so non-fatal
     * callback errors do not reach the caller.
     */
    override fun onFailure(call: sv.Call, e: IOException) {
        try {
            (first as Callback<Any?>).onFailure(second as tw.z_2<Any?>, e)
        } catch (ex: Throwable) {
            tw.Utils.throwIfFatal(ex)
            ex.printStackTrace()
        }
    }

    /**
     * okHttpCall.d converts the raw response; if it throws, the callback gets onFailure and the
     * method returns before onResponse. Each callback call is guarded the same way.
     */
    override fun onResponse(call: sv.Call, response: sv.Response) {
        val callback = first as Callback<Any?>
        val okHttpCall = second as tw.z_2<Any?>
        val good = try {
            okHttpCall.d(response)
        } catch (ex: Throwable) {
            tw.Utils.throwIfFatal(ex); try { callback.onFailure(okHttpCall, ex) } catch (x: Throwable) { tw.Utils.throwIfFatal(x); x.printStackTrace() }; return
        }
        try { callback.onResponse(okHttpCall, good) } catch (ex: Throwable) { tw.Utils.throwIfFatal(ex); ex.printStackTrace() }
    }

    /**
     * With no executor the delegate is returned unchanged; otherwise it is wrapped in tw.n
     * together with that executor.
     */
    override fun h(delegate: tw.z_2<Any?>): Any {
        val executor = second as Executor?
        return if (executor == null) delegate else tw.n(executor, delegate)
    }

    @Throws(t8.a_2::class)
    fun validateDeepLink(context: p0_2, order: ls.h_2) {
        val appContext = context.applicationContext
        val returnUrl = order.d as String?
        val errorDetail = if (returnUrl == null) {
            context.getString(R.string.error_app_link_uri_or_return_url_required)
        } else {
            val deepLinkUri = returnUrl + "://"
            val queryIntent = Intent("android.intent.action.VIEW", Uri.parse(deepLinkUri))
            queryIntent.addCategory("android.intent.category.DEFAULT")
            queryIntent.addCategory("android.intent.category.BROWSABLE")
            if (appContext.packageManager.queryIntentActivities(queryIntent, 0).isEmpty()) {
                context.getString(R.string.error_device_not_configured_for_deep_link)
            } else null
        }
        // A missing return url and an unresolvable URI both throw t8.a_2 with the matching
        // localized message; returning normally means the link is usable.
        if (errorDetail != null) throw t8.a_2(errorDetail)
    }

    /**
     * Fetches or creates the bucket for key and moves it next to the head. When a bucket already
     * exists, the stored key is kept and the passed one is handed to a(). The method removes and
     * returns the bucket's last value, or null if the bucket is empty.
     */
    fun pollBucket(key: r9.h_2): Any? {
        var bucket = (second as HashMap<Any?, Any?>)[key] as r9.c_2?
        if (bucket == null) {
            bucket = r9.c_2(key)
            (second as HashMap<Any?, Any?>)[key] = bucket
        } else {
            key.a()
        }
        // Unlink the bucket and move it right after the head
        bucket.d.c = bucket.c
        bucket.c.d = bucket.d
        // Here c serves as the forward link and d as the backward link, so d now points to the
        // head and c to the head's old successor.
        bucket.d = first as r9.c_2
        bucket.c = (first as r9.c_2).c
        bucket.c.d = bucket
        bucket.d.c = bucket
        val size = bucket.b?.size ?: 0
        return if (size > 0) bucket.b!!.removeAt(size - 1) else null
    }

    fun computeDiskKey(key: o9.g_2): String {
        var safeKey: String? = null
        synchronized(first as ja.j_2) {
            safeKey = (first as ja.j_2).a(key) as String?
        }
        // On a cache miss the key writes itself into the borrowed digest and the result is
        // hex-encoded; the container goes back to second in finally, even if hashing throws.
        if (safeKey == null) {
            val container = (second as rw.e_2).j() as s9.e_2
            try {
                key.updateDiskCacheKey(container.a)
                val bytes = container.a.digest()
                val hexChars = ja.m.b
                // Hex-encode the digest into the shared buffer
                synchronized(hexChars) {
                    for (i in bytes.indices) {
                        // Each byte fills two chars. For byte 0xAB (value -85), the high index is
                        // (-85 and 0xff) ushr 4 = 10 and the low index is -85 and 0xf = 11.
                        val value = bytes[i].toInt()
                        val offset = i * 2
                        val hexDigits = ja.m.a
                        hexChars[offset] = hexDigits[(value and 0xff) ushr 4]
                        hexChars[offset + 1] = hexDigits[value and 0xf]
                    }
                    // The whole shared buffer becomes the string, so its length must be exactly
                    // twice the digest length; holding its lock keeps concurrent callers from
                    // interleaving their writes.
                    safeKey = String(hexChars)
                }
            } finally {
                (second as rw.e_2).a(container)
            }
        }
        synchronized(first as ja.j_2) {
            (first as ja.j_2).f(key, safeKey)
            return safeKey!!
        }
    }


    /**
     * A new bucket is linked just before the head, at the end that pollLeastRecent reaches first;
     * values are added to the end of the bucket's list, which is created on first use.
     */
    fun putIntoBucket(key: r9.h_2, value: Any?) {
        var bucket = (second as HashMap<Any?, Any?>)[key] as r9.c_2?
        if (bucket == null) {
            bucket = r9.c_2(key)
            bucket.d = bucket
            bucket.c = first as r9.c_2
            bucket.d = (first as r9.c_2).d
            (first as r9.c_2).d = bucket
            bucket.d.c = bucket
            (second as HashMap<Any?, Any?>)[key] = bucket
        } else {
            key.a()
        }
        if (bucket.b == null) bucket.b = ArrayList()
        bucket.b!!.add(value)
    }

    /**
     * Removes the loading entry from owner.e while holding owner.f, whatever the task's outcome.
     */
    override fun onComplete(task: Task<Any>) {
        val owner = first as rf.c_2
        val loading = second as ge.k_2
        synchronized(owner.f) { owner.e.remove(loading) }
    }

    /**
     * A release with a count of 1 drops it to 0, removes the entry from the table and offers it to
     * the pool, but only while the pool holds fewer than 10. A count below 1 throws
     * IllegalStateException. The entry's a is unlocked only after the monitor on this is left.
     */
    fun releaseKeyLock(key: String) {
        val recommender = synchronized(this) {
            val lock = (first as HashMap<String, s9.b_2>)[key]
            ja.f_2.c(lock, "Argument must not be null")
            lock!!
            check(lock.b >= 1) { "Cannot release a lock that is not held, safeKey: $key, interestedThreads: ${lock.b}" }
            lock.b = lock.b - 1
            if (lock.b == 0) {
                val removed = (first as HashMap<String, s9.b_2>).remove(key)
                check(removed == lock) { "Removed the wrong lock, expected to remove: $lock, but actually removed: $removed, safeKey: $key" }
                val pool = second as lt.j_2
                synchronized(pool.a as ArrayDeque<Any?>) {
                    if ((pool.a as ArrayDeque<Any?>).size < 10) {
                        (pool.a as ArrayDeque<Any?>).offer(removed)
                    }
                }
            }
            lock
        }
        recommender.a.unlock()
    }

    /**
     * Ends the cross-process lock taken by acquire; an IOException from release or close is logged
     * and then ignored.
     */
    fun releaseFileLock() {
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Walks backward from the head's predecessor and returns the first value it finds; each empty
     * bucket passed on the way is unlinked, removed from the map, and has its key handed to a().
     * Returns null when every bucket is empty.
     */
    fun pollLeastRecent(): Any? {
        var bucket = (first as r9.c_2).d
        while (bucket != (first as r9.c_2)) {
            val key = bucket.a
            val size = bucket.b?.size ?: 0
            val spent = if (size > 0) bucket.b!!.removeAt(size - 1) else null
            if (spent != null) return spent
            bucket.d.c = bucket.c
            bucket.c.d = bucket.d
            (second as HashMap<Any?, Any?>).remove(key)
            (key as r9.h_2).a()
            // After unlinking, the bucket's d still points to its old predecessor, so the walk
            // continues from there.
            bucket = bucket.d
        }
        return null
    }



    suspend fun searchWithExclusive(searchParams: SearchParams): Any? {
        val config = (second as appsettings.SettingsRepository).currentSettings().data as shop.model.AppSettings?
        val modified = if (config == null || config.features?.contains(shop.model.Feature.WEB_EXCLUSIVE_PRODUCTS) != true) searchParams else {
            val filtersAdd = ("webExclusive" to listOf("False"))
            searchParams.copy(filters = (searchParams.filters ?: emptyList()) + filtersAdd)
        }
        val client = ConstructorIo
        return app.util6.ApiCalls.call(app.search.data.SearchCoroutine(modified, client, null, 19))
    }

    /**
     * Needs an instance from ofChar, because second must hold a TaggedDelegate; it collects every
     * string the matcher yields into an unmodifiable list.
     */
    fun iterateStrings(s: String): List<String> {
        val matcher = sf.n(second as TaggedDelegate, this, s)
        val stringArrayList = ArrayList<String>()
        while (matcher.hasNext()) {
            stringArrayList.add(matcher.next() as String)
        }
        return Collections.unmodifiableList(stringArrayList)
    }

    /**
     * Removes the listener in first from the installations instance in second, holding that
     * instance's monitor while the listener list changes.
     */
    override fun unregister() {
        val busySpot = second as FirebaseInstallations
        synchronized(busySpot) {
            busySpot.fidListeners.remove(first as FidListener)
        }
    }

    fun animateFling(delta: Float, density: z4.c_2, scope: CoroutineScope) {
        // A delta at or below density.Z(v1.l0_2.a) returns at once; otherwise the snapshot is
        // entered, and the finally block restores the previous one.
        if (delta <= density.Z(v1.l0_2.a)) return
        val snapshot = rw.h_2.j()
        val readObserver = snapshot?.e()
        val old = rw.h_2.l(snapshot)
        try {
            val currentValue = ((second as j1.l_2).b.value as Number).toFloat()
            (first as Job?)?.cancel(null)
            val state = second as j1.l_2
            if (state.f) {
                second = j1.d_2.e(state, currentValue - delta, 0.0f, 30)
            } else {
                val converter = j1.d_2.j
                second = j1.l_2(converter, -delta, null, 60)
            }
            first = scope.launch(block = StateCoroutine(this, null, 29))
        } finally {
            rw.h_2.o(snapshot, old, readObserver)
        }
    }

    override fun toString(): String = when (kind) {
        // Walks forward from the head, giving for example "GroupedLinkedMap( {k1:2}, {k2:0} )";
        // the trailing ", " is cut only when at least one bucket was printed.
        2 -> {
            val sb = StringBuilder("GroupedLinkedMap( ")
            var m = false
            var entryb = (first as r9.c_2).c
            while (entryb != (first as r9.c_2)) {
                m = true
                sb.append('{'); sb.append(entryb.a); sb.append(':')
                val size = entryb.b?.size ?: 0
                sb.append(size); sb.append("}, ")
                entryb = entryb.c
            }
            if (m) sb.delete(sb.length - 2, sb.length)
            sb.append(" )").toString()
        }
        6 -> String.format("%s:%s", Arrays.toString(first as Array<String>), second as LinkedHashMap<*, *>)
        else -> super.toString()
    }

    /**
     * Target 2 with a CancellationException is logged through m without the throwable; any other
     * failure goes through H with the target name from lw.a_2.r and the throwable. Kind 22 uses a
     * different log tag from the rest.
     */
    override fun onFailure(throwable: Throwable) {
        when (kind) {
            22 -> {
                val target = (first as u0.l_2).f
                if (target == 2 && throwable is CancellationException) g0.c_2.m("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                else g0.c_2.H("SurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + lw.a_2.r(target), throwable)
            }
            else -> {
                val target = (first as u0.l_2).f
                if (target == 2 && throwable is CancellationException) g0.c_2.m("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                else g0.c_2.H("DualSurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + lw.a_2.r(target), throwable)
            }
        }
    }

    /**
     * Kind 22 passes the output to the b_3 of an ls.h_2 in second; every other kind passes it to
     * the c of an av.n in second.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            22 -> {
                val output = value as u0.m
                ((second as ls.h_2).b_3 as u0.e_2).b(output)
            }
            else -> {
                val output = value as u0.m
                ((second as av.n).c as u0.n).b(output)
            }
        }
    }

    companion object {
        @JvmStatic
        fun acquire(context: Context): TaggedDispatcher? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return TaggedDispatcher(16, channel, lock)
            } catch (e: Throwable) {
                // Only I/O failures, errors and overlapping locks are tolerated
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) throw e
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                return null
            }
        }

        @JvmStatic
        fun ofChar(separator: Char): TaggedDispatcher {
            // Uses the crossed constructor to build a kind 12 instance, so the TaggedDelegate
            // around the char matcher ends up in second and sf.c_2.e in first.
            val matcher = sf.d_2(separator)
            return TaggedDispatcher(TaggedDelegate(matcher, 8), sf.c_2.e, false, 12)
        }
    }
}
