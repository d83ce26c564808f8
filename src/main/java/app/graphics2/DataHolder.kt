/*
 * A grab-bag holder whose meaning comes entirely from which constructor filled the three untyped
 * slots, with kind recording the choice. It covers several separate jobs: recording tree-edit
 * operations as an int and object stream and replaying them later onto an applier; ranking a
 * camera's supported output sizes by target ratio, size limits and fallback rules; reading styled
 * attributes; checking whether biometric or fingerprint authentication is available; managing
 * observer registration; printing document nodes; and finishing login requests. Each method casts
 * first, second and third back to the types its own constructor stored. Calling a method on a
 * holder built by a different constructor therefore fails with a cast or null error.
 */
package app.graphics2

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.hardware.biometrics.BiometricManager
import android.hardware.fingerprint.FingerprintManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.Pair
import android.util.Rational
import android.util.Size
import android.util.TypedValue
import android.view.View
import androidx.datastore.preferences.protobuf.r1_2
import androidx.lifecycle.i0_2
import auth.AuthenticationRepository
import base.ContextHolder
import biometric.Api29Impl
import biometric.Api30Impl
import biometric.KeyguardUtils
import biometric.PackageUtils
import bytes.ByteStrings
import callbacks.RecordingCallback
import camerasettings.CameraSettings
import cameracore.CameraLogger
import cameracore.ImageProxy
import cameracore.SurfaceTransform
import cameraimpl.AeState
import cameraimpl.AfState
import cameraimpl.AwbState
import cameraimpl.CameraInfoInternal
import cameraimpl.CameraInternal
import cameraimpl.ImageOutputConfig
import cameraimpl.Observable
import cameraimpl.ObservableTask
import cameraimpl.Observer
import cameraimpl.UseCaseConfig
import checks.Preconditions
import com.bumptech.glide.c_2
import app.shop.ui.AspectRatioComparator
import compat.AppResources
import compat.AspectRatios
import compat.CompareSizesByArea
import privacy.consent.PrivacyConsentRepository
import consent.PrivacyConsentStore
import containers.IntObjectMap
import containers.MutableIntList
import containers.MutableObjectList
import containers.ObjectSet
import contentcompat.ContextResources
import errors.ValidationException
import executors.HandlerScheduledFuture
import futurechain.CallbackListener
import futurechain.FutureChains
import futures.Completer
import futures.Resolver
import guards.StateChecks
import http.MultipartTypes
import imageinfo.CameraCaptureResultImageInfo
import imaging.Transformer
import lazyinit.ViewInitializer
import locales.LocaleEntry
import locales.LocaleSet
import login.LoginHandler
import login.LoginMethodHandler
import login.LoginOutcome
import login.LoginRequest
import login.OutcomeCode
import model.ApiResult
import model.ConsentState
import model.SettingsEntry
import network.RequestWrapper
import nodes.Element
import nodes.Entities
import nodes.Node
import nodes.OutputSettings
import nodes.PrintableNode
import nodes.TextNode
import notifications.NotificationHttp
import notifications.ProductHttp
import observers.StateObserver
import org.json.JSONException
import org.json.JSONObject
import output.OutConfig
import pipeline.Source
import pipeline.Stage
import pkce.PkceUtils
import platform.GraphResultCallback
import platform.LockObject
import processing.SurfaceEdge
import processing.SurfaceLinkFunction
import processing.SurfaceProcessor
import recomposer.ChangeContext
import recorder.RecordingController
import recording.RecordingRate
import recording.RecordingSink
import remote.HttpDataSource
import requests.HttpCall
import res.FontLoader
import runnables.ObserverRunnable
import runtime.ApplyException
import runtime.NodeApplier
import runtime.ReusableNode
import runtime.RuntimeErrors
import runtime.TargetApplier
import runtime.ValueState
import sdk.DiscardListener
import sdk.FacebookException
import selection.ResolutionSelector
import selection.ResolutionStrategy
import appsettings.SettingsRepository
import sizes.SizeUtil
import sizing.LegacyResolutionHelper
import state.ObservableState
import tasks.TaskRunnable
import textout.Output
import textout.Padding
import threads.Threads
import traversal.NodeVisitor
import viewutil.ViewHelper
import widget.DrawableManager
import widget.FontCallback
import java.security.SecureRandom
import java.util.ArrayDeque
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import kotlin.random.asKotlinRandom

class DataHolder : Observable, Resolver, NodeVisitor, NodeApplier, GraphResultCallback {

    /**
     * Tag set by every constructor. The int constructor branches on it to decide which containers
     * to allocate, and toString uses it only to choose the kind 6 format.
     */
    @JvmField
    val kind: Int

    /**
     * Primary slot. Depending on the constructor it holds, for example, the operation-code list,
     * the Context, the image deque, the CameraInfoInternal or the ContextHolder.
     */
    @JvmField
    var first: Any? = null

    /**
     * Secondary slot. Examples are the value list paired with the operation codes, the TypedArray,
     * the lock guarding the image deque, the observer map or the optional BiometricManager.
     */
    @JvmField
    var second: Any? = null

    /**
     * Tertiary slot. Examples are the RecordingController, the OutputSettings, the
     * LegacyResolutionHelper, the lazily created TypedValue or a state snapshot.
     */
    @JvmField
    var third: Any? = null

    /**
     * Leaves all three slots null. Only members that accept null slots, such as getValue or
     * toString, are usable on such an instance.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Stores the slots exactly as passed. A kind 6 holder built this way is printed by toString
     * with first as the Uri, second as the action and third as the MIME type.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Kind 3 bundle of the product and notification HTTP clients plus the request wrapper. No
     * method shown here reads it back.
     */
    constructor(productHttp: ProductHttp, notificationHttp: NotificationHttp, requestWrapper: RequestWrapper) {
        kind = 3
        first = productHttp
        second = notificationHttp
        third = requestWrapper
    }

    /**
     * Kind 4 holder. Second is the AuthenticationRepository, so authenticatedUserIdIfConsented can
     * be called on it just as on a kind 0 holder.
     */
    constructor(
        httpDataSource: DataHolder,
        authenticationRepository: AuthenticationRepository,
        privacyConsentRepository: PrivacyConsentRepository,
    ) {
        kind = 4
        first = httpDataSource
        second = authenticationRepository
        third = privacyConsentRepository
    }

