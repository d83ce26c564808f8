/*
 * Adapts one wrapped delegate object to many unrelated interfaces, with the integer kind set at
 * construction deciding which cast and behaviour applies. Callers build an instance through the
 * constructor that matches their delegate, then call only the members that fit that delegate; a
 * mismatched call fails at the cast. Reactive events are forwarded or wrapped in CallResult, route
 * planning loops until a connection is found, byte reads come from a wrapped InputStream, and
 * suspend loaders fetch catalog, bundle and showcase data and reshape it into Outcome values. The
 * pointer method keeps per-pointer state in its Bucket delegate from one call to the next.
 */
package app.result

import adapter.CallResult
import android.content.Context
import android.content.res.AssetManager
import android.os.Bundle
import android.os.Handler
import apicalls.ApiExecutor
import blockstore.BlockstoreRequest
import blockstoreclient.BlockstoreCallback
import blockstoreclient.BlockstoreClient
import blockstoreclient.BlockstoreServiceProxy
import bundles.BundleRepository
import callbacks.DeliveryCallback
import shop.model.AppError
import catalog.BundleItem
import catalog.ErrorType
import catalog.ListingProduct
import catalog.Outcome
import catalog.Product
import catalog.ProductBundle
import catalog.ProductGroup
import catalog.SingleProduct
import catalogcalls.CatalogCall
import catalogdata.CatalogDelegate
import app.checkout.LoyaltyChecker
import com.bumptech.glide.load.data.d_2
import com.bumptech.glide.load.data.j_2
import com.google.android.gms.common.api.internal.u_2
import com.google.android.gms.common.internal.l0_2
import com.google.android.gms.identitycredentials.GetCredentialRequest
import com.google.android.gms.internal.identity_credentials.zza
import com.google.android.gms.internal.identity_credentials.zzc
import completable.CompletableSource
import concurrent.TaskRunner
import connection.ExchangeFinder
import net.renvanix.RealConnection
import connection.RealConnectionPool
import connection.RealRoutePlanner
import connection.RoutePlanner
import credentials.CredentialsCallback
import credentials.CredentialsClient
import credentials.CredentialsServiceProxy
import delivery.ResponseDeliveryRunnable
import disposable.Disposable
import util.lazyext.ThrowableUtils
import app.http.RuleResult
import failure.CompositeFailure
import fatal.AppUtils
import fontstate.ImmutableBool
import fontstate.LoadStateCallback
import grouping.ProductGrouping
import http.HttpResponse
import httploading.HttpUrlLoader
import imageheader.EndOfFileException
import imageheader.HeaderReader
import app.brands.ActionHandler
import installments.GetInstallmentsUseCase
import io.constructor.core.ConstructorIo
import layout.PositionCalculator
import modelloading.AssetFetcherFactory
import modelloading.AssetUriLoader
import modelloading.ModelLoader
import modelloading.ModelLoaderFactory
import modelloading.ModelLruCache
import modelloading.MultiModelLoaderFactory
import network.HandlerExecutor
import network.NetworkRequest
import network.Request2
import outcomes.OutcomeMapper
import places.PlacesRepository
import platform.LoggerImpl
import platform.SafeCalls
import plugins.AppLogger
import pointer.PointerChange
import pointer.PointerSample
import pointer.PointerSnapshot
import reactive.CompletableSubscriber
import reactive.Subscriber
import sdk.SdkCore
import sdk.UserSettings
import app.showcase.ServiceHolder
import services.ClientHandle
import showcase.ShowcaseRepository
import showcasecalls.ShowcaseListCall
import showcasecalls.ShowcaseQueryCall
import sparse.Bucket
import state.State
import state.StateFactory
import tasks.TaskSource
import text.TextBreakIterator
import threads.WorkerThreadFactory
import variants.VariantNormalizer
import java.io.IOException
import java.io.InputStream
import java.nio.CharBuffer
import java.security.SecureRandom
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Wraps a single [delegate] whose meaning depends on [kind]; each constructor picks the kind
 * and the members below dispatch on it where several behaviours share one method.
 */
