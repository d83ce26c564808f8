/*
 * Wraps many unrelated roles in one class that holds just three slots, kind, target and payload.
 * Each secondary constructor sets a distinct kind and fills target and payload with the objects
 * its role needs; the primary constructor stores all three as given. The overridden methods cast
 * target or payload to the type their role expects, so a method must only be called on an instance
 * built for that role, or the cast throws ClassCastException. Only onError and onSuccess choose a
 * branch by kind, with 15 treated as the single-value observer path. Two static helpers in the
 * companion need no instance.
 */
package app.brands

import app.account2.AccountRepository
import account.CaptureContextProvider
import ads.AttachListingAdsUseCase
import app.analytics2.AddFavoriteStoreEventParams
import analytics.AnalyticsEvent
import analytics.AnalyticsEventName
import analytics.AnalyticsService
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.SurfaceTexture
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CaptureResult
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.datastore.preferences.protobuf.r1_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.i0_2
import androidx.lifecycle.lifecycleScope
import animated.DrawableResource
import animation.AnimationLoadListener
import auth2.AuthRepository
import bitmap.BitmapEncoder
import bitmap.BitmapResource
import bitmap.DecodeCallbacks
import bitmap.RecyclableBufferedInputStream
import camera.AeState
import camera.AfState
import camera.AwbState
import camera.CameraCaptureResult
import camera.CameraStateRegistry
import camera.FlashState
import camera.InternalCameraState
import camera.TagBundle
import camerastate.CameraState
import camerastate.CameraStateType
import camerastate.Logger
import camerastate.StateError
import catalog.CatalogHttp
import catalog.CatalogSearchHttp
import catalog.CategoryShoppingRepository
import categories.TrimCategoriesUseCase
import codec.ExchangeCodec
import com.google.android.gms.common.api.internal.e0_2
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.internal.metadata.h_2
import customtabs.CustomTabsConnection
import customtabs.ScheduledTask
import decoders.HeaderDecodedListener
import disposables.Disposable
import emoji.EmojiMetadata
import emoji.EmojiProcessCallback
import emoji.EmojiSpan
import emoji.EmojiSpannable
import emojiwidget.EmojiEditableFactory
import emojiwidget.EmojiTextWatcher
import encoding.EncodeOptions
import encoding.EncodeStrategy
import encoding.ResourceEncoder
import exchange.RequestBodySink
import exchange.ResponseBodySource
import flex.FlexClient
import flexerrors.FlexException
import fonts.FontRequestCallback
import futures.FutureCallback
import helpers.DisposableHelper
import insets.OnApplyWindowInsetsListener
import insets.WindowInsetsCompat
import java.io.File
import java.io.IOException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ads.ListingAds
import logging.ErrorLog
import messaging.IpcExecutors
import messaging.MessengerCompat
import messaging.ResponseContinuation
import messaging.Rpc
import network.Exchange
import padding.RelativePadding
import pool.BitmapPool
import processing.ProcessingNode
import reactive.CompletableObserver
import reactive.SingleObserver
import requests.RequestWrapper
import resource.Resource
import sequential.SequentialDisposable
import session.SessionController
import shop.model.AppError
import shop.model.AppResult
import shop.model.CreditCardInput
import shop.model.ErrorCode
import shop.model.FeatureFlag
import shop.model.FilterGrouping
import shop.model.FilterSection
import shop.model.Paginated
import shop.model.SearchFilter
import shop.model.ShoppingFilterParams
import shop.model.Store
import stream.StreamPair
import stream.StreamSink
import stream.StreamSource
import streams.ExceptionPassthroughInputStream
import support.InstallmentUseCase
import taskflow.TaskContinuation
import typeface.TypefaceResult
import userapi.UserHttp
import viewutils.ViewUtils

/**
 * Each interface method reads its inputs from target and payload rather than from fields of its
 * own, so one object serves camera results, emoji spans, stream pairs, bitmap encoding, insets,
 * observers, futures and task continuations.
 */
