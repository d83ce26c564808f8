/*
 * One Function2 class wraps nineteen composable calls that each take only a modifier. The
 * constructor stores a Modifier3 and a variant. invoke uses the variant to pick which function
 * receives that modifier and the Composer given at call time. No flags word is stored: each case
 * passes a fixed constant through ComposeUtils.updateChangedFlags. Every case returns Unit, so
 * callers cannot tell the variants apart by result.
 */
package app.navigation;

import androidx.datastore.preferences.protobuf.r1_2;

import app.auth.forms.AuthFormsKt;

import app.auth.forms.PasswordRulesKt;

import app.basket.BasketComposables;

import app.checkout.ui.CheckoutComposablesKt;

import app.checkout2.CheckoutScreenComposables;

import app.compose.ComposeUtils;

import app.compose.Composer;

import app.filter.FilterSheetKt;

import app.filter2.FilterComposablesKt;

import app.home.HomeSectionsKt;

import loyalty.LoyaltyScreensKt;

import app.modifier.Modifier3;

import app.order.compose.OrderScreensKt;

import app.payment.CreditCardFormKt;

import app.product.ui.ProductSections;

import app.shop.ui.StoreScreens;

import app.storehours.ui.StoreComposablesKt;

import app.ui4.ComposeUiHelpers;

import app.util6.AppUtils;

