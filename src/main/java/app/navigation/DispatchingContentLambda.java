/*
 * One Function2 class stands in for ten different composable calls. Whichever constructor is used
 * sets variant, five Object slots and an int. invoke then casts the slots back to the types the
 * chosen target needs and calls it with the Composer given at call time. The slot names carry no
 * meaning of their own; each variant fills them differently, so a constructor and its matching
 * case must agree slot by slot. Variants 0 to 8 treat the stored int as a flags word with bit 0
 * forced on. The default case instead passes it as a plain argument.
 */
package app.navigation;

import app.account.AccountScreensKt;

import app.account.AccountScreenViewModel2;

import app.attestation.AttestationFormat;

import app.basket2.DeliverySectionUiState;

import app.brands.BrandsRecompose;

import app.checkout2.ShippingMethodsScreens;

import app.composable.ComposableLambda;

import app.compose.ComposeUtils;

import app.compose.Composer;

import app.coroutines3.BasketDependencies;

import app.coroutines3.BasketModel;

import app.coroutines3.BasketSheetComposables;

import app.coroutines3.FilterGroup2;

import app.coroutines3.PaymentRequest;

import app.coroutines3.Product;

import app.di.InAppMessageScreen;

import app.di.LaunchViewModel;

import app.filter2.FilterComposablesKt;

import app.media.MediaComposables;

import app.media.MediaType;

import app.modifier.Modifier3;

import app.sheet.BottomSheetState;
import app.sheet.SharedEvent;
import app.sheet.SheetComposables;
import app.sheet.SheetIntent;

import shop.model.FilterAttribute;

import shop.model.SearchFilterList;

import shop.model.ShoppingFilterParams;

