/*
 * Wraps one object in `delegate` and lets the integer `tag` pick the role that object plays:
 * camera session or device wrapper, keyboard controller, consent map, long list, content info,
 * depth-ordered node set, entry pool, sign-in storage, stream, logger or callback target. Each
 * constructor fixes a tag and builds or stores the matching delegate. Each later method casts
 * `delegate` to the type its role expects, so a method called on an instance built for another
 * role fails with a ClassCastException. The callback methods send calls to a DownstreamHolder's
 * downstream when the tag is 4 and to a SingleCallback otherwise. The companion keeps one lazily
 * created shared instance and builds dynamic-range wrappers.
 */
package app.delegate

import compat.CameraCharacteristicsCompat
import compat.CameraDeviceCompatApi28
import compat.CameraDeviceCompatBase
import compat.CaptureSessionCompatApi28
import compat.CaptureSessionCompatBase
import compat.DeviceHandlerHolder
import compat.KeyboardControllerBase
import compat.SessionHandlerHolder

import rpc.RequestHeaders

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.params.DynamicRangeProfiles
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.text.TextUtils
import android.view.ContentInfo
import android.view.View

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk

import bounds.BoundsErrors

import checks.Checks

import collection.LongList
import collection.MutableLongList

import config.ConfigBuilder

import devicequirks.DeviceQuirks

import disposal.Disposable

import dynamicrange.DynamicRangeDefaults
import dynamicrange.DynamicRangeProfilesWrapper

import encoding.BaseEncoder

import errors.ErrorHelper

import exceptions.CompositeException

import helpers.DisposableHelper

import holders.TaggedValues

import http.HttpClient

import inputcontent.InputContentInfoApi25

import layout.DepthComparator
import layout.LayoutNode
import layout.NodeSet

import measurement.AppEventCollector
import measurement.AppEventListener
import measurement.ConsentSource
import measurement.ConsentType
import measurement.HostedComponent
import measurement.LogChannel
import measurement.LoggingComponent
import measurement.MeasurementHost
import measurement.MeasurementLog

import observers.DownstreamHolder

import operators.SingleOperator

import pool.PooledEntry

import preconditions.Preconditions

import quirks.Quirks

import reactive.MaybeCallback
import reactive.SingleCallback

import session.SessionController
import session.SessionListener

import support.ContentInfoSource
import support.DeferredTask
import support.KeyboardControllerApi30

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.internal.u_2
import com.google.android.gms.common.internal.d0_2
import com.google.android.gms.common.internal.w_2
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.settings.Settings
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager

import tasks.TaskContinuation
import tasks.TaskResultSource

import taskutil.TaskFactory

import telemetry.TelemetryClient
import telemetry.TelemetryService

import textutil.CharTables

import trace.TaskTrace

import transport.ClientStream
import transport.StreamState

import util.Counter

import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock

import org.json.JSONException

