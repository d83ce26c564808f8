/*
 * Holds the arguments for one of several screen bodies and, when invoked with a composer object
 * and an Integer flag, forwards them to the screen function that caseIndex selects. Each
 * constructor either fixes caseIndex or takes it as a parameter, then spreads its arguments over
 * seven untyped slots. invoke casts those slots back to the types its branch expects, so a
 * constructor's slot layout and its branch must agree. Most branches pass the slots straight
 * through. The home branch (8) and the order details branch (12) instead read state from their
 * view model and build callback objects through O and l0 before calling the screen. Nothing is
 * reassigned after construction, so every invoke on an instance runs the same branch with the same
 * slots.
 */
package app.account;

import android.content.Context;

import app.analytics2.AnalyticsTracker;
import app.auth.forms.AuthFormsKt;
import app.auth.forms.LoginFormState;
import app.basket.viewmodel.BasketViewModel;
import app.basket.viewmodel.WishlistScreenKt;
import app.checkout2.DelegatingCallback;
import app.checkout3.CheckoutViewModel;
import app.checkout3.PaymentScreenKt;
import app.dispatch2.ActionRunner;
import app.filter.FilterPanels;
import app.filter.ValueRange;
import app.home.HomeActionDispatcher;
import app.home.HomeSectionsKt;
import app.home.HomeViewModel;
import app.home.LandingViewModel;
import app.home.LoginButtonAction;
import app.home.ProductClickHandler2;
import app.loyalty.LoyaltyKt;
import app.order.compose.CopyPixHandler;
import app.order.compose.CopyTrackerCodeHandler;
import app.order.compose.InvoiceCopyHandler;
import app.order.compose.OrderDetailsHandler;
import app.order.compose.OrderDetailsViewModel;
import app.order.compose.OrderScreensKt;
import app.order.compose.ReturnLinkHandler;
import app.product.ui.BannerActionFunction;
import app.scroll.UiState;
import app.snackbar.SnackbarController;
import app.ui.util.ComposeUtilities;
import app.util6.AppUtils;
import checkout.AddressEntryViewModel;
import checkout.BasketViewModel2;
import checkout.CheckoutScreensKt;
import latam.valnodor.R;
import loyalty.LoyaltyScreensKt;
import loyalty.PaymentViewModel;
import search.SearchViewModel;
import search.ShowcaseComposables;
import shop.model.AppResult;
import shop.model.ClickAndCollectStore;
import shop.model.ContactInfo;
import shop.model.ContactMethod;
import shop.model.CreditCardInput;
import shop.model.FilterType;
import shop.model.HomeStructure;
import shop.model.Order;
import shop.model.OrderPaymentMethod;
import shop.model.OrderRefund;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KFunction;