    /**
     * Kind 0 holder used by fetchProfile: first is the data source that runs the call, and third
     * supplies the settings value merged into the result.
     */
    constructor(
        httpDataSource: HttpDataSource,
        authenticationRepository: AuthenticationRepository,
        settingsRepository: SettingsRepository,
    ) {
        kind = 0
        first = httpDataSource
        second = authenticationRepository
        third = settingsRepository
    }

    /**
     * Kind 18 holder carrying an OpenID-style login request. First is the unmodifiable permission
     * set, second is a random nonce and third is a PKCE code verifier.
     */
    constructor(permissions: List<String>?) {
        kind = 18
        val nonce = UUID.randomUUID().toString()
        // The code verifier is a secret, so it is drawn from a secure source.
        val random = SecureRandom().asKotlinRandom()
        // The verifier length is picked uniformly between 43 and 128 inclusive. That range is the
        // length PKCE allows.
        val length = (43..128).random(random)
        val letters = ('a'..'z') + ('A'..'Z')
        // The alphabet is digits, both letter cases and the four unreserved symbols, so every
        // generated character is valid in a verifier.
        val allowedChars = ('0'..'9') + letters + '-' + '.' + '_' + '~'
        val codeVerifier = List(length) { allowedChars.random(random) }.joinToString("")
        // A failed check throws IllegalArgumentException. A UUID string is never empty and
        // contains no space, so in practice this re-validates the verifier through PkceUtils.
        require(nonce.isNotEmpty() && nonce.indexOf(' ') < 0 && PkceUtils.isValidCodeVerifier(codeVerifier))
        // The caller's list is copied into a set, so duplicates collapse and later changes to the
        // list do not leak in. For example, a null list yields {openid}, and ["email","email"]
        // yields {email, openid}.
        val permissionSet = if (permissions != null) HashSet<String>(permissions) else HashSet<String>()
        permissionSet.add("openid")
        first = Collections.unmodifiableSet(permissionSet)
        second = nonce
        third = codeVerifier
    }

    /**
     * Kind 21 image buffer used by enqueue. First is a deque sized for three images, second is a
     * fresh object used only as the lock around that deque, and third is the listener.
     */
    constructor(listener: DiscardListener) {
        kind = 21
        second = Any()
        first = ArrayDeque<Any?>(3)
        third = listener
    }

    /**
     * Allocates the containers each kind needs. Any kind not listed falls into the default branch,
     * whose HashMap in second is the observer map that addListener and removeListener synchronise
     * on.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> {
                first = IntObjectMap(16)
                second = ObjectSet()
                third = LockObject(15)
            }
            20 -> {
                // Kind 20 builds a multipart body. A random UUID gives each body a boundary that
                // is unlikely to appear in part content, stored as UTF-8 bytes next to the mixed
                // type and an empty part list.
                val boundary = UUID.randomUUID().toString()
                first = ByteStrings.encodeUtf8(boundary)
                second = MultipartTypes.MIXED
                third = ArrayList<Any?>()
            }
            24 -> third = LockObject(15)
            26 -> first = ObjectSet()
            28 -> {
                // Kind 28 keeps three maps with weak keys, so entries vanish once their keys are
                // no longer strongly referenced elsewhere.
                first = WeakHashMap<Any?, Any?>()
                second = WeakHashMap<Any?, Any?>()
                third = WeakHashMap<Any?, Any?>()
            }
            else -> {
                first = i0_2()
                second = HashMap<Any?, Any?>()
            }
        }
    }

    constructor(view: View) {
        kind = 15
        first = view
        // LazyThreadSafetyMode.NONE does no locking, so this lazy value must be first read from a
        // single thread, normally the view's.
        second = lazy(LazyThreadSafetyMode.NONE, ViewInitializer(this, 8))
        third = ViewHelper(view)
    }

    /**
     * Kind 2 wraps a RecordingController in third. All the camera-settings, sink, rate and
     * frame-duration accessors read or write its config.
     */
    constructor(controller: RecordingController) {
        kind = 2
        third = controller
        first = RecordingCallback(this)
    }

    /**
     * Kind 13 attribute reader. Instances normally come from obtain, and recycleAttributes must be
     * called once the lookups are done.
     */
    constructor(context: Context, attributes: TypedArray) {
        kind = 13
        first = context
        second = attributes
    }

    /**
     * Kind 8 output-size selector. Second becomes the full field-of-view ratio, taken from
     * cropSize when given, otherwise from the largest-area size the camera lists for format 256.
     * For example, a 4000x3000 crop gives Rational(4000, 3000). With no crop and no listed sizes
     * the ratio is null, and getSupportedOutputSizes then treats the sensor as landscape.
     */
    constructor(cameraInfo: CameraInfoInternal, cropSize: Size?) {
        kind = 8
        first = cameraInfo
        cameraInfo.getCameraId()
        cameraInfo.getLensFacing()
        val fullFovRatio: Rational?
        if (cropSize != null) {
            fullFovRatio = Rational(cropSize.width, cropSize.height)
        } else {
            val jpegSizes = cameraInfo.getSupportedResolutions(256)
            if (jpegSizes.isEmpty()) {
                fullFovRatio = null
            } else {
                val largestSize = Collections.max(jpegSizes, CompareSizesByArea(false))
                fullFovRatio = Rational(largestSize.width, largestSize.height)
            }
        }
        second = fullFovRatio
        third = LegacyResolutionHelper(cameraInfo, fullFovRatio)
    }

    /**
     * Kind 23 holder for linkOutputEdge. Second is the camera, used only when an input edge
     * carries a camera transform.
     */
    constructor(camera: CameraInternal, processor: SurfaceProcessor) {
        kind = 23
        second = camera
        first = processor
    }

    /**
     * Kind 27 focus node. Third snapshots the state value at construction, and
     * isFocusedRecursively and getValue compare against or return that snapshot, not the live
     * value.
     */
    constructor(state: ObservableState, parent: DataHolder?) {
        kind = 27
        first = state
        second = parent
        third = state.value
    }

