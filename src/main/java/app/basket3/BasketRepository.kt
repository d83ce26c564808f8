/*
 * Keeps the shopper's basket in step across the remote API, a local store of basket id and
 * customer id, and observable state for the UI. Most requests first resolve a basket id (from
 * memory, then the local store, then a remote lookup or creation), call the gateway, and map the
 * raw BasketResponse into a Basket with toBasketResult. They then publish the result through
 * updateBasketState, which also copies the basket's first message into basketSelection.
 * Construction launches loadBasket on the IO dispatcher. It prefers the stored basket over the
 * customer's current one and strips items that lack a quantity or discounted price before
 * publishing.
 */
package app.basket3

import appsettings.FeatureFlag2
import shop.model.AppSettings
import kotlinx.coroutines.withContext
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import appsettings.SettingsRepository
import auth2.AuthRepository
import auth2.AuthRepository2
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import latam.valnodor.R
import shop.model.AppError
import shop.model.AppResult
import shop.model.Basket
import shop.model.BasketInfo
import shop.model.BasketItem
import shop.model.BasketMessage
import shop.model.User
import timber.log.Timber

/**
 * Shared serializer, used only to turn error objects into text for log lines and exception
 * messages.
 */
private val gson = Gson()

class BasketRepository(
    val api: ApiGateway,
    private val localStore: BasketRepository2,
    private val authenticationRepository: AuthRepository2,
    private val authenticationLocalDataSource: AuthRepository,
    private val settingsRepository: SettingsRepository,
    private val context: Context
) {

    companion object {
        /**
         * Returned by every entry point whose getBasketId call yields null, so callers get an
         * error result instead of an exception.
         */
        private fun basketIdErrorResult(): AppResult {
            val msg = "[BasketRepository] Could not get basket id or create one"
            Timber.e(msg)
            return AppResult(error = AppError(message = msg))
        }
    }

    // Null until the first publish; afterwards it holds a Basket in data, an error, or an empty
    // result. basketStateFlow is the same MutableStateFlow object, so anything holding it can also
    // write to it.
    private val basketState = MutableStateFlow<AppResult?>(null)
    val basketStateFlow = basketState

    /** The same basket state, under the name the bottom bar and the checkout read it by. */
    val basket get() = basketState

    // Set to true only after defective items were removed and the basket refetched; nothing in
    // this class sets it back to false.
    private val loadingState = MutableStateFlow(false)
    val loadingStateFlow = loadingState

    // Holds the first message of the most recently published basket; a later basket with no
    // messages leaves the old value in place.
    val basketSelection = mutableStateOf<BasketMessage?>(null)

    val basketFlag = mutableStateOf(false)

    // Counts failed defective-item removals for the error text; it is never reset.
    private var removalAttempts = 0

    // Fire-and-forget on a new scope. Until it finishes, basketState may still be null, so an
    // early getBasketId falls through to the local store or the remote lookup.
    init {
        CoroutineScope(Dispatchers.IO).launch {
            loadBasket()
        }
    }

    // The initialLoad flag is read before the request, so mapping uses its value at call time.
    // When the gateway returns no data (error or empty), the mapped result is returned without
    // publishing, and the UI keeps the last basket.
    suspend fun fetchBasket(idEncrypted: String): AppResult {
        val basketId = getBasketId() ?: return basketIdErrorResult()
        val isCheckout = localStore.initialLoad
        val result = api.getBasketWithProducts(basketId, idEncrypted)
        val mappedResult = mapBasketResult(result, isCheckout)
        if (result.data == null) return mappedResult

        updateBasketState(mappedResult)
        return mappedResult
    }

    // The caller supplies the actual API call. It receives the resolved basket id with product,
    // quantity and encrypted id, and follows the same publish-only-on-data rule.
    suspend fun executeBasketRequest(productId: String, quantity: Int, idEncrypted: String?, request: suspend (AddProductParams) -> AppResult): AppResult {
        val basketId = getBasketId() ?: return basketIdErrorResult()
        val isCheckout = localStore.initialLoad
        val result = request(AddProductParams(basketId, productId, quantity, idEncrypted))
        val mappedResult = mapBasketResult(result, isCheckout)
        if (result.data == null) return mappedResult

        updateBasketState(mappedResult)
        return mappedResult
    }

    // Batch variant of executeBasketRequest; all items go in one request against the resolved
    // basket id.
    suspend fun addBasketItems(productItems: ArrayList<AddProductBodyItem>): AppResult {
        val basketId = getBasketId() ?: return basketIdErrorResult()
        val isCheckout = localStore.initialLoad
        val result = api.addBasketItems(AddProductsParams(basketId, productItems))
        val mappedResult = mapBasketResult(result, isCheckout)
        if (result.data == null) return mappedResult

        updateBasketState(mappedResult)
        return mappedResult
    }

    suspend fun updateItemQuantity(itemId: String, quantity: Int): AppResult {
        val basketId = getBasketId() ?: return basketIdErrorResult()

        // Update the basket locally before the request; the previous state is restored if nothing comes back
        val previousState = basketState.value?.copy()
        // Optimistic edit: the matching line gets the new quantity, and lines at quantity 0 or
        // below are dropped. Example: setting item X from 3 to 0 removes X from the local list at
        // once. Messages are cleared so old warnings disappear.
        val updatedBasket = (previousState?.data as Basket?)?.let {
            it.copy(
                products = (it.products as List<BasketItem>)
                    .map { product -> if (product.itemId == itemId) BasketItem.withQuantity(product, quantity) else product }
                    .filter { product -> product.quantity > 0 },
                messages = emptyList<BasketMessage>()
            )
        }
        // With no basket in state, updatedBasket is null and the published data is null until the
        // response arrives.
        updateBasketState(basketState.value?.copy(data = updatedBasket))

        val isCheckout = localStore.initialLoad
        val result = api.updateBasketItems(UpdateProductParams(basketId, itemId, quantity))
        val mappedResult = mapBasketResult(result, isCheckout)
        val mappedBasket = mappedResult.data
        // A mapped basket replaces only data and keeps the current result's other fields. Raw data
        // that failed to map publishes the mapping error. No data at all restores the snapshot
        // taken before the optimistic edit.
        when {
            mappedBasket != null -> updateBasketState(basketState.value?.copy(data = mappedBasket))
            result.data != null -> updateBasketState(mappedResult)
            else -> updateBasketState(previousState)
        }
        return mappedResult
    }

    @Throws(AppError::class)
    suspend fun removeDuplicateBasket(user: User) {
        // Needs a stored basket; without one it returns silently. Each gateway error below is
        // rethrown as an AppError carrying the serialized error, which stops the remaining steps.
        val targetBasketInfo = localStore.loadBasket() ?: return
        val targetBasketId = targetBasketInfo.basketId
        val targetBasketCustomerId = targetBasketInfo.customerId
        val isCheckout = localStore.initialLoad

        // Fetch customer baskets and extract latest basketId
        val customerBasketsResult = api.getCurrentBasket(user.id)
        customerBasketsResult.error?.let { error ->
            throw AppError(message = "Customer baskets error ${gson.toJson(error)}")
        }
        // Only the first basket the API lists for the customer is deleted; with none listed,
        // deletion is skipped.
        val latestBasketId = (customerBasketsResult.data as CustomerBasketsResponse?)?.items?.firstOrNull()?.basketId

        // Remove latest basketId
        latestBasketId?.let {
            val deleteResult = api.removeBasketById(it)
            deleteResult.error?.let { error ->
                throw AppError(message = "Delete basket error ${gson.toJson(error)}")
            }
        }

        // Duplicate the stored basket
        val createResult = api.getBasketByCustomerId(targetBasketId, targetBasketCustomerId)
        createResult.error?.let { error ->
            throw AppError(message = "Duplicate basket error ${gson.toJson(error)}")
        }
        val duplicateBasketResult = (createResult.data as BasketResponse?)?.let { response ->
            toBasketResult(response, isCheckout)
        }
        duplicateBasketResult?.error?.let { error ->
            throw AppError(message = "Duplicate basket error ${gson.toJson(error)}")
        }

        // Save duplicate basket information
        val basket = duplicateBasketResult?.data as Basket?
        if (basket != null) {
            localStore.saveBasket(BasketInfo(basket.basketId, basket.customerId))
            updateBasketState(duplicateBasketResult)
        }
    }

    suspend fun syncBasket(): AppResult {
        // Without a stored basket it returns an empty result and makes no request. The local cache
        // is cleared only when the remote delete reports no error.
        val info = localStore.loadBasket() ?: return AppResult()
        val syncResult = api.removeBasketById(info.basketId)
        if (syncResult.error == null) {
            clearBasketCache()
        }
        return syncResult
    }

    suspend fun checkExclusiveProducts(): AppResult {
        val basketId = getBasketId() ?: return basketIdErrorResult()
        val previousState = basketState.value?.copy()

        val isCheckout = localStore.initialLoad
        // The server recalculates the basket, and a change in product count is taken as exclusive
        // products having been removed. Example: 5 products before, 4 after publishes the new
        // basket and returns an error with the localized message. If no basket was in state, the
        // previous size is null, so any mapped basket takes this path.
        val recalcResult = api.forceBasketRecalculation(ForceBasketRecalculationParams(basketId), basketId)
        val mappedResult = mapBasketResult(recalcResult, isCheckout)
        val mappedBasket = mappedResult.data
        if (mappedBasket != null && (previousState?.data as Basket?)?.products?.size != (mappedBasket as Basket).products.size) {
            updateBasketState(basketState.value?.copy(data = mappedBasket))
            val message = context.getString(R.string.web_exclusive_products_removed)
            return AppResult(error = AppError(message = message))
        }

        when {
            // Same three-way publish rule as updateItemQuantity when the product count is
            // unchanged.
            mappedBasket != null -> updateBasketState(basketState.value?.copy(data = mappedBasket))
            recalcResult.data != null -> updateBasketState(mappedResult)
            else -> updateBasketState(previousState)
        }
        return mappedResult
    }

    // Helpers

    suspend fun getBasketId(): String? {
        (basketState.value?.data as Basket?)?.basketId?.let { return it }

        // The stored id is returned without checking it against the server. Only when nothing is
        // stored does a remote lookup or creation happen.
        val stored = localStore.loadBasket()
        if (stored != null) return stored.basketId

        return getRemoteBasketOrCreate()
    }

    suspend fun getRemoteBasketOrCreate(): String? {
        val currentAuth = authenticationLocalDataSource.getAuth()
        val isCheckout = localStore.initialLoad
        // With a customer id from auth, the first of that customer's baskets is used. No auth, no
        // customer id or an empty basket list all fall through to creating a new basket.
        val basketResponse =
            currentAuth?.customerId?.let {
                val result = api.getCurrentBasket(it)
                (result.data as CustomerBasketsResponse?)?.items?.firstOrNull()
            } ?: run {
                val result = api.createNewBasket()
                result.data as BasketResponse?
            }

        val basketResult = basketResponse?.let { toBasketResult(it, isCheckout) }
        val basket = basketResult?.data as Basket?
        if (basket == null) {
            // Null when no response came back at all, since toBasketResult never ran.
            val errs = basketResult?.error?.let { gson.toJson(it) }
            Timber.e("[getRemoteBasketOrCreate] basket is null \u2014 error: $errs")
            return null
        }

        // The new ids are stored and the basket published, so the next getBasketId is answered
        // from memory.
        localStore.saveBasket(BasketInfo(basket.basketId, basket.customerId))
        updateBasketState(AppResult(data = basket))
        return basket.basketId
    }

    suspend fun loadBasket() {
        val stored = localStore.loadBasket()
        val isCheckout = localStore.initialLoad
        // A stored basket takes priority; its id is passed as a fallback in case the response
        // lacks one.
        if (stored != null) {
            val result = api.getBasketById(stored.basketId)
            updateBasketState(removeDefectiveItems(result, isCheckout, basketInfo = null, fallbackBasketId = stored.basketId))
            return
        }

        val customer = authenticationRepository.getCustomer()
        if (customer == null) {
            // No customer and no stored basket publishes an empty basket, not an error.
            updateBasketState(AppResult(data = null))
            return
        }

        val result = api.getCurrentBasket(customer.id)
        result.error?.let {
            updateBasketState(AppResult(error = it))
            return
        }

        val basketResponse = (result.data as CustomerBasketsResponse?)?.items?.firstOrNull()
        if (basketResponse == null) {
            updateBasketState(AppResult(data = null))
            return
        }

        val basketId = basketResponse.basketId
        val customerId = basketResponse.customerInfo?.customerId

        // Both ids are needed because removeDefectiveItems saves them as BasketInfo once the
        // basket maps.
        if (basketId == null || customerId == null) {
            updateBasketState(AppResult(error = AppError(message = "[BasketRepository] Customer basket response missing id")))
            return
        }

        val basketInfo = BasketInfo(basketId, customerId)
        // basketInfo is passed here so it is saved only after a successful mapping; the stored
        // path passes null because the ids are already stored.
        updateBasketState(removeDefectiveItems(AppResult(data = basketResponse), isCheckout, basketInfo, fallbackBasketId = null))
    }

    private suspend fun removeDefectiveItems(result: AppResult, isCheckout: Boolean, basketInfo: BasketInfo?, fallbackBasketId: String?): AppResult {
        result.error?.let { return AppResult(error = it) }
        // A non-error result with no data becomes an empty result.
        val response = result.data as BasketResponse? ?: return AppResult()

        // Items without quantity or discounted price are removed from the basket
        val defectiveItemIds = ArrayList(response.productItems.orEmpty()
            .filterNot { item -> item.quantity != null && item.priceAfterItemDiscount != null }
            .map { item -> item.itemId })

        if (defectiveItemIds.isEmpty()) {
            val basketResult = toBasketResult(response, isCheckout)
            if (basketResult.data != null && basketInfo != null) {
                localStore.saveBasket(basketInfo)
            }
            return basketResult
        }

        // The response id wins; the fallback covers the stored-basket path.
        val basketId = response.basketId
            ?: fallbackBasketId
            ?: return AppResult(error = AppError(message = "[BasketRepository] Basket response missing id"))

        // Any failed removal aborts the load with an error, and the partially cleaned basket is
        // not published.
        val removed = tryRemoveDefectiveItems(basketId, defectiveItemIds)
        if (!removed) {
            val message = "[BasketRepository] Failed to remove defective basket items (attempt ${++removalAttempts})"
            Timber.e(message)
            return AppResult(error = AppError(message = message))
        }

        // Refetched so the published basket reflects the server after removals. A refetch without
        // data wraps its error, which may be null.
        val basketResult = api.getBasketById(basketId)
        val resultMapped = (basketResult.data as BasketResponse?)?.let { toBasketResult(it, isCheckout) } ?: AppResult(error = basketResult.error)
        if (resultMapped.data != null && basketInfo != null) {
            localStore.saveBasket(basketInfo)
        }
        loadingState.value = true
        return resultMapped
    }

    private fun toBasketResult(response: BasketResponse, isCheckout: Boolean): AppResult =
        try {
            // toBasket may throw AppError, which is turned into an error result instead of
            // propagating.
            val basket = response.toBasket(isCheckout)
            AppResult(data = basket)
        } catch (error: AppError) {
            AppResult(error = error)
        }

    // An error takes precedence over data, and missing data gives an empty result. Any data
    // present must be a BasketResponse or the cast throws.
    private fun mapBasketResult(result: AppResult, isCheckout: Boolean): AppResult =
        when {
            result.error != null -> AppResult(error = result.error)
            result.data == null -> AppResult()
            else -> toBasketResult(result.data as BasketResponse, isCheckout)
        }

    suspend fun fetchBasketSnapshot(idEncrypted: String): AppResult {
        val basketId = getBasketId() ?: return basketIdErrorResult()
        val isCheckout = localStore.initialLoad
        // Uses the raw by-id endpoint, with the same publish-only-on-data rule as fetchBasket.
        val snapshotResult = api.getBasketByIdRaw(basketId, idEncrypted)
        val mappedResult = mapBasketResult(snapshotResult, isCheckout)
        if (snapshotResult.data == null) return mappedResult

        updateBasketState(mappedResult)
        return mappedResult
    }

    private suspend fun tryRemoveDefectiveItems(basketId: String, defectiveItemIds: ArrayList<String>): Boolean {
        return try {
            defectiveItemIds.forEach {
                // Each defective item is removed by setting its quantity to 0, one request at a
                // time in list order.
                val removalResult = api.updateBasketItems(UpdateProductParams(basketId, it, 0))
                removalResult.error?.let { error ->
                    Timber.e("Failed to remove defective basket item $it: ${gson.toJson(error)}")
                    // forEach is inline, so this returns false from tryRemoveDefectiveItems itself
                    // and skips the remaining items.
                    return false
                }
            }
            true
        } catch (e: Exception) {
            // Exceptions thrown by the gateway are reported as false, so callers only see the
            // Boolean.
            Timber.e(e, "Failed to remove defective basket items")
            false
        }
    }

    private fun updateBasketState(state: AppResult?) {
        (state?.data as Basket?)?.messages?.firstOrNull()?.let { t -> basketSelection.value = t as BasketMessage }
        basketState.value = state
    }

    suspend fun clearBasketCache() {
        // Removes the stored entry under that key and publishes an empty result.
        localStore.storage.clear("key:basket")
        updateBasketState(AppResult())
    }

    /**
     * Whether continue leads to the one-step checkout: an explicit MultiStepEnabled in the settings'
     * features wins even when OneStepEnabled is also listed; with neither, the multi-step checkout.
     */
    suspend fun shouldUseOneStepCheckout(): Boolean = withContext(Dispatchers.IO) {
        // Missing settings data gives an empty list, which makes the result false.
        val features = (settingsRepository.getSettings().data as AppSettings?)?.enabledFeatures.orEmpty()
        !features.contains(FeatureFlag2.MULTI_STEP_ENABLED) && features.contains(FeatureFlag2.ONE_STEP_ENABLED)
    }
}
