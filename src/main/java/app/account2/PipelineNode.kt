/*
 * PipelineNode is a multi-purpose holder. Each constructor fixes a kind and fills two untyped
 * slots, state and delegate, and each method casts them back to the types that constructor stored.
 * Calling a method on a node built by a different constructor therefore fails with
 * ClassCastException. The uses include parsing a compact signed or encrypted token, relaying
 * load-data callbacks to a generator, and word-boundary searches. Others cover lazily pooled text
 * accumulation, a per-thread object pool, use-case attach bookkeeping, stream-spec resolution,
 * Reed-Solomon encoding, and suspend calls that combine remote and local data sources.
 */
package app.account2

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Range
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.analytics2.OrderEvent
import app.analytics2.SearchEvent
import app.analytics2.SearchSubmitEvent
import app.util2.a2_2
import app.util2.j1_2
import g1.a1_2
import g1.n0_2
import g1.s0
import app.settings.AppFeaturesUseCase
import java.lang.ref.SoftReference
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.RSAPublicKeySpec
import java.text.StringCharacterIterator
import java.util.ArrayDeque
import java.util.Base64
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.util3.HttpDataSource
import app.feedback.DataSource
import m0.b2_2
import m0.c2_2
import m0.i2_2
import m0.p2_2
import m0.s2_2
import m0.v2_2
import app.ads.AdsConversionBody
import app.ads.AdsEventBody
import app.ads.AdsItem
import app.ads.AdsLocalDataSource
import shop.model.ApiResult
import shop.model.AppException
import shop.model.AppFeature
import shop.model.ErrorType
import shop.model.FavoriteItem
import shop.model.ProductPage
import shop.model.SortOrder
import auth2.AuthSession
import auth2.AuthenticationLocalDataSource
import auth2.AuthenticationRepository
import app.core.RequestWrapper
import app.camera2.y0_2
import config.FeatureFlagsService

/**
 * Unchecked casts are suppressed because most methods read state or delegate as generic
 * collections such as ConcurrentHashMap, LinkedHashMap, ArrayList or ThreadLocal.
 */