import app.util6.ButtonComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RouteContentLambda implements Function2 {
	/**
	 * Chosen by the caller. Values 0 to 17 select their own case; every other value, including
	 * negatives and 18, runs the default EmptySearchResult case.
	 */
	public final int variant;

	/**
	 * Only modifier and variant are kept. The stored modifier is passed unchanged to whichever
	 * function the variant selects.
	 */
	public RouteContentLambda(Modifier3 modifier, int id, int variant) {
		this.variant = variant;
		modifier2 = modifier;
	}

	/**
	 * The one payload shared by all cases. Case 1 declares a local with the same name, which
	 * shadows this field inside that case.
	 */
	public final Modifier3 modifier2;

	@Override
	public final Object invoke(Object composer, Object changed) {
		int changedFlags;
		Composer composer2;
		switch (variant) {
		case 0: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			Modifier3 modifier = modifier2;
			// Cases other than 17 pass 1, only bit 0 set, to ComposeUtils.updateChangedFlags.
			changedFlags = 1;
			// AuthenticationBundle is used without an import, so it must resolve within
			// app.navigation.
			AuthenticationBundle.AuthenticationSection(modifier, composer2, ComposeUtils.updateChangedFlags(changedFlags));
			return Unit.INSTANCE;
		}
		case 1: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			// The local shadows the field, so the right-hand side must stay this.modifier2.
			// Without the qualifier, the local would refer to itself before being assigned and the
			// file would not compile.
			Modifier3 modifier2 = this.modifier2;
			changedFlags = 1;
			CreditCardFormKt.OxxoInstructions(modifier2, composer2, ComposeUtils.updateChangedFlags(changedFlags));
			return Unit.INSTANCE;
		}
		case 2: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			Modifier3 modifier3 = modifier2;
			changedFlags = 1;
			// r1_2.a is called with the same (modifier, composer, flags) arguments as the other
			// cases.
			r1_2.a(modifier3, composer2, ComposeUtils.updateChangedFlags(changedFlags));
			return Unit.INSTANCE;
		}
		case 3: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			Modifier3 modifier4 = modifier2;
			changedFlags = 1;
			// Cases 3 to 16 differ only in the target function. Renumbering them changes what
			// existing callers that pass those variant numbers display.
			ProductSections.ProductBundlePreview(modifier4, composer2, ComposeUtils.updateChangedFlags(changedFlags));
			return Unit.INSTANCE;
		}
		case 4: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			Modifier3 modifier5 = modifier2;
			changedFlags = 1;
			CheckoutComposablesKt.PaypalButton(modifier5, composer2, ComposeUtils.updateChangedFlags(changedFlags));
			return Unit.INSTANCE;
		}
		case 5: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			Modifier3 modifier6 = modifier2;
			changedFlags = 1;
			AuthFormsKt.spacer(modifier6, composer2, ComposeUtils.updateChangedFlags(changedFlags));
			return Unit.INSTANCE;
		}
		case 6: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			Modifier3 modifier7 = modifier2;
			changedFlags = 1;
			PasswordRulesKt.PasswordRules(modifier7, composer2, ComposeUtils.updateChangedFlags(changedFlags));
			return Unit.INSTANCE;
		}
		case 7: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			Modifier3 modifier8 = modifier2;
			changedFlags = 1;
			// Cases 7 and 8 call functions from different filter packages, FilterSheetKt and
			// FilterComposablesKt, so the variant number decides which one runs.
			FilterSheetKt.LoadingRowPlaceholder(modifier8, composer2, ComposeUtils.updateChangedFlags(changedFlags));
			return Unit.INSTANCE;
		}
		case 8: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			Modifier3 modifier9 = modifier2;
			changedFlags = 1;
			FilterComposablesKt.ShimmerPlaceholder(modifier9, composer2, ComposeUtils.updateChangedFlags(changedFlags));
			return Unit.INSTANCE;
		}
		case 9: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			Modifier3 modifier10 = modifier2;
			changedFlags = 1;
			BasketComposables.ProgressIndicatorRow(modifier10, composer2, ComposeUtils.updateChangedFlags(changedFlags));
			return Unit.INSTANCE;
		}
		case 10: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			Modifier3 modifier11 = modifier2;
			changedFlags = 1;
			StoreScreens.LoadingPlaceholders(modifier11, composer2, ComposeUtils.updateChangedFlags(changedFlags));
			return Unit.INSTANCE;
		}
		case 11: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			Modifier3 modifier12 = modifier2;
			changedFlags = 1;
			StoreComposablesKt.listNoResults(modifier12, composer2, ComposeUtils.updateChangedFlags(changedFlags));
			return Unit.INSTANCE;
		}
		case 12: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			Modifier3 modifier13 = modifier2;
			changedFlags = 1;
			CheckoutScreenComposables.PriceRowPlaceholder(modifier13, composer2, ComposeUtils.updateChangedFlags(changedFlags));
			return Unit.INSTANCE;
		}
		case 13: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			Modifier3 modifier14 = modifier2;
			changedFlags = 1;
			HomeSectionsKt.placeholderScreen(modifier14, composer2, ComposeUtils.updateChangedFlags(changedFlags));
			return Unit.INSTANCE;
		}
		case 14: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			Modifier3 modifier15 = modifier2;
			changedFlags = 1;
			// ComposeUiHelpers.LoadingSkeleton is reached only with variant 14.
			ComposeUiHelpers.LoadingSkeleton(modifier15, composer2, ComposeUtils.updateChangedFlags(changedFlags));
			return Unit.INSTANCE;
		}
		case 15: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			Modifier3 modifier16 = modifier2;
			changedFlags = 1;
			LoyaltyScreensKt.WeightedRow(modifier16, composer2, ComposeUtils.updateChangedFlags(changedFlags));
			return Unit.INSTANCE;
		}
		case 16: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			Modifier3 modifier17 = modifier2;
			changedFlags = 1;
			AppUtils.Section(modifier17, composer2, ComposeUtils.updateChangedFlags(changedFlags));
			return Unit.INSTANCE;
		}
		case 17: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			Modifier3 modifier18 = modifier2;
			// Case 17 is the only one that passes 7 (binary 111) instead of 1. Flags therefore
			// differ per case and must be preserved per case when editing.
			changedFlags = 7;
			ButtonComposables.ButtonRow(modifier18, composer2, ComposeUtils.updateChangedFlags(changedFlags));
			return Unit.INSTANCE;
		}
		// Serves variant 18 and any value outside 0 to 17.
		default: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			Modifier3 modifier19 = modifier2;
			changedFlags = 1;
			OrderScreensKt.EmptySearchResult(modifier19, composer2, ComposeUtils.updateChangedFlags(changedFlags));
			return Unit.INSTANCE;
		}
		}
	}
}