class TaggedDelegate : MaybeCallback, ContentInfoSource, zzr, AppEventListener, SessionListener,
    u_2, TaskContinuation, SingleCallback {

    // selects the role of this instance and so the type held in delegate
    @JvmField
    val tag: Int
    @JvmField
    val delegate: Any?

    constructor(compat: Any?, tag: Int) {
        // The caller must pass a delegate whose type matches what the tag's methods cast to; for
        // example tag 4 needs a DownstreamHolder and tag 6 a DynamicRangeProfilesWrapper, as
        // fromCharacteristics builds.
        this.tag = tag
        this.delegate = compat
    }

    constructor(context: Context) {
        tag = 0
        delegate = SignInStorage.getInstance(context)
        (delegate as SignInStorage).initialize()
        // initialize runs first so the storage is ready before any key is read.
        val string = (delegate as SignInStorage).getString("defaultGoogleSignInAccount")
        // isEmpty treats null and "" alike, so with no stored default account the options lookup
        // is skipped.
        if (!TextUtils.isEmpty(string)) {
            // The options live under a key built from the account string, so each account has its
            // own stored options.
            val string2 = (delegate as SignInStorage).getString(
                SignInStorage.prefixedKey(
                    "googleSignInOptions",
                    string
                )
            )
            if (string2 != null) {

                try {
                    GoogleSignInOptions.a(string2)
                } catch (e: JSONException) {
                    // stored options that are not valid JSON are ignored
                }

            }
        }
    }

    /**
     * Copying into a fresh EnumMap means later puts from setConsentFromCode and setStatus never
     * change the caller's map.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) {
        tag = 11
        delegate = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        (delegate as EnumMap<ConsentType, ConsentSource>).putAll(map)
    }

    constructor(http: HttpClient) {
        tag = 5
        delegate = http
    }

    constructor(s: ConfigBuilder) {
        tag = 22
        // HashMap snapshots the builder's values and the unmodifiable view blocks writes, so later
        // builder changes do not show here.
        delegate = Collections.unmodifiableMap(HashMap(s.values))
    }

    constructor(t: SingleOperator, s: SingleCallback) {
        // Since the tag is 29 and not 4, onSubscribe, onError and onSuccess all go to this
        // SingleCallback.
        tag = 29
        this.delegate = s
    }

    constructor(quirks: Quirks) {
        tag = 26
        delegate = quirks.get(CaptureSessionOnClosedNotCalledQuirk::class.java)
    }

    constructor(session: CameraCaptureSession, handler: Handler) {
        tag = 1
        delegate =
            if (Build.VERSION.SDK_INT >= 28) {
                CaptureSessionCompatApi28(session, null)
            } else {
                CaptureSessionCompatBase(session, SessionHandlerHolder(handler))
            }

    }

    constructor(view: View) {
        tag = 9
        delegate = if (Build.VERSION.SDK_INT >= 30) {
            // The apply block assigns the view again after construction, so the API 30
            // controller's `view` field holds the passed view.
            KeyboardControllerApi30(view).apply {
                this.view = view
            }

        } else {
            KeyboardControllerBase(view)
        }
    }

    constructor(device: CameraDevice, handler: Handler) {
        this.tag = 2
        // The API split mirrors the session constructor: only the pre-28 wrapper receives the
        // handler.
        this.delegate = if (Build.VERSION.SDK_INT >= 28) {
            CameraDeviceCompatApi28(Objects.requireNonNull(device), null)
        } else {
            CameraDeviceCompatBase(device, DeviceHandlerHolder(handler))
        }
    }

    constructor(longs: LongArray?) {
        tag = 7
        val list: LongList
        if (longs != null) {
            // Copying the array keeps the list from sharing storage with the caller's array.
            val elements = Arrays.copyOf(longs, longs.size)
            list = MutableLongList(elements.size)
            // inserts all elements at the current end of the list
            val index = list.size
            if (index < 0) {
                BoundsErrors.throwIndexOutOfBounds("")
            }
            if (index > list.size) {
                BoundsErrors.throwIndexOutOfBounds("")
            }
            if (elements.size != 0) {
                val required = list.size + elements.size
                val content = list.content
                if (content.size < required) {
                    // Growth takes at least half again the old capacity: with content size 4 and 5
                    // elements required, max(5, 4 * 3 / 2) = max(5, 6) = 6 slots.
                    list.content = Arrays.copyOf(content, Math.max(required, content.size * 3 / 2))
                }
                val target = list.content
                val size = list.size
                // The tail shift is needed only when inserting before the end; here index equals
                // size, so nothing moves.
                if (index != size) {
                    target.copyInto(target, elements.size + index, index, size)
                }
                elements.copyInto(target, index, 0, elements.size)
                // The size grows only after the elements are copied in.
                list.size += elements.size
            }
        } else {
            // A null array gives an empty list with initial capacity 16.
            list = MutableLongList(16)
        }
        delegate = list
    }

    constructor(info: ContentInfo) {
        tag = 8
        delegate = info
    }

    constructor(uri: Uri, description: ClipDescription, uri1: Uri) {
        this.tag = 28
        delegate =
            if (Build.VERSION.SDK_INT >= 25) {
                InputContentInfoApi25(uri, description, uri1)
            } else {
                TaggedValues(uri, description, uri1, 17)
            }
    }

    constructor(tag: Int) {
        this.tag = tag
        // Tags 11, 15, 17, 18 and 27 get their own fresh delegate; every other tag gets an empty
        // ArrayDeque, which recycle fills.
        delegate = when (tag) {
            11 -> EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            15 -> Counter(1)
            17 -> AtomicLong()
            18 -> NodeSet(DepthComparator.INSTANCE)
            27 -> DeviceQuirks.instance.get(ExtraCroppingQuirk::class.java)
            else -> {
                // reads the shared char table before the pool is created
                val chars = CharTables.table
                ArrayDeque<PooledEntry>(0)
            }
        }
    }


    fun addNode(node: LayoutNode) {
        // Only attached nodes may enter the set; an unattached node is reported through
        // Checks.illegalState. The set orders nodes by DepthComparator.
        if (!node.isAttached()) Checks.illegalState("DepthSortedSet.add called on an unattached node")
        (delegate as NodeSet).add(node)
    }

    fun removeNode(node: LayoutNode): Boolean {
        // The same attachment rule holds for removal; the result tells whether the set held the
        // node.
        if (!node.isAttached()) Checks.illegalState("DepthSortedSet.remove called on an unattached node")
        return (delegate as NodeSet).remove(node)
    }

    @Synchronized
    fun recycle(c: PooledEntry) {
        // Clearing both references before pooling keeps idle entries from holding on to their last
        // values.
        c.first = null
        c.second = null
        (delegate as ArrayDeque<PooledEntry>).offer(c)
    }

    fun setEnabled(enabled: Boolean) {
        // The session's own id is passed along with the new enabled state to its callbacks.
        val controller = delegate as SessionController
        controller.callbacks.onEnabledChanged(controller.sessionId, enabled)
    }

    /**
     * The path is "/" plus the method's full name. Data switches the stream to GET and adds its
     * Base64 as a query: for full name "svc/M" and bytes 1, 2, 3 the path is "/svc/M?AQID".
     */
    fun sendRequest(token: RequestHeaders, data: ByteArray?) {
        TaskTrace.startTask()
        try {
            var str = "/" + (delegate as ClientStream).method.fullName
            if (data != null) {
                (delegate as ClientStream).useGet = true
                str = str + "?" + BaseEncoder.base64.encode(data)
            }
            // Starting the stream holds the state's lock, so the start runs under the same lock as
            // other access to that state.
            synchronized((delegate as ClientStream).state.lock) {
                StreamState.start((delegate as ClientStream).state, token, str)
            }
        } catch (e: Throwable) {
            // On failure, the error from closing the trace is added as suppressed, so the original
            // error is the one rethrown.
            try {
                TaskTrace.impl.javaClass
            } catch (e2: Throwable) {
                e.addSuppressed(e2)
            }
            throw e
        }
        // closes the trace section
        TaskTrace.impl.javaClass
    }


    @Synchronized
    fun clearPreferences() {
        // The storage's own lock is held as well as this instance's monitor, so the clear waits
        // for other holders of the storage lock.
        val storage = delegate as SignInStorage
        val reentrantLock: ReentrantLock = storage.lock
        reentrantLock.lock()
        try {
            storage.preferences.edit().clear().apply()
        } finally {
            reentrantLock.unlock()
        }
    }

    fun setConsentFromCode(type: ConsentType, code: Int) {
        // Both -20 and 0 map to API; any code not listed, such as 5, becomes UNSET. The put
        // replaces any earlier source for the type.
        val source: ConsentSource = when (code) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (delegate as EnumMap<ConsentType, ConsentSource>).put(type, source)
    }

    fun setStatus(type: ConsentType, source: ConsentSource) {
        (delegate as EnumMap<ConsentType, ConsentSource>).put(type, source)
    }

    override fun onSubscribe(disposable: Disposable?) {
        when (tag) {
            // With tag 4 the disposable is stored in the holder through DisposableHelper.setOnce;
            // other tags pass it to the SingleCallback.
            4 -> DisposableHelper.setOnce((delegate as DownstreamHolder), disposable)
            else -> (delegate as SingleCallback).onSubscribe(disposable)
        }
    }

    /**
     * The delegate is written into a parcel from the service and sent with code 1, and only then
     * is the result source set to null; if any step throws, no result is set.
     */
    override fun accept(client: Any?, resultSource: Any?) {
        val gmsClient: com.google.android.gms.common.internal.f_2 = client as TelemetryClient
        val source = resultSource as TaskResultSource
        val service: zaa = gmsClient.getService() as TelemetryService
        val data = delegate as w_2
        val parcel: Parcel = service.zaa()
        zac.zac(parcel, data)
        service.zad(1, parcel)
        source.setResult(null)
    }

    override fun onEvent(appId: String?, name: String?, params: Bundle?) {
        val collector = (delegate as AppEventCollector)
        // Without an app id the event is dropped and only an error naming the event is logged, and
        // only if the collector has a host.
        if (TextUtils.isEmpty(appId)) {
            val host: MeasurementHost? = collector.host
            if (host != null) {
                val log: MeasurementLog = host.log
                MeasurementHost.ensureInitialized(log)
                log.error.log(name, "AppId not known when logging event")
            }
        } else {
            // A known app id posts the event to the collector's scheduler as a DeferredTask with
            // code 9, so it is handled later and not on this call.
            collector.scheduler().post(
                DeferredTask(9, this, appId, name, params, false)
            )
        }
    }

    /**
     * These four accessors read the ContentInfo stored by the tag 8 constructor.
     */
    override fun getClip(): ClipData {
        return (delegate as ContentInfo).clip
    }

    override fun getFlags(): Int {
        return (delegate as ContentInfo).flags
    }

    override fun getContentInfo(): ContentInfo {
        return delegate as ContentInfo
    }


    override fun getSource(): Int {
        return (delegate as ContentInfo).source
    }


    /**
     * Completion always goes to the DownstreamHolder's downstream, whatever the tag.
     */
    override fun onComplete() {
        (((delegate as DownstreamHolder).downstream) as MaybeCallback).onComplete()
    }

    override fun onError(p1: Throwable?) {
        var obj: Throwable? = p1
        when (tag) {
            4 -> (((delegate as DownstreamHolder).downstream) as MaybeCallback).onError(obj)
            else -> {
                // The error is first passed to InAppMessageStreamManager.t. If that throws,
                // throwIfFatal lets fatal errors escape; others are joined with the original in a
                // CompositeException, so the callback still gets one onError.
                try {
                    InAppMessageStreamManager.t(obj)
                } catch (th2: Throwable) {
                    ErrorHelper.throwIfFatal(th2)

                    obj = CompositeException(obj, th2)

                }
                (delegate as SingleCallback).onError(obj)
            }
        }
    }

    /**
     * Success follows the same tag 4 split as onSubscribe.
     */
    override fun onSuccess(p1: Any?) {
        when (tag) {
            4 -> (((delegate as DownstreamHolder).downstream) as MaybeCallback).onSuccess(p1)
            else -> (delegate as SingleCallback).onSuccess(p1)
        }
    }

    override fun then(p1: Any?): Task<*>? {
        val settings = p1 as Settings?
        val x: d0_2 = (delegate as d0_2)
        // Null settings log a warning and skip sending cached reports.
        if (settings == null) {
            Logger.getLogger().w("Received null app settings at app startup. Cannot send cached reports")
            return TaskFactory.forResult(null)
        }
        val controller = x.c as com.google.firebase.crashlytics.internal.common.i_2
        com.google.firebase.crashlytics.internal.common.i_2.a(controller)
        controller.m.sendReports(controller.e.common)
        controller.r.d(null)
        // Both paths return a task already completed with null, so continuations after this one
        // still run.
        return TaskFactory.forResult(null)
    }


    override fun toString(): String {
        when (tag) {
            8 -> return "ContentInfoCompat{" + (delegate as ContentInfo) + "}"
            // The text is "1" followed by one zzb() value per ConsentType in declaration order,
            // with missing types shown as UNSET, so its length in values is one plus the count of
            // types.
            11 -> {
                val stringBuilder: StringBuilder = StringBuilder()
                stringBuilder.append("1")
                for (type in ConsentType.values()) {
                    var source: ConsentSource? = (delegate as EnumMap<ConsentType, ConsentSource>).get(type)
                    if (source == null) source = ConsentSource.UNSET
                    stringBuilder.append(source.zzb())
                }
                return stringBuilder.toString()
            }
            18 -> return (delegate as NodeSet).toString()
            else -> return super.toString()
        }
    }

    override fun zza(level: Int, message: String?, args: List<*>, monitored: Boolean, monitorable: Boolean) {
        val component: HostedComponent = (delegate as LoggingComponent)
        val log: MeasurementLog = (component.host as MeasurementHost).log
        MeasurementHost.ensureInitialized(log)
        // Shifting by one maps level 1 to debug, 2 to error, 4 to info and 5 to warning; 3 and any
        // other level fall to verbose. For level 2 with monitored false and monitorable true the
        // channel is log.error; monitored wins over monitorable.
        val channel: LogChannel = when (level - 1) {
            0 -> log.debug
            1 -> if (monitored) {
                log.errorMonitored
            } else if (!monitorable) {
                log.errorNotMonitored
            } else {
                log.error
            }
            3 -> log.info
            4 -> if (monitored) {
                log.warningMonitored
            } else if (!monitorable) {
                log.warningNotMonitored
            } else {
                log.warning
            }
            else -> log.verbose
        }
        // With one or two args, the first arg comes before the message; with three, the message
        // comes first; with none or more than three, only the message is logged and the args are
        // dropped.
        val size = args.size
        if (size == 1) {
            channel.log(args[0], message)
        } else if (size == 2) {
            channel.log(args[0], message, args[1])
        } else if (size != 3) {
            channel.log(message)
        } else {
            channel.log(message, args[0], args[1], args[2])
        }
    }

    companion object {

        @JvmStatic
        fun fromCharacteristics(characteristics: CameraCharacteristicsCompat): TaggedDelegate {
            val sdk = Build.VERSION.SDK_INT
            var ranges: TaggedDelegate? = null
            if (sdk >= 33) {
                val profiles = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (profiles != null) {
                    Preconditions.checkArgument(
                        sdk >= 33,
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher."
                    )
                    ranges = TaggedDelegate(DynamicRangeProfilesWrapper(profiles), 6)
                }
            }
            return ranges ?: DynamicRangeDefaults.defaultRanges
        }

        /**
         * Set once by getInstance and then shared by all its callers.
         */
        @JvmField
        var instance: TaggedDelegate? = null

        @Synchronized
        @JvmStatic
        fun getInstance(context: Context): TaggedDelegate {
            // Only the application context is used, so the shared instance never keeps the
            // caller's own context.
            val applicationContext = context.applicationContext
            return synchronized(TaggedDelegate::class.java) {
                // The first call creates the instance; later calls return it whatever context they
                // pass.
                instance.let {
                    if (it === null) {
                        instance = TaggedDelegate(applicationContext)
                        return@let instance
                    }
                    it
                }!!
            }
        }
    }

}
