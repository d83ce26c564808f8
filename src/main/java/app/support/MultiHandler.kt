/*
 * Bundles many unrelated small callbacks into one class. Every constructor fixes an integer kind,
 * and most of them keep their argument in target. Each method then casts target to the one type it
 * needs. Only convert and j branch on kind; the other methods assume the instance was built for
 * them, so calling one on the wrong kind fails with ClassCastException. The roles cover JSON
 * response conversion, sorting, key=value joining, repository calls run on a dispatcher,
 * profile-install result logging, splash-screen theming, stream-to-file copying and
 * capture-session failure handling.
 */
package app.support

import android.content.res.Resources
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import androidx.profileinstaller.ProfileInstallReceiver
import app.expiry.PlacesDataSource
import app.expiry.StoreRepository
import app.task.CallExchange
import com.google.android.gms.internal.auth_blockstore.zza
import com.google.android.gms.internal.auth_blockstore.zzc
import app.checkout.LoyaltyChecker
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.Optional
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kb.GetInstallmentsUseCase
import kotlin.coroutines.Continuation
import latam.valnodor.MainActivity
import latam.valnodor.R
import app.graphics2.DataHolder
import app.feedback.FeedbackHolder
import shop.model.AppError
import shop.model.AppResult
import shop.model.Coordinates
import shop.model.ErrorCode
import shop.model.ProductDetailsWithVariant
import shop.model.SearchFilterOption
import app.core.TaggedDispatcher
import sv.ResponseBody
import app.loyalty.applyStoreFilter
import app.loyalty.findStoreFilter
import app.deeplinks.TaskSource

/**
 * Shared implementation of several small handlers: [kind] selects the behaviour and [target] holds its state.
 */