    /**
     * Kind 5 holder for scheduleFuture. First is the handler, second is the callable whose string
     * forms the returned label, and third is the future that receives the completer.
     */
    constructor(future: HandlerScheduledFuture, handler: Handler, callable: Callable<*>) {
        kind = 5
        third = future
        first = handler
        second = callable
    }

    /**
     * Kind 25 biometric checker. On API 29 and later second holds the platform manager, and on API
     * 29 and earlier third holds a fingerprint context holder. On API 29 both are set, so
     * canAuthenticate can use either path.
     */
    constructor(contextHolder: ContextHolder) {
        kind = 25
        val context = contextHolder.context
        first = contextHolder
        val sdkInt = Build.VERSION.SDK_INT
        second = if (sdkInt >= 29) Api29Impl.create(context) else null
        third = if (sdkInt <= 29) ContextHolder(context, 4, false) else null
    }

    /**
     * Kind 9 operation recorder. First collects operation codes with their int operands, second
     * collects the object operands in the same order, and third keeps the root.
     */
    constructor(root: Any?) {
        kind = 9
        first = MutableIntList()
        second = MutableObjectList()
        third = root
    }

    /**
     * Kind 12 pipeline triple. Only the slots are assigned here.
     */
    constructor(stage: Stage, transformer: Transformer, source: Source) {
        kind = 12
        third = stage
        second = transformer
        first = source
    }

    /**
     * Removes and returns the newest-dropped end of the image deque under the deque's lock.
     * ArrayDeque.removeLast throws NoSuchElementException when the deque is empty, so callers only
     * use it once three images are held.
     */
    fun getLastRecycledObject(): Any? {
        synchronized(second!!) {
            @Suppress("UNCHECKED_CAST")
            return (first as ArrayDeque<Any?>).removeLast()
        }
    }

    /** Keeps up to three fully converged images; others are closed right away. */
    fun enqueue(image: ImageProxy) {
        // Only images whose capture result shows focus locked or passively focused, and both
        // exposure and white balance converged, are kept. Any other image, or one without a
        // capture result, is closed at once.
        val imageInfo = image.getImageInfo()
        var removed: Any? = null
        val captureResult = if (imageInfo is CameraCaptureResultImageInfo) imageInfo.captureResult else null
        if (captureResult == null ||
            (captureResult.getAfState() != AfState.LOCKED_FOCUSED && captureResult.getAfState() != AfState.PASSIVE_FOCUSED) ||
            (captureResult.getAeState() != AeState.CONVERGED || captureResult.getAwbState() != AwbState.CONVERGED)
        ) {
            image.close()
            return
        }
        // The lock is re-entrant, so the nested getLastRecycledObject call can take the same
        // monitor again. With three images already held, the one at the tail is dropped before the
        // new image is pushed at the head, so the newest three stay.
        synchronized(second!!) {
            @Suppress("UNCHECKED_CAST")
            val images = first as ArrayDeque<Any?>
            if (images.size >= 3) {
                removed = getLastRecycledObject()
            }
            images.addFirst(image)
        }
        // The dropped image is closed only when a listener was supplied. Closing happens outside
        // the lock, so slow close work does not block other enqueue calls.
        if ((third as DiscardListener?) != null && removed != null) {
            (removed as ImageProxy).close()
        }
    }

    /**
     * Runs the profile request through the data source's request wrapper. When the account has
     * linked settings, it reads the current settings value and passes it along with the account
     * data. The status code and message are always kept, and the data is null when the response
     * carried none.
     */
    suspend fun fetchProfile(id: String): ApiResult {
        val dataSource = first as HttpDataSource
        val response = (dataSource.requestWrapper as RequestWrapper).execute(HttpCall(dataSource, id, null, 5)) as ApiResult
        val account = response.data as AccountResponse?
        var settingsValue: String? = null
        if (account?.getSettingsLinked() == true) {
            val entry = (third as SettingsRepository).getSettings().value as SettingsEntry?
            if (entry != null) {
                settingsValue = entry.value
            }
        }
        val data = response.data as AccountResponse?
        return ApiResult(if (data != null) r1_2.z(data, settingsValue) else null, response.statusCode, response.message)
    }

    fun getCameraSettings(): CameraSettings {
        return (third as RecordingController).config.settings
    }

    /**
     * A referenced resource id is resolved through ContextResources using the stored context. Only
     * if there is no id, or that lookup returns null, does it fall back to the TypedArray's own
     * color state list, which is null when the attribute is absent.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val attributes = second as TypedArray
        if (attributes.hasValue(index)) {
            val resourceId = attributes.getResourceId(index, 0)
            if (resourceId != 0) {
                val colorStateList = ContextResources.getColorStateList(first as Context, resourceId)
                if (colorStateList != null) {
                    return colorStateList
                }
            }
        }
        return attributes.getColorStateList(index)
    }

    /**
     * Caches a LocaleSet built from the default LocaleList and rebuilds it only when the default
     * list object differs by identity from the one seen last time. The check and the update share
     * the lock in third, so concurrent callers see a matching list and set.
     */
    fun getLocaleList(): LocaleSet {
        val current = LocaleList.getDefault()
        val cached: LocaleSet?
        synchronized(third as LockObject) {
            cached = second as LocaleSet?
            if (cached == null || current !== first as LocaleList?) {
                val size = current.size()
                val entries = ArrayList<LocaleEntry>(size)
                for (i in 0 until size) {
                    entries.add(LocaleEntry(current.get(i)))
                }
                val locales = LocaleSet(entries)
                first = current
                second = locales
                return locales
            }
        }
        return cached
    }

    /**
     * A resource id is loaded through AppResources with the stored context. Otherwise the
     * TypedArray decides, for example for inline color values.
     */
    fun getDrawable(index: Int): Drawable? {
        val attributes = second as TypedArray
        if (attributes.hasValue(index)) {
            val resourceId = attributes.getResourceId(index, 0)
            if (resourceId != 0) {
                return AppResources.getDrawable(first as Context, resourceId)
            }
        }
        return attributes.getDrawable(index)
    }