class TaggedDelegate : DelegateContract, ModelLoaderFactory, AssetFetcherFactory, u_2, Subscriber,
    ExchangeFinder, HeaderReader, CompletableSubscriber {
    /**
     * Selects the branch in onSubscribe, accept, build, onComplete and onError. For example, 15
     * routes subscriber events to a plain Subscriber and 11 picks the asset-URI loader.
     */
    @JvmField
    var kind: Int = 0

    /**
     * The single wrapped object. Every member casts it to the type it expects, so its runtime type
     * must match the kind chosen at construction.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Sets only the kind and leaves delegate null, so any member that casts delegate to a non-null
     * type throws until delegate is assigned through the public field.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 15 forwards to a plain Subscriber; every other kind treats the delegate as a
     * CompletableSubscriber.
     */
    override fun onSubscribe(disposable: Disposable) {
        when (kind) {
            15 -> (delegate as Subscriber).onSubscribe(disposable)
            else -> (delegate as CompletableSubscriber).onSubscribe(disposable)
        }
    }

    /**
     * Writes a remote call into a parcel and sends it: kind 13 sends a credential request and any
     * other kind sends a block-store request. In both branches the parcel begins with the
     * interface token, and the callback wraps the TaskSource so the reply can complete it.
     */
    override fun accept(client: Any?, taskSource: Any?) {
        when (kind) {
            13 -> {
                val request = delegate as GetCredentialRequest
                val credentialsClient = client as CredentialsClient
                val source = taskSource as TaskSource
                val callback = CredentialsCallback(source)
                val service: zza = credentialsClient.service as CredentialsServiceProxy
                val parcel = service.obtainAndWriteInterfaceToken()
                // Here the callback is written before the request, the reverse of the other
                // branch; the write order must match the order the remote side reads.
                zzc.zzc(parcel, callback)
                zzc.zzb(parcel, request)
                // Transaction code 1 is used here and 2 in the other branch; each must match the
                // operation the remote interface expects.
                service.transactAndReadExceptionReturnVoid(1, parcel)
            }
            else -> {
                val request = delegate as BlockstoreRequest
                val blockstoreClient = client as BlockstoreClient
                val source = taskSource as TaskSource
                val callback = BlockstoreCallback(1, source)
                val service: com.google.android.gms.internal.auth_blockstore.zza =
                    blockstoreClient.service as BlockstoreServiceProxy
                val parcel = service.obtainAndWriteInterfaceToken()
                com.google.android.gms.internal.auth_blockstore.zzc.zzb(parcel, request)
                com.google.android.gms.internal.auth_blockstore.zzc.zzc(parcel, callback)
                service.transactAndReadExceptionReturnVoid(2, parcel)
            }
        }
    }

    /**
     * Wraps a successful response in CallResult with no error before forwarding it. The delegate
     * must be a Subscriber whatever the kind.
     */
    override fun onNext(value: Any?) {
        val response = value as HttpResponse?
        val subscriber = delegate as Subscriber
        // A null response is rejected with an NPE instead of being forwarded, so downstream never
        // gets a CallResult with both fields null.
        if (response == null) {
            throw NullPointerException("response == null")
        }
        subscriber.onNext(CallResult(response, null))
    }

    /**
     * Keeps asking the route planner for plans until one yields a connection, the call is
     * canceled, or no routes remain. A plan that is not ready connects TCP, then TLS, and any
     * follow-up plan is queued at the front of deferredPlans before the loop retries. The first
     * IOException is kept and later ones are attached to it as suppressed, so the thrown error
     * carries every failed attempt.
     */
    override fun find(): RealConnection {
        var firstException: IOException? = null
        // Cancellation is checked before each attempt; leaving the loop this way ends in the
        // Canceled IOException below.
        while (!(delegate as RealRoutePlanner).call.canceled) {
            try {
                val plan = (delegate as RealRoutePlanner).plan()
                if (!plan.isReady()) {
                    var connectResult = plan.connectTcp()
                    // A TCP result without a follow-up plan or failure continues with TLS.
                    if (connectResult.nextPlan == null && connectResult.failure == null) {
                        connectResult = plan.connectTlsEtc()
                    }
                    val nextPlan = connectResult.nextPlan
                    val failure = connectResult.failure
                    // The failure is thrown into the catch below, so it is recorded like any other
                    // attempt.
                    if (failure != null) {
                        throw failure
                    }
                    // continue skips handleSuccess because this plan is unfinished; the loop plans
                    // again.
                    if (nextPlan != null) {
                        (delegate as RealRoutePlanner).deferredPlans.addFirst(nextPlan)
                        continue
                    }
                }
                // Reached either when the plan was already ready or when TCP/TLS finished with
                // neither a next plan nor a failure.
                return plan.handleSuccess()
            } catch (e: IOException) {
                if (firstException == null) {
                    firstException = e
                } else {
                    ThrowableUtils.addSuppressed(firstException, e)
                }
                // When no route remains, the accumulated first exception ends the search. Example:
                // two routes that both fail give one IOException that carries the second as
                // suppressed.
                if (!(delegate as RealRoutePlanner).hasNext(null)) {
                    throw firstException
                }
            }
        }
        throw IOException("Canceled")
    }

    /**
     * Exposes the same planner that find() drives.
     */
    override fun routePlanner(): RoutePlanner {
        return delegate as RealRoutePlanner
    }

    /**
     * Big-endian: the first byte read is the high byte. Reading 0x01 then 0x02 gives (1 shl 8) or
     * 2 = 258. The end of the stream on either byte throws from readUInt8.
     */
    @Throws(EndOfFileException::class)
    override fun readUInt16(): Int {
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    @Throws(EndOfFileException::class)
    override fun readUInt8(): Short {
        // InputStream.read returns 0..255, or -1 at the end. Turning -1 into an exception keeps
        // the Short result within 0..255.
        val read = (delegate as InputStream).read()
        if (read == -1) {
            throw EndOfFileException()
        }
        return read.toShort()
    }

    /**
     * Uses only its arguments, not kind or delegate.
     */
    override fun buildFetcher(manager: AssetManager, path: String): d_2 {
        return j_2(manager, path, 1)
    }

    @Throws(EndOfFileException::class)
    override fun read(byteCount: Int, buffer: ByteArray): Int {
        var total = 0
        var lastRead = 0
        while (total < byteCount) {
            lastRead = (delegate as InputStream).read(buffer, total, byteCount - total)
            if (lastRead == -1) {
                break
            }
            total += lastRead
        }
        if (total == 0 && lastRead == -1) {
            throw EndOfFileException()
        }
        return total
    }

    /**
     * Runs the catalog call through the inner delegate's executor, then validates and normalizes
     * the product. A missing product returns the original outcome with its error. A single product
     * with no variants, or a group in which any member has none, becomes a
     * GetProductDetailsEmptyVariants error. Other product types pass through unchanged.
     */
    suspend fun loadProduct(productId: String): Outcome {
        val repository = delegate as CatalogDelegate
        val inner = repository.delegate as CatalogDelegate
        val outcome = (inner.executor as ApiExecutor).execute(CatalogCall(inner, productId, null, 6)) as Outcome
        var product = outcome.data as Product? ?: return outcome
        if (product is SingleProduct) {
            if (product.variants.isEmpty()) {
                return Outcome(error = AppError(ErrorType.GetProductDetailsEmptyVariants))
            }
            product = VariantNormalizer.normalize(product)
        } else if (product is ProductGroup) {
            val group = product
            // One empty member fails the whole group, so the caller never receives a partly
            // normalized group.
            if (group.products.any { it.variants.isEmpty() }) {
                return Outcome(error = AppError(ErrorType.GetProductDetailsEmptyVariants))
            }
            val normalized = group.products.map { VariantNormalizer.normalize(it) }
            // The group is copied with its normalized members and then wrapped; the group returned
            // by the call is left as it was.
            product = ProductGrouping.wrap(group.copy(products = normalized))
        }
        return Outcome(data = product)
    }

    override fun build(factory: MultiModelLoaderFactory): ModelLoader {
        return when (kind) {
            11 -> AssetUriLoader(0, delegate as AssetManager, this)
            else -> HttpUrlLoader(delegate as TaggedDelegate)
        }
    }

    /**
     * Rebuilds the bundle keeping only the title and each item's id and productVariant, and
     * carries the error over unchanged. Null data gives an Outcome with null data, and null items
     * stay null rather than becoming an empty list.
     */
    suspend fun loadBundle(): Outcome {
        val outcome = (delegate as BundleRepository).fetchBundle() as Outcome
        val bundle = outcome.data as ProductBundle?
        var mapped: ProductBundle? = null
        if (bundle != null) {
            val items = bundle.items?.map { BundleItem(it.id, it.productVariant) }
            mapped = ProductBundle(bundle.title, items)
        }
        return Outcome(mapped, outcome.error)
    }

    /**
     * Only when at least one product has click-and-collect info does it invoke the loyalty checker
     * and copy every product through copyWithDefaults with 536870911. Otherwise the same list
     * instance is returned.
     */
    fun prepareProducts(products: List<ListingProduct>): List<ListingProduct> {
        if (products.any { it.clickAndCollectInfo != null }) {
            (delegate as LoyaltyChecker).invoke()
            return products.map { ListingProduct.copyWithDefaults(it, 536870911) }
        }
        return products
    }

    /**
     * The four showcase fetchers share one pattern: take the client from the repository's
     * ServiceHolder, run the call through SafeCalls, then unwrap and convert the Outcome. They
     * differ only in the call type, the key and the last constructor argument.
     */
    suspend fun fetchShowcases(): Any? {
        val showcaseRepository = delegate as ShowcaseRepository
        val constructorIo = (showcaseRepository.source as ServiceHolder).constructorIo
        val outcome = SafeCalls.call(ShowcaseListCall(constructorIo, null, 1))
        return OutcomeMapper.toResult(OutcomeMapper.unwrap(outcome as Outcome))
    }

    /**
     * Builds a query call with 1 as its last argument.
     */
    suspend fun fetchShowcase(key: String): Any? {
        val showcaseRepository = delegate as ShowcaseRepository
        val constructorIo = (showcaseRepository.source as ServiceHolder).constructorIo
        val outcome = SafeCalls.call(ShowcaseQueryCall(constructorIo, key, null, 1))
        return OutcomeMapper.toResult(OutcomeMapper.unwrap(outcome as Outcome))
    }

    /**
     * Same as fetchShowcase except that the query call gets 2 as its last argument.
     */
    suspend fun fetchShowcaseItems(key: String): Any? {
        val showcaseRepository = delegate as ShowcaseRepository
        val constructorIo = (showcaseRepository.source as ServiceHolder).constructorIo
        val outcome = SafeCalls.call(ShowcaseQueryCall(constructorIo, key, null, 2))
        return OutcomeMapper.toResult(OutcomeMapper.unwrap(outcome as Outcome))
    }

    /**
     * Same dispatch as onSubscribe.
     */
    override fun onComplete() {
        when (kind) {
            15 -> (delegate as Subscriber).onComplete()
            else -> (delegate as CompletableSubscriber).onComplete()
        }
    }

    /**
     * For kind 15 the error is delivered as a value: a CallResult holding the error, followed by
     * onComplete, so the subscriber sees the failure as a normal item. If building or delivering
     * that item throws, the subscriber gets onError with that throwable and no onComplete.
     */
    override fun onError(e: Throwable?) {
        when (kind) {
            15 -> {
                val subscriber = delegate as Subscriber
                try {
                    if (e == null) {
                        // A null error becomes an NPE so that it reaches the catch and is passed
                        // to onError.
                        throw NullPointerException("error == null")
                    }
                    subscriber.onNext(CallResult(null, e))
                } catch (t: Throwable) {
                    try {
                        subscriber.onError(t)
                        return
                    } catch (inner: Throwable) {
                        AppUtils.throwIfFatal(inner)
                        // The CompositeFailure keeps both the delivery failure and the failure
                        // thrown by onError.
                        AppLogger.onError(CompositeFailure(t, inner))
                        return
                    }
                }
                subscriber.onComplete()
            }
            else -> (delegate as CompletableSubscriber).onComplete()
        }
    }

    /**
     * Same as fetchShowcase except that the query call gets 3 as its last argument.
     */
    suspend fun fetchShowcaseDetails(key: String): Any? {
        val showcaseRepository = delegate as ShowcaseRepository
        val constructorIo = (showcaseRepository.source as ServiceHolder).constructorIo
        val outcome = SafeCalls.call(ShowcaseQueryCall(constructorIo, key, null, 3))
        return OutcomeMapper.toResult(OutcomeMapper.unwrap(outcome as Outcome))
    }

    /**
     * Appends count characters, each drawn uniformly from chars by the SecureRandom delegate, so
     * characters may repeat. A count of zero or less appends nothing. An empty chars makes nextInt
     * throw IllegalArgumentException, and a buffer without room throws BufferOverflowException.
     */
    fun appendRandom(chars: CharSequence, count: Int, buffer: CharBuffer) {
        var appended = 0
        while (appended < count) {
            try {
                buffer.append(chars[(delegate as SecureRandom).nextInt(chars.length)])
                appended++
            } catch (e: IOException) {
                throw RuntimeException("Error appending characters.", e)
            }
        }
    }

    /**
     * Returns a fixed true state when loading has already succeeded. Otherwise it returns a
     * mutable false state, which is handed to a LoadStateCallback registered on the instance.
     */
    fun loadFontState(): State {
        val emojiCompat = TextBreakIterator.get()
        // 1 means loading already succeeded
        if (emojiCompat.getLoadState() == 1) {
            return ImmutableBool(true)
        }
        val state = StateFactory.mutableStateOf(false)
        emojiCompat.registerInitCallback(LoadStateCallback(state, this))
        return state
    }

    /**
     * Logs through the LoggerImpl delegate only while auto-logging is enabled in UserSettings;
     * otherwise the event is dropped.
     */
    fun logImplicitly(parameters: Bundle?, eventName: String?) {
        val sdk = SdkCore.INSTANCE
        if (UserSettings.isAutoLogEnabled()) {
            (delegate as LoggerImpl).logEvent(parameters, eventName)
        }
    }

    /**
     * Returns how many bytes were actually skipped, which is less than total only when the stream
     * ends; a negative total returns 0. Example: skip(100) on a stream with 30 bytes left returns
     * 30.
     */
    override fun skip(total: Long): Long {
        val stream = delegate as InputStream
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            var skipped = stream.skip(remaining)
            if (skipped <= 0L) {
                // skip() made no progress; read one byte to tell a stall from the end of the stream
                if (stream.read() == -1) {
                    break
                }
                // The byte consumed by the probe read counts as skipped.
                skipped = 1L
            }
            remaining -= skipped
        }
        return total - remaining
    }

    /**
     * Marks the request as delivered and adds the post-response marker before the runnable is
     * handed to the executor, so both are set by the time delivery runs.
     */
    fun postResponse(request: NetworkRequest, response: Request2, runnable: DeliveryCallback?) {
        request.markDelivered()
        request.addMarker("post-response")
        (delegate as HandlerExecutor).execute(ResponseDeliveryRunnable(request, response, runnable))
    }

    /**
     * Turns raw pointer samples into changes that pair each pointer's current values with its
     * previous ones. The Bucket delegate holds, per pointer id, the last snapshot taken while the
     * pointer was down. It is updated after each change is built, so the next event sees this one
     * as previous. A pointer with no snapshot reports its current time and position as previous,
     * with previous down false.
     */
    fun produce(event: ActionHandler, calculator: PositionCalculator): RuleResult {
        val previousPointers = delegate as Bucket
        val pointers = event.pointers as List<PointerSample>
        val changes = Bucket(pointers.size)
        val size = pointers.size
        for (i in 0 until size) {
            val sample = pointers[i]
            val id = sample.id
            val previous = previousPointers.get(id) as PointerSnapshot?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (previous == null) {
                previousTime = sample.uptime
                previousPosition = sample.position
                previousDown = false
            } else {
                previousTime = previous.uptime
                previousDown = previous.down
                // The stored position is in screen coordinates, so it is mapped to local
                // coordinates with the current calculator, which puts the previous and current
                // positions in the same space.
                previousPosition = calculator.screenToLocal(previous.positionOnScreen)
            }
            val changeId = sample.id
            changes.put(
                PointerChange(
                    changeId, sample.uptime, sample.position, sample.down, sample.pressure,
                    previousTime, previousPosition, previousDown, sample.type, sample.historical,
                    sample.scrollDelta, sample.originalPosition
                ),
                changeId
            )
            val down = sample.down
            if (down) {
                // Stores the screen position rather than the local one, so the next event can
                // convert it with its own calculator; a released pointer is removed instead.
                previousPointers.put(PointerSnapshot(sample.uptime, sample.positionOnScreen, down), id)
            } else {
                previousPointers.remove(id)
            }
        }
        return RuleResult(changes, event)
    }

    /**
     * Sets kind and delegate as given, with no check that the two agree.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(clientHandle: ClientHandle) {
        kind = 21
        l0_2.h(clientHandle)
        delegate = clientHandle
    }

    constructor(isClickAndCollectEnabledUseCase: LoyaltyChecker) {
        kind = 14
        delegate = isClickAndCollectEnabledUseCase
    }

    constructor(placesRepository: PlacesRepository) {
        kind = 26
        delegate = placesRepository
    }

    constructor(showcaseRepository: ShowcaseRepository) {
        kind = 22
        delegate = showcaseRepository
    }

    constructor(repository: BundleRepository, getInstallmentsUseCase: GetInstallmentsUseCase) {
        kind = 29
        delegate = repository
    }

    /**
     * Kind 9. loadProduct expects this repository's own delegate to be a CatalogDelegate whose
     * executor is an ApiExecutor.
     */
    constructor(repository: CatalogDelegate, getInstallmentsUseCase: GetInstallmentsUseCase) {
        kind = 9
        delegate = repository
    }

    /**
     * Kind 23 is the one that find() and routePlanner() work with.
     */
    constructor(routePlanner: RealRoutePlanner) {
        kind = 23
        delegate = routePlanner
    }

    constructor(loggerImpl: LoggerImpl) {
        kind = 6
        delegate = loggerImpl
    }

    /**
     * Builds a LoggerImpl for the context and chains to the kind 6 constructor.
     */
    constructor(context: Context) : this(LoggerImpl(context, null))

    /**
     * The HandlerExecutor made here is what postResponse sends delivery to.
     */
    constructor(handler: Handler) {
        kind = 4
        delegate = HandlerExecutor(handler, 0)
    }

    /**
     * Creates the delegate from the kind: 2 gives a SecureRandom for appendRandom, 10 a connection
     * pool, 12 a ModelLruCache built with 500, 17 a nested kind-12 instance, and 19 an empty
     * Bucket for produce. Any other kind gets an AtomicInteger at 0.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> delegate = SecureRandom()
            10 -> delegate = RealConnectionPool(TaskRunner.INSTANCE)
            12 -> delegate = ModelLruCache(500L)
            17 -> delegate = TaggedDelegate(12)
            19 -> delegate = Bucket(null)
            else -> delegate = AtomicInteger(0)
        }
    }

    /**
     * Kind 28 routes subscriber events to the observer as a CompletableSubscriber.
     */
    constructor(source: CompletableSource?, observer: CompletableSubscriber) {
        kind = 28
        delegate = observer
    }

    constructor(threadFactory: WorkerThreadFactory) {
        kind = 18
        // No core threads and no upper bound: the SynchronousQueue hands each task straight to a
        // thread, a new thread is created when none is idle, and idle threads end after 60
        // seconds.
        delegate = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }
}
