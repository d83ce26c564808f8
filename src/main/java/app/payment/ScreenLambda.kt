/*
 * Packs seven composable screen fragments into one three-argument function object. kind picks the
 * fragment, and the untyped fields first to fifth are cast inside each branch to the inputs that
 * fragment needs. Every branch takes the composer from p2 and the change flags from p3, and skips
 * its whole group when shouldExecute returns false. Otherwise it rebuilds its callbacks through
 * cached composer slots and calls the target composable. The fragments are a card-number field, a
 * sponsored banner list, search and product results, a confirm/cancel dialog body, a category
 * product list, a store detail sheet and a filter sheet.
 */
package app.payment

import app.account.SwitchingLambda
import app.actions.TextComponents
import ads.AdBanner
import app.button.ButtonStyle
import app.button.ButtonVariants
import app.checkout3.PaymentFormState
import app.compose.ComposeUtils
import app.compose.ComposerEmpty
import app.compose.ComposerImpl
import app.compose.MutableState
import app.coroutines3.CoroutineScopeHolder
import app.dialogs.TextDialogs
import app.feed2.BrandResultCallback
import app.feed2.CategoryViewModel
import app.feed2.ShoppingBrandFilterClearRef
import app.filter.FilterSheetKt
import app.filter2.FilterComposablesKt
import app.format2.FormTextFields
import app.format2.MaskFormatter
import app.formfield.CharacterFilters
import app.formfield.FormFieldState
import app.graphics.Color
import app.home.HomeSectionsKt
import app.icons.CardIcons
import app.layout.Arrangement
import app.layout.BoxLayout
import app.lazylist.LazyListState
import app.loyalty.LoyaltyKt
import app.coroutines3.BottomSheetHolder
import app.coroutines3.SheetValue
import search.ShowcaseComposables
import shop.model.AppResult
import shop.model.Paginated
import app.shop.model.SortOption
import shop.model.Store
import app.storehours.ui.StoreComposablesKt
import app.spacing.VerticalSpacers
import app.store.StoreSelectLambda
import app.ui.DispatchingFunction1
import app.ui.KeyboardOptions
import app.ui.LambdaDispatcher
import app.ui.MultiCaptureLambda
import app.ui.actions.ComposeNodeSetters
import app.ui.modifier.Alignment
import app.ui.modifier.ComposedModifier
import app.ui.modifier.ModifierCompanion
import app.util6.AppUtils
import app.util6.Dividers
import common.CompositeKeyHelper
import zenlerix.FilterClearHandler
import zenlerix.FilterConfirmHandler
import zenlerix.ZenlerixScreenViewModel
import kotlin.reflect.KFunction
import latam.valnodor.R

