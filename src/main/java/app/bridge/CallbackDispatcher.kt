/*
 * Adapts one object to many callback, continuation and listener interfaces, and routes each
 * incoming call to a method on `target`, picking the branch from `kind` where one interface serves
 * several purposes. The largest path is the file-ready callback. It parses a binary tensor file
 * and renames its keys through a lookup map. It then builds a `ModelConfig` and, for each model
 * entry, downloads its rule file or hands it straight to a `PairCallbackDispatcher` carrying that
 * config. The completer binding path either stores the completer or runs a lock-guarded shutdown
 * of every pending registry item.
 */
package app.bridge

import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import app.callback.PairCallbackDispatcher
import app.camera.AttestationStatement
import app.camera.ExtensionOutput
import app.camera.SearchResultsEventData
import app.campaign.PathQuadAbs
import app.compat.ConfigHolder
import app.compat.RequestCompletion
import app.concurrent.CompleterResolver
import app.concurrent.FutureCompleter
import app.crash.CrashReporter
import app.delegate.TaggedDelegate
import app.dispatch3.ActionDispatcher
import app.download.FileReadyListener
import app.download.ModelDownloadTask
import app.feed.FloatTensor
import app.feed.ModelConfig
import app.feed.ModelEntry
import app.feed.ModelLoader
import app.futures.AsyncTransform
import app.futures.ImmediateFuture
import app.input.content.ContentInfo2
import app.loyalty.LoyaltyKt
import app.preview.ActionCallback
import callbacks.ValueConsumer
import app.result.AuthSource
import app.snapshot.GlobalState
import app.tasks.FailureHandler
import app.tasks.FilterBarContent
import app.tasks.FutureCallback
import app.tasks.SuccessHandler
import app.tasks.TaskContinuation
import app.tasks2.EventTask
import app.text.StringBuilderUtil
import app.transform.EventTransformer
import app.util2.BannerReference
import app.util2.ComposerImpl
import app.util2.DeliveryType
import app.util2.FilterType
import app.viewtree.ContentBuilder
import app.viewtree.ContentBuilderLegacy
import app.viewtree.ViewTreeUtils
import com.braze.location.GooglePlayLocationUtils
import com.braze.managers.IBrazeGeofenceLocationUpdateListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
import com.google.firebase.inappmessaging.internal.TestDeviceHelper
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.c0_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import kotlin.text.Charsets
import org.json.JSONObject
import sale.clear.behavior.android.collectors.cpu.CpuInfo
import sale.clear.behavior.android.collectors.hardware.HardwareInfo
import sale.clear.behavior.android.helpers.functions.SupplierFunction
import sale.clear.behavior.android.helpers.functions.VoidFunction

/**
 * Every method casts `target` to the one type it needs, so `kind` and `target` must be paired to
 * match; a mismatch throws `ClassCastException` at call time. Methods that switch on `kind` send
 * any unlisted value to their `else` branch.
 */
