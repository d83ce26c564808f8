/*
 * Builds the Compose screens for click-and-collect store choice. These are a screen listing
 * unavailable and available products, a store-selection screen with search, place suggestions and
 * location permission handling, and a list/map stores view. Each screen reads Compose state from a
 * view model supplied by koinViewModel and forwards user events to that view model's handlers.
 * One-off messages and error resources are shown through the snackbar controller and then cleared
 * on the view model. Loading, error, empty and content branches are chosen by passing three
 * boolean flags and content lambdas to r1_2.c.
 */
package app.shop.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.datastore.preferences.protobuf.r1_2
import app.storehours.ui.autocompleteNoResults
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import app.analytics2.ProductSource
import shop.model.ClickAndCollectProduct
import shop.model.ClickAndCollectStore
import shop.model.Coordinates
import app.button.AppButton
import app.ui.components.AppIcon
import app.tab.TabRow as AppTabRow
import app.ui.components.BodyText
import app.ui.text.AnnotatedBodyText as BodyText
import app.ui.button.ButtonStyle
import app.ui.text.CaptionText
import app.ui.dialog.ConfirmationDialog
import app.ui.spacing.HorizontalSpacer
import media.ImageSize
import app.ui.text.LabelText
import app.ui.components.LocationPermissionEffect
import products.ProductImage
import app.ui.components.ScreenContainer
import app.ui.components.SearchTextField
import app.ui.components.SectionDivider
import app.ui.components.SelectableCard
import app.ui.text.TitleText
import app.ui.components.VerticalSpacer
import app.ui.layout.screenPadding
import app.scroll.UiState
import app.ui.theme.NeutralColors
import app.ui.theme.SemanticColors
import app.snackbar.LocalSnackbarController
import shop.model.Place2 as Place
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel
import androidx.compose.ui.unit.dp

/**
 * Groups the composables as members of one object; UnavailableScreen, SelectStoreLocationScreen,
 * StoreList, LoadingPlaceholders and StoresLocationContent are callable from outside, and the rest
 * are private helpers used by them.
 */
object StoreScreens {