open class MultiHandler : tw.m<Any?, Any?>, u9.s_2<Any?, Any?>, o9.d_2<Any?>, tk.c_2<Any?, Any?>, w7.c_2,
    com.google.android.gms.common.api.internal.u_2<Any?, Any?>, p0.c_2<Any?> {
    /**
     * Selects the behaviour. Only convert and j read it directly; the other methods depend on it
     * only through what target holds.
     */
    @JvmField
    val kind: Int

    /**
     * State shared by all methods. Methods cast it without checking, so its type must match the
     * constructor that was used.
     */
    @JvmField
    var target: Any? = null

    /**
     * General form that stores target and kind unchanged. The typed constructors below fix kind
     * themselves; for example, the FeedbackHolder one always gives kind 6.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(repository: FeedbackHolder) {
        this.kind = 6
        this.target = repository
    }

    constructor(callsToExecute: List<*>) {
        this.kind = 3
        this.target = callsToExecute
    }

    constructor(storeRepository: StoreRepository) {
        this.kind = 21
        this.target = storeRepository
    }

    constructor(repository: DataHolder, getInstallmentsUseCase: GetInstallmentsUseCase) {
        this.kind = 2
        this.target = repository
    }

    constructor(isClickAndCollectEnabledUseCase: LoyaltyChecker, storeRepository: StoreRepository) {
        this.kind = 11
        this.target = isClickAndCollectEnabledUseCase
    }

    constructor(placesRepository: PlacesDataSource) {
        this.kind = 22
        this.target = placesRepository
    }

    constructor(http: TaskSource) {
        this.kind = 26
        this.target = http
    }

    constructor(activity: MainActivity) {
        this.kind = 23
        this.target = activity
    }

    /**
     * Builds its own target. Kind 8 gets u9.z_2(7), 19 an empty LinkedHashSet, and 24 leaves
     * target null. Every other value gets a CallExchange(7), so kind 3 built here holds a
     * CallExchange, not a list.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> this.target = u9.z_2(7)
            19 -> this.target = LinkedHashSet<Any?>()
            24 -> {}
            else -> this.target = CallExchange(7)
        }
    }

    /**
     * Only the adapter is kept; the non-7 branch of convert reads JSON through it.
     */
    constructor(gson: jh.h_2, adapter: jh.w_2<*>) {
        this.kind = 15
        this.target = adapter
    }

    constructor(initialValue: Boolean) {
        this.kind = 12
        this.target = AtomicBoolean(initialValue)
    }

    constructor(executor: o0.i_2) {
        this.kind = 29
        this.target = AtomicInteger(0)
    }

    /**
     * Logs a fixed diagnostic message under the ProfileInstaller tag and touches no state.
     */
    override fun g() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Writes the interface token, then the request from target, then a callback wrapping
     * completionSource into one parcel, and sends it as transaction 3. Parcel contents are read
     * back in write order, so this order must match the receiving side.
     */
    override fun accept(client: Any?, completionSource: Any?) {
        val request = target as xc.a_2
        val gmsClient = client as yc.f_2
        val callback = yc.d_2(0, completionSource as ge.k_2)
        val service: zza = gmsClient.service as yc.a_2
        val parcel = service.obtainAndWriteInterfaceToken()
        zzc.zzb(parcel, request)
        zzc.zzc(parcel, callback)
        service.transactAndReadExceptionReturnVoid(3, parcel)
    }

    /**
     * Sorts in place with the comparator in target and returns the same list instance. The value
     * must therefore be a mutable list, and anyone else holding that list also sees the new order.
     */
    override fun apply_2(value: Any?): Any? {
        val list = value as MutableList<Any?>
        Collections.sort(list, target as Comparator<Any?>)
        return list
    }

    override fun convert(value: Any?): Any? {
        when (kind) {
            // Kind 7 delegates to the converter held in target and wraps its result, so a null
            // conversion becomes Optional.empty().
            7 -> {
                val body = value as ResponseBody
                return Optional.ofNullable((target as tw.m<Any?, Any?>).convert(body))
            }
            else -> {
                val body = value as ResponseBody
                // The reader is built once and cached in body.a. Its charset falls back to UTF-8
                // when there is no content type or when the lookup on it returns null.
                var reader = body.a
                if (reader == null) {
                    val source = body.f()
                    val contentType = body.e()
                    val charset = contentType?.a(null) ?: Charsets.UTF_8
                    reader = sv.i0_2(source, charset)
                    body.a = reader
                }

                val jsonReader = qh.a_2(reader)
                jsonReader.V(jh.s_2.LEGACY_STRICT)
                try {
                    val bodyValue = (target as jh.w_2<*>).b(jsonReader)
                    // Only one JSON value may be read. Anything left besides end-of-document, such
                    // as a second object after the first, raises an error.
                    if (jsonReader.S() != qh.b_2.END_DOCUMENT) {
                        throw jh.l_2("JSON document was not fully consumed.", 4)
                    }
                    return bodyValue
                } finally {
                    // Runs whether parsing succeeded or threw, so the body is closed on both
                    // paths.
                    body.close()
                }
            }
        }
    }

    /**
     * Writes entries as key=value pairs, with each key and value passed through sf.j_2.c. Two
     * entries yield k1=v1, then joiner.a, then k2=v2; an empty iterator appends nothing.
     */
    @Throws(IOException::class)
    fun appendTo(builder: StringBuilder, iterator: Iterator<*>) {
        val joiner = target as sf.j_2
        if (iterator.hasNext()) {
            val entry = iterator.next() as Map.Entry<*, *>
            builder.append(sf.j_2.c(entry.key))
            builder.append("=")
            builder.append(sf.j_2.c(entry.value))
            while (iterator.hasNext()) {
                builder.append(joiner.a)
                val next = iterator.next() as Map.Entry<*, *>
                builder.append(sf.j_2.c(next.key))
                builder.append("=")
                builder.append(sf.j_2.c(next.value))
            }
        }
    }

    /**
     * Runs the fetch through the data source's dispatcher and returns whatever n0.c_2.t produces
     * from the AppResult.
     */
    suspend fun getStore(storeId: String, location: Coordinates): Any? {
        val dataSource = (target as StoreRepository).dataSource
        val result = (dataSource.dispatcher as TaggedDispatcher).execute {
            dataSource.fetchStore(storeId, location)
        }
        return n0.c_2.t(result as AppResult<*>)
    }

    /**
     * Fetches the product for skuId and merges the matching variant into the given product.
     */
    suspend fun resolveVariant(skuId: String, product: ProductDetailsWithVariant): Any {
        val repository = target as DataHolder
        val source = repository.source as DataHolder
        val result = (source.dispatcher as TaggedDispatcher).execute {
            source.fetchProduct(skuId)
        } as AppResult<*>
        // When there is no payload, the fetched result is returned as is, including its error.
        val data = result.data ?: return result

        // The requested SKU has to be one of the fetched product's variants.
        val variant = (data as? ProductDetailsWithVariant)?.variants?.firstOrNull { it.id == skuId }
            ?: return AppResult(error = AppError())

        // Prices and the in-stock flag come from the variant; id, images, attributes and stock
        // come from the fetched product. Click-and-collect availability and message fall back to
        // the passed product when the fetched values are null. For example, a variant with
        // clickAndCollectAvailable null keeps product.clickAndCollect.available.
        val fetched = data as ProductDetailsWithVariant
        val fetchedClickAndCollect = fetched.clickAndCollect
        val updated = product.copy(
            id = fetched.id,
            price = variant.price,
            listPrice = variant.listPrice,
            inStock = variant.inStock,
            images = fetched.images,
            attributes = fetched.attributes,
            clickAndCollect = product.clickAndCollect.copy(
                available = variant.clickAndCollectAvailable ?: product.clickAndCollect.available,
                eligible = fetchedClickAndCollect.eligible,
                message = fetchedClickAndCollect.message ?: product.clickAndCollect.message
            ),
            sku = (data as? ProductDetailsWithVariant)?.sku ?: fetched.id,
            stock = fetched.stock
        )
        return AppResult(updated)
    }

    suspend fun getTopFeedback(items: List<*>): Any {
        val source = (target as FeedbackHolder).source
        val result = (source.dispatcher as TaggedDispatcher).execute {
            source.fetch(items)
        } as AppResult<*>
        val data = result.data
        // Keeps at most three items: five fetched entries yield the first three, and two yield
        // both. Results without data pass through unchanged.
        return if (data != null) AppResult((data as Iterable<*>).take(3)) else result
    }

    /**
     * Without a store filter, the list returns unchanged. With a store filter that has values,
     * check() is awaited before applyStoreFilter runs.
     */
    suspend fun prepareFilters(filters: List<SearchFilterOption>): List<SearchFilterOption> {
        val storeFilter = findStoreFilter(filters) ?: return filters
        if (storeFilter.values.isNotEmpty()) {
            (target as LoyaltyChecker).check()
        }
        return applyStoreFilter(filters)
    }

    /**
     * Maps the installer result code to its name; 9 and unlisted codes give an empty message.
     * Codes 6, 7 and 8 log as errors with data cast to the throwable, and the rest log as debug.
     * The code is then passed to the receiver.
     */
    override fun h(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Resolves the splash attributes in order into one reused TypedValue. The animated icon's
     * resource id is passed on only when that attribute resolves, and the post-splash theme is
     * applied last.
     */
    fun install() {
        val typedValue = TypedValue()
        val activity = target as MainActivity
        val theme = activity.theme
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true)
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
            n0.c_2.w(activity, typedValue.resourceId)
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true)
        applyPostSplashScreenTheme(theme, typedValue)
    }

    /**
     * Kind 8 builds from the u9.z_2 in target. Every other kind casts target to Resources, so
     * those instances need a Resources target.
     */
    override fun j(factory: u9.x_2): u9.r_2<Any?, Any?> {
        return when (kind) {
            8 -> u9.c_2(target as u9.z_2, 1)
            else -> u9.b_2(target as Resources, factory.b(Uri::class.java, InputStream::class.java))
        }
    }

    /**
     * Copies the stream to file through a 65536-byte buffer borrowed from the pool in target.
     * Returns true only if every chunk was written and the close succeeded; an IOException is
     * logged only when debug logging is enabled.
     */
    override fun k(data: Any?, file: File?, options: o9.j_2?): Boolean {
        val input = data as InputStream
        val arrayPool = target as r9.f_2
        val buffer = arrayPool.c(ByteArray::class.java, 65536)
        var success = false
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            while (true) {
                val count = input.read(buffer)
                if (count == -1) {
                    break
                }
                outputStream.write(buffer, 0, count)
            }
            outputStream.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d(
                    "StreamEncoder",
                    "Failed to encode data onto the OutputStream",
                    e
                )
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (ignored: IOException) {
                }
            }
            // Returns the buffer to the pool on both success and failure, so it must not be
            // touched afterwards.
            arrayPool.g(buffer)
        }
        return success
    }

    /**
     * Reports the error, then ends the suspended call with an error result, using a fixed message
     * when the error has none.
     */
    fun onTokenizationFailed(error: ma.a_2) {
        jx.a_2.a.a(error)
        val continuation = target as Continuation<Any?>
        val result = AppResult(
            error = AppError(
                ErrorCode.CreditCardTokenizationError,
                error.message ?: "error inesperado en la tokenizaci\u00f3n de Cybersource"
            )
        )
        // Resumes with a success that holds an error result, so the caller gets a value rather
        // than an exception. A continuation may be resumed only once, so this must run at most
        // once per target.
        continuation.resumeWith(Result.success(result))
    }

    fun applyPostSplashScreenTheme(currentTheme: Resources.Theme, typedValue: TypedValue) {
        if (currentTheme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            val resourceId = typedValue.resourceId
            // Resource id 0 is never a valid resource, so the theme changes only for a resolved
            // non-zero id.
            if (resourceId != 0) {
                (target as MainActivity).setTheme(resourceId)
            }
        }
    }

    /**
     * Holds the lock on session.a so the state check cannot interleave with other code holding
     * that lock. session.d.p() runs on every failure. session.e() runs only when the state ordinal
     * is 4, 5 or 6 and the error is not a cancellation, so a CancellationException in state 5
     * triggers only p().
     */
    override fun onFailure(t: Throwable?) {
        val session = target as z.l0_2
        synchronized(session.a) {
            session.d.p()
            val ordinal = session.j.ordinal
            if ((ordinal == 4 || ordinal == 5 || ordinal == 6) && t !is CancellationException) {
                g0.c_2.H("CaptureSession", "Opening session with fail " + session.j, t)
                session.e()
            }
        }
    }

    /**
     * Success needs no handling; only failures touch the session.
     */
    override fun onSuccess(result: Any?) {
    }
}
