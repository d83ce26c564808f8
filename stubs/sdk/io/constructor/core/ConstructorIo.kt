// Stand-in for io.constructor.core.ConstructorIo of the Constructor.io Android SDK
// (constructorio-client-android, not served by the registry). Search, browse, autocomplete and
// recommendations ask the stub server's search service over HTTP (base URL: system property
// valnodor.search.url, else https://<serviceUrl>/); tracking calls are recorded in memory.
package io.constructor.core

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.constructor.data.model.autocomplete.AutocompleteResponse
import io.constructor.data.model.browse.BrowseResponse
import io.constructor.data.model.browse.BrowseResponseInner
import io.constructor.data.model.common.FilterFacet
import io.constructor.data.model.common.FilterGroup
import io.constructor.data.model.common.FilterSortOption
import io.constructor.data.model.common.RefinedContent
import io.constructor.data.model.common.Result
import io.constructor.data.model.common.ResultData
import io.constructor.data.model.common.TrackingItem
import io.constructor.data.model.purchase.PurchaseItem
import io.constructor.data.model.recommendations.Pod
import io.constructor.data.model.recommendations.RecommendationsResponse
import io.constructor.data.model.recommendations.RecommendationsResponseInner
import io.constructor.data.model.search.SearchResponse
import io.constructor.data.model.search.SearchResponseInner
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ConstructorIo {

    private val gson = Gson()
    private var config: ConstructorIoConfig? = null

    var userId: String? = null
        private set
    var segments: List<String> = emptyList()
        private set

    /** Every tracking call, oldest first: the method name and its arguments. */
    val trackedEvents: MutableList<Pair<String, List<Any?>>> = Collections.synchronizedList(mutableListOf())

    fun init(context: Context?, constructorIoConfig: ConstructorIoConfig) {
        requireNotNull(context) { "context is null" }
        config = constructorIoConfig
        segments = constructorIoConfig.segments
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun setSegments(segments: List<String>) {
        this.segments = segments
    }

    // ---------------------------------------------------------------------------------------
    // results

    suspend fun getAutocompleteResultsCRT(
        term: String,
        facets: List<Pair<String, List<String>>>? = null,
        groupId: Int? = null,
    ): AutocompleteResponse {
        val params = mutableListOf<Pair<String, String>>()
        config?.autocompleteResultCount?.forEach { (section, n) -> params += "num_results_$section" to n.toString() }
        facets?.forEach { (name, values) -> values.forEach { params += "filters[$name]" to it } }
        groupId?.let { params += "filters[group_id]" to it.toString() }
        val json = get("autocomplete/" + enc(term), params)
        val sections = json.getAsJsonObject("sections")?.entrySet()?.associate { (name, list) ->
            name to results(list)
        }
        return AutocompleteResponse(sections, json.str("result_id"), json.toString())
    }

    suspend fun getSearchResultsCRT(
        term: String,
        facets: List<Pair<String, List<String>>>? = null,
        page: Int? = null,
        perPage: Int? = null,
        groupId: Int? = null,
        sortBy: String? = null,
        sortOrder: String? = null,
        offset: Int? = null,
    ): SearchResponse {
        val json = get("search/" + enc(term), pageParams(facets, page, perPage, groupId?.toString(), sortBy, sortOrder, offset))
        val inner = json.getAsJsonObject("response")
        return SearchResponse(
            inner?.let {
                SearchResponseInner(
                    facets(it), groups(it), results(it.get("results")), sortOptions(it),
                    it.get("total_num_results")?.asInt ?: 0, refined(it),
                )
            },
            json.str("result_id"),
            json.toString(),
        )
    }

    /** Browses by a filter (brand, group_id, ...) and its value. */
    suspend fun getBrowseResultsCRT(
        browseFilterOption: String,
        browseFilterValue: String,
        browseFilters: List<Pair<String, List<String>>>? = null,
        resultsFrom: Int? = null,
        resultsPerPage: Int? = null,
        sortBy: String? = null,
        sortOrder: String? = null,
    ): BrowseResponse {
        val json = get(
            "browse/" + enc(browseFilterOption) + "/" + enc(browseFilterValue),
            pageParams(browseFilters, null, resultsPerPage, null, sortBy, sortOrder, resultsFrom),
        )
        val inner = json.getAsJsonObject("response")
        return BrowseResponse(
            inner?.let {
                BrowseResponseInner(
                    facets(it), groups(it), results(it.get("results")), sortOptions(it),
                    it.get("total_num_results")?.asInt ?: 0, refined(it),
                )
            },
            json.str("result_id"),
            json.toString(),
        )
    }

    suspend fun getRecommendationResultsCRT(
        podId: String,
        facets: List<Pair<String, List<String>>>? = null,
        numResults: Int? = null,
        sectionName: String? = null,
        itemId: String? = null,
        term: String? = null,
    ): RecommendationsResponse {
        val params = mutableListOf<Pair<String, String>>()
        numResults?.let { params += "num_results" to it.toString() }
        sectionName?.let { params += "section" to it }
        itemId?.let { params += "item_id" to it }
        term?.let { params += "term" to it }
        facets?.forEach { (name, values) -> values.forEach { params += "filters[$name]" to it } }
        val json = get("recommendations/v1/pods/" + enc(podId), params)
        val inner = json.getAsJsonObject("response")
        return RecommendationsResponse(
            inner?.let {
                val pod = it.getAsJsonObject("pod")
                RecommendationsResponseInner(
                    pod?.let { p -> Pod(p.str("id") ?: podId, p.str("display_name")) },
                    results(it.get("results")),
                    it.get("total_num_results")?.asInt ?: 0,
                )
            },
            json.str("result_id"),
            json.toString(),
        )
    }

    // ---------------------------------------------------------------------------------------
    // tracking (recorded)

    private fun track(name: String, vararg args: Any?) {
        // Each tracking call is only appended to trackedEvents; the Constructor.io SDK sends these
        // calls to its servers over HTTP.
        trackedEvents += name to args.toList()
    }

    fun trackSessionStart() = track("sessionStart")
    fun trackInputFocus(term: String?) = track("inputFocus", term)
    fun trackItemDetailLoaded(itemName: String, customerId: String, variationId: String? = null) =
        track("itemDetailLoaded", itemName, customerId, variationId)
    /**
     * The group argument is left out of the record, which holds four of the five arguments, while
     * the SDK sends the group's id and name with the select event.
     */
    fun trackAutocompleteSelect(searchTerm: String, originalQuery: String, sectionName: String, group: Any? = null, resultID: String? = null) =
        track("autocompleteSelect", searchTerm, originalQuery, sectionName, resultID)
    /**
     * The group argument is left out here as well, so only the term and the original query are
     * recorded.
     */
    fun trackSearchSubmit(searchTerm: String, originalQuery: String, group: Any? = null) =
        track("searchSubmit", searchTerm, originalQuery)
    fun trackSearchResultsLoaded(term: String, resultCount: Int, items: Array<TrackingItem>? = null) =
        track("searchResultsLoaded", term, resultCount, items?.toList())
    fun trackSearchResultClick(itemName: String, customerId: String, variationId: String? = null, term: String = "TERM_UNKNOWN", sectionName: String? = null, resultID: String? = null) =
        track("searchResultClick", itemName, customerId, variationId, term, sectionName, resultID)
    fun trackGenericResultClick(itemName: String, customerId: String, variationId: String? = null) =
        track("genericResultClick", itemName, customerId, variationId)
    fun trackConversion(itemName: String, customerId: String, variationId: String? = null, revenue: Double? = null, searchTerm: String = "TERM_UNKNOWN", sectionName: String? = null) =
        track("conversion", itemName, customerId, variationId, revenue, searchTerm, sectionName)
    fun trackPurchase(items: Array<PurchaseItem>, revenue: Double? = null, orderID: String? = null, sectionName: String? = null) =
        track("purchase", items.toList(), revenue, orderID, sectionName)
    fun trackBrowseResultsLoaded(filterName: String, filterValue: String, items: Array<TrackingItem>? = null, resultCount: Int) =
        track("browseResultsLoaded", filterName, filterValue, items?.toList(), resultCount)
    fun trackBrowseResultClick(filterName: String, filterValue: String, customerId: String, variationId: String? = null, resultPositionOnPage: Int, sectionName: String? = null, resultID: String? = null) =
        track("browseResultClick", filterName, filterValue, customerId, variationId, resultPositionOnPage, sectionName, resultID)
    fun trackRecommendationResultClick(podId: String, strategyId: String, customerId: String, variationId: String? = null, sectionName: String? = null, resultId: String? = null) =
        track("recommendationResultClick", podId, strategyId, customerId, variationId, sectionName, resultId)
    fun trackRecommendationResultsView(podId: String, itemIds: Array<String>? = null, numResultsViewed: Int) =
        track("recommendationResultsView", podId, itemIds?.toList(), numResultsViewed)

    // ---------------------------------------------------------------------------------------
    // HTTP and parsing

    private fun baseUrl(): String {
        val url = System.getProperty("valnodor.search.url") ?: ("https://" + (config?.serviceUrl ?: "ac.cnstrc.com") + "/")
        return if (url.endsWith("/")) url else "$url/"
    }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8").replace("+", "%20")

    private fun pageParams(
        facets: List<Pair<String, List<String>>>?, page: Int?, perPage: Int?, groupId: String?,
        sortBy: String?, sortOrder: String?, offset: Int?,
    ): List<Pair<String, String>> {
        val params = mutableListOf<Pair<String, String>>()
        facets?.forEach { (name, values) -> values.forEach { params += "filters[$name]" to it } }
        groupId?.let { params += "filters[group_id]" to it }
        page?.let { params += "page" to it.toString() }
        perPage?.let { params += "num_results_per_page" to it.toString() }
        offset?.let { params += "offset" to it.toString() }
        sortBy?.let { params += "sort_by" to it }
        sortOrder?.let { params += "sort_order" to it }
        return params
    }

    private suspend fun get(path: String, params: List<Pair<String, String>>): JsonObject = withContext(Dispatchers.IO) {
        // Only key, ui and us are added to the query. The Constructor.io SDK also adds client,
        // identifier and session parameters (c, i, s) and a timestamp to each request.
        val all = params + listOfNotNull(
            config?.apiKey?.let { "key" to it },
            userId?.let { "ui" to it },
        ) + segments.map { "us" to it }
        val query = all.joinToString("&") { (k, v) -> enc(k) + "=" + enc(v) }
        val connection = URL(baseUrl() + path + if (query.isEmpty()) "" else "?$query").openConnection() as HttpURLConnection
        connection.connectTimeout = 15000
        connection.readTimeout = 15000
        try {
            val code = connection.responseCode
            if (code !in 200..299) {
                throw IOException("search service answered $code for $path")
            }
            val text = connection.inputStream.bufferedReader().use { it.readText() }
            gson.fromJson(text, JsonObject::class.java)
        } finally {
            connection.disconnect()
        }
    }

    private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    private fun results(element: JsonElement?): List<Result> {
        val array = element as? JsonArray ?: return emptyList()
        return array.map { result(it.asJsonObject) }
    }

    private fun result(o: JsonObject): Result {
        val data = o.getAsJsonObject("data") ?: JsonObject()
        val metadata: Map<String, Any?> = gson.fromJson(data, object : TypeToken<Map<String, Any?>>() {}.type)
        return Result(
            value = o.str("value") ?: "",
            data = ResultData(data.str("id"), data.str("image_url"), data.str("url"), metadata),
            variations = (o.get("variations") as? JsonArray)?.map { result(it.asJsonObject) },
            matchedTerms = (o.get("matched_terms") as? JsonArray)?.map { it.asString },
            isSlotted = o.get("is_slotted")?.asBoolean,
        )
    }

    private fun facets(o: JsonObject): List<FilterFacet>? =
        o.get("facets")?.let { gson.fromJson(it, object : TypeToken<List<FilterFacet>>() {}.type) }

    private fun groups(o: JsonObject): List<FilterGroup>? =
        o.get("groups")?.let { gson.fromJson(it, object : TypeToken<List<FilterGroup>>() {}.type) }

    private fun sortOptions(o: JsonObject): List<FilterSortOption>? =
        o.get("sort_options")?.let { gson.fromJson(it, object : TypeToken<List<FilterSortOption>>() {}.type) }

    private fun refined(o: JsonObject): List<RefinedContent>? =
        o.get("refined_content")?.let { gson.fromJson(it, object : TypeToken<List<RefinedContent>>() {}.type) }
}
