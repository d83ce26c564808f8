package app.brands

import account.CaptureContextProvider
import ads.AttachListingAdsUseCase
import ads.ListingAds
import analytics.AnalyticsEvent
import analytics.AnalyticsEventName
import analytics.AnalyticsService
import androidx.datastore.preferences.protobuf.r1_2
import app.account2.AccountRepository
import app.analytics2.AddFavoriteStoreEventParams
import app.category.CategoryApi
import app.category.SearchApi
import app.shopping.ShoppingProductMapper.toProductSearchResult
import auth2.AuthRepository
import catalog.CategoryShoppingRepository
import categories.TrimCategoriesUseCase
import flex.FlexClient
import flexerrors.FlexException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.ErrorLog
import requests.RequestWrapper
import search2.SearchParamsBuilder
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
import support.InstallmentUseCase
import userapi.UserHttp

/**
 * The catalogue members of ActionHandler: listings by category and brand, brands of the signed-in
 * user, the favourite store and card tokenization. Which one a handler serves depends on the
 * constructor: target and payload hold that constructor's arguments.
 * (The rest of the merged class, library internals, stays in ActionHandler.kt, out of the build.)
 */
class ActionHandler {

    var kind: Int = 0
    var target: Any? = null
    var payload: Any? = null

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    suspend fun fetchCategoryProducts(
        categoryId: String,
        page: Int,
        params: ShoppingFilterParams,
        brandIds: List<String>
    ): AppResult<Paginated> {
        val repository = target as CategoryShoppingRepository
        // Pages are 1-based with 18 items each: page 1 gives offset 0 and page 3 gives offset 36.
        val pagedParams = params.copy(start = (page - 1) * 18)
        val api = repository.http
        val settingsRepository = repository.settingsRepository
        val keepOutOfSales =
            settingsRepository.getSettings().data?.features?.contains(FeatureFlag.KEEP_OUT_OF_SALES) == true
        val webExclusiveProducts =
            settingsRepository.getSettings().data?.features?.contains(FeatureFlag.WEB_EXCLUSIVE_PRODUCTS) == true
        val response = (api.payload as RequestWrapper).execute {
            (api.target as SearchApi).searchProducts(
                SearchParamsBuilder.buildSearchParams(null, categoryId, pagedParams, keepOutOfSales, webExclusiveProducts)
            ).toProductSearchResult()
        }
        // A response without data returns its error and skips all filter work.
        val content = response.data ?: return AppResult(error = response.error)
        val filters = content.filters?.toMutableList()
        val categoryIndex = filters?.indexOfFirst { it.id == FilterGrouping.CATEGORY.rawValue }
        if (filters != null && categoryIndex != null && categoryIndex != -1) {
            // The category filter is replaced by one filter per selected category, holding its subcategories
            val categoryFilter = filters.removeAt(categoryIndex)
            categoryFilter.options.forEachIndexed { index, option ->
                val attribute = option.attribute
                if (attribute != null && attribute.selected) {
                    val subcategories = TrimCategoriesUseCase.trim(attribute.children) ?: emptyList()
                    val subcategoryFilter =
                        SearchFilter(categoryFilter.id, attribute.name, categoryFilter.type, true, subcategories)
                    filters.add(minOf(index, filters.size), subcategoryFilter)
                }
            }
        }
        // Keys missing from supportedKeys sort first with index -1 and are dropped below. The sort
        // is stable, so several inserted category filters keep their order.
        filters?.sortWith(compareBy { FilterSection.supportedKeys.indexOf(it.id) })
        val sortedContent = content.copy(filters = filters)
        val brandNames = content.filters
            ?.firstOrNull { it.id == FilterGrouping.BRAND.rawValue }
            ?.options
            ?.filter { brandIds.contains(it.id) }
            ?.map { it.attribute?.name }
        (brandNames ?: emptyList()).take(10)
        val filtersApplied = r1_2.y(params)
        val items = sortedContent.products.map { InstallmentUseCase.prepareProduct(it) }
        // Ads are attached against the filters derived from the original params, and the flag
        // tells the use case whether this is the first page.
        val listing = (payload as AttachListingAdsUseCase).attach(items, filtersApplied, page == 1)
        // Products and filters come from sortedContent, while total comes from the unmodified
        // response.
        val supportedFilters = sortedContent.filters?.filter { FilterSection.supportedKeys.contains(it.id) }
        return AppResult(
            data = Paginated(
                products = listing.products,
                filters = supportedFilters,
                total = content.total,
                isLastPage = sortedContent.isLastPage,
                ads = listing.ads
            )
        )
    }