    // A composable to display unavailable stores
    @Composable
    private fun UnavailableStoresContent(
        unavailableStores: List<ClickAndCollectProduct>,
        availableStores: List<ClickAndCollectProduct>,
        modifier: Modifier = Modifier
    ) {
        // The total counts both lists, so with 2 unavailable and 3 available products it is 5.
        val totalStores = unavailableStores.size + availableStores.size
        Column(modifier = modifier) {
            Column(modifier = Modifier.screenPadding(false)) {
                VerticalSpacer()
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AppIcon(R.drawable.ic_close, tint = SemanticColors.error)
                    HorizontalSpacer(compact = true)
                    // The plural form is chosen by the total, and the unavailable count and the
                    // total are the format arguments; with 2 and 3 products, quantity 5 selects
                    // the form and 2 and 5 fill it.
                    TitleText(
                        text = pluralStringResource(
                            R.plurals.click_and_collect_unavailable_screen_unavailable_title,
                            totalStores,
                            unavailableStores.size,
                            totalStores
                        )
                    )
                }
                VerticalSpacer(compact = true)
                // ItemList paints its own background, so the unavailable items sit on the neutral
                // background while the padded header above does not.
                ItemList(unavailableStores)
                VerticalSpacer()
            }
            Column(modifier = Modifier.background(NeutralColors.background, RectangleShape)) {
                // With no available products the whole available section, heading and list, is
                // skipped, leaving only the trailing spacer on the neutral background.
                if (availableStores.size > 0) {
                    VerticalSpacer()
                    Row(
                        modifier = Modifier.screenPadding(false),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AppIcon(R.drawable.ic_check, tint = SemanticColors.success)
                        HorizontalSpacer(compact = true)
                        TitleText(
                            text = pluralStringResource(
                                R.plurals.click_and_collect_unavailable_screen_available_title,
                                availableStores.size,
                                availableStores.size
                            )
                        )
                    }
                    VerticalSpacer(compact = true)
                    ItemList(availableStores)
                }
                // Runs whether or not the available section was drawn, so the content always ends
                // with this spacing.
                VerticalSpacer()
            }
        }
    }

    @Composable
    fun UnavailableScreen(
        store: ClickAndCollectStore?,
        stores: List<*>?,
        message: String?,
        onBack: () -> Unit,
        onChangeStoreClick: () -> Unit,
        onContinue: () -> Unit,
        modifier: Modifier = Modifier,
        viewModel: CheckoutViewModel = koinViewModel()
    ) {
        val snackbarController = LocalSnackbarController.current

        // Read during composition from the view model's selected store, so the disclaimer, the
        // footer and the navigation effect all use the value current at this recomposition.
        val hasStoreSelected = viewModel.selectedStoreState.value != null

        // Keyed on store only, so a change to stores or message alone does not run init again.
        LaunchedEffect(store) {
            viewModel.init(store, stores, message)
        }
        // Restarts whenever the view model exposes a new state value, passing the hasStoreSelected
        // value captured at that moment; onContinue reaches the view model only through this call.
        LaunchedEffect(viewModel.state) {
            viewModel.handleNavigation(hasStoreSelected, onBack, onContinue)
        }
        // Clearing the message after showing it resets the key to null, so a later identical
        // message changes the key again and is shown; without clearing, a repeat would not restart
        // the effect.
        val basketMessage = viewModel.state.message
        LaunchedEffect(basketMessage) {
            if (basketMessage != null) {
                snackbarController.showInfo(basketMessage)
                viewModel.clearMessage()
            }
        }
        val errorRes = viewModel.errorMessage.value
        // stringResource is composable and cannot be called inside the LaunchedEffect coroutine,
        // so the text is resolved here during composition and the effect only uses the result.
        val errorText = if (errorRes == null) null else stringResource(errorRes)
        LaunchedEffect(errorRes) {
            if (errorText != null) {
                snackbarController.showError(errorText)
                viewModel.clearErrorMessage()
            }
        }
        // The dialog is driven by the view model's dialogState, and dismissing it goes back
        // through dismissDialog so that state is updated.
        UnavailableProductsDialog(viewModel.dialogState.value) {
            viewModel.dismissDialog()
        }

        Column(
            modifier = modifier
        ) {
            Column(modifier = Modifier.screenPadding(false)) {
                VerticalSpacer()
                // The first disclaimer line has a store variant and a delivery variant, chosen by
                // whether a store is selected.
                BodyText(
                    if (hasStoreSelected) {
                        stringResource(R.string.click_and_collect_unavailable_screen_disclaimer_pt1_store)
                    } else {
                        stringResource(R.string.click_and_collect_unavailable_screen_disclaimer_pt1_delivery)
                    }
                )
                VerticalSpacer(compact = true)

                // Joins part two and part three with a single space and renders only part three in
                // bold.
                val disclaimerText2 = buildAnnotatedString {
                    append(stringResource(R.string.click_and_collect_unavailable_screen_disclaimer_pt2))
                    append(" ")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringResource(R.string.click_and_collect_unavailable_screen_disclaimer_pt3))
                    }
                }
                BodyText(disclaimerText2)
            }
            VerticalSpacer()
            SectionDivider()
            // The change-store button is offered only when a store is selected, and continue goes
            // to handleContinue on the view model rather than straight to onContinue.
            ScreenContainer(
                footer = {
                    UnavailableScreenFooter(
                        showChangeStore = hasStoreSelected,
                        onChangeStoreClick = onChangeStoreClick,
                        onContinueClick = viewModel::handleContinue,
                    )
                },
            ) {
                // Products come from the view model's lists, so the parameters passed to init are
                // shown only after the view model has processed them.
                UnavailableStoresContent(
                    viewModel.unavailableProducts.value,
                    viewModel.availableProducts.value,
                )
            }
        }
    }

    @Composable
    private fun ItemList(items: List<ClickAndCollectProduct>, modifier: Modifier = Modifier) {
        Column(modifier = modifier.background(NeutralColors.background, RectangleShape)) {
            VerticalSpacer()
            // Each product gets a row followed by a spacer, so an empty list draws just the top
            // spacer on the background.
            items.forEach { item ->
                Row(modifier = Modifier.screenPadding(false)) {
                    // Thumbnails are requested at a fixed 64 by 64 dp.
                    ProductImage(item.thumbUrl, item.thumbAlt, ImageSize(64.dp, 64.dp))
                    HorizontalSpacer()
                    Column(modifier = Modifier.fillMaxWidth()) {
                        CaptionText(item.brand)
                        VerticalSpacer(compact = true)
                        LabelText(item.name)
                    }
                }
                VerticalSpacer()
            }
        }
    }

    /**
     * Shows the place suggestions for the current search, or the loading, error or empty state.
     */
    @Composable
    private fun PlaceSuggestions(
        state: UiState,
        onPlaceSelected: (Place) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        val focusManager = LocalFocusManager.current
        // A null list and an empty list both count as no suggestions.
        val hasSuggestions = !(state.data as List<*>?).isNullOrEmpty()
        val isLoading = state.loading
        val isError = state.error != null
        // Passes the suggestions, loading and error flags, then the loading, error and empty
        // content lambdas, with the suggestion list as the trailing content.
        r1_2.c(
            hasSuggestions,
            isLoading,
            isError,
            { LoadingPlaceholders() },
            { ErrorState() },
            // Before a search, the hint to search; after one, that no place answers it.
            { autocompleteNoResults(state.data != null) },
        ) {
            // state.data is cast to a list of Place here, so this branch depends on the
            // suggestions state holding places.
            PlaceSuggestionList(
                places = state.data as List<Place>,
                onPlaceClick = { place ->
                    focusManager.clearFocus()
                    onPlaceSelected(place)
                },
            )
        }
    }

    @Composable
    private fun StoreFilterSheet(
        origin: StoreSelectionOrigin,
        stores: List<ClickAndCollectStore>?,
        isContinueEnabled: Boolean,
        productId: String?,
        skuId: String?,
        showAvailability: Boolean,
        onStoreClick: (ClickAndCollectStore) -> Unit,
        onPhoneClick: (String) -> Unit,
        onContinue: () -> Unit,
        modifier: Modifier,
        onClose: (() -> Unit)?,
    ) {
        // The footer receives onClose, onContinue and the enabled flag, and the scrolling body
        // holds the store results.
        ScreenContainer(
            modifier = modifier,
            footer = {
                SelectStoreFooter(onClose, onContinue, isContinueEnabled)
            },
        ) {
            // The origin is turned into an analytics ProductSource before being handed to the
            // results, following the mapping in toAnalyticsRoute.
            SelectStoreResults(
                origin.toAnalyticsRoute(),
                stores,
                productId,
                skuId,
                onStoreClick,
                showAvailability,
                onPhoneClick,
            )
        }
    }

    @Composable
    fun SelectStoreLocationScreen(
        productId: String?,
        skuId: String?,
        initialQuery: String?,
        onBack: (ClickAndCollectStore?) -> Unit,
        onStoreSelected: ((ClickAndCollectStore) -> Unit)?,
        modifier: Modifier = Modifier,
        products: List<ClickAndCollectProduct>? = null,
        onClose: (() -> Unit)? = null,
        viewModel: SelectStoreViewModel = koinViewModel(),
    ) {
        val context = LocalContext.current
        // RequestPermission yields whether the permission was granted, and the result is forwarded
        // together with the product, SKU and products this screen was opened with.
        val permissionLauncher = rememberLauncherForActivityResult(RequestPermission()) { result ->
            viewModel.handleLocationPermissionResult(result, productId, skuId, products)
        }
        // Runs again only when initialQuery changes, so recompositions with the same query do not
        // reset the search.
        LaunchedEffect(initialQuery) {
            viewModel.handleInitialQuery(initialQuery)
        }
        // Restarts on each new selection value and lets the view model decide whether to call
        // onBack or onStoreSelected.
        LaunchedEffect(viewModel.selection.value) {
            viewModel.handleSelection(onBack, onStoreSelected)
        }
        // Forwards the permission state with the same product, SKU and product list as the
        // launcher result.
        LocationPermissionEffect { granted ->
            viewModel.handleLocationPermissionState(granted, productId, skuId, products)
        }

        // Shown when location permission has to be enabled from the system settings
        val showSettingsAlert = viewModel.showLocationSettingsAlert.value
        // Visibility comes from showSettingsAlert; confirming opens the location settings with the
        // current context, and dismissing goes through the view model.
        ConfirmationDialog(
            stringResource(R.string.select_store_location_settings_alert_title),
            stringResource(R.string.select_store_location_settings_alert_message),
            stringResource(R.string.select_store_location_settings_alert_confirm),
            stringResource(R.string.select_store_location_settings_alert_cancel),
            showSettingsAlert,
            { viewModel.openLocationSettings(context) },
            viewModel::handleLocationSettingsAlertDismiss,
        )

        val snackbarController = LocalSnackbarController.current
        // Keyed on the place details state object, and the view model is given the snackbar
        // controller so it can report on the outcome itself.
        LaunchedEffect(viewModel.placeDetailsState) {
            viewModel.handlePlaceDetails(snackbarController)
        }
        // Resolved during composition for the same reason as on the unavailable screen, because
        // stringResource cannot run inside the effect.
        val errorText = viewModel.errorMessage.value?.let { stringResource(it) }
        LaunchedEffect(viewModel.errorMessage.value) {
            if (errorText != null) {
                snackbarController.showError(errorText)
                viewModel.clearErrorMessage()
            }
        }
        // Cleared after showing so the key returns to null and a repeated message is shown again.
        val basketMessage = viewModel.message.value
        LaunchedEffect(basketMessage) {
            if (basketMessage != null) {
                snackbarController.showInfo(basketMessage)
                viewModel.clearMessage()
            }
        }

        Column {
            // Both typing and submitting go to handleSearchChange, and focus changes are reported
            // so the view model can switch between stores and suggestions.
            SearchBar(
                query = viewModel.searchQuery.value,
                active = viewModel.isLocationButtonVisible.value,
                onQueryChange = viewModel::handleSearchChange,
                onSearch = viewModel::handleSearchChange,
                onClear = viewModel::handleSearchClear,
                onFocusChange = viewModel::handleSearchFocusChange,
                onLocationClick = { viewModel.handleLocationClick(context, permissionLauncher) },
            )
            SectionDivider()

            // While the search field is focused, place suggestions replace the store list
            if (!viewModel.isSearchActive.value) {
                // getStoresState is called once per flag; the flags are the stores being
                // non-empty, loading and error, with the loading, retryable error and empty
                // content lambdas.
                r1_2.c(
                    !(viewModel.getStoresState().data as Collection<*>?).isNullOrEmpty(),
                    viewModel.getStoresState().loading,
                    viewModel.getStoresState().error != null,
                    { LoadingPlaceholders() },
                    { ErrorState(onRetry = { viewModel.retry() }) },
                    { EmptyState() },
                ) {
                    // Continue is enabled only when the view model holds a selected store.
                    StoreFilterSheet(
                        origin = viewModel.origin,
                        stores = viewModel.stores,
                        isContinueEnabled = viewModel.selectedStore.value != null,
                        productId = viewModel.productId,
                        skuId = viewModel.skuId,
                        showAvailability = viewModel.showAvailability,
                        onStoreClick = viewModel::handleStoreClick,
                        onPhoneClick = { phone -> viewModel.handlePhoneClick(context, phone) },
                        onContinue = viewModel::handleContinue,
                        modifier = modifier,
                        onClose = onClose,
                    )
                }
            } else {
                // The suggestions get the neutral background so they cover the area the store list
                // would use.
                PlaceSuggestions(
                    state = viewModel.placeSuggestionsState,
                    onPlaceSelected = viewModel::handlePlaceClick,
                    modifier = Modifier.background(NeutralColors.background, RectangleShape),
                )
            }
        }
    }

    @Composable
    private fun SearchBar(
        query: String,
        active: Boolean,
        onQueryChange: (String) -> Unit,
        onSearch: (String) -> Unit,
        onClear: () -> Unit,
        onFocusChange: (Boolean) -> Unit,
        onLocationClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        Column(modifier = modifier) {
            Row(modifier = Modifier.screenPadding(false)) {
                val searchBarHint = stringResource(R.string.select_store_search_placeholder)
                // The field takes the remaining row width through weight, and its focus changes
                // are passed up as a boolean through onFocusChange.
                SearchTextField(
                    query,
                    searchBarHint,
                    false,
                    onQueryChange,
                    onSearch,
                    onClear,
                    Modifier.weight(1f).onFocusChanged { onFocusChange(it.isFocused) },
                )
            }

            // When active is false the location button is replaced by a spacer, so the layout
            // below keeps a gap.
            if (active) {
                AppButton(
                    text = stringResource(R.string.select_store_location_button),
                    onClick = onLocationClick,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = ButtonStyle.Secondary,
                    icon = R.drawable.ic_location,
                )
            } else {
                VerticalSpacer()
            }
        }
    }

    @Composable
    fun StoreList(
        stores: List<ClickAndCollectStore>,
        onClick: (ClickAndCollectStore) -> Unit,
        onPhoneClick: (String) -> Unit,
        modifier: Modifier = Modifier
    ) {
        ScreenContainer(modifier = modifier) {
            // Each card's click closes over its own store, so the caller receives the tapped
            // store.
            stores.forEach { store ->
                StoreCard(
                    store = store,
                    onClick = { onClick(store) },
                    onPhoneClick = onPhoneClick,
                )
            }
        }
    }

    @Composable
    fun LoadingPlaceholders(
        modifier: Modifier = Modifier
    ) {
        Column(modifier = modifier) {
            VerticalSpacer()
            // Draws three unselected, disabled cards with a no-op click as placeholders.
            repeat(3) {
                Column(modifier = Modifier.screenPadding(false)) {
                    SelectableCard(selected = false, onClick = {}, enabled = false) {
                        StoreCardPlaceholder()
                    }
                    VerticalSpacer(compact = true)
                }
            }
        }
    }

    @Composable
    private fun StoresTabsContent(
        selectedTab: Int,
        onTabSelect: (Int) -> Unit,
        stores: List<ClickAndCollectStore>,
        location: Coordinates?,
        onStoreClick: (ClickAndCollectStore) -> Unit,
        onPhoneClick: (String) -> Unit,
        modifier: Modifier,
        onMarkerClick: (ClickAndCollectStore) -> Unit,
    ) {
        Column(modifier = modifier) {
            // The list of titles must stay in the same order as the tab indexes handled below,
            // list at 0 and map at 1.
            val tabTitles = listOf(
                stringResource(R.string.stores_screen_list_tab),
                stringResource(R.string.stores_screen_map_tab)
            )
            AppTabRow(tabTitles, selectedTab, onTabSelect)

            // Any index other than 0 or 1 shows only the tab row.
            when (selectedTab) {
                0 -> {
                    StoreList(stores, onStoreClick, onPhoneClick)
                }

                1 -> {
                    StoreMapTab(onPhoneClick)
                }

                else -> {}
            }
        }
    }

    /**
     * Composable function that displays stores based on the current location.
     */
    @Composable
    fun StoresLocationContent(
        modifier: Modifier = Modifier,
        viewModel: LocationServicesViewModel = koinViewModel(),
    ) {
        val context = LocalContext.current

        // The view model's getStores is handed to the permission effect as its callback, and retry
        // calls getStores with true.
        LocationPermissionEffect(viewModel::getStores)

        val showLoadingcomputed = viewModel.getStoresState().data != null
        val showEmpty = viewModel.getStoresState().loading
        val showErrorcomputed = viewModel.getStoresState().error != null
        // Only the loading and error content lambdas are passed here, while the other calls also
        // pass an empty-state lambda.
        r1_2.c(
            showLoadingcomputed,
            showEmpty,
            showErrorcomputed,
            { LoadingPlaceholders() },
            { ErrorState(onRetry = { viewModel.getStores(true) }) },
        ) {
            StoresTabsContent(
                selectedTab = viewModel.selectedTab.value,
                onTabSelect = viewModel::selectTab,
                stores = viewModel.stores,
                location = viewModel.location.value,
                onStoreClick = { store -> viewModel.handleStoreClick(context, store) },
                onPhoneClick = { phone -> viewModel.handlePhoneClick(context, phone) },
                modifier = modifier,
                onMarkerClick = viewModel::handleMarkerClick,
            )
        }
    }

    /**
     * Because the when is an expression with no else branch, the compiler requires it to cover
     * every StoreSelectionOrigin value, so a new origin needs its own ProductSource here; BASKET
     * maps to CHECKOUT and PICKUP_FILTER to PLP_FILTER.
     */
    private fun StoreSelectionOrigin.toAnalyticsRoute(): ProductSource {
        return when (this) {
            StoreSelectionOrigin.FAVORITE -> ProductSource.FAVORITE
            StoreSelectionOrigin.BASKET -> ProductSource.CHECKOUT
            StoreSelectionOrigin.PRODUCT -> ProductSource.PRODUCT
            StoreSelectionOrigin.PICKUP_FILTER -> ProductSource.PLP_FILTER
        }
    }
}
