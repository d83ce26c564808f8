/*
 * Holds the state of the store list, map and selection screens as Compose mutable states, and runs
 * their loads in viewModelScope. updateSearchSource picks the search mode and, when the location
 * permission changes how stores are located, starts a load through loadStores. loadStores cancels
 * any earlier load, shows loading and runs fetchStores. fetchStores queries by product, by basket
 * or for all stores (optionally narrowed to pickup ids), then sorts with the favourite first and
 * applies a preselected store. The favourite is fetched in parallel and re-sorts whatever list is
 * loaded. Typed text drives place autocomplete, and a chosen place becomes the new location
 * filter.
 */
package app.shop.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.snackbar.SnackbarController
import shop.model.ClickAndCollectProduct
import shop.model.ClickAndCollectStore
import shop.model.StoreFormatter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.AnalyticsTracker
import app.analytics2.SearchStoreEventParams
import app.analytics2.LocationSearchMode
import app.analytics2.ViewSearchStoreResultsEventParams
import app.location.LocationFetcher
import app.payment.CheckoutRepository
import app.scroll.UiState
import auth2.AuthRepository
import favorites.GetFavoriteStoreUseCase
import app.expiry.PlacesDataSource
import preferences.SetFavoriteStoreUseCase
import search.SearchUseCase
import shop.model.AppResult
import shop.model.Store
import shop.model.Coordinates
import shop.model.PlaceRequest
import shop.model.Place2
import stores.StoresUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The two PlacesDataSource dependencies split the place work: one gives autocomplete suggestions
 * for typed text, the other resolves a chosen place to coordinates.
 */