import app.ui4.ComposeUiHelpers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DispatchingContentLambda implements Function2 {
	/**
	 * Set by the constructor. The typed constructors use 0, 1, 4, 6 and 9, and the Object
	 * constructor accepts whatever the caller supplies. Any value outside 0 to 8 runs the default
	 * InAppMessage case.
	 */
	public final int variant;

	public DispatchingContentLambda(Modifier3 style, int changed, AttestationFormat toggleTooltip, FilterGroup2 paddingValues, BrandsRecompose onSelectBrand, LaunchViewModel navigateUp, int flags) {
		// Variant 9 runs the default case in invoke, where the int changed is handed to
		// InAppMessage as its second argument rather than being adjusted as flags.
		variant = 9;
		title = style;
		this.changed = changed;
		ns = toggleTooltip;
		screenId = paddingValues;
		onAuthSuccess = onSelectBrand;
		onWeeklyAdClick = navigateUp;
	}

	/**
	 * General constructor for variants that have no typed constructor (2, 3, 5, 7 and 8 in
	 * invoke). A non-null object of the wrong runtime type in any slot that the variant's case
	 * casts makes invoke throw ClassCastException. key becomes the stored int.
	 */
	public DispatchingContentLambda(Object title, Object ns, Object screenId, Object onAuthSuccess, Object onWeeklyAdClick, int key, int variant) {
		this.variant = variant;
		this.title = title;
		this.ns = ns;
		this.screenId = screenId;
		this.onAuthSuccess = onAuthSuccess;
		this.onWeeklyAdClick = onWeeklyAdClick;
		changed = key;
	}

	public final Object title;

	public final Object ns;

	public final Object screenId;

	public final Object onAuthSuccess;

	public final Object onWeeklyAdClick;

	/**
	 * Serves as the flags word for variants 0 to 8, or as the plain int argument of InAppMessage
	 * in the default case.
	 */
	public final int changed;

	@Override
	public final Object invoke(Object composer, Object changed) {
		Composer composer2;
		switch (variant) {
		case 0: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			// Case 0 casts screenId to String for token and onAuthSuccess to Integer. This matches
			// the variant 0 constructor, which writes totalSpent into screenId and orderCount into
			// onAuthSuccess.
			String ns = (String) title;
			String screenId = (String) this.ns;
			Integer selectedTab = (Integer) onAuthSuccess;
			String token = (String) this.screenId;
			Function0 onReady = (Function0) onWeeklyAdClick;
			// For example, a stored 0 reaches ComposeUtils.updateChangedFlags as 1 and a stored 2
			// as 3. The same OR appears in every case up to 8.
			int changedFlags = this.changed | 1;
			ComposeUiHelpers.ScreenRouteContent(ns, screenId, selectedTab, token, onReady, composer2, ComposeUtils.updateChangedFlags(changedFlags));
			return Unit.INSTANCE;
		}
		case 1: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			// onWeeklyAdClick holds the first Function0 here because the variant 1 constructor
			// stores its first argument there. title and ns hold the second and third.
			Function0 onClick = (Function0) onWeeklyAdClick;
			Function0 onEditClick = (Function0) title;
			Function0 onWarrantyClick = (Function0) ns;
			Modifier3 modifier = (Modifier3) screenId;
			AccountScreenViewModel2 viewModel = (AccountScreenViewModel2) onAuthSuccess;
			int changedFlags2 = this.changed | 1;
			AccountScreensKt.MyAccountDataScreen(onClick, onEditClick, onWarrantyClick, modifier, viewModel, composer2, ComposeUtils.updateChangedFlags(changedFlags2));
			return Unit.INSTANCE;
		}
		case 2: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			// Cases 2 and 3 read the same slot layout. They differ only in whether title holds a
			// single SearchFilterList or a List, and in which FilterComposablesKt function is
			// called.
			SearchFilterList filter = (SearchFilterList) title;
			ShoppingFilterParams filterParams = (ShoppingFilterParams) ns;
			FilterAttribute selectionRule = (FilterAttribute) screenId;
			Function3 onFilterChanged = (Function3) onAuthSuccess;
			Modifier3 modifier2 = (Modifier3) onWeeklyAdClick;
			int changedFlags3 = this.changed | 1;
			FilterComposablesKt.SelectableOptionRow(filter, filterParams, selectionRule, onFilterChanged, modifier2, composer2, ComposeUtils.updateChangedFlags(changedFlags3));
			return Unit.INSTANCE;
		}
		case 3: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			List groups = (List) title;
			ShoppingFilterParams state = (ShoppingFilterParams) ns;
			FilterAttribute selectionRule2 = (FilterAttribute) screenId;
			Function3 onFilterChanged2 = (Function3) onAuthSuccess;
			Modifier3 modifier3 = (Modifier3) onWeeklyAdClick;
			int changedFlags4 = this.changed | 1;
			FilterComposablesKt.OptionCategoryGroup(groups, state, selectionRule2, onFilterChanged2, modifier3, composer2, ComposeUtils.updateChangedFlags(changedFlags4));
			return Unit.INSTANCE;
		}
		case 4: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			// The variant 4 constructor stores the Modifier3 in onAuthSuccess and the Function0 in
			// onWeeklyAdClick, the reverse of cases 2 and 3. These casts must follow that layout.
			List items = (List) title;
			FilterAttribute category = (FilterAttribute) ns;
			Function3 onUpdate = (Function3) screenId;
			Function0 onNavigateToSearch = (Function0) onWeeklyAdClick;
			Modifier3 modifier4 = (Modifier3) onAuthSuccess;
			int changedFlags5 = this.changed | 1;
			FilterComposablesKt.BrandSection(items, category, onUpdate, onNavigateToSearch, modifier4, composer2, ComposeUtils.updateChangedFlags(changedFlags5));
			return Unit.INSTANCE;
		}
		case 5: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			BottomSheetState openBottomSheet = (BottomSheetState) title;
			SheetIntent sheetIntent = (SheetIntent) ns;
			SharedEvent onSharedEvent = (SharedEvent) onWeeklyAdClick;
			// screenId and onAuthSuccess go to SheetContent as Object without a cast, so no type
			// check happens here. The SharedEvent, read from onWeeklyAdClick, is passed last.
			Object onShowAllClick = screenId;
			Object onAddToCart = onAuthSuccess;
			int changedFlags6 = this.changed | 1;
			SheetComposables.SheetContent(openBottomSheet, sheetIntent, onShowAllClick, onAddToCart, onSharedEvent, composer2, ComposeUtils.updateChangedFlags(changedFlags6));
			return Unit.INSTANCE;
		}
		case 6: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			// The variant 6 constructor stores its Function0 in onWeeklyAdClick and its second
			// Function1 in screenId, which is where these casts read them from.
			DeliverySectionUiState uiState = (DeliverySectionUiState) title;
			Function1 onSelectMethod = (Function1) ns;
			Function0 onShowPickupDetails = (Function0) onWeeklyAdClick;
			Function1 onUpdateZipCode = (Function1) screenId;
			Modifier3 modifier5 = (Modifier3) onAuthSuccess;
			int changedFlags7 = this.changed | 1;
			ShippingMethodsScreens.ShippingMethodsBody(uiState, onSelectMethod, onShowPickupDetails, onUpdateZipCode, modifier5, composer2, ComposeUtils.updateChangedFlags(changedFlags7));
			return Unit.INSTANCE;
		}
		case 7: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			String url = (String) title;
			MediaType type = (MediaType) ns;
			Modifier3 modifier6 = (Modifier3) screenId;
			Function3 contentDescription = (Function3) onAuthSuccess;
			Function0 onContentStateChanged = (Function0) onWeeklyAdClick;
			int changedFlags8 = this.changed | 1;
			MediaComposables.MediaContent(url, type, modifier6, contentDescription, onContentStateChanged, composer2, ComposeUtils.updateChangedFlags(changedFlags8));
			return Unit.INSTANCE;
		}
		case 8: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			BasketModel basket = (BasketModel) title;
			BasketDependencies dependencies = (BasketDependencies) ns;
			Product lastTappedProduct = (Product) screenId;
			PaymentRequest returnSheetType = (PaymentRequest) onAuthSuccess;
			// For variant 8, onWeeklyAdClick must hold a ComposableLambda; only the general
			// constructor can set one.
			ComposableLambda onDismiss = (ComposableLambda) onWeeklyAdClick;
			int changedFlags9 = this.changed | 1;
			BasketSheetComposables.BasketSheet(basket, dependencies, lastTappedProduct, returnSheetType, onDismiss, composer2, ComposeUtils.updateChangedFlags(changedFlags9));
			return Unit.INSTANCE;
		}
		default: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			Modifier3 style = (Modifier3) title;
			AttestationFormat toggleTooltip = (AttestationFormat) ns;
			FilterGroup2 paddingValues = (FilterGroup2) screenId;
			BrandsRecompose onSelectBrand = (BrandsRecompose) onAuthSuccess;
			LaunchViewModel navigateUp = (LaunchViewModel) onWeeklyAdClick;
			// The default case ignores the stored int as flags. It always passes 1 through
			// ComposeUtils.updateChangedFlags and gives the stored int to InAppMessage as an
			// ordinary argument.
			int changedFlags10 = 1;
			InAppMessageScreen.InAppMessage(style, this.changed, toggleTooltip, paddingValues, onSelectBrand, navigateUp, composer2, ComposeUtils.updateChangedFlags(changedFlags10));
			return Unit.INSTANCE;
		}
		}
	}

	/**
	 * Variant 0 constructor. orderCount goes to onAuthSuccess and totalSpent to screenId, crossing
	 * the order in which they are declared, and case 0 reads them back the same way.
	 */
	public DispatchingContentLambda(String name, String dateRange, Integer orderCount, String totalSpent, Function0 filterController, int changed) {
		variant = 0;
		title = name;
		ns = dateRange;
		onAuthSuccess = orderCount;
		screenId = totalSpent;
		onWeeklyAdClick = filterController;
		this.changed = changed;
	}

	/**
	 * Variant 4 constructor. The Function3 goes to screenId, the Function0 to onWeeklyAdClick and
	 * the Modifier3 to onAuthSuccess.
	 */
	public DispatchingContentLambda(List groups, FilterAttribute state, Function3 attributeCode, Function0 updateFilter, Modifier3 filterDelta, int changed) {
		variant = 4;
		title = groups;
		ns = state;
		screenId = attributeCode;
		onWeeklyAdClick = updateFilter;
		onAuthSuccess = filterDelta;
		this.changed = changed;
	}

	/**
	 * Variant 1 constructor. Its first Function0 lands in onWeeklyAdClick and is passed first to
	 * MyAccountDataScreen.
	 */
	public DispatchingContentLambda(Function0 filterDelta, Function0 onSelectionChanged, Function0 onFilterApplied, Modifier3 contentState, AccountScreenViewModel2 onAttemptLogin, int changed) {
		variant = 1;
		onWeeklyAdClick = filterDelta;
		title = onSelectionChanged;
		ns = onFilterApplied;
		screenId = contentState;
		onAuthSuccess = onAttemptLogin;
		this.changed = changed;
	}

	/**
	 * Variant 6 constructor. The two Function1 values go to ns and screenId, and the Modifier3 to
	 * onAuthSuccess, mirroring the casts in case 6.
	 */
	public DispatchingContentLambda(DeliverySectionUiState state, Function1 onNavigate, Function0 setState, Function1 onNavigate2, Modifier3 filter, int changed) {
		variant = 6;
		title = state;
		ns = onNavigate;
		onWeeklyAdClick = setState;
		screenId = onNavigate2;
		onAuthSuccess = filter;
		this.changed = changed;
	}
}