class ActionHandler : StreamPair, EmojiProcessCallback, ResourceEncoder<Resource<*>>, DecodeCallbacks,
    SingleObserver<Any?>, OnApplyWindowInsetsListener, CompletableObserver, CameraCaptureResult,
    FutureCallback<Any?>, TaskContinuation {

    /**
     * Only onError and onSuccess branch on this value; every secondary constructor assigns its own
     * number, and the primary constructor takes any value unchecked.
     */
    var kind: Int = 0
    /**
     * Untyped slot whose meaning depends on the constructor used; methods cast it without checks,
     * and cancel may set it back to null.
     */
    var target: Any? = null
    /**
     * Second untyped slot, for example the CaptureResult for the camera getters or the observer
     * that calls are forwarded to.
     */
    var payload: Any? = null

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Any kind hands the new disposable to the SequentialDisposable in target, so target must hold
     * one whenever this handler is subscribed.
     */
    override fun onSubscribe(disposable: Disposable) {
        when (kind) {
            15 -> {
                DisposableHelper.replace(target as SequentialDisposable, disposable)
                return
            }
            else -> {
                DisposableHelper.replace(target as SequentialDisposable, disposable)
                return
            }
        }
    }

    override fun getTagBundle(): TagBundle {
        return target as TagBundle
    }

    /**
     * A missing FLASH_STATE key gives UNKNOWN before the switch is reached. Unavailable and
     * charging both count as NONE, and fired and partial both count as FIRED; for example,
     * FLASH_STATE_PARTIAL yields FIRED. Any other value is logged and reported as UNKNOWN, never
     * thrown.
     */
    override fun getFlashState(): FlashState {
        val state = (payload as CaptureResult).get(CaptureResult.FLASH_STATE) ?: return FlashState.UNKNOWN
        return when (state) {
            CaptureResult.FLASH_STATE_UNAVAILABLE, CaptureResult.FLASH_STATE_CHARGING -> FlashState.NONE
            CaptureResult.FLASH_STATE_READY -> FlashState.READY
            CaptureResult.FLASH_STATE_FIRED, CaptureResult.FLASH_STATE_PARTIAL -> FlashState.FIRED
            else -> {
                Logger.warn("C2CameraCaptureResult", "Undefined flash state: $state")
                FlashState.UNKNOWN
            }
        }
    }

    /**
     * -1 is returned when the result carries no sensor timestamp, so callers must treat negative
     * values as absent.
     */
    override fun getSensorTimestamp(): Long {
        return (payload as CaptureResult).get(CaptureResult.SENSOR_TIMESTAMP) ?: -1L
    }

    /**
     * The options are ignored; every encode through this handler is reported as TRANSFORMED.
     */
    override fun getTransformResult(options: EncodeOptions): EncodeStrategy {
        return EncodeStrategy.TRANSFORMED
    }

    /**
     * A missing key gives UNKNOWN. The platform's SEARCHING state is reported as METERING, and
     * unexpected values are logged and mapped to UNKNOWN.
     */
    override fun getAwbState(): AwbState {
        val state = (payload as CaptureResult).get(CaptureResult.CONTROL_AWB_STATE) ?: return AwbState.UNKNOWN
        return when (state) {
            CaptureResult.CONTROL_AWB_STATE_INACTIVE -> AwbState.INACTIVE
            CaptureResult.CONTROL_AWB_STATE_SEARCHING -> AwbState.METERING
            CaptureResult.CONTROL_AWB_STATE_CONVERGED -> AwbState.CONVERGED
            CaptureResult.CONTROL_AWB_STATE_LOCKED -> AwbState.LOCKED
            else -> {
                Logger.warn("C2CameraCaptureResult", "Undefined awb state: $state")
                AwbState.UNKNOWN
            }
        }
    }

    /**
     * Builds one EmojiSpannable lazily on the first span and keeps it in target, so later calls
     * add their spans to that same object and their input argument is not used again. The method
     * returns true on every path, including the flagged path that adds no span.
     */
    override fun applySpan(input: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        // Flagged emoji get no span
        if ((metadata.flags and 4) > 0) {
            return true
        }
        // A Spannable input is wrapped directly, with no copy; any other CharSequence is first
        // converted to a SpannableString.
        if (target as EmojiSpannable? == null) {
            target = EmojiSpannable(if (input is Spannable) input else SpannableString(input))
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the emoji range outside the
        // span.
        val span = EmojiSpan(metadata)
        (target as EmojiSpannable).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    override fun getSource(): StreamSource {
        return payload as ResponseBodySource
    }

    /**
     * Sets markLimit to the current buffer length while holding the stream's own monitor.
     */
    override fun resetBuffer() {
        val stream = target as RecyclableBufferedInputStream
        synchronized(stream) {
            stream.markLimit = stream.buf.size
        }
    }

    /**
     * Returns whatever applySpan built. If no span was applied, target keeps the value it was
     * constructed with, which may be null.
     */
    override fun getSpannable(): Any? {
        return target as EmojiSpannable?
    }

    /**
     * A missing key gives UNKNOWN. PRECAPTURE folds into SEARCHING, and FLASH_REQUIRED gets its
     * own state.
     */
    override fun getAeState(): AeState {
        val state = (payload as CaptureResult).get(CaptureResult.CONTROL_AE_STATE) ?: return AeState.UNKNOWN
        return when (state) {
            CaptureResult.CONTROL_AE_STATE_INACTIVE -> AeState.INACTIVE
            CaptureResult.CONTROL_AE_STATE_SEARCHING, CaptureResult.CONTROL_AE_STATE_PRECAPTURE -> AeState.SEARCHING
            CaptureResult.CONTROL_AE_STATE_CONVERGED -> AeState.CONVERGED
            CaptureResult.CONTROL_AE_STATE_LOCKED -> AeState.LOCKED
            CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED -> AeState.FLASH_REQUIRED
            else -> {
                Logger.warn("C2CameraCaptureResult", "Undefined ae state: $state")
                AeState.UNKNOWN
            }
        }
    }

    /**
     * The resource must wrap a BitmapDrawable. Its bitmap is rewrapped as a BitmapResource backed
     * by the pool in target, and the write is delegated to the BitmapEncoder in payload, whose
     * boolean is returned unchanged.
     */
    override fun writeBitmapToFile(data: Resource<*>, file: File, options: EncodeOptions): Boolean {
        return (payload as BitmapEncoder).writeBitmapToFile(
            BitmapResource((data.get() as BitmapDrawable).bitmap, target as BitmapPool),
            file,
            options
        )
    }

    override fun getCaptureResult(): CaptureResult {
        return payload as CaptureResult
    }

    override fun sink(): StreamSink {
        return target as RequestBodySink
    }

    /**
     * Does nothing unless the passthrough stream recorded an exception. If it did, any partly
     * decoded bitmap is handed back to the pool before the exception is rethrown, so the bitmap is
     * not left outside the pool.
     */
    @Throws(IOException::class)
    override fun rethrowLoadError(bitmap: Bitmap?, pool: BitmapPool) {
        val exception = (payload as ExceptionPassthroughInputStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }
    }

    /**
     * Passive and active scans both map to SCANNING, and the two locked states are told apart by
     * focus success. A missing key or an unknown value gives UNKNOWN.
     */
    override fun getAfState(): AfState {
        val state = (payload as CaptureResult).get(CaptureResult.CONTROL_AF_STATE) ?: return AfState.UNKNOWN
        return when (state) {
            CaptureResult.CONTROL_AF_STATE_INACTIVE -> AfState.INACTIVE
            CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN, CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN -> AfState.SCANNING
            CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED -> AfState.PASSIVE_FOCUSED
            CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED -> AfState.LOCKED_FOCUSED
            CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED -> AfState.LOCKED_NOT_FOCUSED
            CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED -> AfState.PASSIVE_NOT_FOCUSED
            else -> {
                Logger.warn("C2CameraCaptureResult", "Undefined af state: $state")
                AfState.UNKNOWN
            }
        }
    }

    /**
     * Rebuilds the view's padding from the initial RelativePadding in payload plus the current
     * insets, so repeated dispatches do not stack insets onto padding that was already adjusted.
     * For example, with start 16, end 8 and a left inset of 24, an LTR view gets a left padding of
     * 16 + 24 = 40, and an RTL view gets 8 + 24 = 32.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insetsState = target as h_2
        val initialPadding = payload as RelativePadding
        val start = initialPadding.start
        val end = initialPadding.end
        val bottom = initialPadding.bottom
        val impl = windowInsets.impl
        val bars = impl.getInsets(519)
        val gestureInsets = impl.getInsets(32)
        val behavior = insetsState.b as BottomSheetBehavior<*>
        val insetTop = bars.top
        val insetRight = bars.right
        val insetLeft = bars.left
        behavior.w = insetTop
        val isRtl = ViewUtils.isLayoutRtl(view)
        // Each side keeps the view's current padding unless its flag on behavior asks for it to be
        // recomputed.
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        val applyBottomPadding = behavior.o
        if (applyBottomPadding) {
            // The bottom padding uses the system window bottom inset plus the initial bottom, and
            // that inset is also stored in behavior.v.
            behavior.v = windowInsets.getSystemWindowInsetBottom()
            paddingBottom = behavior.v + bottom
        }
        if (behavior.p) {
            paddingLeft = (if (isRtl) end else start) + insetLeft
        }
        if (behavior.q) {
            paddingRight = (if (!isRtl) end else start) + insetRight
        }
        // Margins are compared first, and the layout params are only reassigned when one of them
        // changed, which avoids an extra layout request on each inset pass.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var marginsChanged = false
        if (behavior.s && layoutParams.leftMargin != insetLeft) {
            layoutParams.leftMargin = insetLeft
            marginsChanged = true
        }
        if (behavior.t && layoutParams.rightMargin != insetRight) {
            layoutParams.rightMargin = insetRight
            marginsChanged = true
        }
        if (behavior.u) {
            val top = bars.top
            if (layoutParams.topMargin != top) {
                layoutParams.topMargin = top
                marginsChanged = true
            }
        }
        if (marginsChanged) {
            view.layoutParams = layoutParams
        }
        // Top padding is always left as it was; only left, right and bottom are rewritten.
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val updateGestureInsets = insetsState.a
        if (updateGestureInsets) {
            behavior.m = gestureInsets.bottom
        }
        // The insets are returned unconsumed on both paths; behavior.I() runs only when the bottom
        // padding or the gesture inset was updated.
        if (!applyBottomPadding && !updateGestureInsets) {
            return windowInsets
        }
        behavior.I()
        return windowInsets
    }

    override fun onComplete() {
        (payload as CompletableObserver).onComplete()
    }

    /**
     * Kind 15 forwards the error to payload as a SingleObserver; every other kind forwards it to
     * payload as a CompletableObserver.
     */
    override fun onError(error: Throwable) {
        when (kind) {
            15 -> {
                (payload as SingleObserver<Any?>).onError(error)
                return
            }
            else -> {
                (payload as CompletableObserver).onError(error)
                return
            }
        }
    }

    /**
     * Any failure is rethrown as an IllegalStateException, with the original error kept as its
     * cause.
     */
    override fun onFailure(error: Throwable) {
        throw IllegalStateException("Future should never fail. Did it get completed by GC?", error)
    }

    /**
     * Kind 15 forwards the result to payload as a SingleObserver. Every other kind ignores the
     * result and releases the Surface in target and then the SurfaceTexture in payload.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            15 -> {
                (payload as SingleObserver<Any?>).onSuccess(result)
                return
            }
            else -> {
                (target as Surface).release()
                (payload as SurfaceTexture).release()
                return
            }
        }
    }

    /**
     * Sets the task's cancelled flag before cancelling its future, which may interrupt a running
     * run.
     */
    fun cancel() {
        val task = target as ScheduledTask?
        if (task != null) {
            (task.cancelled as AtomicBoolean).set(true)
            (task.future as ScheduledFuture<*>).cancel(true)
        }
        // Clearing target makes a second call do nothing, and a null target skips straight to this
        // line.
        target = null
    }



    /**
     * When task.p() is false, the incoming task is passed through unchanged. Otherwise the Bundle
     * from task.l() is checked: if it contains "google.messenger", the same data Bundle is sent
     * again through rpc and chained to ResponseContinuation.INSTANCE on the direct executor. A
     * null Bundle, or one without that key, returns the original task.
     */
    override fun then(task: Task<*>): Any? {
        val rpc = target as Rpc
        val data = payload as Bundle
        if (!task.p()) {
            return task
        }
        val bundle = task.l() as Bundle?
        return if (bundle != null && bundle.containsKey("google.messenger")) {
            rpc.send(data).r(IpcExecutors.direct, ResponseContinuation.INSTANCE)
        } else {
            task
        }
    }



    /**
     * Hands this handler to the listener from a coroutine scoped to the nearest LifecycleOwner
     * found among the context's wrappers.
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun loadAnimation(listener: AnimationLoadListener) {
        var context = target as Context
        // Walk up at most 20 wrappers looking for a lifecycle owner
        var remaining = 20
        // The loop unwraps at most 20 times. For example, an owner wrapped twice is reached after
        // two steps.
        while (remaining-- > 0 && context !is LifecycleOwner) {
            // The walk stops at the first context that is not a ContextWrapper, and loading then
            // falls back to the global scope.
            context = (context as? ContextWrapper)?.baseContext ?: break
        }
        // A lifecycleScope coroutine is cancelled when the owner is destroyed; the GlobalScope
        // fallback is tied to no lifecycle.
        val owner = context as? LifecycleOwner
        (owner?.lifecycleScope ?: GlobalScope).launch {
            listener.onLoad(this@ActionHandler)
        }
    }

    /**
     * Result code 0 delivers the typeface, and any other code is passed to the failure callback.
     * Both callbacks run through the executor in payload, not on the calling thread.
     */
    fun onTypefaceResult(result: TypefaceResult) {
        val executor = payload as e0_2
        val callback = target as FontRequestCallback
        val resultCode = result.result
        if (resultCode == 0) {
            val typeface = result.typeface
            executor.execute { callback.onTypefaceRetrieved(typeface) }
            return
        }
        executor.execute { callback.onTypefaceRequestFailed(resultCode) }
    }


    /**
     * Maps an internal camera state to a public one. An error with code 8 forces CLOSED whatever
     * the internal state, and any other error is kept in the public state. PENDING_OPEN is
     * reported as OPENING while any camera in the registry is CLOSING, checked under the registry
     * lock, and in that branch the error is dropped.
     */
    fun updateState(newInternalState: InternalCameraState, stateError: StateError?) {
        val newPublicState: CameraState = if (stateError != null && stateError.code == 8) {
            CameraState(CameraStateType.CLOSED, stateError)
        } else {
            when (newInternalState) {
                InternalCameraState.PENDING_OPEN -> {
                    val registry = target as CameraStateRegistry
                    val anyCameraClosing = synchronized(registry.lock) {
                        registry.cameraStates.entries.any { it.value.state == InternalCameraState.CLOSING }
                    }
                    if (anyCameraClosing) {
                        CameraState(CameraStateType.OPENING, null)
                    } else {
                        CameraState(CameraStateType.PENDING_OPEN, null)
                    }
                }
                InternalCameraState.OPENING -> CameraState(CameraStateType.OPENING, stateError)
                InternalCameraState.OPEN, InternalCameraState.CONFIGURED -> CameraState(CameraStateType.OPEN, stateError)
                InternalCameraState.CLOSING, InternalCameraState.RELEASING -> CameraState(CameraStateType.CLOSING, stateError)
                InternalCameraState.CLOSED, InternalCameraState.RELEASED -> CameraState(CameraStateType.CLOSED, stateError)
                else -> throw IllegalStateException("Unknown internal camera state: $newInternalState")
            }
        }
        Logger.debug(
            "CameraStateMachine",
            "New public camera state $newPublicState from $newInternalState and $stateError"
        )
        // The new state is compared with payload.d() by equals and passed to k() only when they
        // differ, so the same state is not sent twice in a row.
        if ((payload as i0_2<CameraState>).d() != newPublicState) {
            Logger.debug("CameraStateMachine", "Publishing new public camera state $newPublicState")
            (payload as i0_2<CameraState>).k(newPublicState)
        }
    }

    /**
     * Sets exactly one of target or payload, depending on the binder's interface descriptor; any
     * other descriptor is logged and rejected with RemoteException. Reading the descriptor can
     * itself throw RemoteException.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        kind = 28
        val interfaceDescriptor = binder.interfaceDescriptor
        if (interfaceDescriptor == "android.os.IMessenger") {
            target = Messenger(binder)
            payload = null
        } else {
            if (interfaceDescriptor != "com.google.android.gms.iid.IMessengerCompat") {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: $interfaceDescriptor")
                throw RemoteException()
            }
            payload = MessengerCompat(binder)
            target = null
        }
    }

    /**
     * Stores the context for loadAnimation; the asset name in payload is never read by the methods
     * shown here.
     */
    constructor(context: Context) {
        kind = 7
        target = context
        payload = "automatic_gift_animation.json"
    }










    /**
     * payload is seeded with CLOSED, so a value exists before the first updateState comparison.
     */
    constructor(cameraStateRegistry: CameraStateRegistry) {
        kind = 23
        target = cameraStateRegistry
        val cameraStates = i0_2<CameraState>()
        payload = cameraStates
        cameraStates.k(CameraState(CameraStateType.CLOSED, null))
    }

    /**
     * Both stream ends are built over the same codec socket and tied to the same exchange, one for
     * the sink and one for the source.
     */
    constructor(exchange: Exchange) {
        kind = 10
        val codec = exchange.codec as ExchangeCodec
        target = RequestBodySink(exchange, codec.socket().sink(), -1L, true)
        payload = ResponseBodySource(exchange, codec.socket().getSource(), -1L, true)
    }

    /**
     * Attaches an emoji text watcher and swaps the editable factory, which is shared by all
     * fields.
     */
    constructor(editText: EditText) {
        kind = 26
        target = editText
        val textWatcher = EmojiTextWatcher(editText)
        payload = textWatcher
        editText.addTextChangedListener(textWatcher)
        // Checked before and again inside the lock, so concurrent callers create only one factory.
        if (EmojiEditableFactory.instance == null) {
            synchronized(EmojiEditableFactory.lock) {
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        // Loads the class without initializing it. If the lookup fails,
                        // watcherClass is left as it was, and the factory is still installed.
                        EmojiEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                        // The watcher class is optional
                    }
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(EmojiEditableFactory.instance)
    }

    /**
     * payload starts as true and target stays null.
     */
    constructor(node: ProcessingNode) {
        kind = 25
        payload = AtomicBoolean(true)
    }

    constructor(controller: SessionController) {
        kind = 22
        payload = controller
        target = null
    }

    companion object {
        @JvmStatic
        fun bindCustomTabsService(context: Context, packageName: String, connection: CustomTabsConnection): Boolean {
            connection.applicationContext = context.applicationContext
            val intent = Intent("android.support.customtabs.action.CustomTabsService")
            // An empty package name is rejected because service intents must name their package
            // explicitly.
            if (packageName.isEmpty()) {
                throw IllegalArgumentException("Service Intents must be explicit")
            }
            intent.setPackage(packageName)
            // Returns bindService's result directly; false means the bind was not started.
            return context.bindService(intent, connection, 33)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedImage(
            source: ImageDecoder.Source,
            width: Int,
            height: Int,
            options: EncodeOptions
        ): DrawableResource {
            // The target size and options reach the decoder through the header listener. A static
            // image decodes to a non-animated drawable and is rejected with IOException.
            val drawable = ImageDecoder.decodeDrawable(source, HeaderDecodedListener(width, height, options))
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return DrawableResource(drawable, 3)
        }
    }
}