    /**
     * Unlike getDrawable, this returns null when the attribute holds no resource id. The shared
     * DrawableManager is locked while its resource manager loads, so callers on different threads
     * do not overlap inside it.
     */
    fun getCachedDrawable(index: Int): Drawable? {
        if ((second as TypedArray).hasValue(index)) {
            val resourceId = (second as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val manager = DrawableManager.get()
                val context = first as Context
                val drawable: Drawable?
                synchronized(manager) {
                    drawable = manager.resourceManager.getDrawable(context, resourceId, true)
                }
                return drawable
            }
        }
        return null
    }

    /**
     * The TypedValue scratch object is created on first use and reused by later calls on the same
     * holder. The result is null when the attribute has no resource id or the context is
     * restricted. Otherwise the FontLoader result, possibly delivered through the callback,
     * decides.
     */
    fun getFont(index: Int, style: Int, callback: FontCallback): Typeface? {
        val resourceId = (second as TypedArray).getResourceId(index, 0)
        if (resourceId != 0) {
            if (third as TypedValue? == null) {
                third = TypedValue()
            }
            val context = first as Context
            val typedValue = third as TypedValue
            if (!context.isRestricted) {
                return FontLoader.loadFont(context, resourceId, typedValue, style, callback, true, false)
            }
        }
        return null
    }

    fun getFrameDuration(): Long {
        return (third as RecordingController).config.frameDuration
    }