class StoresViewModel(
    private val listStoresUseCase: StoresUseCase,
    private val listClickAndCollectStoresForProductUseCase: StoresUseCase,
    private val listClickAndCollectStoresForBasketUseCase: SearchUseCase,
    private val getFavoriteStoreUseCase: GetFavoriteStoreUseCase,
    private val setFavoriteStoreUseCase: SetFavoriteStoreUseCase,
    private val listPlacesAutocompleteUseCase: PlacesDataSource,
    private val getPlaceLocationUseCase: PlacesDataSource,
    private val checkoutRepository: CheckoutRepository,
    private val locationRepository: LocationFetcher,
    val analyticsService: AnalyticsTracker,
    private val authenticationLocalDataSource: AuthRepository,
) : ViewModel() {

    /**
     * Only one store load runs at a time: loadStores cancels this job before starting the next.
     */
    private var storesJob: Job? = null
    /**
     * The location every store query is made with. updateSearchSource fills it from the device or
     * sets it to null, and searchPlace sets it from the chosen place.
     */
    var locationFilter: Coordinates? = null
    /**
     * Null until the first updateSearchSource call. Each later call compares the new permission
     * with it to decide whether stores must reload.
     */
    private var previousLocationPermission: Boolean? = null

    /**
     * The permission-loss branch resets only a DEVICE source, so stores listed around a searched
     * address stay when the permission is revoked.
     */
    var locationSource: LocationSource? = null
    /**
     * Set by updateSearchSource and not cleared by it, so a later call without an id keeps the
     * older value.
     */
    var productId: String? = null
    var basketId: String? = null

    /**
     * Read only in PICKUP_FILTER mode, where fetchStores keeps just the stores whose ids appear
     * here.
     */
    var pickupFilterIds: List<String> = emptyList()
    /**
     * The literal "favoriteStoreId" means the favourite store should be preselected. Any other
     * value is used directly as a store id.
     */
    var preselectedStoreId: String? = null
    /**
     * Set from the search field's focus so that an empty, focused field still counts as an active
     * search.
     */
    var keepSearchActive: Boolean = false

    // Analytics tracking fields
    var searchAnalyticsType: LocationSearchMode = LocationSearchMode.NONE
    /**
     * clearSearch resets this to null, which is why searchPlace saves it first and puts it back
     * after.
     */
    var analyticsSource: String? = null

    var pendingStoreRequest: PlaceRequest? = null

    val searchQuery = mutableStateOf("")
    /**
     * Starts as loading so that the screens show a loading state before the first load finishes.
     */
    val storesState = mutableStateOf(UiState(loading = true))

    /**
     * Its data is the favourite Store or null, and sortStores and applyPreselectedStore cast it
     * that way.
     */
    private val favoriteStoreState = mutableStateOf(
        UiState(data = null)
    )

    fun getFavoriteStoreState() = favoriteStoreState.value

    /**
     * Kept apart from the list and carried across reloads, so the selection resolves to null when
     * the selected store is missing from a new list.
     */
    val selectedStoreId = mutableStateOf<String?>(null)
    val searchMode = mutableStateOf(ProductListTab.FAVORITE)
    val selectedPlace = mutableStateOf<Place2?>(null)

    /**
     * Holds the place autocomplete results for the typed query; placeSuggestionsState exposes
     * them.
     */
    private val productStoreSearchState =
        mutableStateOf(UiState())

    fun getProductStoreSearchState() = productStoreSearchState.value
    val isDefaultMode = mutableStateOf(true)
    val isStoreListVisible = mutableStateOf(false)
    val isSearchActive = mutableStateOf(false)
    val isMapVisible = mutableStateOf(false)

    val pendingBasketStore = mutableStateOf<String?>(null)
    val pendingProductStore = mutableStateOf<String?>(null)

    /**
     * Lets a new keystroke cancel the autocomplete request still running for the previous text.
     */
    private var searchJob: Job? = null

    fun getSearchMode() = searchMode.value

    // The store of the current list whose id is selected, if any
    fun getSelectedStore(): Store? =
        (getStoresState().data as List<Store>?)?.firstOrNull { it.id == selectedStoreId.value }

    fun getStoresState() = storesState.value

    /**
     * productId and basketId are copied into locals so the null checks below can smart-cast them.
     */
    private suspend fun fetchStores() {

        //when product is in the page context
        val prodId = productId
        val basketId = this.basketId
        // The search event is sent before the query, and only for a search made by the user (not
        // NONE).
        if (searchAnalyticsType != LocationSearchMode.NONE) {
            analyticsService.track(
                AnalyticsEvent(
                    AnalyticsEvent2.SEARCH_STORE,
                    SearchStoreEventParams(analyticsSource, searchAnalyticsType, getSearchMode().mode())
                )
            )
        }

        when {
            // PRODUCT mode without a product id, like BASKET mode without a basket id, falls
            // through to the plain store list.
            getSearchMode() == ProductListTab.PRODUCT && prodId != null -> {
                val result =
                    listClickAndCollectStoresForProductUseCase(prodId, locationFilter)

                applyStoresResult(result)
            }

            getSearchMode() == ProductListTab.BASKET && basketId != null -> {
                val result =
                    listClickAndCollectStoresForBasketUseCase.listStores(basketId, locationFilter)

                applyStoresResult(result)
            }


            else -> {
                // One query lists all stores near locationFilter. The product and basket branches
                // instead go through their own use cases.
                val result =
                    listStoresUseCase.repository.getStores(locationFilter, true)

                // In pickup filter mode only the requested stores are kept
                val stores = if (getSearchMode() == ProductListTab.PICKUP_FILTER) {
                    (result.data as List<Store>?)?.filter { pickupFilterIds.contains(it.id) }
                } else {
                    result.data
                }

                // The error is stored beside any data, so a failed load ends with loading false
                // and the error set.
                storesState.value =
                    UiState(data = stores, error = result.error, loading = false)

                // Sorting needs the new list already in storesState. Preselection only sets an id
                // and does not depend on the order.
                sortStores()
                applyPreselectedStore()
            }
        }

        // This counts what ended up in storesState, after any pickup filtering: 12 stores nearby
        // with 3 pickup ids reports 3. A failed load with no data reports nothing.
        val resultStore = (storesState.value.data as List<*>?)?.size
        if (resultStore != null && searchAnalyticsType != LocationSearchMode.NONE) {
            analyticsService.track(
                AnalyticsEvent(
                    AnalyticsEvent2.VIEW_SEARCH_STORE_RESULTS,
                    ViewSearchStoreResultsEventParams(analyticsSource, searchAnalyticsType, getSearchMode().mode(), resultStore)
                )
            )
        }
    }

    /**
     * The product and basket results are stored as-is, with no pickup filtering, then sorted and
     * preselected like the plain list.
     */
    private fun applyStoresResult(result: AppResult) {
        storesState.value =
            UiState(data = result.data, error = result.error, loading = false)

        sortStores()
        applyPreselectedStore()
    }

    /**
     * For example, "  " sets the query and marks the search active because it is not empty, but it
     * counts as blank. The suggestions are then cleared and no request is made.
     */
    fun onSearchQueryChanged(newSearch: String) {
        searchQuery.value = newSearch

        isSearchActive.value = keepSearchActive || newSearch.isNotEmpty()

        // Any older request is cancelled first so that its late result can't replace suggestions
        // for newer text.
        searchJob?.cancel()

        if (newSearch.isBlank()) {
            productStoreSearchState.value = UiState(data = null, error = null, loading = false)
            return
        }

        // The copy keeps the previous suggestions visible while the new ones load.
        productStoreSearchState.value =
            getProductStoreSearchState().copy(loading = true)

        searchJob = viewModelScope.launch {
            val result = listPlacesAutocompleteUseCase.autocompletePlaces(newSearch)

            productStoreSearchState.value =
                UiState(data = result.data, error = result.error, loading = false)
        }
    }

    fun clearSearch() {
        searchJob?.cancel()
        searchQuery.value = ""
        isSearchActive.value = false
        productStoreSearchState.value =
            UiState(data = null, error = null, loading = false)
        analyticsSource = null
    }

    // Cancels the running load, shows the loading state and runs the new load
    private fun loadStores(block: suspend () -> Unit) {
        // Cancelling is cooperative, so the older load stops at its next suspension point instead
        // of writing its stores after the new one begins.
        storesJob?.cancel()
        pendingStoreRequest = null
        // Any old list is dropped, so sortStores and applyPreselectedStore do nothing until the
        // new list arrives.
        storesState.value = UiState(data = null, error = null, loading = true)
        storesJob = viewModelScope.launch { block() }
    }

    /** Lists the stores around [place], chosen among the search's place suggestions. */
    fun searchPlace(place: Place2) {
        // The place is shown as selected right away, before its coordinates are fetched.
        setSelectedPlace(place)
        val source = analyticsSource
        clearSearch()
        analyticsSource = source
        searchAnalyticsType = LocationSearchMode.AUTOCOMPLETE
        // If the coordinates come back null, the filter is null but the source is still ADDRESS
        // and default mode is off.
        loadStores {
            val result = getPlaceLocationUseCase.fetchPlaceCoordinates(place)
            // handlePlaceDetails reads this error to tell the user when a place couldn't be
            // resolved.
            placeDetails.value = UiState(data = result.data, error = result.error)
            locationFilter = result.data as Coordinates?
            locationSource = LocationSource.ADDRESS
            isDefaultMode.value = false
            fetchStores()
        }
    }

    /** Makes [store] the customer's favourite, then reads the favourite again and re-sorts. */
    fun setFavoriteStore(store: Store) {
        // The favourite is not fetched again: on success the given store is stored directly and
        // the list is re-sorted, so it moves to the top. On failure nothing changes.
        viewModelScope.launch {
            val result = setFavoriteStoreUseCase(store.id)
            if (result.error == null) {
                favoriteStoreState.value = UiState(data = store)
                sortStores()
            }
        }
    }

    fun setMapVisible(visible: Boolean) {
        isMapVisible.value = visible
    }

    fun setSelectedPlace(place: Place2?) {
        selectedPlace.value = place
    }

    /**
     * The given state replaces the list as-is, without sorting or preselection.
     */
    fun setStoresState(storesUiState: UiState) {
        storesState.value = storesUiState
    }

    /**
     * Mode precedence is pickup ids, then product, then basket, then favourite. A product id
     * therefore wins over a basket id given in the same call.
     */
    fun updateSearchSource(
        hasLocationPermission: Boolean,
        productId: String?,
        basketId: String?,
        pickupFilterIds: List<String>?
    ) {
        when {
            pickupFilterIds != null -> {
                this.pickupFilterIds = pickupFilterIds
                searchMode.value = ProductListTab.PICKUP_FILTER
            }

            productId != null -> {
                this.productId = productId
                searchMode.value = ProductListTab.PRODUCT
            }

            basketId != null -> {
                this.basketId = basketId
                searchMode.value = ProductListTab.BASKET
            }

            else -> {
                searchMode.value = ProductListTab.FAVORITE
            }
        }

        // Stores are reloaded only when the location permission changes the location source
        val previousPermission = previousLocationPermission
        // Calls that keep the same permission, or that lose it while on an ADDRESS source, match
        // no branch below and leave the loaded list alone.
        previousLocationPermission = hasLocationPermission
        when {
            // First call with permission: stores are listed around the device's last known or
            // current location.
            previousPermission == null && hasLocationPermission -> {
                locationSource = LocationSource.DEVICE
                loadStores {
                    locationFilter = locationRepository.getLastKnownOrCurrentLocation(false)
                    fetchStores()
                }
            }

            // First call without permission: no location filter, default mode, and no user search
            // to report.
            previousPermission == null -> {
                locationFilter = null
                locationSource = LocationSource.DEFAULT
                isDefaultMode.value = true
                searchAnalyticsType = LocationSearchMode.NONE
                analyticsSource = null
                loadStores { fetchStores() }
            }

            // Permission newly granted: the search is cleared and the device location replaces any
            // address.
            previousPermission == false && hasLocationPermission -> {
                clearSearch()
                locationSource = LocationSource.DEVICE
                loadStores {
                    locationFilter = locationRepository.getLastKnownOrCurrentLocation(false)
                    fetchStores()
                }
            }

            // Permission lost while listing around the device: back to the default, unfiltered
            // list.
            previousPermission == true && !hasLocationPermission && locationSource == LocationSource.DEVICE -> {
                locationFilter = null
                locationSource = LocationSource.DEFAULT
                isDefaultMode.value = true
                searchAnalyticsType = LocationSearchMode.NONE
                analyticsSource = null
                loadStores { fetchStores() }
            }
        }

        // Runs on every call, in parallel with the store load. When it finishes, the loaded list
        // is sorted and preselected again.
        viewModelScope.launch {
            // If the stores are still loading, the sort and preselect below return early.
            // fetchStores then sorts again once it has the list, and by then it can see this
            // favourite.
            val result = getFavoriteStoreUseCase()

            favoriteStoreState.value =
                UiState(data = result.data, error = result.error, loading = false)
            sortStores()
            applyPreselectedStore()
        }
    }


    /**
     * A selection is filled only when none exists, so reloads don't override a store the user
     * picked. If "favoriteStoreId" is asked for before the favourite has loaded, nothing is
     * selected until the favourite job calls this again.
     */
    private fun applyPreselectedStore() {
        val preId = preselectedStoreId ?: return
        if (selectedStoreId.value == null) {
            when (preId) {
                "favoriteStoreId" -> {
                    val favId = (favoriteStoreState.value.data as Store?)?.id
                    if (favId != null) {
                        selectedStoreId.value = favId
                    }
                }

                else -> selectedStoreId.value = preId
            }
        }
    }

    /**
     * The favourite's sort key is -1.0, which puts it ahead of every store with a larger distance.
     * Stores with a null distance go last, and the sort is stable. Example: A 2.5 (favourite), B
     * null, C 0.8 sorts to A, C, B.
     */
    private fun sortStores() {
        val favoriteStoreId = (getFavoriteStoreState().data as Store?)?.id
        val stores = storesState.value.data as List<Store>? ?: return

        storesState.value = storesState.value.copy(
            data = stores.sortedWith(
                compareBy(nullsLast(naturalOrder<Double>())) { store: Store ->
                    if (store.id == favoriteStoreId) -1.0 else store.distance
                }
            )
        )
    }

    // The members StoreScreens reads (the select-store and stores-tab screens).

    val selection = mutableStateOf<ClickAndCollectStore?>(null)
    /**
     * Raised when the location request is refused, and lowered by opening settings or dismissing
     * the alert.
     */
    val showLocationSettingsAlert = mutableStateOf(false)
    /**
     * Shown only while location is not granted, as set in handleLocationPermissionState.
     */
    val isLocationButtonVisible = mutableStateOf(true)
    val errorMessage = mutableStateOf<Int?>(null)
    val message = mutableStateOf<String?>(null)
    val selectedTab = mutableStateOf(0)
    private val placeDetails = mutableStateOf(UiState())
    val placeDetailsState get() = placeDetails.value
    val placeSuggestionsState get() = getProductStoreSearchState()
    var skuId: String? = null
    val origin: StoreSelectionOrigin get() = searchMode.value
    val showAvailability get() = productId != null || basketId != null
    /**
     * Reading storesState makes this recompute whenever the list state changes. It then returns
     * locationFilter, which is not a state itself.
     */
    val location = derivedStateOf { storesState.value.let { locationFilter } }

    /** The stores listed, as the screens' cards take them. */
    val stores: List<ClickAndCollectStore>
        get() = (getStoresState().data as List<*>?).orEmpty().filterIsInstance<Store>().map {
            // Each Store becomes a card with its id, name, formatted address, distance and phone.
            // The other positional fields are filled with fixed values.
            ClickAndCollectStore(it.id, it.name, StoreFormatter.formatAddress(it), it.distance, null, null, null, null, null, it.phone, true, null)
        }
    /**
     * Recomputes when either the list or the selected id changes, because the stores getter reads
     * storesState.
     */
    val selectedStore = derivedStateOf { stores.firstOrNull { it.id == selectedStoreId.value } }

    fun handleInitialQuery(query: String?) {
        // A null or empty query leaves the search untouched.
        if (!query.isNullOrEmpty()) onSearchQueryChanged(query)
    }

    /** Lists the stores for the screen's product (or basket, or pickup filter), near the device when [granted]. */
    fun handleLocationPermissionState(granted: Boolean, productId: String?, skuId: String?, products: List<ClickAndCollectProduct>?) {
        this.skuId = skuId
        // The location button is offered only while permission is missing.
        isLocationButtonVisible.value = !granted
        // The basket id comes from the field, and the pickup ids are passed on only in
        // PICKUP_FILTER mode. So with no product id and a basket id already stored, the mode
        // becomes BASKET.
        updateSearchSource(granted, productId, basketId, pickupFilterIds.takeIf { searchMode.value == ProductListTab.PICKUP_FILTER })
    }

    /** The answer to the location request: a refusal offers the system settings. */
    fun handleLocationPermissionResult(granted: Boolean, productId: String?, skuId: String?, products: List<ClickAndCollectProduct>?) {
        // The alert is raised before the reload, so a refusal still lists stores in the default
        // mode.
        if (!granted) showLocationSettingsAlert.value = true
        handleLocationPermissionState(granted, productId, skuId, products)
    }

    fun handleLocationClick(context: Context, launcher: ManagedActivityResultLauncher<String, Boolean>) {
        // Only the permission request is launched here; the granted flag comes back through the
        // launcher's result callback.
        launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun openLocationSettings(context: Context) {
        showLocationSettingsAlert.value = false
        // Opens the system app-details screen for this app's own package.
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
    }

    fun handleLocationSettingsAlertDismiss() {
        showLocationSettingsAlert.value = false
    }

    fun handleSearchChange(query: String) = onSearchQueryChanged(query)

    fun handleSearchClear() = clearSearch()

    /** The field's focus keeps the search (its suggestions) open; with text typed, the text keeps it. */
    fun handleSearchFocusChange(focused: Boolean) {
        keepSearchActive = focused
        // With text typed, losing focus leaves the search active: "abc" stays active after a blur,
        // while an empty field closes on blur.
        if (searchQuery.value.isBlank()) isSearchActive.value = focused
    }

    fun handlePlaceClick(place: Place2) {
        searchPlace(place)
    }

    /** A place whose location could not be read is told of. */
    fun handlePlaceDetails(snackbarController: SnackbarController) {
        // Only an error with a message is shown. The error is not cleared, so another call shows
        // it again.
        placeDetails.value.error?.message?.let { snackbarController.showError(it) }
    }

    /**
     * Reloads with the current location filter and search mode.
     */
    fun retry() = loadStores { fetchStores() }

    fun handleStoreClick(store: ClickAndCollectStore) {
        // Selects the card's store without opening anything.
        selectedStoreId.value = store.id
    }

    /** Opens [store] in the maps app. */
    fun handleStoreClick(context: Context, store: ClickAndCollectStore) {
        // Does nothing if the card's store is missing from the current list.
        storeOf(store)?.let { StoreClickHandler(this, context)(it) }
    }

    /** The listed [Store] a card stands for. */
    fun storeOf(store: ClickAndCollectStore): Store? =
        (getStoresState().data as List<*>?).orEmpty().filterIsInstance<Store>().firstOrNull { it.id == store.id }

    fun handleMarkerClick(store: ClickAndCollectStore) = handleStoreClick(store)

    fun handlePhoneClick(context: Context, phone: String) = StorePhoneClickHandler(context)(phone)

    /** The chosen store goes back. */
    fun handleContinue() {
        // Copies the derived selection, which is null when no listed store matches the selected
        // id.
        selection.value = selectedStore.value
    }

    fun handleSelection(onBack: (ClickAndCollectStore?) -> Unit, onStoreSelected: ((ClickAndCollectStore) -> Unit)?) {
        // The selection is consumed before the callbacks run, so repeated calls deliver it only
        // once.
        val store = selection.value ?: return
        selection.value = null
        // The favourite store's picker (preselecting "favoriteStoreId"): the chosen store becomes the customer's favourite.
        if (preselectedStoreId == "favoriteStoreId") {
            (getStoresState().data as List<*>?).orEmpty().filterIsInstance<Store>().firstOrNull { it.id == store.id }?.let { setFavoriteStore(it) }
        }
        // onStoreSelected takes precedence, and onBack gets the store only when no selection
        // callback is given.
        if (onStoreSelected != null) onStoreSelected(store) else onBack(store)
    }

    fun clearErrorMessage() {
        errorMessage.value = null
    }

    fun clearMessage() {
        message.value = null
    }

    /** The stores tab: the stores near the device when [granted]; after a failure, the same list again. */
    fun getStores(granted: Boolean) {
        // After a failure, this retries with the same filter and mode. Otherwise it switches to
        // FAVORITE mode, and stores reload only if the permission changed the location source.
        if (getStoresState().error != null) retry() else updateSearchSource(granted, null, null, null)
    }

    fun selectTab(tab: Int) {
        selectedTab.value = tab
        // The second tab (index 1) is the map.
        setMapVisible(tab == 1)
    }
}