@Suppress("UNCHECKED_CAST")
class PipelineNode(
    val kind: Int,
    var state: Any?,
    var delegate: Any?,
) : OnCompleteListener<Any?>,
    rf.g_2<Any>,
    p4.d_2,
    com.bumptech.glide.load.data.c_2<Any?> {

    /**
     * Both slots stay null and the Boolean has no effect on the result.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    /**
     * For kind 12 the string is treated as a compact token, with the raw text kept in delegate and
     * a verified form in state. For every other kind, state holds the string and delegate an empty
     * LinkedHashMap; the use-case attach methods below rely on exactly that layout, with the
     * string used as the camera id.
     */
    constructor(value: String, kind: Int) : this(kind, null, null) {
        when (kind) {
            12 -> {
                delegate = value
                // Dots are counted to tell the two compact layouts apart: three segments have 2
                // dots and five segments have 4. For example, "h.p.s" gives 2 and passes, while
                // "h.p" gives 1 and is rejected.
                var dots = 0
                for (ch in value.toCharArray()) {
                    if (ch == '.') {
                        dots++
                    }
                }
                if (dots != 2 && dots != 4) {
                    throw IllegalArgumentException("Neither JWS nor JWE")
                }
                // Only the header, the text before the first dot, is decoded and parsed; for
                // "h.p.s" that is "h".
                val header = value.substring(0, value.indexOf('.'))
                val headerJson = String(
                    com.cybersource.flex.android.b.e_2.e.decode(header),
                    com.cybersource.flex.android.b.e_2.c
                )
                val parser = com.cybersource.flex.android.b.d_2()
                // The parser is given an iterator and its first character before parsing starts,
                // so parsing begins at the start of the header text.
                parser.a = StringCharacterIterator(headerJson)
                parser.b = parser.a.first()
                val json = parser.c()
                if (json !is Map<*, *>) {
                    throw IllegalArgumentException("Not a JSON")
                }
                // The header must carry a "kid" entry; if it is absent, the !! throws
                // NullPointerException before the key lookup.
                val kid = json["kid"]!!.toString()
                // The key is looked up by kid in the map qa.a_2.a, and an unknown kid throws
                // ma.a_2 with the kid in its message.
                val key = qa.a_2.a[kid] as PublicKey?
                    ?: throw ma.a_2("Unable to find Public Key with $kid kid.", 0)
                // The object stored here is what getPublicKey later reads through its map b.
                state = com.cybersource.flex.android.b.c_2.a(value, key)
            }
            else -> {
                delegate = LinkedHashMap<Any?, Any?>()
                state = value
            }
        }
    }

    /**
     * Kinds 7, 10 and 25 fill both slots with freshly built objects. Kind 25 puts an s0 in
     * delegate, which checkMultiValue reads. Any other kind gets two empty LinkedHashMaps.
     */
    constructor(k: Int) : this(k, null, null) {
        when (k) {
            7 -> {
                state = PipelineNode(ka.a_2(4))
                delegate = PipelineNode(kc.b_2())
            }
            10 -> {
                state = x3.d_2()
                delegate = x3.d_2()
            }
            25 -> {
                state = s0()
                delegate = s0()
            }
            else -> {
                state = LinkedHashMap<Any?, Any?>()
                delegate = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Kind 14 stores the module in delegate and the value derived from it by o2.n in state.
     */
    constructor(module: kv.d_2) : this(14, null, null) {
        delegate = module
        state = o2.n(module)
    }

    /**
     * Kind 13 records the thread that built the node next to the value.
     */
    constructor(value: Any?) : this(13, null, null) {
        state = value
        delegate = Thread.currentThread()
    }

    /**
     * Kind 19 backs obtainFromPool and recycle: delegate creates new objects, and state must be a
     * ThreadLocal holding a SoftReference to a deque.
     */
    constructor(c: Supplier<*>) : this(19, null, null) {
        delegate = c
        state = ow.b_2(org.jsoup.parser.a_2(2), 0)
    }

    /**
     * Kind 6 seeds the generator cache with the degree-0 polynomial [1], so index i of the list
     * always holds the generator of degree i that encode builds on.
     */
    constructor(field: mi.a_2) : this(6, null, null) {
        state = field
        val generators = ArrayList<mi.b_2>()
        delegate = generators
        generators.add(mi.b_2(field, intArrayOf(1)))
    }

    /**
     * Kind 24 leaves delegate null until setCameraDeviceSurfaceManager is called;
     * resolveStreamSpecs throws IllegalStateException if it needs the manager before then.
     */
    constructor(useCaseConfigFactory: z.b0_2) : this(24, null, null) {
        state = useCaseConfigFactory
        delegate = null
    }

    /**
     * Kind 9 keeps the owner in state and a registry, built around a fresh kind-7 node, in
     * delegate.
     */
    constructor(owner: bo.w_2, source: mk.a_2, listener: lk.b_2) : this(9, null, null) {
        val registry = aj.c_2(source, listener, PipelineNode(7))
        state = owner
        delegate = registry
    }

    /**
     * Kind 8 pairs an empty concurrent map with the key mapper that register uses to key entries.
     */
    constructor(keyMapper: mk.b_2) : this(8, null, null) {
        val concurrentHashMap = ConcurrentHashMap<Any?, Any?>()
        state = concurrentHashMap
        delegate = keyMapper
    }

    /**
     * Kind 15 keeps a Handler bound to the main looper, so work posted through it runs on the main
     * thread.
     */
    constructor(b: of.f_2) : this(15, null, null) {
        delegate = Handler(Looper.getMainLooper())
        state = b
    }

    /**
     * The caller picks the kind, and the slot order matches what f and a(Exception) read: load
     * data in state, generator in delegate.
     */
    constructor(generator: q9.e_2, loadData: Any?, kind: Int) : this(kind, loadData, generator)

    constructor(httpClient: promotion.ApiHttpClient, requestWrapper: RequestWrapper) : this(23, null, null) {
        state = httpClient
        delegate = requestWrapper
    }

    constructor(httpClient: app.graphics2.ServiceHttpClient, requestWrapper: RequestWrapper) : this(1, null, null) {
        state = httpClient
        delegate = requestWrapper
    }

    /**
     * Kind 2 is used by resolveMultiStepFlag, which reads the use case first and the flags service
     * only as a fallback.
     */
    constructor(appFeaturesUseCase: AppFeaturesUseCase, featureFlagsService: FeatureFlagsService) : this(2, null, null) {
        state = appFeaturesUseCase
        delegate = featureFlagsService
    }

    /**
     * Kind 29 is used by updateFavorite and getProducts, with the remote source in state and the
     * local source in delegate.
     */
    constructor(
        httpDataSource: HttpDataSource,
        localDataSource: DataSource
    ) : this(29, null, null) {
        state = httpDataSource
        delegate = localDataSource
    }

    /**
     * Kind 16 pairs the data source with a scope on the default dispatcher.
     */
    constructor(constructorAnalyticsRepository: HttpDataSource) : this(16, null, null) {
        state = constructorAnalyticsRepository
        delegate = CoroutineScope(Dispatchers.Default)
    }

    /**
     * Kind 17 serves saveAdsEvent and sendOrderConversion; only the data source and the ads local
     * source are kept.
     */
    constructor(
        dataSource: DataSource,
        adsLocalDataSource: AdsLocalDataSource,
        authenticationRepository: AuthenticationRepository
    ) : this(17, null, null) {
        state = dataSource
        delegate = adsLocalDataSource
    }

    /**
     * Kind 5 keeps only the first two arguments, which a() reads.
     */
    constructor(b: bc.l_2, c: rf.f_2, cc: mf.c_2) : this(5, null, null) {
        state = b
        delegate = c
    }

    /**
     * Each call builds a new mf.f_2 from the context in state, the dependency produced by
     * delegate, and a fresh mf.c_2(4), so no instance is shared between calls.
     */
    override fun a(): Any {
        val context = (state as bc.l_2).b
        val dependency = (delegate as rf.f_2).a() as rf.n
        val config = mf.c_2(4)
        return mf.f_2(context, dependency, config)
    }

    /**
     * The identity check makes the callback act only while this node's load data is still the
     * generator's current one; callbacks from a load that has since been replaced are ignored.
     * Non-null data that the disk cache strategy accepts for the fetcher's source is parked on the
     * generator and handed off with SWITCH_TO_SOURCE_SERVICE. Null data, or data the strategy
     * rejects, goes straight to the callback.
     */
    override fun f(data: Any?) {
        val generator = delegate as q9.e0_2
        val loadData = state as u9.q_2
        val current = generator.f
        if (current != null && current === loadData) {
            val diskCacheStrategy = generator.a.p
            if (data != null && diskCacheStrategy.a(loadData.c.d())) {
                generator.e = data
                generator.b.m(q9.i_2.SWITCH_TO_SOURCE_SERVICE)
                return
            }
            val callback = generator.b
            val fetcher = loadData.c
            callback.e(loadData.a, data, fetcher, fetcher.d(), generator.g)
        }
    }

    /**
     * This is the failure side of f and uses the same identity guard, so only the current load
     * reports its exception to the callback.
     */
    override fun a(e: Exception) {
        val generator = delegate as q9.e0_2
        val loadData = state as u9.q_2
        val current = generator.f
        if (current != null && current === loadData) {
            val callback = generator.b
            val errorHandlingPolicy = generator.g
            val fetcher = loadData.c
            callback.c(errorHandlingPolicy, e, fetcher, fetcher.d())
        }
    }

    /**
     * This steps forward with j until the character just before the boundary is not whitespace,
     * which makes the result the end of a non-blank run. It returns -1 as soon as j does.
     */
    override fun A(offset: Int): Int {
        var boundary = offset
        do {
            boundary = (delegate as jf.m).j(boundary)
            if (boundary == -1) {
                return -1
            }
        } while (Character.isWhitespace((state as CharSequence)[boundary - 1]))
        return boundary
    }

    /**
     * This steps forward with j until the character at the boundary is not whitespace, which gives
     * the start of a word. Reaching the end of the text counts as no boundary, because there is no
     * character to test there.
     */
    override fun r(offset: Int): Int {
        val text = state as CharSequence
        var boundary = offset
        do {
            boundary = (delegate as jf.m).j(boundary)
            if (boundary == -1 || boundary == text.length) {
                return -1
            }
        } while (Character.isWhitespace(text[boundary]))
        return boundary
    }

    /**
     * This steps backward with k and keeps a boundary only if the character before it is not
     * whitespace. Position 0 counts as no boundary, because nothing precedes it.
     */
    override fun s(offset: Int): Int {
        var boundary = offset
        do {
            boundary = (delegate as jf.m).k(boundary)
            if (boundary == -1 || boundary == 0) {
                return -1
            }
        } while (Character.isWhitespace((state as CharSequence)[boundary - 1]))
        return boundary
    }

    /**
     * This steps backward with k until the character at the boundary is not whitespace, which
     * gives the start of a word at or before the offset.
     */
    override fun z(offset: Int): Int {
        var boundary = offset
        do {
            boundary = (delegate as jf.m).k(boundary)
            if (boundary == -1) {
                return -1
            }
        } while (Character.isWhitespace((state as CharSequence)[boundary]))
        return boundary
    }

    /**
     * The listener is removed from the owner's set under the owner's lock, whatever the task's
     * outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        val owner = state as pf.k_2
        val listener = delegate as ge.k_2
        synchronized(owner.f) {
            owner.e.remove(listener)
        }
    }

    /**
     * Kind 12 returns the raw token. Kind 18 returns the accumulated text without resetting it,
     * and an empty string when nothing has been appended.
     */
    override fun toString(): String {
        return when (kind) {
            12 -> delegate as String
            18 -> {
                val builder = delegate as StringBuilder?
                if (builder != null) {
                    builder.toString()
                } else {
                    (state as String?) ?: ""
                }
            }
            else -> super.toString()
        }
    }

    /**
     * Entries whose mapped keys are equal replace one another, so the map holds the last one
     * registered per key.
     */
    fun register(entry: ik.j_2) {
        (state as ConcurrentHashMap<Any?, Any?>)[(delegate as mk.b_2).m(entry)] = entry
    }

    fun setCameraDeviceSurfaceManager(cameraDeviceSurfaceManager: z.y_2) {
        delegate = cameraDeviceSurfaceManager
    }

    /**
     * The text is kept in one of two forms: a single piece stays in state as a String, and a
     * second append moves it into a pooled builder in delegate. For example, appending 'a' gives
     * state "a"; appending 'b' then gives a builder holding "ab" with state null. At most one of
     * the two slots holds text at any time.
     */
    fun appendChar(c: Char) {
        val builder = delegate as StringBuilder?
        if (builder != null) {
            builder.append(c)
            return
        }
        if ((state as String?) != null) {
            val sb = ow.g_2.b()
            delegate = sb
            sb.append(state as String)
            state = null
            (delegate as StringBuilder).append(c)
            return
        }
        state = c.toString()
    }

    /**
     * This follows the same upgrade rule as appendChar; the first string is stored as is without
     * copying into a builder.
     */
    fun appendString(string: String) {
        val builder = delegate as StringBuilder?
        if (builder != null) {
            builder.append(string)
            return
        }
        if ((state as String?) != null) {
            val sb = ow.g_2.b()
            delegate = sb
            sb.append(state as String)
            state = null
            (delegate as StringBuilder).append(string)
            return
        }
        state = string
    }

    /**
     * When a builder is in use, its text is copied into state and the builder goes back to the
     * pool. The next append therefore starts from that String, and a second call returns the same
     * text.
     */
    fun toStringAndReset(): String {
        val sb = delegate as StringBuilder?
        if (sb != null) {
            state = sb.toString()
            ow.g_2.k(delegate as StringBuilder)
            delegate = null
            return state as String
        }
        return (state as String?) ?: ""
    }

    /**
     * This becomes true after any append, even appendString(""), because an empty String still
     * makes state non-null.
     */
    fun hasContent(): Boolean {
        return (delegate as StringBuilder?) != null || (state as String?) != null
    }

    fun recycleBuilder() {
        val builder = delegate as StringBuilder?
        if (builder != null) {
            // Oversized builders are dropped instead of going back to the pool.
            if (builder.length <= 8192) {
                // The builder is emptied before it is recycled so the next borrower starts with no
                // leftover text.
                builder.delete(0, builder.length)
                ow.g_2.e.recycle(builder)
            }
            // delegate is cleared even when an oversized builder is not returned to the pool, so
            // it is never appended to again.
            delegate = null
        }
        state = null
    }

    /**
     * Each thread has its own deque behind a SoftReference, and threadLocal.get() must return a
     * non-null reference. If the deque has been collected, a new one is installed. Objects come
     * back in LIFO order, and the supplier is used only when the deque is empty.
     */
    fun obtainFromPool(): Any? {
        val threadLocal = state as ThreadLocal<SoftReference<ArrayDeque<Any?>>>
        var deque = threadLocal.get().get()
        if (deque == null) {
            deque = ArrayDeque()
            threadLocal.set(SoftReference(deque))
        }
        if (!deque.isEmpty()) {
            return deque.pop()
        }
        return (delegate as Supplier<*>).get()
    }

    /**
     * This uses the same per-thread deque as obtainFromPool; once it is full, the extra object is
     * simply not kept.
     */
    fun recycle(o: Any?) {
        val threadLocal = state as ThreadLocal<SoftReference<ArrayDeque<Any?>>>
        var deque = threadLocal.get().get()
        if (deque == null) {
            deque = ArrayDeque()
            threadLocal.set(SoftReference(deque))
        }
        // At most 12 idle objects are kept per thread.
        if (deque.size < 12) {
            deque.push(o)
        }
    }

    /**
     * An absent key passes. A present value must be an n0_2 whose b is 0, otherwise
     * ClassCastException is thrown.
     */
    fun checkMultiValue(key: q2.c1_2) {
        val value = (delegate as s0).d(key)
        if (value != null) {
            if (value !is n0_2) {
                throw ClassCastException()
            }
            val list: a1_2 = value
            if (list.b > 0) {
                throw ClassCastException()
            }
        }
    }

    /**
     * The e flag returned here is the same flag the getAttached* methods filter on, and an unknown
     * id gives false.
     */
    fun isUseCaseActive(useCaseId: String): Boolean {
        val states = delegate as LinkedHashMap<String, p2_2>
        if (!states.containsKey(useCaseId)) {
            return false
        }
        return states[useCaseId]!!.e
    }

    fun updateUseCase(
        useCaseId: String,
        useCaseInfo: c2_2,
        useCaseConfig: s2_2,
        sessionConfig: m0.k_2,
        attachedUseCaseIdList: List<*>
    ) {
        // Unknown ids are ignored, so this only replaces entries that already exist.
        val states = delegate as LinkedHashMap<String, p2_2>
        if (!states.containsKey(useCaseId)) {
            return
        }

        val newInfo = p2_2(useCaseInfo, useCaseConfig, sessionConfig, attachedUseCaseIdList)
        val oldInfo = states[useCaseId]!!

        // Retain the active and attached states from the old status info.
        newInfo.e = oldInfo.e
        newInfo.f = oldInfo.f

        // Putting to an existing key keeps its insertion position in the LinkedHashMap, so the
        // iteration order of the getters does not change.
        states[useCaseId] = newInfo
    }

    /**
     * Only entries whose f and e flags are both set contribute their session config, added in
     * insertion order, and the log names the camera id held in state.
     */
    fun getActiveAndAttachedBuilder(): b2_2 {
        val validatingBuilder = b2_2()
        val activeUseCaseIdList = ArrayList<String>()
        for ((key, value) in delegate as LinkedHashMap<String, p2_2>) {
            if (value.f && value.e) {
                validatingBuilder.a(value.a)
                activeUseCaseIdList.add(key)
            }
        }
        g0.c_2.m(
            "UseCaseAttachState",
            "Active and attached use case: $activeUseCaseIdList for camera: ${state as String?}"
        )
        return validatingBuilder
    }

    /**
     * This filters on the e flag alone, so it is a superset of getActiveAndAttachedBuilder's
     * selection.
     */
    fun getAttachedBuilder(): b2_2 {
        val validatingBuilder = b2_2()
        val allUseCaseIdList = ArrayList<String>()
        for ((key, value) in delegate as LinkedHashMap<String, p2_2>) {
            if (value.e) {
                validatingBuilder.a(value.a)
                allUseCaseIdList.add(key)
            }
        }
        g0.c_2.m(
            "UseCaseAttachState",
            "All use case: $allUseCaseIdList for camera: ${state as String?}"
        )
        return validatingBuilder
    }

    /**
     * The result is an unmodifiable view of a fresh list, so later map changes do not show in it.
     */
    fun getAttachedSessionConfigs(): Collection<Any?> {
        val attachedSessionConfigs = ArrayList<Any?>()
        for (entry in delegate as LinkedHashMap<String, p2_2>) {
            if (entry.value.e) {
                attachedSessionConfigs.add(entry.value.a)
            }
        }
        return Collections.unmodifiableCollection(attachedSessionConfigs)
    }

    /**
     * This matches getAttachedSessionConfigs but collects each entry's use-case config b instead
     * of its session config a.
     */
    fun getAttachedUseCaseConfigs(): Collection<Any?> {
        val attachedUseCaseConfigs = ArrayList<Any?>()
        for (entry in delegate as LinkedHashMap<String, p2_2>) {
            if (entry.value.e) {
                attachedUseCaseConfigs.add(entry.value.b)
            }
        }
        return Collections.unmodifiableCollection(attachedUseCaseConfigs)
    }

    /**
     * There are two phases. First, each already attached use case gets its surface info rebuilt
     * from its existing stream spec. Then, if there are new use cases, one combination query sizes
     * them together with those attached surfaces. The result merges the existing specs with the
     * suggested ones and carries the maximum supported frame rate.
     */
    fun resolveStreamSpecs(
        configId: Int,
        cameraInfoInternal: m0.b0_2,
        newUseCases: ArrayList<a2_2>,
        attachedUseCases: ArrayList<a2_2>,
        cameraConfig: m0.v_2,
        targetFrameRate: Range<*>,
        isPreVisionEffectUseCase: Boolean
    ): q0.j_2 {
        val attachedSurfaceInfos = ArrayList<Any?>()
        val cameraId = cameraInfoInternal.d()
        val attachedStreamSpecMap = LinkedHashMap<Any?, Any?>()
        val xConfigToUseCaseMap = LinkedHashMap<Any?, Any?>()

        // Resolve the surface config of the attached stream specs
        for (attachedUseCase in attachedUseCases) {
            // Attached use cases must already carry a stream spec and resolution, or
            // IllegalArgumentException is thrown.
            val attachedStreamSpec = attachedUseCase.h
                ?: throw IllegalArgumentException(
                    "Attached stream spec cannot be null for already attached use cases."
                )
            // The surface manager is required only when at least one attached use case exists.
            val cameraDeviceSurfaceManager = delegate as z.y_2?
                ?: throw IllegalStateException("Required value was null.")
            val imageFormat = attachedUseCase.g.q()
            val attachedSurfaceSize = attachedUseCase.h?.a
                ?: throw IllegalArgumentException(
                    "Attached surface resolution cannot be null for already attached use cases."
                )
            val dynamicRange = attachedUseCase.g.w()
            val supportedSurfaceCombination = cameraDeviceSurfaceManager.b[cameraId] as y0_2?
            b.a_2.l(
                supportedSurfaceCombination != null,
                "No such camera id in supported combination list: $cameraId"
            )
            val surfaceConfig = supportedSurfaceCombination!!.l(imageFormat)
            val transformedSurfaceConfig = q8.a_2.B(
                imageFormat, attachedSurfaceSize, surfaceConfig, configId,
                i2_2.CAPTURE_SESSION_TABLES, dynamicRange
            )
            // Missing config values fall back to defaults: 0 for E0, m0.k_2.h for F0 and false for
            // G0.
            val attachedSurfaceInfo = m0.e_2(
                transformedSurfaceConfig,
                attachedUseCase.g.q(),
                attachedUseCase.h?.a!!,
                attachedStreamSpec.c,
                y0.d_2.H(attachedUseCase),
                attachedStreamSpec.f,
                attachedUseCase.g.d(s2_2.E0, 0) as Int,
                attachedUseCase.g.d(s2_2.F0, m0.k_2.h) as Range<*>?
                    ?: throw IllegalArgumentException("Required value was null."),
                attachedUseCase.g.d(s2_2.G0, false) as Boolean
            )
            attachedSurfaceInfos.add(attachedSurfaceInfo)
            // Keeping this reverse map lets the attached specs returned by the combination query
            // be routed back to their use cases.
            xConfigToUseCaseMap[attachedSurfaceInfo] = attachedUseCase
            attachedStreamSpecMap[attachedUseCase] = attachedStreamSpec
        }

        // This runs even when newUseCases is empty, before the branch below.
        val configs = q0.g_2.x(
            newUseCases,
            cameraConfig.d(m0.v_2.h0, v2_2.a) as v2_2,
            state as z.b0_2,
            targetFrameRate
        )
        val cameraId2 = cameraInfoInternal.d()
        val suggestedStreamSpecMap = LinkedHashMap<Any?, Any?>()
        val maxSupportedFrameRate: Int
        if (!newUseCases.isEmpty()) {
            val configToUseCaseMap = LinkedHashMap<Any?, Any?>()
            val configToSupportedSizesMap = LinkedHashMap<Any?, Any?>()

            var sensorRect: Rect? = null
            // If reading the sensor rect throws NullPointerException, the sorter is built with a
            // null sensor size.
            try {
                sensorRect = cameraInfoInternal.f()
            } catch (e: NullPointerException) {
                // The sensor rect is optional here.
            }
            val sensorSize = if (sensorRect != null) n0.e_2.f(sensorRect) else null
            val supportedOutputSizesSorter = ls.h_2(cameraInfoInternal, sensorSize)
            var isPreviewStabilizationOn = false

            for (newUseCase in newUseCases) {
                val resolvedConfigs = configs[newUseCase] as q0.f_2?
                    ?: throw IllegalArgumentException("Required value was null.")
                val useCaseConfig = newUseCase.n(
                    cameraInfoInternal, resolvedConfigs.a,
                    resolvedConfigs.b
                )
                configToUseCaseMap[useCaseConfig] = newUseCase
                val sizes = supportedOutputSizesSorter.L(useCaseConfig)
                configToSupportedSizesMap[useCaseConfig] = sizes
                // The flag reflects only the last matching use case in iteration order. For
                // example, configs with E() values 2 and then 0 leave it false.
                if (newUseCase is j1_2 || newUseCase is y0.d_2) {
                    isPreviewStabilizationOn = useCaseConfig.E() == 2
                }
            }

            val cameraDeviceSurfaceManager = delegate as z.y_2?
                ?: throw IllegalStateException("Required value was null.")
            val attachedSurfaces = ArrayList<Any?>(xConfigToUseCaseMap.keys)
            val hasVideoCapture = newUseCases.any { q0.g_2.B(it) }
            b.a_2.l(
                !configToSupportedSizesMap.isEmpty(),
                "No new use cases to be bound."
            )
            val supportedSurfaceCombination = cameraDeviceSurfaceManager.b[cameraId2] as y0_2?
            b.a_2.l(
                supportedSurfaceCombination != null,
                "No such camera id in supported combination list: $cameraId2"
            )
            // The query returns specs for new configs in a, new specs for attached surfaces in b,
            // and the maximum supported frame rate in c.
            val suggestedSpecs = supportedSurfaceCombination!!.j(
                configId, attachedSurfaces,
                configToSupportedSizesMap, isPreviewStabilizationOn, hasVideoCapture,
                isPreVisionEffectUseCase
            )
            val newStreamSpecs = suggestedSpecs.a
            val attachedStreamSpecs = suggestedSpecs.b
            maxSupportedFrameRate = suggestedSpecs.c

            // Every new use case must receive a spec, otherwise IllegalArgumentException is
            // thrown.
            for ((useCaseConfig, useCase) in configToUseCaseMap) {
                suggestedStreamSpecMap[useCase] = newStreamSpecs[useCaseConfig]
                    ?: throw IllegalArgumentException("Required value was null.")
            }

            // Surface infos that did not come from an attached use case are skipped.
            for ((attachedSurfaceInfo, streamSpec) in attachedStreamSpecs) {
                if (xConfigToUseCaseMap.containsKey(attachedSurfaceInfo)) {
                    val useCase = xConfigToUseCaseMap[attachedSurfaceInfo]
                        ?: throw IllegalArgumentException("Required value was null.")
                    suggestedStreamSpecMap[useCase] = streamSpec
                }
            }
        } else {
            // With no new use cases, only the attached specs are returned and the frame rate is
            // left unbounded.
            maxSupportedFrameRate = Int.MAX_VALUE
        }

        // The right-hand map wins on duplicate keys, so a suggested spec replaces an attached use
        // case's existing one.
        return q0.j_2(attachedStreamSpecMap + suggestedStreamSpecMap, maxSupportedFrameRate)
    }

    // Reed-Solomon: writes ecBytes error-correction codewords after the data codewords.
    fun encode(toEncode: IntArray, ecBytes: Int) {
        val field = state as mi.a_2
        if (ecBytes == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val dataBytes = toEncode.size - ecBytes
        if (dataBytes <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        val cachedGenerators = delegate as ArrayList<mi.b_2>
        // The cache grows from its current size up to ecBytes inclusive. For example, with size 1
        // and ecBytes 3, degrees 1 to 3 are added, giving size 4. Later calls with the same or
        // fewer ecBytes reuse the cached generators.
        if (ecBytes >= cachedGenerators.size) {
            var lastGenerator = cachedGenerators[cachedGenerators.size - 1]
            for (degree in cachedGenerators.size..ecBytes) {
                var factor = IntArray(2)
                factor[0] = 1
                // Each new degree multiplies the previous generator by a two-term factor whose
                // second coefficient comes from field.a[degree - 1 + field.f].
                factor[1] = field.a[degree - 1 + field.f]
                if (factor[0] == 0) {
                    var firstNonZero = 1
                    while (firstNonZero < 2 && factor[firstNonZero] == 0) {
                        firstNonZero++
                    }
                    if (firstNonZero == 2) {
                        factor = intArrayOf(0)
                    } else {
                        val length = 2 - firstNonZero
                        val trimmed = IntArray(length)
                        System.arraycopy(factor, firstNonZero, trimmed, 0, length)
                        factor = trimmed
                    }
                }
                val lastField = lastGenerator.a
                if (lastField != field) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                val lastCoefficients = lastGenerator.b
                if (lastCoefficients[0] == 0 || factor[0] == 0) {
                    lastGenerator = lastField.c
                } else {
                    val length = lastCoefficients.size
                    val factorLength = factor.size
                    val product = IntArray(length + factorLength - 1)
                    for (i in 0 until length) {
                        val coefficient = lastCoefficients[i]
                        for (j in 0 until factorLength) {
                            // Products are summed with xor into each coefficient position, which
                            // gives a result of length length + factorLength - 1.
                            product[i + j] = product[i + j] xor lastField.a(coefficient, factor[j])
                        }
                    }
                    lastGenerator = mi.b_2(lastField, product)
                }
                cachedGenerators.add(lastGenerator)
            }
        }
        val generator = cachedGenerators[ecBytes]
        // Leading zeros are stripped so the first coefficient is non-zero. For example, data
        // [0,0,5,7] becomes [5,7], and all-zero data becomes [0].
        var infoCoefficients = IntArray(dataBytes)
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes)
        if (dataBytes == 0) {
            throw IllegalArgumentException()
        }
        if (dataBytes > 1 && infoCoefficients[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < dataBytes && infoCoefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == dataBytes) {
                infoCoefficients = intArrayOf(0)
            } else {
                val length = dataBytes - firstNonZero
                val trimmed = IntArray(length)
                System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, length)
                infoCoefficients = trimmed
            }
        }
        if (ecBytes < 0) {
            throw IllegalArgumentException()
        }
        val infoLength = infoCoefficients.size
        // Appending ecBytes zero coefficients shifts the data polynomial up by ecBytes degrees
        // before it is divided.
        val shifted = IntArray(infoLength + ecBytes)
        for (i in 0 until infoLength) {
            shifted[i] = field.a(infoCoefficients[i], 1)
        }
        var remainder = mi.b_2(field, shifted)
        val generatorField = generator.a
        val generatorCoefficients = generator.b
        val sameField = field == generatorField
        val zero = field.c
        if (!sameField) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        if (generatorCoefficients[0] == 0) {
            throw IllegalArgumentException("Divide by 0")
        }
        val generatorDegree = generator.b()
        val leadingTerm = generatorCoefficients[generatorCoefficients.size - 1 - generatorDegree]
        if (leadingTerm == 0) {
            throw ArithmeticException()
        }
        val inverseLeadingTerm = field.a[field.d - field.b[leadingTerm] - 1]
        var quotient = zero
        // Each step scales the generator to cancel the remainder's leading term and combines it
        // into the remainder. The loop stops once the remainder's degree drops below the
        // generator's or the remainder becomes zero.
        while (true) {
            val remainderCoefficients = remainder.b
            if (remainder.b() < generator.b() || remainderCoefficients[0] == 0) {
                break
            }
            var degreeDifference = remainder.b() - generator.b()
            val remainderDegree = remainder.b()
            val scale = field.a(
                remainderCoefficients[remainderCoefficients.size - 1 - remainderDegree],
                inverseLeadingTerm
            )
            val termField = generator.a
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val term: mi.b_2
            if (scale == 0) {
                term = termField.c
            } else {
                val length = generatorCoefficients.size
                val product = IntArray(length + degreeDifference)
                for (i in 0 until length) {
                    product[i] = termField.a(generatorCoefficients[i], scale)
                }
                term = mi.b_2(termField, product)
            }
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val iterationQuotient: mi.b_2
            if (scale == 0) {
                iterationQuotient = zero
            } else {
                degreeDifference++
                val monomial = IntArray(degreeDifference)
                monomial[0] = scale
                iterationQuotient = mi.b_2(field, monomial)
            }
            quotient = quotient.a(iterationQuotient)
            remainder = remainder.a(term)
        }
        val coefficients = arrayOf(quotient, remainder)[1].b
        // The remainder can have fewer than ecBytes coefficients, so it is right-aligned and the
        // gap is zero-filled. For example, ecBytes 4 with remainder [3,9] writes 0,0,3,9 after the
        // data.
        val numZeroCoefficients = ecBytes - coefficients.size
        for (i in 0 until numZeroCoefficients) {
            toEncode[dataBytes + i] = 0
        }
        System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.size)
    }

    fun getPublicKey(): PublicKey {
        try {
            val jwk = ((state as com.cybersource.flex.android.b.c_2).b["flx"] as Map<*, *>)["jwk"] as Map<*, *>
            // Modulus and exponent are base64url-decoded and read as unsigned by signum 1, so a
            // set top bit is not taken as negative.
            val spec = RSAPublicKeySpec(
                BigInteger(1, Base64.getUrlDecoder().decode(jwk["n"] as String)),
                BigInteger(1, Base64.getUrlDecoder().decode(jwk["e"] as String))
            )
            return KeyFactory.getInstance("RSA").generatePublic(spec)
        } catch (e: GeneralSecurityException) {
            throw IllegalStateException("Unable to decode public RSA key", e)
        }
    }

    suspend fun updateFavorite(favorite: FavoriteItem): Any? {
        val httpDataSource = state as HttpDataSource
        // The remote update runs on the IO dispatcher, and the local save happens only if it
        // returns without throwing, whatever the result holds.
        val result = withContext(Dispatchers.IO) {
            httpDataSource.updateFavorite(favorite)
        } as ApiResult
        val localDataSource = delegate as DataSource
        localDataSource.saveFavorite(favorite)
        return result
    }

    suspend fun getProducts(
        query: String,
        page: Int,
        pageSize: Int,
        sortOrder: SortOrder,
        filter: String
    ): ApiResult {
        val httpDataSource = state as HttpDataSource
        val result = withContext(Dispatchers.IO) {
            // The filter is passed before the sort order, in the order the data source's
            // getProducts takes them.
            httpDataSource.getProducts(query, page, pageSize, filter, sortOrder)
        } as ApiResult
        val localDataSource = delegate as DataSource
        val favorites = localDataSource.getFavorites()
        val productPage = result.data as ProductPage?
        if (productPage != null) {
            for (product in productPage.products) {
                // The first favorite with a matching product id sets the flag, and products with
                // no match get null.
                val favorite = favorites.firstOrNull { it.productId == product.id }
                product.isFavorite = favorite?.isFavorite
            }
        }
        return result
    }

    suspend fun resolveMultiStepFlag(): Any? {
        // A null feature list counts as empty, which leaves the decision to the flags service.
        val features = withContext(Dispatchers.IO) {
            (state as AppFeaturesUseCase).getAppFeatures()
        } as List<*>? ?: emptyList<Any?>()
        // MULTI_STEP_ENABLED is checked first, so when both features are present the result is
        // false.
        if (features.contains(AppFeature.MULTI_STEP_ENABLED)) {
            return false
        }
        if (features.contains(AppFeature.ONE_STEP_ENABLED)) {
            return true
        }
        val featureFlagsService = delegate as FeatureFlagsService
        return featureFlagsService.isOneStepCheckoutEnabled()
    }

    suspend fun saveAdsEvent(eventName: String): Any? {
        val adsLocalDataSource = delegate as AdsLocalDataSource
        // The advertising id must be a non-null String, otherwise the cast throws before any
        // request is made.
        val advertisingId = adsLocalDataSource.getAdvertisingId() as String
        val body = AdsEventBody(advertisingId)
        val dataSource = state as DataSource
        return withContext(Dispatchers.IO) {
            dataSource.sendAdsEvent(eventName, body)
        }
    }

    suspend fun sendOrderConversion(order: OrderEvent) {
        val adsLocalDataSource = delegate as AdsLocalDataSource
        val advertisingId = adsLocalDataSource.getAdvertisingId() as String
        val orderId = order.orderId
        // The order date is formatted with the pattern "yyyy-MM-dd'T'HH:mm:ss'Z'" before being
        // sent.
        val date = com.bumptech.glide.d_2.k(order.date, "yyyy-MM-dd'T'HH:mm:ss'Z'")
        val items = order.items.map { item ->
            val price = item.price
            // The sale price is used when present and the list price otherwise, with the list
            // price also passed through. For example, price 20 with no sale price gives 20.0 and
            // 20.
            AdsItem(item.sku, item.quantity, (item.salePrice ?: price).toDouble(), price)
        }
        val body = AdsConversionBody(advertisingId, orderId, date, items)
        val dataSource = state as DataSource
        withContext(Dispatchers.IO) {
            dataSource.sendAdsConversion(body)
        }
    }

    companion object {
        @JvmStatic
        suspend fun trackSearchEvent(node: PipelineNode, event: SearchEvent) {
            // The node must be a kind holding an HttpDataSource in state, whose own dataSource is
            // read as a DataSource.
            val dataSource = (node.state as HttpDataSource).dataSource as DataSource
            // Sources other than "search_result" and "search_bar" send nothing.
            when (event.source) {
                "search_result" -> {
                    val constructorIo = dataSource.constructorClient.constructorIo
                    // Each coroutineScope waits for its call to finish, so the result event is
                    // sent fully before the submit event starts.
                    coroutineScope {
                        constructorIo.trackSearchResult(event)
                    }
                    val submitEvent = SearchSubmitEvent(event.term, event.originalQuery)
                    val submitConstructorIo = dataSource.constructorClient.constructorIo
                    coroutineScope {
                        submitConstructorIo.trackSearchSubmit(submitEvent)
                    }
                }
                "search_bar" -> {
                    val constructorIo = dataSource.constructorClient.constructorIo
                    coroutineScope {
                        constructorIo.trackSearchFocus()
                    }
                }
            }
        }
    }
}
