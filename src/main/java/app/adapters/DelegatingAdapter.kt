/*
 * A single adapter class implements many unrelated interfaces (barcode result, image reader and
 * plane, fling target, pager action, task listeners, JSON encoder and others) and forwards each
 * call to one `delegate` object. The integer `kind` set by each constructor selects the branch in
 * the few methods that switch on it, such as `onSuccess`, `get` and `toString`. Every other method
 * casts `delegate` to the type it needs, so an instance must be built through the constructor that
 * matches the interface it will be used as. Calling a method meant for another kind fails at its
 * cast. The class also holds a few plain helpers (`mergeBatches`, `resolveFeatures`,
 * `fetchNonScheduled`) that use the delegate in the same way.
 */
package app.adapters

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Region
import android.media.Image
import android.os.Bundle
import android.util.Size
import android.view.Surface
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import ads.ListingAds
import analytics.AnalyticsEventName
import app.account2.AuthApi
import app.address2.TaggedWrapper
import app.ads.AdsPager
import app.camera.usecase.CameraStateException
import app.camera.usecase.ImageInfoHolder
import app.http.RuleResult
import app.membership.LoyaltyMenuApi
import app.module.install.ModuleAvailabilityRequest
import app.module.install.ModuleInstallCallbacksStub
import app.module.install.ModuleInstallGmsClient
import app.module.install.ModuleInstallProxy
import app.payment.CheckoutRepository
import app.text.AnimationSpecs
import app.text.BrandsListContent
import app.text.FloatVector
import app.text.PriceAdjustment
import app.util2.AddressViewModel
import app.util2.AppUtils
import app.util2.CameraImage
import app.util2.ClosableImage
import app.util2.FeatureGroupConfig
import app.util2.ImagePlane
import barcode.BarcodeSource
import cameracore.AttestationStatement
import cameracore.CameraInfoSource
import cameracore.ImageReaderSource
import cameracore.ImageTags
import camerasupport.FeatureGroupSupport
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.mlkit_vision_barcode.zzra
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb
import com.google.android.gms.internal.mlkit_vision_barcode.zzrd
import com.google.android.gms.internal.mlkit_vision_barcode.zzrs
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.internal.mlkit_vision_barcode.zzwe
import com.google.android.gms.internal.mlkit_vision_barcode.zzwo
import com.google.android.gms.internal.mlkit_vision_barcode.zzws
import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import feature.CameraFeature
import featuregroup.ResolvedFeatureGroup
import featureresult.FeatureGroupResult
import featureresult.SupportedFeatureGroup
import featureresult.UnsupportedFeatureGroup
import flinging.FlingTarget
import futures.Consumer2
import imagemeta.ImageMetadata
import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import jsonencoding.JsonWriterContext
import kotlin.math.max
import kotlin.math.min
import listeners.ListenerRelay
import network.JsonCallback
import org.json.JSONException
import org.json.JSONObject
import pager.PageAction
import pageraccess.PageAccessibilityDelegate
import platform.AttestationFormat
import platform.SdkSettings
import platform.UriUtils
import shop.model.AppResult
import results.ShippingMethod
import shipping.ShippingApi
import tasks.CancelListener
import tasks.SuccessListener
import tasks.TaskSource

/**
 * `delegate` is a `var` because the Bundle constructor computes it after the primary constructor
 * has stored null; no other method in this class reassigns it.
 */