class CallbackDispatcher(val target: Any, val kind: Int) :
    AsyncTransform, VoidFunction, CompleterResolver, SupplierFunction, FailureHandler, FutureCallback, SuccessHandler,
    Deferred.DeferredHandler<Any?>, ValueConsumer, OnCompleteListener<Any?>, TaskContinuation, EventTransformer,
    FileReadyListener, BannerReference, AttestationStatement {

    /**
     * Runs in four stages: parse, rename, build config, dispatch entries. A failure in any of the
     * first three leaves `finalConfig` null, and then no entry is processed at all.
     */
    override fun onFileReady(file: File) {
        val slaves = target as ArrayList<ModelEntry>

        val masterConfig = ModelConfig.keyRenames
        var masterTensors: HashMap<String?, FloatTensor?>? = null
        // When `CrashReporter` reports `ModelLoader` as disabled, parsing is skipped and
        // `masterTensors` stays null.
        if (!CrashReporter.isDisabled(ModelLoader::class.java)) {
            try {
                // Layout: 4-byte little-endian header length, JSON header of tensor shapes, then float data.
                val stream = FileInputStream(file)
                // `available()` is used as the whole file length, and the entire file is read into
                // `buf` before anything is decoded.
                val totalSize = stream.available()
                val din = DataInputStream(stream)
                val buf = ByteArray(totalSize)
                din.readFully(buf)
                din.close()
                // Files shorter than 4 bytes cannot hold the length prefix, so nothing is parsed.
                if (totalSize >= 4) {
                    var pos = 0
                    val hb = ByteBuffer.wrap(buf, pos, 4)
                    hb.order(ByteOrder.LITTLE_ENDIAN)
                    // Example: leading bytes 0x10 0x00 0x00 0x00 give `configLen` 16, so the JSON
                    // header spans bytes 4 to 19 and the tensor data starts at byte 20.
                    val configLen = hb.getInt()
                    pos += 4
                    // The header must fit inside the file; otherwise `masterTensors` stays null.
                    if (totalSize >= pos + configLen) {
                        val config = String(buf, pos, configLen, Charsets.UTF_8)
                        pos += configLen
                        val json = JSONObject(config)
                        val sorted = json.names()!!
                        val count = sorted.length()
                        val sortedKeys = arrayOfNulls<String>(count)
                        for (k in 0 until count) sortedKeys[k] = sorted.getString(k)
                        // Tensor blocks are read in sorted key order, so the file must store them
                        // in that order. For a header {"b":[2],"a":[3]}, the 12 bytes of "a" come
                        // first and the 8 bytes of "b" follow.
                        if (count > 1) sortedKeys.sort()
                        var parsed: HashMap<String?, FloatTensor?>? = HashMap()
                        for (k in 0 until count) {
                            val keyName = sortedKeys[k]
                            if (keyName == null) continue
                            val shapeArr = json.getJSONArray(keyName)
                            val ndim = shapeArr.length()
                            val shape = IntArray(ndim)
                            // `len` is the product of the shape dimensions; an empty shape array
                            // leaves it at 1. For example, shape [2,3] gives 6 floats, which is 24
                            // bytes.
                            var len = 1
                            for (d in 0 until ndim) {
                                shape[d] = shapeArr.getInt(d)
                                len *= shape[d]
                            }
                            val dataSize = len * 4
                            // A block that runs past the end of the file discards the whole map,
                            // including tensors already read, rather than keeping a partial
                            // result.
                            if (totalSize < pos + dataSize) {
                                parsed = null
                                break
                            }
                            val bb = ByteBuffer.wrap(buf, pos, dataSize)
                            bb.order(ByteOrder.LITTLE_ENDIAN)
                            val t = FloatTensor(shape)
                            // Copies exactly `len` floats from a little-endian view of the block
                            // into the tensor's value array.
                            bb.asFloatBuffer().get(t.values, 0, len)
                            parsed!![keyName] = t
                            pos += dataSize
                        }
                        if (parsed != null) {
                            masterTensors = parsed
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (x: Throwable) {
                CrashReporter.handleThrowable(x, ModelLoader::class.java)
            }
        }

        // Renames keys through `ModelConfig.keyRenames`. If that lookup is disabled or throws,
        // every key is kept as it is.
        val finalTensors: HashMap<String?, FloatTensor?>? = if (masterTensors == null) null else run blk@{
            val keyMap = if (CrashReporter.isDisabled(ModelConfig::class.java)) null else try {
                ModelConfig.keyRenames
            } catch (x: Throwable) {
                CrashReporter.handleThrowable(x, ModelConfig::class.java)
                null
            }
            val result = HashMap<String?, FloatTensor?>()
            for ((key, value) in masterTensors) {
                // A key that is present in the map but mapped to null aborts the whole rename and
                // makes `finalTensors` null. For example, with a map {"w1":"dense"}, tensor "w1"
                // is stored under "dense" and unmapped keys pass through unchanged.
                val newKey = if (keyMap != null && keyMap.containsKey(key)) {
                    keyMap[key] ?: return@blk null
                } else key
                result[newKey] = value
            }
            result
        }

        // An exception from the constructor yields null, which skips every entry below.
        val finalConfig: ModelConfig? = if (finalTensors == null) null else try {
            ModelConfig(finalTensors)
        } catch (e: Exception) {
            null
        }

        if (finalConfig != null) {
            for (slave in slaves) {
                // Builds the file stem from the entry's name and an underscore, then passes the
                // version and "_rule" to `appendAndBuild` to finish it. The stem names the file
                // inside `ModelLoader.modelDirectory()`.
                val b = StringBuilder().append(slave.name).append('_')
                val fileStem = StringBuilderUtil.appendAndBuild(slave.version, "_rule", b)
                val url = slave.url
                val cb = PairCallbackDispatcher(24, slave, finalConfig)
                val modelFile = File(ModelLoader.modelDirectory(), fileStem)
                // A download starts only when the entry has a URL and the file is absent.
                // Otherwise the callback receives the file path directly, even when there is no
                // URL and the file does not exist.
                if (url != null && !modelFile.exists()) {
                    ModelDownloadTask(url, modelFile, cb).execute()
                } else {
                    cb.onFileReady(modelFile)
                }
            }
        }
    }

    /**
     * Kind 15 feeds the value into contextual-trigger updates, and every other kind treats it as a
     * campaign fetch result.
     */
    override fun accept(o: Any?) {
        when (kind) {
            15 -> (target as AnalyticsEventsManager).updateContextualTriggers(o as PathQuadAbs?)
            else -> (target as TestDeviceHelper).processCampaignFetch(o as PathQuadAbs?)
        }
    }

    fun convert(o: Any?): Any? = EventGDTLogger.a(target as EventGDTLogger, o as SessionEvent)

    override fun onFilterType(o1: FilterType?) {
        (target as androidx.credentials.playservices.controllers.CreateRestoreCredential.a_2).b(o1)
    }

    /**
     * The active count is incremented under the target's lock, but `process` runs after the lock
     * is released.
     */
    override fun onExtensionOutput(output: ExtensionOutput?) {
        val b = target as DeliveryType
        synchronized(b.lock) {
            b.activeCount++
        }
        b.process(output)
    }

    /**
     * Reassigns `observers` to a new collection without this function, under `GlobalState.lock`,
     * so the read and the replacement cannot interleave with another update.
     */
    fun unregisterListener() {
        val b = target as Function2<*, *, *>
        synchronized(GlobalState.lock) {
            GlobalState.observers = GlobalState.observers.minus(b)
        }
    }

    /**
     * Returns false only when the permission request fails; otherwise it returns whether
     * `pushContent` returned null. A null `j` throws at the `!!` dereference.
     */
    fun commitContentFromIme(j: TaggedDelegate?, flags: Int, bundle: Bundle?): Boolean {
        val b = target as AuthSource
        var extras = bundle
        if (Build.VERSION.SDK_INT >= 25) {
            // Bit 0 of `flags` requests read permission for the content URI, and this check
            // applies only on API 25 and above.
            if ((flags and 1) != 0) {
                try {
                    (j!!.delegate as ContentInfo2).requestPermission()
                } catch (e: Exception) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                    return false
                }
                val contentInfo = (j.delegate as ContentInfo2).getPlatformInfo() as Parcelable
                // Copies the caller's bundle, or creates a new one, so the content-info extra is
                // never written into the bundle that was passed in.
                extras = if (extras == null) Bundle() else Bundle(extras)
                extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
            }
        }
        val b3 = j!!.delegate as ContentInfo2
        val clip = ClipData(b3.description, ClipData.Item(b3.getContentUri()))
        // API 31 and above use `ConfigHolder`; older versions use the legacy builder. Both are
        // given the same clip and source value 2.
        val builder: ContentBuilder = if (Build.VERSION.SDK_INT >= 31) ConfigHolder(clip, 2) else ContentBuilderLegacy().apply {
            this.clip = clip
            this.source = 2
        }
        builder.setLinkUri(b3.getLinkUri())
        builder.setExtras(extras)
        return ViewTreeUtils.pushContent(b, builder.build()) == null
    }

    override fun get(): Any? = HardwareInfo.c(target as PackageManager)

    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            11 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            12 -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener?, provider)
            else -> ProxyAnalyticsConnector.a(target as ProxyAnalyticsConnector, provider)
        }
    }

    /**
     * The returned strings serve only as labels for the completer. Kinds 2 and 24 just store the
     * completer, and every other kind runs the shutdown path.
     */
    override fun bindCompleter(c: FutureCompleter?): Any? {
        when (kind) {
            2 -> {
                (target as ActionCallback).pendingCompleter.set(c)
                return "textureViewImpl_waitForNextFrame"
            }
            24 -> {
                val b = target as RequestCompletion
                b.completer = c
                return "RequestCompleteListener[$b]"
            }
            else -> {
                val b = target as ComposerImpl
                b.stateTracker.reset()
                val k: SearchResultsEventData = b.registry
                val lock = k.lock
                var d: ListenableFuture<*>
                // All registry state is read and changed under `k.lock`. With nothing pending, the
                // existing shutdown future is reused, or an already-completed null future is used
                // instead.
                synchronized(lock) {
                    d = if (k.pending.isEmpty()) {
                        k.shutdownFuture ?: ImmediateFuture.nullFuture
                    } else {
                        // The shutdown future is cached in `shutdownFuture`, so repeated calls
                        // share one in-flight request instead of starting another.
                        val inFlight = k.shutdownFuture ?: LoyaltyKt.executeRequest(ActionDispatcher(k, 8))
                            .also { k.shutdownFuture = it }
                        // Pending items move to `closing`, each gets a termination listener, and
                        // then `pending` is cleared. The `for` loop iterates `pending` before the
                        // clear, so every item gets a listener.
                        k.closing.addAll(k.pending.values)
                        for (item in k.pending.values) {
                            item.terminationFuture().addListener(EventTask(16, k, item), com.bumptech.glide.c_2.w())
                        }
                        k.pending.clear()
                        inFlight
                    }
                }
                // Registered outside the lock, so if `d` is already done, the listener running on
                // `b.executor` cannot deadlock against `k.lock`.
                d.addListener(EventTask(5, b, c), b.executor)
                return "CameraX shutdownInternal"
            }
        }
    }

    /**
     * Kinds 18 and 19 pass the completion to the messaging targets. Every other kind cancels the
     * scheduled future without interrupting it, and it requires a non-null target.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            18 -> c0_2.b(target as Intent)
            19 -> (target as com.google.firebase.messaging.e0_2).b.d(null)
            else -> (target as ScheduledFuture<*>?)!!.cancel(false)
        }
    }

    override fun onFailure(e1: Exception?) {
        GooglePlayLocationUtils.K(target as IBrazeGeofenceLocationUpdateListener, e1)
    }

    /**
     * Kind 7 uses `AlgorithmParseException` as the target, while kind 9 and every other kind route
     * to two different handlers on the same location type.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            7 -> GooglePlayLocationUtils.n(target as AlgorithmParseException, o)
            9 -> GooglePlayLocationUtils.B(target as com.braze.location.h_2, o)
            else -> GooglePlayLocationUtils.i(target as com.braze.location.h_2, o)
        }
    }

    override fun then(o: Any?): Task<*> {
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, o as ConfigContainer)
    }

    override fun apply() {
        CpuInfo.c(target as CpuInfo)
    }

    /**
     * Kinds 5 and 6 go to the worker helpers, 13 to the session coordinator, and 14 to the latch
     * helper; every other kind goes to the remote-config handler.
     */
    override fun then(task: Task<*>?): Any? {
        return when (kind) {
            5 -> CrashlyticsWorker.d(target as Runnable?, task)
            6 -> CrashlyticsWorker.e(target as TaskContinuation, task)
            13 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator?, task)
            14 -> Utils.a(target as CountDownLatch, task)
            else -> FirebaseRemoteConfig.e(target as FilterBarContent, task)
        }
    }

    /**
     * The result of `invoke` is cast to `ListenableFuture`, so any other return type throws here.
     */
    override fun apply(o: Any?): ListenableFuture<*> {
        @Suppress("UNCHECKED_CAST")
        return (target as AlgorithmParseException).invoke(o) as ListenableFuture<*>
    }
}