/** Composable content lambdas grouped into one class; caseIndex selects which screen body runs. */
public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 1 to 12 have their own branches; any other value,
     * including 0 and negatives, runs the default payment branch.
     */
    public final int caseIndex;
    /**
     * What a slot holds depends on caseIndex. For example, arg0 is the view model in cases 8 and
     * 12, a String in cases 9 to 11, and a Function0 in cases 2, 3, 5, 6 and 7.
     */
    public final Object arg0;
    public final Object arg1;
    /**
     * The d3.s_2 argument has no fixed slot. Cases 1, 5, 8 and 9 keep it in arg2; cases 2, 3, 7,
     * 10 and the default keep it in arg5; cases 4 and 11 keep it in arg6; case 6 keeps it in arg1;
     * and case 12 has none.
     */
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    /**
     * Holds the screen's last typed argument, which is a view model or state object in cases 2, 3,
     * 5, 6, 7, 9, 10 and the default. It is a callback in cases 1, 8 and 12, and the d3.s_2 value
     * in cases 4 and 11.
     */
    public final Object arg6;

    /**
     * General form that stores its arguments positionally in arg0 to arg6. Cases 4, 10, 11 and the
     * default read their slots in that same order; for example, case 11 takes its three Strings
     * from arg0 to arg2 and its List from arg4.
     */
    public ScreenContentLambda(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
    }

    /**
     * Fixes caseIndex at 9. The modifier goes to arg2 and the three Function1 values go to arg3 to
     * arg5, which are the slots case 9 reads for searchTopBar.
     */
    public ScreenContentLambda(String str, Function0 function0, Function1 function1, Function1 function12, Function1 function13, d3.s_2 modifier, LandingViewModel landingViewModel, int changed) {
        this.caseIndex = 9;
        this.arg0 = str;
        this.arg1 = function0;
        this.arg3 = function1;
        this.arg4 = function12;
        this.arg5 = function13;
        this.arg2 = modifier;
        this.arg6 = landingViewModel;
    }

    /**
     * Slot layout read by cases 2, 3 and 7. The first two Function0 values go to arg0 and arg1,
     * the third to arg2, the Function1 pair to arg3 and arg4, and the modifier to arg5. A
     * caseIndex whose branch casts these slots to other types, such as 10 with its String in arg0,
     * would throw ClassCastException at invoke.
     */
    public ScreenContentLambda(Function0 function0, Function0 function02, Function1 function1, Function1 function12, Function0 function03, d3.s_2 modifier, Object viewModel, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg0 = function0;
        this.arg1 = function02;
        this.arg3 = function1;
        this.arg4 = function12;
        this.arg2 = function03;
        this.arg5 = modifier;
        this.arg6 = viewModel;
    }

    /**
     * Fixes caseIndex at 6. The modifier lands in arg1 and the two Strings in arg2 and arg5, which
     * is the order case 6 reads for addressListScreen.
     */
    public ScreenContentLambda(Function1 function1, Function1 function12, Function0 function0, d3.s_2 modifier, String str, String str2, AddressEntryViewModel addressEntryViewModel, int changed) {
        this.caseIndex = 6;
        this.arg3 = function1;
        this.arg4 = function12;
        this.arg0 = function0;
        this.arg1 = modifier;
        this.arg2 = str;
        this.arg5 = str2;
        this.arg6 = addressEntryViewModel;
    }

    /**
     * Fixes caseIndex at 5. The three Function1 values fill arg3 to arg5 and reach basketScreen
     * first, ahead of the two Function0 values in arg0 and arg1.
     */
    public ScreenContentLambda(Function1 function1, Function1 function12, Function1 function13, Function0 function0, Function0 function02, d3.s_2 modifier, BasketViewModel2 basketViewModel, int changed) {
        this.caseIndex = 5;
        this.arg3 = function1;
        this.arg4 = function12;
        this.arg5 = function13;
        this.arg0 = function0;
        this.arg1 = function02;
        this.arg2 = modifier;
        this.arg6 = basketViewModel;
    }

    /**
     * Fixes caseIndex at 8 and takes no flags value. Case 8 does not hand the Context in arg1, the
     * Function0 in arg6 or the Function1 in arg4 to the home screen directly. It wraps them in
     * ActionRunner, LoginButtonAction and ProductClickHandler2.
     */
    public ScreenContentLambda(HomeViewModel homeViewModel, Function1 function1, Function1 function12, Function1 function13, Context context, d3.s_2 modifier, Function0 function0) {
        this.caseIndex = 8;
        this.arg0 = homeViewModel;
        this.arg3 = function1;
        this.arg4 = function12;
        this.arg5 = function13;
        this.arg1 = context;
        this.arg2 = modifier;
        this.arg6 = function0;
    }

    /**
     * Fixes caseIndex at 1. The Function2 in arg1 is kept apart from the four Function1 values,
     * which fill arg3 to arg6.
     */
    public ScreenContentLambda(AppResult result, Function2 function2, Function1 function1, d3.s_2 modifier, Function1 function12, Function1 function13, Function1 function14, int changed) {
        this.caseIndex = 1;
        this.arg0 = result;
        this.arg1 = function2;
        this.arg3 = function1;
        this.arg2 = modifier;
        this.arg4 = function12;
        this.arg5 = function13;
        this.arg6 = function14;
    }

    /**
     * Fixes caseIndex at 12 and stores all seven values positionally. Case 12 gives arg2 to every
     * handler except the details handler's Context-only peers, shares arg3 among three handlers,
     * gives arg4 only to InvoiceCopyHandler, and gives arg5 to both CopyTrackerCodeHandler and
     * CopyPixHandler.
     */
    public ScreenContentLambda(OrderDetailsViewModel orderDetailsViewModel, Context context, SnackbarController snackbarController, d4.r1_2 clipboardManager, String str, String str2, Function0 function0) {
        this.caseIndex = 12;
        this.arg0 = orderDetailsViewModel;
        this.arg1 = context;
        this.arg2 = snackbarController;
        this.arg3 = clipboardManager;
        this.arg4 = str;
        this.arg5 = str2;
        this.arg6 = function0;
    }

    /**
     * obj is cast to q2.q_2 in the pass-through branches and to q2.u_2 in cases 8 and 12, then
     * handed on to the screen function. A null or non-Integer obj2 throws before any screen runs,
     * either from getClass or from unboxing. Every branch returns Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // No branch falls through, because each one ends in its own return.
        switch (this.caseIndex) {
            // Case 0 (the help centre's channels) is HelpCenterOptionsLambda.java.
            // In branches 1 to 7, 9 to 11 and the default, the incoming Integer is only
            // type-checked. The callee always receives q2.c_2.t(1), never the caller's flag value.
            case 1:
                ((Integer) obj2).getClass();
                // The argument order differs from the slot order. ShowcasesSection receives the
                // Function2 in arg1 before the Function1 in arg3, and the d3.s_2 value in arg2
                // comes after both.
                ShowcaseComposables.ShowcasesSection((AppResult) this.arg0, (Function2) this.arg1, (Function1) this.arg3, (d3.s_2) this.arg2, (Function1) this.arg4, (Function1) this.arg5, (Function1) this.arg6, (q2.q_2) obj, q2.c_2.t(1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).getClass();
                // Slots are read in the order arg0, arg1, arg3, arg4, arg2, arg5, arg6, which
                // undoes the spread done by the Function0/Function0/Function1/Function1/Function0
                // constructor.
                ShowcaseComposables.SearchResultsScreen((Function0) this.arg0, (Function0) this.arg1, (Function1) this.arg3, (Function1) this.arg4, (Function0) this.arg2, (d3.s_2) this.arg5, (SearchViewModel) this.arg6, (q2.q_2) obj, q2.c_2.t(1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).getClass();
                // Same slot order as case 2, but arg6 must hold a LoginFormState rather than a
                // view model.
                AuthFormsKt.validatedRegistrationForm((Function0) this.arg0, (Function0) this.arg1, (Function1) this.arg3, (Function1) this.arg4, (Function0) this.arg2, (d3.s_2) this.arg5, (LoginFormState) this.arg6, (q2.q_2) obj, q2.c_2.t(1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).getClass();
                // All seven slots are read positionally. arg3 must be a LinkedHashSet and arg5 a
                // ValueRange, so a HashSet or another range type fails the cast.
                FilterPanels.FilterSection((List) this.arg0, (Function2) this.arg1, (Function0) this.arg2, (LinkedHashSet) this.arg3, (FilterType) this.arg4, (ValueRange) this.arg5, (d3.s_2) this.arg6, (q2.q_2) obj, q2.c_2.t(1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).getClass();
                CheckoutScreensKt.basketScreen((Function1) this.arg3, (Function1) this.arg4, (Function1) this.arg5, (Function0) this.arg0, (Function0) this.arg1, (d3.s_2) this.arg2, (BasketViewModel2) this.arg6, (q2.q_2) obj, q2.c_2.t(1));
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).getClass();
                // Unlike the other pass-through branches, this one takes the d3.s_2 value from
                // arg1 and passes the two Strings after it.
                CheckoutScreensKt.addressListScreen((Function1) this.arg3, (Function1) this.arg4, (Function0) this.arg0, (d3.s_2) this.arg1, (String) this.arg2, (String) this.arg5, (AddressEntryViewModel) this.arg6, (q2.q_2) obj, q2.c_2.t(1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) obj2).getClass();
                // WishlistScreen takes the three Function0 slots first, arg0 to arg2 in order,
                // then the Function1 pair in arg3 and arg4.
                WishlistScreenKt.WishlistScreen((Function0) this.arg0, (Function0) this.arg1, (Function0) this.arg2, (Function1) this.arg3, (Function1) this.arg4, (d3.s_2) this.arg5, (BasketViewModel) this.arg6, (q2.q_2) obj, q2.c_2.t(1));
                return Unit.INSTANCE;
            case 8:
                q2.u_2 composer2 = (q2.u_2) obj;
                int changedFlags2 = (Integer) obj2;
                // Unlike the pass-through branches, this one uses the incoming flags. R receives
                // the low bit and whether the two low bits differ from 2. For example, flags 2
                // give (1-bit 0, false), while flags 3 give (1, true).
                if (composer2.R(changedFlags2 & 1, (changedFlags2 & 3) != 2)) {
                    HomeViewModel homeViewModel = (HomeViewModel) this.arg0;
                    // Home data may be absent. A null HomeStructure takes the short branch, which
                    // opens and closes the a0/p pair without calling screenContent.
                    HomeStructure homeStructure = (HomeStructure) homeViewModel.getHomeState().data;
                    if (homeStructure == null) {
                        // The two branches use a0 keys one apart, and each path pairs its a0 with
                        // exactly one p(false).
                        composer2.a0(-599115613);
                        composer2.p(false);
                    } else {
                        composer2.a0(-599115612);
                        // The slots, the result and the three b3.z_2 holders are read on every run
                        // through this branch, so screenContent gets the view model's values as of
                        // that run.
                        ArrayList list = homeStructure.slots;
                        AppResult value = (AppResult) homeViewModel.resultState.getValue();
                        b3.z_2 adsStates = homeViewModel.adsStates;
                        b3.z_2 showcaseProductStates = homeViewModel.showcaseProductStates;
                        b3.z_2 showcaseStates = homeViewModel.showcaseStates;
                        // Pattern repeated for each handler below: a new object is built only when
                        // h reports true for the key or O returns q2.p_2.a. That object is then
                        // passed to l0; otherwise the object returned by O is used as is.
                        boolean changedInstance = composer2.h(homeViewModel);
                        Object rememberedValue4 = composer2.O();
                        if (changedInstance || rememberedValue4 == q2.p_2.a) {
                            // The first argument, 1, matches the Function1 cast applied at the
                            // screenContent call. The name and JVM descriptor identify the
                            // HomeViewModel method, here fetchShowcase taking one String and
                            // returning void.
                            rememberedValue4 = new DelegatingCallback(1, homeViewModel, HomeViewModel.class, "fetchShowcase", "fetchShowcase(Ljava/lang/String;)V", 0, 6);
                            composer2.l0(rememberedValue4);
                        }
                        KFunction kFunction = (KFunction) rememberedValue4;
                        boolean changedInstance2 = composer2.h(homeViewModel);
                        Object rememberedValue5 = composer2.O();
                        if (changedInstance2 || rememberedValue5 == q2.p_2.a) {
                            rememberedValue5 = new DelegatingCallback(1, homeViewModel, HomeViewModel.class, "fetchAdsShowcase", "fetchAdsShowcase(Ljava/lang/String;)V", 0, 12);
                            composer2.l0(rememberedValue5);
                        }
                        KFunction kFunction2 = (KFunction) rememberedValue5;
                        boolean changedInstance3 = composer2.h(homeViewModel);
                        Object rememberedValue6 = composer2.O();
                        if (changedInstance3 || rememberedValue6 == q2.p_2.a) {
                            rememberedValue6 = new DelegatingCallback(1, homeViewModel, HomeViewModel.class, "handleSponsoredBannerClick", "handleSponsoredBannerClick(Llatam/valnodor/domain/ads/AdBanner;)V", 0, 13);
                            composer2.l0(rememberedValue6);
                        }
                        KFunction kFunction3 = (KFunction) rememberedValue6;
                        boolean changedInstance4 = composer2.h(homeViewModel);
                        Object rememberedValue7 = composer2.O();
                        if (changedInstance4 || rememberedValue7 == q2.p_2.a) {
                            rememberedValue7 = new DelegatingCallback(1, homeViewModel, HomeViewModel.class, "handleSponsoredBannerImpression", "handleSponsoredBannerImpression(Llatam/valnodor/domain/ads/AdBanner;)V", 0, 14);
                            composer2.l0(rememberedValue7);
                        }
                        KFunction kFunction4 = (KFunction) rememberedValue7;
                        boolean changedInstance5 = composer2.h(homeViewModel);
                        Object rememberedValue8 = composer2.O();
                        if (changedInstance5 || rememberedValue8 == q2.p_2.a) {
                            rememberedValue8 = new DelegatingCallback(1, homeViewModel, HomeViewModel.class, "handleSponsoredBannerView", "handleSponsoredBannerView(Llatam/valnodor/domain/ads/AdBanner;)V", 0, 15);
                            composer2.l0(rememberedValue8);
                        }
                        KFunction kFunction5 = (KFunction) rememberedValue8;
                        boolean changedInstance6 = composer2.h(homeViewModel);
                        Object rememberedValue9 = composer2.O();
                        if (changedInstance6 || rememberedValue9 == q2.p_2.a) {
                            // HomeActionDispatcher is built with arity 0 and later cast to
                            // Function0, matching the no-argument fetchBrands.
                            rememberedValue9 = new HomeActionDispatcher(0, homeViewModel, HomeViewModel.class, "fetchBrands", "fetchBrands()V", 0, 5);
                            composer2.l0(rememberedValue9);
                        }
                        KFunction kFunction6 = (KFunction) rememberedValue9;
                        AnalyticsTracker analyticsTracker = homeViewModel.analyticsService;
                        // This handler is keyed on the view model's analytics tracker rather than
                        // on the view model. A new tracker instance therefore rebuilds this
                        // handler even if homeViewModel is unchanged.
                        boolean changedInstance7 = composer2.h(analyticsTracker);
                        Object rememberedValue10 = composer2.O();
                        if (changedInstance7 || rememberedValue10 == q2.p_2.a) {
                            rememberedValue10 = new DelegatingCallback(1, analyticsTracker, AnalyticsTracker.class, "send", "send(Llatam/valnodor/domain/analytics/AnalyticsEventType;)V", 0, 16);
                            composer2.l0(rememberedValue10);
                        }
                        KFunction kFunction7 = (KFunction) rememberedValue10;
                        boolean changedInstance8 = composer2.h(homeViewModel);
                        Object rememberedValue11 = composer2.O();
                        if (changedInstance8 || rememberedValue11 == q2.p_2.a) {
                            rememberedValue11 = new DelegatingCallback(1, homeViewModel, HomeViewModel.class, "handleShowcaseImpression", "handleShowcaseImpression(Llatam/valnodor/domain/model/Showcase;)V", 0, 17);
                            composer2.l0(rememberedValue11);
                        }
                        KFunction kFunction8 = (KFunction) rememberedValue11;
                        boolean changedInstance9 = composer2.h(homeViewModel);
                        Object rememberedValue12 = composer2.O();
                        if (changedInstance9 || rememberedValue12 == q2.p_2.a) {
                            // BannerActionFunction is built with arity 3, matching the
                            // three-parameter descriptor of handleBannerSelect, and is cast to
                            // Function3 at the call. handleBannerImpression below follows the same
                            // shape.
                            rememberedValue12 = new BannerActionFunction(3, homeViewModel, HomeViewModel.class, "handleBannerSelect", "handleBannerSelect(Llatam/valnodor/domain/model/Banner;Llatam/valnodor/modules/common/BannerTypeAnalytics;Ljava/lang/Integer;)V", 0, 4);
                            composer2.l0(rememberedValue12);
                        }
                        KFunction kFunction9 = (KFunction) rememberedValue12;
                        boolean changedInstance10 = composer2.h(homeViewModel);
                        Object rememberedValue13 = composer2.O();
                        if (changedInstance10 || rememberedValue13 == q2.p_2.a) {
                            rememberedValue13 = new BannerActionFunction(3, homeViewModel, HomeViewModel.class, "handleBannerImpression", "handleBannerImpression(Llatam/valnodor/domain/model/Banner;Llatam/valnodor/modules/common/BannerTypeAnalytics;Ljava/lang/Integer;)V", 0, 3);
                            composer2.l0(rememberedValue13);
                        }
                        KFunction kFunction10 = (KFunction) rememberedValue13;
                        // showPrivacyPrompt is unwrapped to a plain boolean here, so screenContent
                        // receives the value read during this run.
                        boolean booleanValue = ((Boolean) homeViewModel.showPrivacyPrompt.getValue()).booleanValue();
                        boolean changedInstance11 = composer2.h(homeViewModel);
                        Object rememberedValue14 = composer2.O();
                        if (changedInstance11 || rememberedValue14 == q2.p_2.a) {
                            // The four consent handlers all use HomeActionDispatcher with arity 0
                            // and trailing numbers 1 to 4, each bound to a different no-argument
                            // method.
                            rememberedValue14 = new HomeActionDispatcher(0, homeViewModel, HomeViewModel.class, "handleConsentAcceptAllClick", "handleConsentAcceptAllClick()V", 0, 1);
                            composer2.l0(rememberedValue14);
                        }
                        KFunction kFunction11 = (KFunction) rememberedValue14;
                        boolean changedInstance12 = composer2.h(homeViewModel);
                        Object rememberedValue15 = composer2.O();
                        if (changedInstance12 || rememberedValue15 == q2.p_2.a) {
                            rememberedValue15 = new HomeActionDispatcher(0, homeViewModel, HomeViewModel.class, "handleConsentRefuseAllClick", "handleConsentRefuseAllClick()V", 0, 2);
                            composer2.l0(rememberedValue15);
                        }
                        KFunction kFunction12 = (KFunction) rememberedValue15;
                        boolean changedInstance13 = composer2.h(homeViewModel);
                        Object rememberedValue16 = composer2.O();
                        if (changedInstance13 || rememberedValue16 == q2.p_2.a) {
                            rememberedValue16 = new HomeActionDispatcher(0, homeViewModel, HomeViewModel.class, "handleConsentDidAppear", "handleConsentDidAppear()V", 0, 3);
                            composer2.l0(rememberedValue16);
                        }
                        KFunction kFunction13 = (KFunction) rememberedValue16;
                        boolean changedInstance14 = composer2.h(homeViewModel);
                        Object rememberedValue17 = composer2.O();
                        if (changedInstance14 || rememberedValue17 == q2.p_2.a) {
                            rememberedValue17 = new HomeActionDispatcher(0, homeViewModel, HomeViewModel.class, "handleConsentViewPrivacyPolicies", "handleConsentViewPrivacyPolicies()V", 0, 4);
                            composer2.l0(rememberedValue17);
                        }
                        KFunction kFunction14 = (KFunction) rememberedValue17;
                        boolean changedInstance15 = composer2.h(homeViewModel);
                        Object rememberedValue18 = composer2.O();
                        if (changedInstance15 || rememberedValue18 == q2.p_2.a) {
                            rememberedValue18 = new DelegatingCallback(1, homeViewModel, HomeViewModel.class, "handleProductShowcaseImpression", "handleProductShowcaseImpression(Llatam/valnodor/domain/model/ProductSearch;)V", 0, 7);
                            composer2.l0(rememberedValue18);
                        }
                        KFunction kFunction15 = (KFunction) rememberedValue18;
                        // Wishlist activity is read once per run from the wishlist delegate and
                        // passed as a boolean beside the four wishlist callbacks.
                        boolean isActive = homeViewModel.wishlistDelegate.isActive();
                        boolean changedInstance16 = composer2.h(homeViewModel);
                        Object rememberedValue19 = composer2.O();
                        if (changedInstance16 || rememberedValue19 == q2.p_2.a) {
                            rememberedValue19 = new DelegatingCallback(1, homeViewModel, HomeViewModel.class, "isInWishlist", "isInWishlist(Ljava/lang/String;)Z", 0, 8);
                            composer2.l0(rememberedValue19);
                        }
                        KFunction kFunction16 = (KFunction) rememberedValue19;
                        boolean changedInstance17 = composer2.h(homeViewModel);
                        Object rememberedValue20 = composer2.O();
                        if (changedInstance17 || rememberedValue20 == q2.p_2.a) {
                            rememberedValue20 = new DelegatingCallback(1, homeViewModel, HomeViewModel.class, "onAddProductToWishlistClick", "onAddProductToWishlistClick(Ljava/lang/String;)V", 0, 9);
                            composer2.l0(rememberedValue20);
                        }
                        KFunction kFunction17 = (KFunction) rememberedValue20;
                        boolean changedInstance18 = composer2.h(homeViewModel);
                        Object rememberedValue21 = composer2.O();
                        if (changedInstance18 || rememberedValue21 == q2.p_2.a) {
                            rememberedValue21 = new DelegatingCallback(1, homeViewModel, HomeViewModel.class, "onRemoveFromWishlistClick", "onRemoveFromWishlistClick(Ljava/lang/String;)V", 0, 10);
                            composer2.l0(rememberedValue21);
                        }
                        KFunction kFunction18 = (KFunction) rememberedValue21;
                        boolean changedInstance19 = composer2.h(homeViewModel);
                        Object rememberedValue22 = composer2.O();
                        if (changedInstance19 || rememberedValue22 == q2.p_2.a) {
                            rememberedValue22 = new DelegatingCallback(1, homeViewModel, HomeViewModel.class, "setPendingWishlistProduct", "setPendingWishlistProduct(Ljava/lang/String;)V", 0, 11);
                            composer2.l0(rememberedValue22);
                        }
                        KFunction kFunction19 = (KFunction) rememberedValue22;
                        Function1 function14 = (Function1) this.arg4;
                        // The key here is the arg4 callback, checked with f rather than h. The
                        // wrapping ProductClickHandler2, not the raw callback, is what
                        // screenContent receives.
                        boolean changed4 = composer2.f(function14);
                        Object rememberedValue23 = composer2.O();
                        if (changed4 || rememberedValue23 == q2.p_2.a) {
                            rememberedValue23 = new ProductClickHandler2(function14);
                            composer2.l0(rememberedValue23);
                        }
                        KFunction kFunction20 = (KFunction) rememberedValue23;
                        // The two h results are joined with |, which does not short-circuit, so
                        // both keys are checked on every run. A change in either the view model or
                        // the Context in arg1 rebuilds the ActionRunner.
                        boolean changedInstance20 = composer2.h(homeViewModel) | composer2.h(this.arg1);
                        Object rememberedValue24 = composer2.O();
                        if (changedInstance20 || rememberedValue24 == q2.p_2.a) {
                            rememberedValue24 = new ActionRunner(homeViewModel, (Context) this.arg1, 22);
                            composer2.l0(rememberedValue24);
                        }
                        Function0 function0 = (Function0) this.arg6;
                        // Keyed on the view model through h and on the arg6 callback through f,
                        // again with | so both checks always run.
                        boolean changedInstance21 = composer2.h(homeViewModel) | composer2.f(function0);
                        Object rememberedValue25 = composer2.O();
                        if (changedInstance21 || rememberedValue25 == q2.p_2.a) {
                            rememberedValue25 = new LoginButtonAction(homeViewModel, function0);
                            composer2.l0(rememberedValue25);
                        }
                        // Handlers are passed in screenContent's parameter order, not the order
                        // they were built. For example, the fetchBrands handler (kFunction6)
                        // follows fetchShowcase (kFunction), and arg3 and arg5 are forwarded
                        // unwrapped. The last argument is a fixed 0, not derived from the incoming
                        // flags.
                        HomeSectionsKt.screenContent(list, value, (Function1) this.arg3, adsStates, showcaseProductStates, showcaseStates, (Function1) kFunction20, (Function1) this.arg5, (Function1) kFunction, (Function0) kFunction6, (Function1) kFunction7, (Function1) kFunction8, (Function1) kFunction15, (Function3) kFunction9, (Function3) kFunction10, (Function1) kFunction2, (Function1) kFunction3, (Function1) kFunction4, (Function1) kFunction5, booleanValue, (Function0) kFunction11, (Function0) kFunction12, (Function0) kFunction13, (Function0) kFunction14, (Function0) rememberedValue24, (d3.s_2) this.arg2, isActive, (Function1) kFunction16, (Function1) kFunction17, (Function1) kFunction18, (Function1) kFunction19, (Function0) (KFunction) rememberedValue25, composer2, 0);
                        Unit unit = Unit.INSTANCE;
                        // Closes the a0 opened for the non-null branch, after screenContent
                        // returns.
                        composer2.p(false);
                    }
                } else {
                    // When R returns false, the view model is not read and U is called instead.
                    composer2.U();
                }
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).getClass();
                // Reads the slots as the caseIndex 9 constructor stored them, with the String in
                // arg0 and the modifier in arg2.
                HomeSectionsKt.searchTopBar((String) this.arg0, (Function0) this.arg1, (Function1) this.arg3, (Function1) this.arg4, (Function1) this.arg5, (d3.s_2) this.arg2, (LandingViewModel) this.arg6, (q2.q_2) obj, q2.c_2.t(1));
                return Unit.INSTANCE;
            case 10:
                ((Integer) obj2).getClass();
                // Reads arg0 as a String, so this branch needs the general positional constructor.
                // The Function0-first constructor would put a Function0 there.
                LoyaltyScreensKt.AccountHeader((String) this.arg0, (Function0) this.arg1, (Function0) this.arg2, (Function1) this.arg3, (Function1) this.arg4, (d3.s_2) this.arg5, (PaymentViewModel) this.arg6, (q2.q_2) obj, q2.c_2.t(1));
                return Unit.INSTANCE;
            case 11:
                ((Integer) obj2).getClass();
                // Passes the three Strings, the store, the List and the refund from arg0 to arg5,
                // then the d3.s_2 value from arg6.
                OrderScreensKt.OrderConfirmationDetails((String) this.arg0, (String) this.arg1, (String) this.arg2, (ClickAndCollectStore) this.arg3, (List) this.arg4, (OrderRefund) this.arg5, (d3.s_2) this.arg6, (q2.q_2) obj, q2.c_2.t(1));
                return Unit.INSTANCE;
            case 12:
                q2.u_2 composer3 = (q2.u_2) obj;
                int changedFlags3 = (Integer) obj2;
                // Same flag test as case 8: flags 2 give R a false second argument, while flags 1
                // or 3 give true.
                if (composer3.R(changedFlags3 & 1, (changedFlags3 & 3) != 2)) {
                    OrderDetailsViewModel orderDetailsViewModel = (OrderDetailsViewModel) this.arg0;
                    // Order data may be null. Here the non-null branch comes first with key
                    // 239096967, and the null branch uses 239096966, one below it. Each branch
                    // closes with its own p(false).
                    Order order = (Order) orderDetailsViewModel.getOrderState().data;
                    if (order != null) {
                        composer3.a0(239096967);
                        // The dialog flags, loyalty flag, return error, invoice flag and invoice
                        // error are read once per run and passed to OrderDetailsContent as plain
                        // values.
                        boolean booleanValue2 = ((Boolean) orderDetailsViewModel.isCancelDialogVisible.getValue()).booleanValue();
                        boolean z = orderDetailsViewModel.isLoyaltyEnabled;
                        String str = (String) orderDetailsViewModel.returnError.getValue();
                        boolean booleanValue3 = ((Boolean) orderDetailsViewModel.isReturnDialogVisible.getValue()).booleanValue();
                        boolean booleanValue4 = ((Boolean) orderDetailsViewModel.isInvoiceVisible.getValue()).booleanValue();
                        OrderPaymentMethod orderPaymentMethod = (OrderPaymentMethod) orderDetailsViewModel.invoiceError.getValue();
                        // Each handler is keyed on exactly the values it captures, combined with
                        // the non-short-circuit |, so every key is checked each run. Object keys
                        // go through h, and String keys through f.
                        boolean changedInstance22 = composer3.h(orderDetailsViewModel) | composer3.h((Context) this.arg1) | composer3.h((SnackbarController) this.arg2);
                        Object rememberedValue26 = composer3.O();
                        if (changedInstance22 || rememberedValue26 == q2.p_2.a) {
                            rememberedValue26 = new OrderDetailsHandler(orderDetailsViewModel, (Context) this.arg1, (SnackbarController) this.arg2);
                            composer3.l0(rememberedValue26);
                        }
                        // InvoiceCopyHandler is the only handler that receives arg4, so a change
                        // in that String rebuilds only this handler.
                        boolean changedInstance23 = composer3.h(orderDetailsViewModel) | composer3.h((d4.r1_2) this.arg3) | composer3.h((SnackbarController) this.arg2) | composer3.f((String) this.arg4);
                        Object rememberedValue27 = composer3.O();
                        if (changedInstance23 || rememberedValue27 == q2.p_2.a) {
                            rememberedValue27 = new InvoiceCopyHandler(orderDetailsViewModel, (d4.r1_2) this.arg3, (SnackbarController) this.arg2, (String) this.arg4);
                            composer3.l0(rememberedValue27);
                        }
                        // CopyTrackerCodeHandler takes no view model, so it is keyed only on arg3,
                        // the SnackbarController and arg5. A new view model instance alone does
                        // not rebuild it.
                        boolean changedInstance24 = composer3.h((d4.r1_2) this.arg3) | composer3.h((SnackbarController) this.arg2) | composer3.f((String) this.arg5);
                        Object rememberedValue28 = composer3.O();
                        if (changedInstance24 || rememberedValue28 == q2.p_2.a) {
                            rememberedValue28 = new CopyTrackerCodeHandler((d4.r1_2) this.arg3, (SnackbarController) this.arg2, (String) this.arg5);
                            composer3.l0(rememberedValue28);
                        }
                        // ReturnLinkHandler depends only on the Context and the
                        // SnackbarController, so it is not rebuilt when the view model or the
                        // Strings change.
                        boolean changedInstance25 = composer3.h((Context) this.arg1) | composer3.h((SnackbarController) this.arg2);
                        Object rememberedValue29 = composer3.O();
                        if (changedInstance25 || rememberedValue29 == q2.p_2.a) {
                            rememberedValue29 = new ReturnLinkHandler((Context) this.arg1, (SnackbarController) this.arg2);
                            composer3.l0(rememberedValue29);
                        }
                        // CopyPixHandler receives arg5, the same String handed to
                        // CopyTrackerCodeHandler, plus the view model.
                        boolean changedInstance26 = composer3.h(orderDetailsViewModel) | composer3.h((d4.r1_2) this.arg3) | composer3.h((SnackbarController) this.arg2) | composer3.f((String) this.arg5);
                        Object rememberedValue30 = composer3.O();
                        if (changedInstance26 || rememberedValue30 == q2.p_2.a) {
                            rememberedValue30 = new CopyPixHandler(orderDetailsViewModel, (d4.r1_2) this.arg3, (SnackbarController) this.arg2, (String) this.arg5);
                            composer3.l0(rememberedValue30);
                        }
                        // The details, invoice and pix handlers are cast to Function0, and the
                        // tracker-code and return-link handlers to Function1. arg6 is forwarded
                        // unwrapped, null fills the argument after the pix handler, and a fixed 0
                        // is passed last.
                        OrderScreensKt.OrderDetailsContent(order, (Function0) ((KFunction) rememberedValue26), (Function0) ((KFunction) rememberedValue27), (Function1) ((KFunction) rememberedValue28), booleanValue2, (Function1) ((KFunction) rememberedValue29), z, str, (Function0) this.arg6, booleanValue3, booleanValue4, orderPaymentMethod, (Function0) ((KFunction) rememberedValue30), null, composer3, 0);
                        composer3.p(false);
                    } else {
                        composer3.a0(239096966);
                        composer3.p(false);
                    }
                } else {
                    // When R returns false, the order is not read and U is called instead.
                    composer3.U();
                }
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                // Reached for every caseIndex outside 1 to 12. Slots are read positionally, from
                // the CreditCardInput in arg0 through the CheckoutViewModel in arg6.
                PaymentScreenKt.PaymentScreen((CreditCardInput) this.arg0, (List) this.arg1, (Function0) this.arg2, (Function1) this.arg3, (Function0) this.arg4, (d3.s_2) this.arg5, (CheckoutViewModel) this.arg6, (q2.q_2) obj, q2.c_2.t(1));
                return Unit.INSTANCE;
        }
    }
}