class ScreenLambda : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Branch selector for invoke. Values 0 to 5 have their own branches, and any other value
     * reaches the filter-sheet branch, which casts first to ZenlerixScreenViewModel and would fail
     * for other inputs.
     */
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        // kind comes straight from the argument here and in the next constructor, so these two are
        // the only way to reach kinds 0, 1, 3, 4 and the filter-sheet branch.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * fifth is typed Function1 and passed second, but it still lands in the fifth field.
     */
    constructor(first: Any?, fifth: Function1<*, *>?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.fifth = fifth
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Sets kind to 2 (search results). third and fourth are the two result lists, and second and
     * fifth are their click handlers.
     */
    constructor(third: List<*>?, first: String?, second: Function2<*, *, *>?, fourth: List<*>?, fifth: Function2<*, *, *>?) {
        this.kind = 2
        this.third = third
        this.first = first
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Sets kind to 5 (store sheet). In that branch fifth is the store-select callback and fourth
     * is the store-hours callback, so the argument order here is not field order.
     */
    constructor(first: MutableState?, second: CoroutineScopeHolder?, third: BottomSheetHolder?, fifth: Function1<*, *>?, fourth: Function1<*, *>?) {
        this.kind = 5
        this.first = first
        this.second = second
        this.third = third
        this.fifth = fifth
        this.fourth = fourth
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val state = first as FormFieldState
                val viewModel = second as PaymentFormState
                val errors = third as List<*>?
                val cardType = fourth as Int?
                val onVisaLogoClick = fifth as Function1<*, *>?
                val composer = p2 as ComposerImpl
                val flags = p3 as Int
                // Skip test shared by every branch. With flags 16, (flags and 0x11) is 16, so
                // changed is false and bit 0 is 0. With flags 17 or 0, changed is true.
                val changed = (flags and 0x11) != 16
                if (composer.shouldExecute(flags and 0x1, changed)) {
                    val text = state.text()
                    val viewModelChanged = composer.changed(viewModel)
                    // rememberedValue is called with no key, so which cached value comes back
                    // depends on where the call sits in this sequence. Each block below replaces
                    // its value when its inputs changed or when the slot still holds
                    // ComposerEmpty.empty.
                    var cacheRef = composer.rememberedValue()
                    val emptyCache = ComposerEmpty.empty
                    // The dispatcher bound to viewModel's onCardNumberChange is rebuilt only when
                    // viewModel changed or the slot is empty. Otherwise the field keeps the same
                    // callback object across recompositions.
                    if (viewModelChanged || cacheRef === emptyCache) {
                        val replacement = LambdaDispatcher(1, viewModel, PaymentFormState::class.java, "onCardNumberChange", "onCardNumberChange(Ljava/lang/String;)V", 0, 11)
                        composer.updateRememberedValue(replacement)
                        cacheRef = replacement
                    }
                    val onValueChange = cacheRef as KFunction<*>
                    // isError tests only for non-null, so an empty errors list still marks the
                    // field as in error.
                    val isError = errors != null
                    val keyboardConfig = KeyboardOptions(0, 3, 6, 115)
                    var number = composer.rememberedValue()
                    // The digit filter is bound to the CharacterFilters singleton and has no
                    // changed() key. After the first composition the cached dispatcher is always
                    // reused.
                    if (number === emptyCache) {
                        number = LambdaDispatcher(1, CharacterFilters.instance, CharacterFilters::class.java, "onlyNumbers", "onlyNumbers(Ljava/lang/String;)Ljava/lang/String;", 0, 12)
                        composer.updateRememberedValue(number)
                    }
                    val numericFilter = number as KFunction<*>
                    // The grouping of the card-number mask depends on the card type
                    val mask = if (cardType == null || cardType != 14) {
                        // cardType 14 gives 14 placeholders grouped 4-6-4. cardType 15 gives 15
                        // placeholders grouped 4-6-5. null or any other value gives 16
                        // placeholders in four groups of 4. A new MaskFormatter is built on every
                        // pass that is not skipped.
                        if (cardType == null || cardType != 15) {
                            MaskFormatter("#### #### #### ####")
                        } else {
                            MaskFormatter("#### ###### #####")
                        }
                    } else {
                        MaskFormatter("#### ###### ####")
                    }
                    val cardInfo = viewModel.cardInfo()
                    // A null cardInfo passes a null brand to brandIconRes.
                    val brandIconResId = CardIcons.brandIconRes(cardInfo?.brand)
                    val unspecifiedColor = Color.unspecified
                    val modifier = androidx.compose.ui.platform.a_2.a(ModifierCompanion.instance, "add_card_number_field")
                    val onValueChangeDispatcher = onValueChange as Function1<*, *>
                    // or, unlike ||, does not short-circuit, so all three changed() calls run on
                    // every pass and the sequence of composer reads does not depend on which input
                    // changed. The same holds for every chained changed() below.
                    val visaLogoDispatchChanged = composer.changed(onVisaLogoClick) or composer.changed(state) or composer.changed(viewModel)
                    var visaLogoClickCache = composer.rememberedValue()
                    if (visaLogoDispatchChanged || visaLogoClickCache === emptyCache) {
                        // The dispatcher captures onVisaLogoClick, state and viewModel with
                        // selector 6. It is rebuilt when any of the three changes and is passed as
                        // FormTextField's fourteenth argument.
                        visaLogoClickCache = DispatchingFunction1(onVisaLogoClick, state, viewModel, 6)
                        composer.updateRememberedValue(visaLogoClickCache)
                    }
                    FormTextFields.FormTextField(
                        text, onValueChangeDispatcher, modifier, false, isError, null, null, cardType, null, null,
                        brandIconResId, null, null, visaLogoClickCache as Function1<*, *>, numericFilter as Function1<*, *>,
                        mask, keyboardConfig, null, null, Color(unspecifiedColor), false, false,
                        composer, 384, 12582912, 6, 7092072
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            1 -> {
                val adBanner = first as AdBanner
                val onAdsImpressionCallback = fifth as Function1<*, *>?
                val adId = second as Function1<*, *>?
                val adOnClick = third as Function1<*, *>?
                val onAdsView = fourth as Function1<*, *>?
                val composer = p2 as ComposerImpl
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                if (composer.shouldExecute(flags and 0x1, changed)) {
                    val banners = kotlin.collections.h_2.c(adBanner)
                    // The impression dispatcher is keyed on the callback, the banner and adId.
                    // adOnClick and onAdsView are not cached and go straight to sponsoredBanners.
                    val adsBannersChanged = composer.changed(onAdsImpressionCallback) or composer.changed(adBanner) or composer.changed(adId)
                    var adsBannersCache = composer.rememberedValue()
                    if (adsBannersChanged || adsBannersCache === ComposerEmpty.empty) {
                        adsBannersCache = DispatchingFunction1(onAdsImpressionCallback, adBanner, adId, 9)
                        composer.updateRememberedValue(adsBannersCache)
                    }
                    HomeSectionsKt.sponsoredBanners(
                        banners,
                        adsBannersCache as Function1<*, *>,
                        adOnClick,
                        onAdsView,
                        null,
                        false,
                        composer,
                        0, 48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            2 -> {
                val searchResults = third as List<*>?
                val query = first as String?
                val onSearchResultClick = second as Function2<*, *, *>?
                val productResults = fourth as List<*>?
                val onProductClick = fifth as Function2<*, *, *>?
                val composer = p2 as ComposerImpl
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                if (composer.shouldExecute(flags and 0x1, changed)) {
                    // Each list gets its own replace group. A non-null, non-empty list opens a
                    // group with its own key and emits its section plus a small spacer. A null or
                    // empty list opens an empty group under the shared key -634767183. For
                    // example, an empty searchResults with three products yields an empty group
                    // followed by the product section.
                    if (searchResults != null && !searchResults.isEmpty()) {
                        composer.startReplaceGroup(-626936180)
                        ShowcaseComposables.SearchResultsSection(
                            AppUtils.stringResource(composer, R.string.search_screen_search_results_title),
                            query, searchResults, onSearchResultClick, null, composer, 0
                        )
                        VerticalSpacers.spacerSmall(0, 3, null, composer, false)
                    } else {
                        composer.startReplaceGroup(-634767183)
                    }
                    // Closes whichever group the if/else opened, so both paths leave one balanced
                    // group.
                    composer.end(false)
                    if (productResults != null && !productResults.isEmpty()) {
                        composer.startReplaceGroup(-626594374)
                        // query goes only to the search section. The product section gets a
                        // decorated modifier instead.
                        ShowcaseComposables.ProductResultsSection(
                            AppUtils.stringResource(composer, R.string.search_screen_product_results_title),
                            productResults, onProductClick, LoyaltyKt.decorate(ModifierCompanion.instance, false), composer, 0
                        )
                        VerticalSpacers.spacerSmall(0, 3, null, composer, false)
                    } else {
                        composer.startReplaceGroup(-634767183)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            3 -> {
                val message = first as String?
                val confirmText = second as String?
                val onConfirm = third as Function0<*>?
                val cancelText = fourth as String?
                val onCancel = fifth as Function0<*>?
                val composer = p2 as ComposerImpl
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                if (composer.shouldExecute(flags and 0x1, changed)) {
                    // Layout: message text, a small spacer, then a full-width row node holding the
                    // confirm button, a medium spacer and the cancel button.
                    TextComponents.BodyText(message, null, false, null, null, null, 0, false, composer, 0, 510)
                    VerticalSpacers.spacerSmall(0, 3, null, composer, false)
                    val rowModifier = androidx.compose.foundation.layout.c_2.c(ModifierCompanion.instance, 1.0f)
                    // Children are centred along the row and aligned to its top.
                    val measurePolicy = BoxLayout.measurePolicy(Arrangement.center, Alignment.top, composer, 6)
                    val fingerprint = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val localMap = composer.currentCompositionLocalMap()
                    val materializedModifier = ComposedModifier.materialize(rowModifier, composer)
                    val nodeFactory = ComposeNodeSetters.factory
                    // Same emission order as any node: open, create or reuse, set the policy,
                    // locals, key hash and modifier, then the children. end(true) further down
                    // closes this node, so both buttons and the spacer between them are its
                    // children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(measurePolicy, ComposeNodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(localMap, ComposeNodeSetters.setLocalMap, composer)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != fingerprint) {
                        CompositeKeyHelper.applyCompositeKeyHash(fingerprint, composer, fingerprint, setKeyHash)
                    }
                    ComposeUtils.set(materializedModifier, ComposeNodeSetters.setModifier, composer)
                    // The confirm button passes ButtonStyle.secondary. The cancel button passes
                    // null in that position.
                    ButtonVariants.Button(
                        confirmText,
                        onConfirm,
                        null,
                        null,
                        false,
                        ButtonStyle.secondary,
                        false,
                        false,
                        false,
                        false,
                        null,
                        false,
                        null,
                        false,
                        false,
                        0,
                        null,
                        composer,
                        196608,
                        0, 131036
                    )
                    VerticalSpacers.spacerMedium(0, 3, null, composer, false)
                    ButtonVariants.Button(
                        cancelText,
                        onCancel,
                        null,
                        null,
                        false,
                        null,
                        false,
                        false,
                        false,
                        false,
                        null,
                        false,
                        null,
                        false,
                        false,
                        0,
                        null,
                        composer,
                        0, 0, 131068
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            4 -> {
                val result = first as AppResult
                val viewModel = second as CategoryViewModel
                val categoryId = third as String?
                val categoryName = fourth as String?
                val listState = fifth as LazyListState?
                val composer = p2 as ComposerImpl
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                if (composer.shouldExecute(flags and 0x1, changed)) {
                    VerticalSpacers.spacerSmall(0, 3, null, composer, false)
                    // A null data or page gives null products, which are still passed on to
                    // ProductListSection.
                    val page = result.data as Paginated?
                    val products = page?.results
                    val filterParams = viewModel.filterParams()
                    // All three callbacks below are keyed on the same four inputs, with viewModel
                    // compared by instance, so a change to any of them rebuilds all three.
                    val seeAllChanged = composer.changedInstance(viewModel) or composer.changed(categoryId) or composer.changed(categoryName) or composer.changed(listState)
                    var seeAllCache = composer.rememberedValue()
                    val emptyCache = ComposerEmpty.empty
                    if (seeAllChanged || seeAllCache === emptyCache) {
                        // BrandResultCallback is built here with selector 1 and again below with
                        // selector 2. Each result is cached in its own slot.
                        val replacement = BrandResultCallback(viewModel, categoryId, categoryName, listState, 1)
                        composer.updateRememberedValue(replacement)
                        seeAllCache = replacement
                    }
                    val onSeeAllClick = seeAllCache as Function1<*, *>
                    val seeMoreChanged = composer.changedInstance(viewModel) or composer.changed(categoryId) or composer.changed(categoryName) or composer.changed(listState)
                    var seeMoreCache = composer.rememberedValue()
                    if (seeMoreChanged || seeMoreCache === emptyCache) {
                        seeMoreCache = ShoppingBrandFilterClearRef(viewModel, categoryId, categoryName, listState)
                        composer.updateRememberedValue(seeMoreCache)
                    }
                    // The cached reference is cast through KFunction to a no-argument function
                    // before it is handed on.
                    val onSeeMoreClick = (seeMoreCache as KFunction<*>) as Function0<*>
                    val impressionChanged = composer.changedInstance(viewModel) or composer.changed(categoryId) or composer.changed(categoryName) or composer.changed(listState)
                    var impressionCache = composer.rememberedValue()
                    if (impressionChanged || impressionCache === emptyCache) {
                        val replacement = BrandResultCallback(viewModel, categoryId, categoryName, listState, 2)
                        composer.updateRememberedValue(replacement)
                        impressionCache = replacement
                    }
                    FilterComposablesKt.ProductListSection(
                        products,
                        filterParams,
                        onSeeAllClick,
                        onSeeMoreClick,
                        impressionCache as Function1<*, *>,
                        null,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            5 -> {
                val selectedStore = first as MutableState
                val scope = second as CoroutineScopeHolder
                val bottomSheet = third as BottomSheetHolder
                val onStoreSelect = fifth as Function1<*, *>?
                val onStoreHoursClick = fourth as Function1<*, *>?
                val composer = p2 as ComposerImpl
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                if (composer.shouldExecute(flags and 0x1, changed)) {
                    // A null store opens an empty group with key 1977669127. A present store opens
                    // group 1977669128 with the header, divider and details. end(false) closes
                    // whichever group was opened.
                    val store = selectedStore.getValue() as Store?
                    if (store == null) {
                        composer.startReplaceGroup(1977669127)
                    } else {
                        composer.startReplaceGroup(1977669128)
                        val displayName = store.name
                        // A store with no name gets an empty title.
                        val title = displayName ?: ""
                        // The close handler captures scope, selectedStore and bottomSheet, but it
                        // is keyed only on scope (by instance) and bottomSheet.
                        val closeChanged = composer.changedInstance(scope) or composer.changed(bottomSheet)
                        var closeCache = composer.rememberedValue()
                        val emptyCache = ComposerEmpty.empty
                        if (closeChanged || closeCache === emptyCache) {
                            closeCache = SwitchingLambda(scope, selectedStore, bottomSheet, 13)
                            composer.updateRememberedValue(closeCache)
                        }
                        TextDialogs.Header(title, closeCache as Function0<*>, false, null, null, composer, 0, 28)
                        Dividers.horizontalDivider(0, 1, null, composer)
                        // true only when the sheet state's current value equals
                        // SheetValue.Expanded. It is re-read on every pass that is not skipped.
                        val expanded = bottomSheet.sheetState.currentValue() == SheetValue.Expanded
                        val selectChanged = composer.changed(onStoreSelect) or composer.changed(store)
                        var selectCache = composer.rememberedValue()
                        if (selectChanged || selectCache === emptyCache) {
                            // The select handler captures onStoreSelect and the store with
                            // selector 2, and it is rebuilt when either one changes.
                            selectCache = StoreSelectLambda(onStoreSelect, store, 2)
                            composer.updateRememberedValue(selectCache)
                        }
                        StoreComposablesKt.StoreDetails(store, expanded, selectCache as Function0<*>, onStoreHoursClick, null, composer, 0)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            else -> {
                val viewModel = first as ZenlerixScreenViewModel
                val onProductSuggestionClick = fifth as Function1<*, *>?
                val listState = second as LazyListState?
                val categoryId = third as String?
                val categoryName = fourth as String?
                val composer = p2 as ComposerImpl
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                if (composer.shouldExecute(flags and 0x1, changed)) {
                    // searchResult() is read three times. brands and the suggestion list both come
                    // from its results, and categories from its categories. Each is null when data
                    // is null.
                    val brandPage = viewModel.searchResult().data as Paginated?
                    val brands = brandPage?.results
                    val categoryPage = viewModel.searchResult().data as Paginated?
                    val categories = categoryPage?.categories
                    val sortOption = viewModel.sortOption.getValue() as SortOption?
                    val resultUi = viewModel.resultUi
                    val suggestionsPage = viewModel.searchResult().data as Paginated?
                    val productSuggestionsState = ShowcaseComposables.productSuggestionsState(
                        resultUi,
                        suggestionsPage?.results,
                        onProductSuggestionClick
                    )
                    // The fourth and fifth FilterSheet arguments are cached handlers keyed on
                    // viewModel (by instance) and listState. The sixth, built with selector 11,
                    // also keys on categoryId and categoryName.
                    val clearChanged = composer.changedInstance(viewModel) or composer.changed(listState)
                    var clearCache = composer.rememberedValue()
                    val emptyCache = ComposerEmpty.empty
                    if (clearChanged || clearCache === emptyCache) {
                        clearCache = FilterClearHandler(viewModel, listState)
                        composer.updateRememberedValue(clearCache)
                    }
                    val onFetchSubcategories = (clearCache as KFunction<*>) as Function1<*, *>
                    val confirmChanged = composer.changedInstance(viewModel) or composer.changed(listState)
                    var confirmCache = composer.rememberedValue()
                    if (confirmChanged || confirmCache === emptyCache) {
                        confirmCache = FilterConfirmHandler(viewModel, listState)
                        composer.updateRememberedValue(confirmCache)
                    }
                    val onFetchBrandCategories = (confirmCache as KFunction<*>) as Function1<*, *>
                    val categorySelectChanged = composer.changedInstance(viewModel) or composer.changed(categoryId) or composer.changed(categoryName) or composer.changed(listState)
                    var categorySelectCache = composer.rememberedValue()
                    if (categorySelectChanged || categorySelectCache === emptyCache) {
                        categorySelectCache = MultiCaptureLambda(viewModel, categoryId, categoryName, listState, 11)
                        composer.updateRememberedValue(categorySelectCache)
                    }
                    FilterSheetKt.FilterSheet(
                        brands,
                        categories,
                        sortOption,
                        onFetchSubcategories,
                        onFetchBrandCategories,
                        categorySelectCache as Function1<*, *>,
                        null,
                        productSuggestionsState,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
        }
    }
}