class DelegatingAdapter private constructor(val kind: Int, var delegate: Any?) : zzwo, BarcodeSource,
    PageAction, RemoteCall<Any?, Any?>, ImagePlane, Consumer2<Any?>, SuccessListener<Any?>,
    CancelListener, AnimationSpecs, DataEncoder, ImageReaderSource, FlingTarget {
  /**
   * `delegate` stays null here, so any method that casts it to a non-null type throws on this
   * instance; kind 8's `onSuccess` is the only path shown that never reads it.
   */
  constructor(kind: Int) : this(kind, null)

  // The middle value is not kept.
  constructor(kind: Int, ignored: Any?, delegate: Any?) : this(kind, delegate)

  /**
   * The image held as `delegate` is closed whatever the failure was; the exception itself is not
   * inspected.
   */
  override fun onFailure(exception: Throwable) {
    (delegate as ClosableImage).close()
  }

  /**
   * The callback wraps the task source, so the result of the call completes that task. The
   * callback and then the request go into the same parcel from `service.zaa()`, which is then
   * passed to `service.zac` with code 1.
   */
  override fun accept(t: Any?, u: Any?) {
    val apiClient = t as ModuleInstallGmsClient
    val taskCompletionSource = u as TaskSource
    val callback = ModuleInstallCallbacksStub(0, taskCompletionSource)
    val service = apiClient.service as ModuleInstallProxy
    val request = delegate as ModuleAvailabilityRequest
    val parcel = service.zaa()
    zac.zad(parcel, callback)
    zac.zac(parcel, request)
    service.zac(1, parcel)
  }

  override fun close() {
    (delegate as RuleResult).close()
  }

  /**
   * The success value is cast but never used. For kind 8 success does nothing; for every other
   * kind it is turned into a cancellation on the delegate listener.
   */
  override fun onSuccess(`object`: Any?) {
    when (kind) {
      8 -> {
        val result = `object` as Void?
        return
      }
      else -> {
        val result = `object` as Void?
        (delegate as CancelListener).onCanceled()
        return
      }
    }
  }

  /**
   * Cancels the task owned by the `TaskSource` delegate rather than completing it.
   */
  override fun onCanceled() {
    (delegate as TaskSource).task.cancel()
  }

  override fun getRawValue(): String? {
    return (delegate as zzu).zzb
  }

  /**
   * The thick or thin type is chosen from `AuthEventType.isThick()` at each call. The `zzrb`
   * delegate is then put into a `zzrs` builder, and the result of that builder is set on the outer
   * builder before `zzws.zzf` builds the returned `zzwe`.
   */
  override fun zza(): zzwe {
    val builder = zzrd()
    builder.zze(if (AuthEventType.isThick()) zzra.TYPE_THICK else zzra.TYPE_THIN)
    val frameInfo = (delegate as zzrb)
    val subBuilder = zzrs()
    subBuilder.zzb(frameInfo)
    builder.zzh(subBuilder.zzc())
    return zzws.zzf(builder)
  }

  override fun getSurface(): Surface {
    return (delegate as RuleResult).getSurface()
  }

  /**
   * `wrap` returns null when the reader has no image, so callers must handle null here and in
   * `acquireNextImage`.
   */
  override fun acquireLatestImage(): AddressViewModel? {
    return wrap((delegate as RuleResult).acquireLatestImage())
  }

  override fun acquireNextImage(): AddressViewModel? {
    return wrap((delegate as RuleResult).acquireNextImage())
  }

  /**
   * The listener is wrapped in a `ListenerRelay` (kind 1) that also receives this adapter, so
   * callbacks run through the relay on `exec`.
   */
  override fun setOnImageAvailableListener(listener: AttestationStatement, exec: Executor) {
    (delegate as RuleResult).setOnImageAvailableListener(ListenerRelay(1, this, listener), exec)
  }

  /**
   * Kind 17 indexes the array built by the float constructor. Every other kind returns the
   * delegate itself and ignores `index`.
   */
  override operator fun get(index: Int): PriceAdjustment {
    when (kind) {
      17 -> return (delegate as Array<BrandsListContent>)[index]
      else -> return delegate as PriceAdjustment
    }
  }

  constructor(httpDataSource: TaggedWrapper) : this(6, httpDataSource) {
  }

  constructor(delegate: Any?, kind: Int) : this(kind, delegate) {
  }

  constructor(http: LoyaltyMenuApi) : this(14, http) {

  }

  constructor(http: AuthApi) : this(28, http) {
  }

  constructor(repository: CheckoutRepository) : this(29, repository) {
  }

  /**
   * A zero velocity returns false and leaves any running fling alone. Otherwise the current fling
   * is aborted first, and `k` receives the velocity truncated toward zero, e.g. 12.7f becomes 12.
   */
  override fun startFling(y: Float): Boolean {
    if (y == 0f) return false
    stopFling()
    (delegate as NestedScrollView).k(y.toInt())
    return true
  }

  /**
   * The compat scroll factor is returned negated.
   */
  override fun getScrollFactor(): Float {
    return -(delegate as NestedScrollView).getVerticalScrollFactorCompat()
  }

  override fun stopFling() {
    (delegate as NestedScrollView).d.abortAnimation()
  }

  constructor(adsRepository: AdsPager) : this(2, adsRepository) {
  }

  /**
   * Kind 23 starts with a new empty `Region`.
   */
  constructor() : this(23, Region()) {
  }

  /**
   * The target page is one before the current item of `v`, e.g. item 3 gives 2. The move is made
   * on the delegate's `pager`, and only when its `r` flag is set. The method returns true even
   * when nothing moved, and the `!!` throws if the delegate is null.
   */
  override fun perform(v: View?): Boolean {
    val viewPager = v as ViewPager2
    val adapter = delegate as PageAccessibilityDelegate?
    val currentItem: Int = viewPager.currentItem - 1
    val recyclerView2 = adapter!!.pager as ViewPager2
    if (recyclerView2.r) {
      recyclerView2.c(currentItem, true)
    }
    return true
  }

  override fun getImageFormat(): Int {
    return (delegate as RuleResult).getImageFormat()
  }

  override fun getMaxImages(): Int {
    return (delegate as RuleResult).getMaxImages()
  }

  override fun clearOnImageAvailableListener() {
    (delegate as RuleResult).clearOnImageAvailableListener()
  }

  override fun getBoundingBox(): Rect? {
    // Example: corners (2,5), (8,1), (4,3) give left 2, top 1, right 8, bottom 5.
    if ((delegate as zzu).zze != null) {
      // Smallest rectangle that holds all corner points.
      var left = Int.MAX_VALUE
      var top = Int.MAX_VALUE
      var right = Int.MIN_VALUE
      var bottom = Int.MIN_VALUE
      var i = 0
      while (i < (delegate as zzu).zze.size) {
        val point = (delegate as zzu).zze[i]
        left = min(left, point.x)
        right = max(right, point.x)
        top = min(top, point.y)
        bottom = max(bottom, point.y)
        i++
      }
      return Rect(left, top, right, bottom)
    }
    // A null corner array means no box can be computed.
    return null
  }

  override fun getValueType() = (delegate as zzu).zzd

  override fun getCornerPoints(): Array<Point>? {
    val detectedObject = delegate as zzu
    return detectedObject.zze
  }

  override fun getFormat() = (delegate as zzu).zza

    /**
     * Builds one `BrandsListContent` per vector entry, each sharing `first` and `second`, so
     * `get(i)` returns the item for entry i.
     */
    constructor(first: Float, second: Float, vector: FloatVector) : this(
        17,
        Array<BrandsListContent>(vector.size())
        { i -> BrandsListContent(first, second, vector.get(i)) }
    ) {
    }

  override fun getHeight(): Int {
    return (delegate as RuleResult).getHeight()
  }

  override fun getWidth(): Int {
    return (delegate as RuleResult).getWidth()
  }

  /**
   * A null bundle is replaced by an empty one, so `buildUri` always receives a Bundle.
   */
  constructor(bundle: Bundle?, action: String) : this(24, null) {
    var b = bundle

    if (b == null) {
      b = Bundle()
    }

    // Actions listed among the `AttestationFormat` raw values use the fixed "fb.gg" authority with
    // path "/dialog/<action>". Every other action uses the SDK authority with the path prefix
    // placed before "/dialog/".
    if (action in AttestationFormat.values().map { it.rawValue }) {
      delegate = UriUtils.buildUri(String.format("%s", "fb.gg"), "/dialog/$action", b)
    } else {
      delegate = UriUtils.buildUri(
        SdkSettings.getAuthority(),
        AnalyticsEventName.getPathPrefix() + "/dialog/" + action,
        b
      )
    }
  }

  constructor(cameraInfoInternal: CameraInfoSource) : this(22, cameraInfoInternal) {

  }

  /**
   * Only the first page gets ads; later pages come back unchanged with no banners, and no ad page
   * is requested.
   */
  suspend fun mergeBatches(batch: List<Any?>, isFirstPage: Boolean, reset: Boolean): ListingAds {
    val response = delegate as AdsPager

    if (!isFirstPage) return ListingAds(batch, emptyList())

    // Clearing products, banners and page before `nextPage` makes the request start again from
    // page 0.
    if (reset) {
      response.products = emptyList()
      response.banners = emptyList()
      response.page = 0
    }

    val adResponse = (response.nextPage() as ListingAds)

    // Without ad products the batch stays as it is, but the banners are still returned.
    if (adResponse.products.isEmpty()) return ListingAds(batch, adResponse.banners)

    val adQueue = adResponse.products
    val mixedList = mutableListOf<Any?>()
    var adIndex = 0

    // Mix every 6 products with 2 ads
    var i = 0
    // Example: 14 products and 3 ads give 6 products, ad0, ad1, 6 products, ad2, then the last 2
    // products, 17 items in all. A final chunk shorter than 6 gets no ads, and ads left over when
    // the batch ends are dropped.
    while (i < batch.size) {
      // Add the next 6 products to the list
      val endIndex = minOf(i + 6, batch.size)
      mixedList.addAll(batch.subList(i, endIndex))

      // If this chunk has 6 products, add 2 ads
      if (endIndex - i == 6) {
        repeat(2) {
          if (adIndex < adQueue.size) {
            mixedList.add(adQueue[adIndex])
            adIndex++
          }
        }
      }

      i = endIndex
    }

    return ListingAds(mixedList, adResponse.banners)

  }

  /**
   * Features are tried depth first, always with the next feature included first, so earlier
   * entries of `remainingGroups` win. For [A, B] the sets tried are {A,B}, {A}, {B} and then {},
   * each joined to `config.features`. In the worst case all 2^n subsets are checked.
   */
  fun resolveFeatures(
    config: FeatureGroupConfig,
    remainingGroups: ArrayList<CameraFeature>,
    currentIndex: Int,
    availableFeatures: List<CameraFeature>
  ): FeatureGroupResult {
    // Base case: every candidate feature has been decided on
    if (currentIndex >= remainingGroups.size) {
      val finalFeatures = config.features + availableFeatures

      AppUtils.logDebug(
        "DefaultFeatureGroupResolver",
        "getFeatureListResolvedByPriority: features = $finalFeatures, useCases = ${config.useCases}"
      )

      val b0_cameraInternal = delegate as CameraInfoSource
      val resolvedGroup = ResolvedFeatureGroup(finalFeatures)
      // Each feature is checked alone before the group check, so one unsupported feature rejects
      // the set without calling `checkSupported`.
      for (feature in finalFeatures) {
        if (!feature.isSupported(config, b0_cameraInternal)) {
          AppUtils.logDebug("CameraInfoInternal", "$feature is not supported.")
          return UnsupportedFeatureGroup
        }
      }

      // Both exception types are logged and turned into `UnsupportedFeatureGroup`, so the search
      // just moves on to the next subset.
      try {
        FeatureGroupSupport.checkSupported(b0_cameraInternal, config, resolvedGroup)
      } catch (e: IllegalArgumentException) {
        AppUtils.logDebugWithThrowable(
          "CameraInfoInternal",
          "CameraInfoInternal.isResolvedFeatureGroupSupported failed",
          e
        )
        return UnsupportedFeatureGroup
      } catch (e: CameraStateException) {
        AppUtils.logDebugWithThrowable(
          "CameraInfoInternal",
          "CameraInfoInternal.isResolvedFeatureGroupSupported failed",
          e
        )
        return UnsupportedFeatureGroup
      }
      return SupportedFeatureGroup(ResolvedFeatureGroup(finalFeatures))
    }

    // Recursive case: first try with the next feature added
    val withNextFeature = (availableFeatures + remainingGroups[currentIndex]).let { updatedFeatures ->
      resolveFeatures(config, remainingGroups, currentIndex + 1, updatedFeatures)
    }

    if (withNextFeature is SupportedFeatureGroup) {
      return withNextFeature
    }

    // Otherwise go on without it
    return resolveFeatures(config, remainingGroups, currentIndex + 1, availableFeatures)
  }

    /**
     * Methods whose `shippingMethodId` equals "SCHEDULED" are removed. If `data` is null the
     * original response is returned; otherwise a new `AppResult` holding only the filtered list is
     * returned. An element that is not a `ShippingMethod` throws at the cast.
     */
    suspend fun fetchNonScheduled(): AppResult {
        val repository = delegate as CheckoutRepository
        val response = (repository.api as ShippingApi).modelList(null) as AppResult
        val shippingMethods = (response.data as Iterable<*>?)?.filter {
            (it as ShippingMethod).shippingMethodId != "SCHEDULED"
        }
        return if (shippingMethods != null) AppResult(shippingMethods) else response
    }

  override fun toString(): String {
    return when (kind) {
      15 -> {
        val sb = StringBuilder()
        // The array is read as alternating name/value entries, e.g. ["a","1","b","2"] gives "a:
        // 1\nb: 2\n". With an odd length, the last entry is skipped.
        for (i in 0 until (delegate as Array<String?>).size / 2) {
          sb.append((delegate as Array<String?>)[2 * i]).append(": ")
            .append((delegate as Array<String?>)[2 * i + 1]).append("\n")
        }
        sb.toString()
      }
      else -> super.toString()
    }
  }

  override fun getRowStride(): Int {
    return (this.delegate as Image.Plane).rowStride
  }

  override fun getBuffer(): ByteBuffer {
    return (this.delegate as Image.Plane).buffer
  }

  override fun getPixelStride(): Int {
    return (this.delegate as Image.Plane).pixelStride
  }

  /**
   * `StringWriter` itself does not throw `IOException`, so the catch only covers the encoder.
   * Whatever was written before a failure is still returned.
   */
  override fun encode(`object`: Any?): String {
    val stringWriter = StringWriter()
    try {
      encode(`object`, stringWriter)
    } catch (ignored: IOException) {
    }
    return stringWriter.toString()
  }

  /**
   * Kind 15 stores the names and values as one flat array, in the layout that `toString` reads in
   * pairs.
   */
  constructor(source: JsonCallback)
          : this(
    15,
    source.namesAndValues.toTypedArray()
  )

  /**
   * The value comes first and the key second; a `JSONException` is rethrown unchecked with both in
   * the message.
   */
  fun putJsonValue(i: Int, s: String) {
    try {
      (this.delegate as JSONObject?)!!.put(s, i)
    } catch (e: JSONException) {
      throw RuntimeException("Illegal JSON value $s: $i")
    }
  }

  /**
   * The keys are put in this order; `JSONObject.put` replaces a value already stored under the
   * same key.
   */
  constructor(context: Context) : this(13, JSONObject()) {
    putJsonValue(    0, "autoplay")
    putJsonValue( 0, "mute")
    putJsonValue( 0, "controls")
    putJsonValue( 1, "enablejsapi")
    putJsonValue( 0, "fs")
    val packageName = context.packageName
    val origin = "https://$packageName"
    try {
      (this.delegate as JSONObject).put("origin", origin)
    } catch (e: JSONException) {
      throw RuntimeException("Illegal JSON value origin: $origin")
    }
    putJsonValue( 0, "rel")
    putJsonValue(  3, "iv_load_policy")
    putJsonValue( 0, "cc_load_policy")
  }

  override fun encode(`object`: Any?, writer: Writer) {
    // The `!!` throws when the delegate is null. The encoders and the null-handling flag are
    // copied from the builder for each call.
    val jsonDataEncoderBuilder = this.delegate as JsonDataEncoderBuilder?
    val encoder = JsonWriterContext(
      writer,
      jsonDataEncoderBuilder!!.objectEncoders,
      jsonDataEncoderBuilder.valueEncoders,
      jsonDataEncoderBuilder.fallbackEncoder,
      jsonDataEncoderBuilder.ignoreNullValues
    )
    encoder.writeObject(`object`, false)
    encoder.finish()
    // The flush makes sure everything written reaches `writer` before returning, because the
    // string overload reads its `StringWriter` right after this call.
    encoder.jsonWriter.flush()
  }

  companion object {
    @JvmStatic
    fun wrap(wrap2: CameraImage?): AddressViewModel? {
      if (wrap2 == null) {
        return null
      }
      return AddressViewModel(
        wrap2,
        Size(wrap2.getWidth(), wrap2.getHeight()),
        ImageInfoHolder(ImageMetadata(null, ImageTags.EMPTY, wrap2.getImageInfo().getTimestamp()))
      )
    }

  }




}