    suspend fun fetchBrandProducts(
        brandId: String,
        brandName: String?,
        categoryTitle: String?,
        page: Int,
        params: ShoppingFilterParams
    ): AppResult<Paginated> {
        val repository = target as BrandShoppingRepository
        val pagedParams = params.copy(start = (page - 1) * 18)
        val api = repository.http
        val settingsRepository = repository.settingsRepository
        val keepOutOfSales =
            settingsRepository.getSettings().data?.features?.contains(FeatureFlag.KEEP_OUT_OF_SALES) == true
        val webExclusiveProducts =
            settingsRepository.getSettings().data?.features?.contains(FeatureFlag.WEB_EXCLUSIVE_PRODUCTS) == true
        val response = (api.payload as RequestWrapper).execute {
            (api.target as ProductService).searchProducts(
                SearchParamsBuilder.buildSearchParams(brandId, null, pagedParams, keepOutOfSales, webExclusiveProducts)
            ).toProductSearchResult()
        }
        val content = response.data ?: return AppResult(error = response.error)
        val filters = content.filters?.toMutableList()
        val categoryIndex = filters?.indexOfFirst { it.id == FilterGrouping.CATEGORY.rawValue }
        // Unlike the category listing, the category filter is rebuilt in place under categoryTitle
        // and keeps its own selected state.
        if (filters != null && categoryIndex != null && categoryIndex != -1) {
            val categoryFilter = filters.removeAt(categoryIndex)
            val categories = TrimCategoriesUseCase.trim(categoryFilter.options) ?: emptyList()
            filters.add(
                categoryIndex,
                SearchFilter(categoryFilter.id, categoryTitle, categoryFilter.type, categoryFilter.selected, categories)
            )
        }
        filters?.sortWith(compareBy { FilterSection.supportedKeys.indexOf(it.id) })
        val sortedContent = content.copy(filters = filters)
        val items = sortedContent.products.map { InstallmentUseCase.prepareProduct(it) }
        // The brand filter is hidden because this listing is already limited to one brand.
        val visibleFilters = sortedContent.filters?.filter {
            FilterSection.supportedKeys.contains(it.id) && it.id != FilterGrouping.BRAND.rawValue
        }
        // A brand name passed in wins even when blank. Otherwise the first product's non-blank
        // brand name is used, and an empty page yields none.
        val resolvedBrandName = brandName
            ?: items.firstOrNull()?.brandName?.takeUnless { it.isBlank() }
        // Without a brand name, products pass through unchanged and no ads are attached.
        val listing = if (resolvedBrandName == null) {
            ListingAds(items, emptyList())
        } else {
            (payload as AttachListingAdsUseCase).attach(items, r1_2.y(params), page == 1)
        }
        return AppResult(
            data = Paginated(
                products = listing.products,
                filters = visibleFilters,
                total = content.total,
                isLastPage = sortedContent.isLastPage,
                ads = listing.ads
            )
        )
    }

    suspend fun addFavoriteStore(store: Store): AppResult<Boolean> {
        val result = (target as AccountRepository).addFavoriteStore(store.id)
        // Analytics is tracked only on an explicit true, so a false or null result is returned
        // without an event.
        if (result.data == true) {
            (payload as AnalyticsService).track(
                AnalyticsEvent(AnalyticsEventName.ADD_FAVORITE_STORE, AddFavoriteStoreEventParams(store))
            )
        }
        return result
    }

    suspend fun fetchAuthorizedBrands(): AppResult<*> {
        val authentication = (payload as AuthRepository).state.value
        if (authentication != null) {
            val user = authentication.user
            if (user != null) {
                val userId = user.id
                if (userId != null) {
                    // target is itself an ActionHandler whose target is the UserHttp and whose
                    // payload is the RequestWrapper, as set up by the (UserHttp, RequestWrapper)
                    // constructor.
                    val api = target as ActionHandler
                    return (api.payload as RequestWrapper).execute {
                        (api.target as UserHttp).fetchBrands(userId)
                    }
                }
            }
        }
        // No signed-in user
        return AppResult<Any>(error = AppError(ErrorCode.Authorization))
    }

    suspend fun tokenizeCard(card: CreditCardInput, params: Map<String, String>): AppResult<*> {
        // Without a "context" entry, tokenization is never attempted.
        val captureContext = params["context"]
            ?: return AppResult<Any>(error = AppError(ErrorCode.CreditCardTokenizationError))
        return suspendCoroutine<AppResult<*>> { continuation ->
            try {
                InstallmentUseCase(FlexClient(), 4).tokenize(
                    CaptureContextProvider(captureContext, 12),
                    InstallmentUseCase.toCardDetails(card),
                    { result: AppResult<*> -> continuation.resume(result) }
                )
            } catch (exception: FlexException) {
                ErrorLog.report(exception)
                continuation.resume(
                    AppResult<Any>(
                        error = AppError(
                            ErrorCode.CreditCardTokenizationError,
                            exception.message ?: "error inesperado en la tokenizaci\u00f3n de Cybersource"
                        )
                    )
                )
            }
        }
    }

    constructor(http: BrandService, requestWrapper: RequestWrapper) {
        kind = 0
        target = http
        payload = requestWrapper
    }

    constructor(http: CategoryApi, requestWrapper: RequestWrapper) {
        kind = 8
        target = http
        payload = requestWrapper
    }

    constructor(http: UserHttp, requestWrapper: RequestWrapper) {
        kind = 17
        target = http
        payload = requestWrapper
    }

    constructor(tokenDataSource: InstallmentUseCase, http: ActionHandler, authenticationDataSource: AuthRepository) {
        kind = 16
        target = http
        payload = authenticationDataSource
    }

    constructor(http: ProductService, requestWrapper: RequestWrapper) {
        kind = 1
        target = http
        payload = requestWrapper
    }

    constructor(http: SearchApi, requestWrapper: RequestWrapper) {
        kind = 9
        target = http
        payload = requestWrapper
    }

    constructor(accountRepository: AccountRepository, analyticsService: AnalyticsService) {
        kind = 18
        target = accountRepository
        payload = analyticsService
    }

    constructor(
        shoppingRepository: BrandShoppingRepository,
        getInstallmentUseCase: InstallmentUseCase,
        trimCategoriesUseCase: TrimCategoriesUseCase,
        attachListingAdsUseCase: AttachListingAdsUseCase
    ) {
        kind = 2
        target = shoppingRepository
        payload = attachListingAdsUseCase
    }

    constructor(
        shoppingRepository: CategoryShoppingRepository,
        getInstallmentUseCase: InstallmentUseCase,
        attachListingAdsUseCase: AttachListingAdsUseCase,
        trimCategoriesUseCase: TrimCategoriesUseCase
    ) {
        kind = 3
        target = shoppingRepository
        payload = attachListingAdsUseCase
    }
}
