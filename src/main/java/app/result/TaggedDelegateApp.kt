package app.result

import app.catalog.filter.toProduct
import app.showcase.ServiceHolder
import io.constructor.core.ConstructorIo
import shop.model.AppResult
import shop.model.Showcase
import showcase.ShowcaseRepository

/**
 * The app's kinds of the R8-merged TaggedDelegate, moved here from TaggedDelegate.kt (left out of the build: its
 * other kinds are OkHttp, Glide, Volley, Rx, Facebook, credentials and pointer-input internals): the showcase use case
 * (kind 22). The product details (9), bundle (29), click-and-collect (14) and places (26) kinds stay there: their
 * product model and repositories are in no file (README).
 */
class TaggedDelegate {
    @JvmField
    var kind: Int = 0

    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(showcaseRepository: ShowcaseRepository) {
        kind = 22
        delegate = showcaseRepository
    }

    suspend fun fetchShowcases(): Any? {
        val showcaseRepository = delegate as ShowcaseRepository
        val constructorIo = (showcaseRepository.source as ServiceHolder).constructorIo
        val outcome = safeApiCall(ShowcaseListCall(constructorIo, null, 1))
        return OutcomeMapper.toResult(OutcomeMapper.unwrap(outcome))
    }

    suspend fun fetchShowcase(key: String): Any? {
        val showcaseRepository = delegate as ShowcaseRepository
        val constructorIo = (showcaseRepository.source as ServiceHolder).constructorIo
        val outcome = safeApiCall(ShowcaseQueryCall(constructorIo, key, null, 1))
        return OutcomeMapper.toResult(OutcomeMapper.unwrap(outcome))
    }

    suspend fun fetchShowcaseItems(key: String): Any? {
        val showcaseRepository = delegate as ShowcaseRepository
        val constructorIo = (showcaseRepository.source as ServiceHolder).constructorIo
        val outcome = safeApiCall(ShowcaseQueryCall(constructorIo, key, null, 2))
        return OutcomeMapper.toResult(OutcomeMapper.unwrap(outcome))
    }

    suspend fun fetchShowcaseDetails(key: String): Any? {
        val showcaseRepository = delegate as ShowcaseRepository
        val constructorIo = (showcaseRepository.source as ServiceHolder).constructorIo
        val outcome = safeApiCall(ShowcaseQueryCall(constructorIo, key, null, 3))
        return OutcomeMapper.toResult(OutcomeMapper.unwrap(outcome))
    }

    // The names the view models call the fetches by: a search term's showcases (search), a showcase slot's pod
    // (home, showcase pages), a product's recommendations (product detail).
    suspend fun fetchConstructorItem(term: String): AppResult = fetchShowcase(term) as AppResult

    suspend fun fetchConstructorPage(showcaseId: String): AppResult = fetchShowcaseItems(showcaseId) as AppResult

    suspend fun getShowcaseProducts(showcaseId: String): AppResult = fetchShowcaseItems(showcaseId) as AppResult

    suspend fun getProductShowcases(productId: String): AppResult = fetchShowcaseDetails(productId) as AppResult
}

/** The search SDK the holder's tracker set up (it initialises the SDK's singleton). */
private val ServiceHolder.constructorIo: ConstructorIo
    get() = ConstructorIo

/**
 * The showcase list call: the basket's recommendation pod (the pods and result count of app/search2's fetchers).
 * With [kind] 1 it is the only one the use case asks for.
 */
private class ShowcaseListCall(
    private val constructorIo: ConstructorIo,
    private val key: String?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = showcasesOf(constructorIo.getRecommendationResultsCRT("basket", null, 18))
}

/** A showcase query: kind 1 the empty-query pod for a term, 2 the pod of that id, 3 the product page's pod. */
private class ShowcaseQueryCall(
    private val constructorIo: ConstructorIo,
    private val key: String,
    private val facets: List<Pair<String, List<String>>>?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = showcasesOf(
        when (kind) {
            1 -> constructorIo.getRecommendationResultsCRT("empty-query", facets, 18, null, null, key)
            2 -> constructorIo.getRecommendationResultsCRT(key, facets, 18)
            else -> constructorIo.getRecommendationResultsCRT("pdp-1", facets, 18, null, key)
        }
    )
}

/** A pod's products as one showcase titled with the pod's name; none when the pod gives no products. */
private fun showcasesOf(response: io.constructor.data.model.recommendations.RecommendationsResponse): List<Showcase> {
    val inner = response.response
    val products = inner?.results?.mapNotNull { toProduct(it) }.orEmpty()
    return if (products.isEmpty()) emptyList()
    else listOf(Showcase(title = inner?.pod?.displayName.orEmpty(), products = products, id = inner?.pod?.id))
}

/** The outcome of a call as the view models' result: its data (the showcases) or its error. */
private object OutcomeMapper {
    fun unwrap(outcome: AppResult): AppResult = outcome

    fun toResult(outcome: AppResult): AppResult = AppResult(outcome.data, outcome.error)
}