    @Suppress("UNCHECKED_CAST")
    fun getSupportedOutputSizes(useCaseConfig: UseCaseConfig): ArrayList<Size> {
        val cameraInfo = first as CameraInfoInternal
        val imageOutputConfig = useCaseConfig as ImageOutputConfig
        val customOrderedResolutions =
            imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_CUSTOM_ORDERED_RESOLUTIONS, null) as List<Size>?
        val customSizes = if (customOrderedResolutions != null) ArrayList(customOrderedResolutions) else null
        if (customSizes != null) {
            return customSizes
        }
        val resolutionSelector =
            imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_RESOLUTION_SELECTOR, null) as ResolutionSelector?
        val supportedResolutions =
            imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS, null) as List<Pair<Int, Array<Size>>>?
        val format = useCaseConfig.getInputFormat()
        var formatSizes: Array<Size>? = null
        // The first entry whose format equals the input format supplies the sizes. If none
        // matches, the camera's own list for that format is used instead.
        if (supportedResolutions != null) {
            for (pair in supportedResolutions) {
                if (pair.first == format) {
                    formatSizes = pair.second
                    break
                }
            }
        }
        val configuredSizes = formatSizes?.asList()
        val sourceSizes: List<Size> = configuredSizes ?: cameraInfo.getSupportedResolutions(format)
        val candidateSizes = ArrayList<Size>(sourceSizes)
        Collections.sort(candidateSizes, CompareSizesByArea(true))
        if (candidateSizes.isEmpty()) {
            CameraLogger.warn(
                "SupportedOutputSizesCollector",
                "The retrieved supported resolutions from camera info internal is empty. Format is $format.",
            )
        }
        // Legacy path. It filters by a size window, picks a target ratio and target size, then
        // orders the sizes so that the best match comes first.
        if (resolutionSelector == null) {
            val legacyHelper = third as LegacyResolutionHelper
            if (candidateSizes.isEmpty()) {
                return candidateSizes
            }
            val sortedSizes = ArrayList(candidateSizes)
            Collections.sort(sortedSizes, CompareSizesByArea(true))
            val filteredSizes = ArrayList<Size>()
            var maxSize = imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION, null) as Size?
            val largestSize = sortedSizes[0]
            // The max option is lowered to the largest real size when it exceeds it. For example,
            // a 4000x3000 limit with a largest size of 1920x1080 gives maxSize 1920x1080.
            if (maxSize != null) {
                if (SizeUtil.area(largestSize) < maxSize.height * maxSize.width) {
                    maxSize = largestSize
                }
            } else {
                maxSize = largestSize
            }
            var targetSize = legacyHelper.getTargetSize(imageOutputConfig)
            // The floor is DEFAULT_MIN_SIZE. It drops to zero when even maxSize is smaller than
            // that floor, and drops to the target size when the target is below it, so a small
            // requested size is not filtered away.
            var minSize = SizeUtil.DEFAULT_MIN_SIZE
            val defaultMinArea = SizeUtil.area(minSize)
            if (SizeUtil.area(maxSize) < defaultMinArea) {
                minSize = SizeUtil.ZERO_SIZE
            } else if (targetSize != null && targetSize.height * targetSize.width < defaultMinArea) {
                minSize = targetSize
            }
            for (size in sortedSizes) {
                if (SizeUtil.area(size) <= maxSize.height * maxSize.width) {
                    if (size.height * size.width >= SizeUtil.area(minSize) && !filteredSizes.contains(size)) {
                        filteredSizes.add(size)
                    }
                }
            }
            // An empty window is a configuration error and throws IllegalArgumentException. The
            // message carries both bounds and the full list to help with diagnosis.
            if (filteredSizes.isEmpty()) {
                throw IllegalArgumentException(
                    "All supported output sizes are filtered out according to current resolution selection settings. \nminSize = " +
                        minSize + "\nmaxSize = " + maxSize + "\ninitial size list: " + sortedSizes,
                )
            }
            val aspectRatioOption = ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO
            val targetRatio: Rational?
            if (imageOutputConfig.containsOption(aspectRatioOption)) {
                targetRatio = aspectRatioFor(
                    imageOutputConfig.retrieveOption(aspectRatioOption) as Int,
                    legacyHelper.isSensorLandscape,
                )
            } else {
                val sizeForRatio = legacyHelper.getTargetSize(imageOutputConfig)
                if (sizeForRatio != null) {
                    targetRatio = collectDistinctRatios(filteredSizes).firstOrNull { ratio ->
                        AspectRatios.hasMatchingAspectRatio(ratio, sizeForRatio)
                    } ?: Rational(sizeForRatio.width, sizeForRatio.height)
                } else {
                    targetRatio = null
                }
            }
            if (targetSize == null) {
                targetSize = imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_DEFAULT_RESOLUTION, null) as Size?
            }
            val resultSizes = ArrayList<Size>()
            HashMap<Rational, List<Size>>()
            // With no target ratio the filtered list is returned as is, trimmed around the target
            // size when there is one. With a ratio, sizes are grouped, each group is trimmed,
            // groups are ordered by closeness to the target ratio, and the groups are flattened
            // without duplicates.
            if (targetRatio == null) {
                resultSizes.addAll(filteredSizes)
                if (targetSize != null) {
                    trimSizesBelow(resultSizes, targetSize, true)
                    return resultSizes
                }
            } else {
                val sizesByRatio = groupSizesByRatio(filteredSizes)
                if (targetSize != null) {
                    for (ratio in sizesByRatio.keys) {
                        trimSizesBelow(sizesByRatio[ratio]!!, targetSize, true)
                    }
                }
                val ratios = ArrayList(sizesByRatio.keys)
                Collections.sort(ratios, AspectRatioComparator(targetRatio, legacyHelper.fullFovRatio))
                for (ratio in ratios) {
                    for (size in sizesByRatio[ratio]!!) {
                        if (!resultSizes.contains(size)) {
                            resultSizes.add(size)
                        }
                    }
                }
            }
            return resultSizes
        }
        // Selector path. Groups are ordered against the standard ratio for the sensor's
        // orientation, which is landscape when the full field-of-view ratio is missing or at least
        // 1. Each group is then cut by the max resolution and by the strategy's fallback rule.
        val maxResolution = imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION, null) as Size?
        imageOutputConfig.getTargetRotation()
        if (!(useCaseConfig.retrieveOption(UseCaseConfig.OPTION_HIGH_RESOLUTION_DISABLED, false) as Boolean)) {
            useCaseConfig.getInputFormat()
        }
        CameraLogger.debug(
            "SupportedOutputSizesCollector",
            "useCaseConfig = $useCaseConfig, candidateSizes = $candidateSizes",
        )
        val selector = imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_RESOLUTION_SELECTOR) as ResolutionSelector
        val fullFovRatio = second as Rational?
        val sizesByRatio = groupSizesByRatio(candidateSizes)
        val isLandscape = fullFovRatio == null || fullFovRatio.numerator >= fullFovRatio.denominator
        val preferredRatio = aspectRatioFor(0, isLandscape)
        val ratios = ArrayList(sizesByRatio.keys)
        Collections.sort(ratios, AspectRatioComparator(preferredRatio, fullFovRatio))
        val sortedSizesByRatio = LinkedHashMap<Rational, MutableList<Size>>()
        for (ratio in ratios) {
            sortedSizesByRatio[ratio] = sizesByRatio[ratio]!!
        }
        // Sizes whose area exceeds the limit are removed from each group in place. A group may
        // become empty and then simply contributes nothing.
        if (maxResolution != null) {
            val maxArea = maxResolution.height * maxResolution.width
            for (ratio in sortedSizesByRatio.keys) {
                val ratioSizes = sortedSizesByRatio[ratio]!!
                val keptSizes = ArrayList<Size>()
                for (size in ratioSizes) {
                    if (SizeUtil.area(size) <= maxArea) {
                        keptSizes.add(size)
                    }
                }
                ratioSizes.clear()
                ratioSizes.addAll(keptSizes)
            }
        }
        val resolutionStrategy = selector.resolutionStrategy
        // HIGHEST_AVAILABLE keeps each group's order. Otherwise rule 0 keeps only an exact
        // bound-size match, or nothing. Rules 1 and 2 promote sizes at or above the bound, and
        // rules 3 and 4 promote sizes at or below it. The even rules drop the sizes that fail,
        // while the odd rules move them to the end.
        if (resolutionStrategy != null) {
            for (ratio in sortedSizesByRatio.keys) {
                val ratioSizes = sortedSizesByRatio[ratio]!!
                if (ratioSizes.isEmpty()) {
                    continue
                }
                val fallbackRule = resolutionStrategy.fallbackRule
                if (resolutionStrategy == ResolutionStrategy.HIGHEST_AVAILABLE) {
                    continue
                }
                val boundSize = resolutionStrategy.boundSize
                when (fallbackRule) {
                    0 -> {
                        val contains = ratioSizes.contains(boundSize)
                        ratioSizes.clear()
                        if (contains) {
                            ratioSizes.add(boundSize)
                        }
                    }
                    1 -> trimSizesBelow(ratioSizes, boundSize, true)
                    2 -> trimSizesBelow(ratioSizes, boundSize, false)
                    3 -> trimSizesAbove(ratioSizes, boundSize, true)
                    4 -> trimSizesAbove(ratioSizes, boundSize, false)
                }
            }
        }
        // A size can sit in more than one ratio group, so the flattening keeps only its first
        // appearance.
        val resultSizes = ArrayList<Size>()
        for (ratioSizes in sortedSizesByRatio.values) {
            for (size in ratioSizes) {
                if (!resultSizes.contains(size)) {
                    resultSizes.add(size)
                }
            }
        }
        return resultSizes
    }

    /**
     * Starts a new line and pads it with depth times indentAmount spaces, capped at
     * maxPaddingWidth unless that is -1. For example, depth 3 with indent 4 gives 12 spaces, or 8
     * with a cap of 8. Widths below 21 reuse cached strings instead of allocating new ones.
     */
    fun writeIndent(depth: Int) {
        val output = (second as Output).append('\n')
        val settings = third as OutputSettings
        var width = depth * settings.indentAmount
        val maxWidth = settings.maxPaddingWidth
        if (width < 0) {
            throw ValidationException("width must be >= 0")
        }
        Preconditions.checkArgument(maxWidth >= -1)
        if (maxWidth != -1) {
            width = Math.min(width, maxWidth)
        }
        val padding: String
        if (width < 21) {
            padding = Padding.cache[width]
        } else {
            val chars = CharArray(width)
            for (i in 0 until width) {
                chars[i] = ' '
            }
            padding = String(chars)
        }
        output.append(padding)
    }

    /**
     * Returns true when the live state value is no longer the snapshot object. When it still is,
     * the answer comes from the parent chain, which yields false at a node without a parent.
     */
    fun isFocusedRecursively(): Boolean {
        if ((first as ValueState).value === third) {
            val parent = second as DataHolder?
            if (parent == null || !parent.isFocusedRecursively()) {
                return false
            }
        }
        return true
    }

    /** Replays the recorded operations onto the given applier. */
    @Suppress("UNCHECKED_CAST")
    fun applyChanges(applier: TargetApplier, context: ChangeContext) {
        // Replays the streams that up, down, remove, move, insertTopDown, insertBottomUp, apply
        // and reuse recorded. Each code is followed by its int operands in the operation list, and
        // object operands are taken in order from the value list. For example, down(a),
        // insertTopDown(2, b), up() record ints [1,5,2,0] and values [a,b], and replay in that
        // same order.
        val operations = first as MutableIntList
        val operationCount = operations.size
        val values = second as MutableObjectList
        val reusedNodes = MutableObjectList()
        try {
            var index = 0
            var valueIndex = 0
            try {
                while (index < operationCount) {
                    when (operations[index++]) {
                        0 -> applier.up()
                        1 -> applier.down(values[valueIndex++])
                        2 -> applier.remove(operations[index++], operations[index++])
                        3 -> applier.move(operations[index++], operations[index++], operations[index++])
                        4 -> applier.clear()
                        5 -> applier.insertTopDown(operations[index++], values[valueIndex++])
                        6 -> applier.insertBottomUp(operations[index++], values[valueIndex++])
                        7 -> {
                            // apply records the block before the value, so the block must be read
                            // first here. Swapping either order would pass the value as the block.
                            val block = values[valueIndex++] as Any?.(Any?) -> Unit
                            applier.apply(values[valueIndex++], block)
                        }
                        8 -> {
                            val current = applier.current
                            // A reusable node is told it is being reused only when the context
                            // lists it. Every current node is still added to reusedNodes, so a
                            // failure report includes it.
                            if (current is ReusableNode) {
                                if (context.reusableNodes.contains(current)) {
                                    current.onReuse()
                                }
                            }
                            reusedNodes.add(current)
                            applier.reuse()
                        }
                    }
                }
                // After the loop every recorded value must have been consumed. The lists are
                // cleared only after a full successful pass, so a failure keeps them for the
                // ApplyException, which also records the operation index reached.
                if (valueIndex != values.size) {
                    RuntimeErrors.fail("Applier operation size mismatch")
                }
                values.clear()
                operations.size = 0
            } catch (e: Exception) {
                throw ApplyException(values, reusedNodes, operations, index, e)
            }
        } finally {
            // onEndChanges runs whether replay succeeded or threw, so the applier is always told
            // the batch ended.
            applier.onEndChanges()
        }
    }

    /**
     * After recycle the TypedArray must not be read again. Call this last, after all the get
     * methods.
     */
    fun recycleAttributes() {
        (second as TypedArray).recycle()
    }

    fun setCameraSettings(settings: CameraSettings) {
        (third as RecordingController).config.settings = settings
    }

    fun setRecordingSink(sink: RecordingSink) {
        (third as RecordingController).config.sink = sink
    }

    fun setRecordingRate(rate: RecordingRate) {
        (third as RecordingController).config.rate = rate
    }

    fun setFrameDuration(frameDuration: Long) {
        (third as RecordingController).config.frameDuration = frameDuration
    }

    /**
     * Stores the id from the response under the user id extra and completes the handler's request
     * with the bundle. A JSONException, for example when the response has no id, instead completes
     * the pending request with an error whose text is "Caught exception" followed by the message
     * when there is one.
     */
    override fun onGraphResult(response: JSONObject?) {
        val bundle = first as Bundle
        val handler = second as LoginHandler
        try {
            bundle.putString("com.facebook.platform.extra.USER_ID", response?.getString("id"))
            handler.complete(third as LoginRequest, bundle)
        } catch (e: JSONException) {
            val loginClient = handler.getLoginClient()
            val pendingRequest = handler.getLoginClient().pendingRequest
            val message = e.message
            val parts = ArrayList<String>()
            parts.add("Caught exception")
            if (message != null) {
                parts.add(message)
            }
            val errorMessage = TextUtils.join(": ", parts)
            loginClient.completeWith(LoginOutcome(pendingRequest, OutcomeCode.ERROR, null, errorMessage, null))
        }
    }

    /**
     * Records code 5, the index, and the instance as an object operand for applyChanges.
     */
    override fun insertTopDown(index: Int, instance: Any?) {
        val operations = first as MutableIntList
        operations.add(5)
        operations.add(index)
        (second as MutableObjectList).add(instance)
    }

    /**
     * Records code 1 with the node as its object operand.
     */
    override fun down(node: Any?) {
        (first as MutableIntList).add(1)
        (second as MutableObjectList).add(node)
    }

    /**
     * The test uses the exact class, so only plain TextNode instances are escaped as text.
     * Subclasses fall through to the Element or PrintableNode paths, and any other node type fails
     * the final cast.
     */
    override fun head(node: Node, depth: Int) {
        if (node.javaClass == TextNode::class.java) {
            writeText(node as TextNode, 0, depth)
            return
        }
        if (node is Element) {
            writeElementHead(node, depth)
            return
        }
        writeNodeHead(node as PrintableNode, depth)
    }

    /**
     * Records code 8 with no operands. The node it concerns is read from the applier at replay
     * time.
     */
    override fun reuse() {
        (first as MutableIntList).add(8)
    }

    /**
     * Records code 3 followed by from, to and count, which applyChanges reads back in that order.
     */
    override fun move(from: Int, to: Int, count: Int) {
        val operations = first as MutableIntList
        operations.add(3)
        operations.add(from)
        operations.add(to)
        operations.add(count)
    }

    /**
     * Records code 2 followed by index and count.
     */
    override fun remove(index: Int, count: Int) {
        val operations = first as MutableIntList
        operations.add(2)
        operations.add(index)
        operations.add(count)
    }

    /**
     * Only elements have a closing part, so other nodes write nothing at the tail.
     */
    override fun tail(node: Node, depth: Int) {
        if (node is Element) {
            writeElementTail(node, depth)
        }
    }

    /**
     * Completes the pending login request with an error outcome whose text is "Caught exception",
     * plus the exception's message when both exist.
     */
    override fun onError(exception: FacebookException?) {
        val handler = second as LoginMethodHandler
        val loginClient = handler.getLoginClient()
        val pendingRequest = handler.getLoginClient().pendingRequest
        val message: String? = exception?.message
        val parts = ArrayList<String>()
        parts.add("Caught exception")
        if (message != null) {
            parts.add(message)
        }
        val errorMessage = TextUtils.join(": ", parts)
        loginClient.completeWith(LoginOutcome(pendingRequest, OutcomeCode.ERROR, null, errorMessage, null))
    }

    /**
     * Records code 0 with no operands.
     */
    override fun up() {
        (first as MutableIntList).add(0)
    }

    /**
     * The map's own monitor guards it. Removing the last observer posts ObservableTask with 0, and
     * adding to an empty map posts it with 1, so those tasks bracket the time observers exist.
     */
    override fun removeListener(observer: Observer) {
        @Suppress("UNCHECKED_CAST")
        val observers = second as HashMap<Observer, Executor>
        synchronized(observers) {
            observers.remove(observer)
            if (observers.isEmpty()) {
                c_2.K().execute(ObservableTask(this, 0))
            }
        }
    }

    /**
     * Records code 7, then the block and the value as two object operands.
     */
    override fun apply(value: Any?, block: Any?.(Any?) -> Unit) {
        (first as MutableIntList).add(7)
        val values = second as MutableObjectList
        values.add(block)
        values.add(value)
    }

    /**
     * Hooks a TaskRunnable onto the completer's future and hands the completer to the scheduled
     * future, so either side can react to the other. The returned string is only a label built
     * from the callable.
     */
    override fun scheduleFuture(completer: Completer): Any? {
        val cancelTask = TaskRunnable(this, 12)
        val executor = c_2.w()
        val future = completer.future
        future?.addListener(cancelTask, executor)
        (third as HandlerScheduledFuture).completerRef.set(completer)
        return "HandlerScheduledFuture-" + (second as Callable<*>).toString()
    }

    /**
     * Records code 6, the index, and the instance as an object operand.
     */
    override fun insertBottomUp(index: Int, instance: Any?) {
        val operations = first as MutableIntList
        operations.add(6)
        operations.add(index)
        (second as MutableObjectList).add(instance)
    }

    /**
     * Returns third for any kind. For kind 27 that is the state value snapshot taken at
     * construction.
     */
    override fun getValue(): Any? {
        return third
    }

    /**
     * The first observer triggers ObservableTask with 1. Later observers are notified immediately
     * on their own executor, and that path requires the observer to be a StateObserver or the cast
     * throws.
     */
    override fun addListener(executor: Executor, observer: Observer) {
        @Suppress("UNCHECKED_CAST")
        val observers = second as HashMap<Observer, Executor>
        synchronized(observers) {
            val wasEmpty = observers.isEmpty()
            observers[observer] = executor
            if (wasEmpty) {
                c_2.K().execute(ObservableTask(this, 1))
            } else {
                executor.execute(ObserverRunnable(18, this, observer as StateObserver))
            }
        }
    }

    fun writeElementHead(element: Element, depth: Int) {
        element.outerHtmlHead(second as Output, third as OutputSettings)
    }

    /**
     * Only kind 6 gets the deep-link format, which lists the uri, action and MIME type that are
     * non-null. For example, only an action "view" prints "NavDeepLinkRequest{ action=view }".
     * Every other kind uses the default object string.
     */
    override fun toString(): String {
        when (kind) {
            6 -> {
                val mimeType = third as String?
                val action = second as String?
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = first as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                return builder.append(" }").toString()
            }
            else -> return super.toString()
        }
    }

    fun writeNodeHead(node: PrintableNode, depth: Int) {
        node.outerHtmlHead(second as Output, third as OutputSettings)
    }

    fun writeElementTail(element: Element, depth: Int) {
        element.outerHtmlTail(second as Output, third as OutputSettings)
    }

    /**
     * Escapes the node's text into the output with bit 1 always added to the caller's flags.
     */
    fun writeText(textNode: TextNode, flags: Int, depth: Int) {
        Entities.escape(second as Output, textNode.getText(), third as OutputSettings, flags or 1)
    }

    /**
     * Picks the check by API level. On 30 and later it asks the platform manager with mask 255. On
     * 29 it uses the API 29 call. Below 28 it uses only the fingerprint check. On 28 with
     * fingerprint hardware, a secure device returns 0 when a fingerprint is enrolled and -1
     * otherwise, while an insecure one returns the fingerprint result. A missing manager returns
     * 1, and a missing keyguard manager or missing fingerprint feature returns 12.
     */
    fun canAuthenticate(): Int {
        val contextHolder = first as ContextHolder
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 30) {
            val biometricManager = second as BiometricManager?
            if (biometricManager == null) {
                Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
                return 1
            }
            return Api30Impl.canAuthenticate(biometricManager, 255)
        }
        val context = contextHolder.context
        if (KeyguardUtils.getKeyguardManager(context) != null) {
            if (sdkInt == 29) {
                val biometricManager = second as BiometricManager?
                if (biometricManager == null) {
                    Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
                    return 1
                }
                return Api29Impl.canAuthenticate(biometricManager)
            }
            if (sdkInt != 28) {
                return canAuthenticateWithFingerprint()
            }
            if (context != null && context.packageManager != null && PackageUtils.hasFingerprint(context.packageManager)) {
                val keyguardManager = KeyguardUtils.getKeyguardManager(contextHolder.context)
                if (keyguardManager == null || !KeyguardUtils.isDeviceSecure(keyguardManager)) {
                    return canAuthenticateWithFingerprint()
                }
                if (canAuthenticateWithFingerprint() == 0) {
                    return 0
                }
                return -1
            }
        }
        return 12
    }

    /**
     * Returns 1 when no fingerprint holder exists, which is the case above API 29. It returns 12
     * when the feature or hardware is absent, 0 when fingerprints are enrolled, and 11 when
     * hardware exists with none enrolled.
     */
    fun canAuthenticateWithFingerprint(): Int {
        val fingerprintHolder = third as ContextHolder?
        if (fingerprintHolder == null) {
            Log.e("BiometricManager", "Failure in canAuthenticate(). FingerprintManager was null.")
            return 1
        }
        val context = fingerprintHolder.context
        val hasFingerprintFeature = context.packageManager.hasSystemFeature("android.hardware.fingerprint")
        var manager: FingerprintManager? = null
        val systemService = if (hasFingerprintFeature) {
            context.getSystemService(FingerprintManager::class.java)
        } else {
            null
        }
        if (systemService != null && systemService.isHardwareDetected) {
            if (context.packageManager.hasSystemFeature("android.hardware.fingerprint")) {
                manager = context.getSystemService(FingerprintManager::class.java)
            }
            if (manager != null && manager.hasEnrolledFingerprints()) {
                return 0
            }
            return 11
        }
        return 12
    }

    /**
     * Connects one processor output to its edge. The transform uses the input stream's resolution
     * with the output's crop, rotation and mirroring, and includes the camera only when the input
     * edge has a camera transform.
     */
    fun linkOutputEdge(inputEdge: SurfaceEdge, entry: Map.Entry<*, *>) {
        val outputEdge = entry.value as SurfaceEdge
        CameraLogger.debug("SurfaceProcessorNode", "     -> outputEdge = $outputEdge")
        val resolution = inputEdge.streamSpec.resolution
        val cropRect = (entry.key as OutConfig).cropRect
        val camera = if (inputEdge.hasCameraTransform) second as CameraInternal? else null
        val rotationDegrees = (entry.key as OutConfig).rotationDegrees
        val mirroring = (entry.key as OutConfig).mirroring
        val transform = SurfaceTransform(resolution, cropRect, camera, rotationDegrees, mirroring)
        val format = (entry.key as OutConfig).format
        // Must run on the main thread against an open edge. The linked flag is set before the
        // surface future resolves, so a second link attempt fails the state check even while the
        // first is still pending.
        Threads.checkMainThread()
        outputEdge.checkNotClosed()
        StateChecks.checkState(!outputEdge.consumerLinked, "Consumer can only be linked once.")
        outputEdge.consumerLinked = true
        val settableSurface = outputEdge.settableSurface
        // When the edge's surface future completes, SurfaceLinkFunction is applied to it with the
        // chosen format and transform. The outcome is then routed to the RequestWrapper callback
        // through the same executor.
        val future = FutureChains.transformAsync(
            settableSurface.getSurface(),
            SurfaceLinkFunction(outputEdge, settableSurface, format, transform, null),
            c_2.K(),
        )
        val callback = RequestWrapper(this, outputEdge, false, 22)
        val executor = c_2.K()
        future.addListener(CallbackListener(0, future, callback), executor)
    }

    companion object {

        @JvmStatic
        fun collectDistinctRatios(sizes: ArrayList<Size>): ArrayList<Rational> {
            val ratios = ArrayList<Rational>()
            ratios.add(AspectRatios.STANDARD_LANDSCAPE)
            ratios.add(AspectRatios.WIDE_LANDSCAPE)
            outer@ for (size in sizes) {
                val sizeRatio = Rational(size.width, size.height)
                if (!ratios.contains(sizeRatio)) {
                    for (ratio in ratios) {
                        if (AspectRatios.hasMatchingAspectRatio(ratio, size)) {
                            continue@outer
                        }
                    }
                    ratios.add(sizeRatio)
                }
            }
            return ratios
        }

        @JvmStatic
        fun aspectRatioFor(aspectRatio: Int, landscape: Boolean): Rational? {
            return when (aspectRatio) {
                -1 -> null
                0 -> if (landscape) AspectRatios.STANDARD_LANDSCAPE else AspectRatios.STANDARD_PORTRAIT
                1 -> if (landscape) AspectRatios.WIDE_LANDSCAPE else AspectRatios.WIDE_PORTRAIT
                else -> {
                    CameraLogger.error("SupportedOutputSizesCollector", "Undefined target aspect ratio: $aspectRatio")
                    null
                }
            }
        }

        @JvmStatic
        fun groupSizesByRatio(sizes: ArrayList<Size>): HashMap<Rational, MutableList<Size>> {
            val map = HashMap<Rational, MutableList<Size>>()
            for (ratio in collectDistinctRatios(sizes)) {
                map[ratio] = ArrayList()
            }
            for (size in sizes) {
                for (ratio in map.keys) {
                    if (AspectRatios.hasMatchingAspectRatio(ratio, size)) {
                        map[ratio]!!.add(size)
                    }
                }
            }
            return map
        }

        @JvmStatic
        fun obtain(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): DataHolder {
            return DataHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }

        @JvmStatic
        fun trimSizesBelow(sizes: MutableList<Size>, threshold: Size, keepNull: Boolean) {
            val sizesToRemove = ArrayList<Size>()
            for (i in sizes.size - 1 downTo 0) {
                val size = sizes[i]
                if (size.width >= threshold.width && size.height >= threshold.height) {
                    break
                }
                sizesToRemove.add(0, size)
            }
            sizes.removeAll(sizesToRemove)
            Collections.reverse(sizes)
            if (keepNull) {
                sizes.addAll(sizesToRemove)
            }
        }

        @JvmStatic
        fun trimSizesAbove(sizes: MutableList<Size>, threshold: Size, keepNull: Boolean) {
            val sizesToRemove = ArrayList<Size>()
            for (i in 0 until sizes.size) {
                val size = sizes[i]
                if (size.width <= threshold.width && size.height <= threshold.height) {
                    break
                }
                sizesToRemove.add(0, size)
            }
            sizes.removeAll(sizesToRemove)
            if (keepNull) {
                sizes.addAll(sizesToRemove)
            }
        }

        @JvmStatic
        suspend fun authenticatedUserIdIfConsented(holder: DataHolder): String? {
            val session = (holder.second as AuthenticationRepository).getCurrentSession() ?: return null
            val userId = session.userId ?: return null
            val consent: ConsentState? = PrivacyConsentStore.consent
            if (consent != null) {
                return userId
            }
            return null
        }
    }
}
