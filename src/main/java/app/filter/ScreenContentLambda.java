/*
 * Packs the arguments of one of seven screens into a Function2 that renders it when invoked with a
 * composer and an Integer: SortFilterSheet, FilterSectionContent, the store UnavailableScreen,
 * sa.h_2.e, the loyalty ConfirmDialogWithOptions, OrderConfirmationContent or
 * OrderConfirmationScreen. Seven loosely typed fields carry different values for each kind. Each
 * constructor fixes or receives kind, and the matching case in invoke casts the fields back. Cases
 * 4 and 5 do more: they test the Integer, read view-model state, build or reuse click handlers
 * through the composer and only then call the content function.
 */
package app.filter;

import android.content.Context;

import app.checkout2.DelegatingCallback;

import app.filter2.FilterComposablesKt;
import app.filter2.ValueRange;

import app.home.HomeActionDispatcher;

import loyalty.BannerClickHandler;
import loyalty.BeginSignupClick;
import loyalty.HistoryClickHandler;
import loyalty.LoginClickHandler;
import loyalty.LoyaltyScreensKt;
import loyalty.MenuClickHandler;
import loyalty.OpenCookiesPolicy;
import loyalty.PaymentViewModel;

import shop.model.AppResult;
import shop.model.Banner2;
import shop.model.BasketShippingMethod;
import shop.model.ClickAndCollectStore;
import shop.model.FilterAttribute;
import shop.model.LoyaltyMenu;
import model.Order;
import shop.model.ShoppingFilterParams;
import shop.model.SortOption3;
import model.UiStateValue;
import shop.model.User;

import app.order.compose.GiftViewModel;
import app.order.compose.GoToOrdersAction;
import app.order.compose.OrderScreensKt;
import app.order.compose.ReviewEditAction;
import app.order.compose.ReviewRetryAction;

import app.scroll.UiState;

import app.shop.ui.CheckoutViewModel;
import app.shop.ui.StoreScreens;

import app.snackbar.SnackbarController;

import java.util.ArrayList;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KFunction;

public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the case in invoke. Kinds 1 to 5 are fixed by their own constructors, so only the
     * first constructor can produce 0 or any kind outside 1 to 5, which then reaches the default
     * case.
     */
    public final int kind;
    /**
     * The seven slots from here to state are typed Object, or Function for onSelect, because their
     * content changes with kind. For example, items is a List in kinds 0 to 2, an o7.f0_2 in kind
     * 3, a PaymentViewModel in kind 4, a GiftViewModel in kind 5 and a String in the default case.
     */
    public final Object items;
    public final Object sections;
    public final Object sortOption;
    public final Function onSelect;
    public final Object onFilter;
    public final Object onOpen;
    public final d3.s_2 navigator;
    /**
     * Holds a PickupStoreFilterUi, ValueRange, CheckoutViewModel or GiftViewModel in kinds 0, 1, 2
     * and the default case, but a callback in kinds 3 to 5.
     */
    public final Object state;

    /**
     * The caller must supply a kind whose case casts to the argument types given. Kind 0 expects
     * two Lists, a SortOption3, three Function1s and a PickupStoreFilterUi. The default case
     * expects a String id, Function0s in sections and sortOption, three Function1s and a
     * GiftViewModel. A mismatch shows up only later, as a ClassCastException inside invoke.
     */
    public ScreenContentLambda(Object items, Object sections, Object sortOption,
                        Function1 onSelect, Function1 onFilter, Function1 onOpen, d3.s_2 navigator, Object state, int i2, int kind) {
        this.kind = kind;
        this.items = items;
        this.sections = sections;
        this.sortOption = sortOption;
        this.onSelect = onSelect;
        this.onFilter = onFilter;
        this.onOpen = onOpen;
        this.navigator = navigator;
        this.state = state;
    }

    /**
     * Fixes kind at 1. The parameter list puts state before navigator, but each is stored in its
     * own field.
     */
    public ScreenContentLambda(List items, ArrayList sections, ShoppingFilterParams sortOption,
                               Function3 onSelect, FilterAttribute onFilter, Function0 onOpen,
                               ValueRange state, d3.s_2 navigator, int i2) {
        this.kind = 1;
        this.items = items;
        this.sections = sections;
        this.sortOption = sortOption;
        this.onSelect = onSelect;
        this.onFilter = onFilter;
        this.onOpen = onOpen;
        this.state = state;
        this.navigator = navigator;
    }

    /**
     * Fixes kind at 3. Here sortOption and state hold extra Function1 callbacks rather than a sort
     * option or a state object.
     */
    public ScreenContentLambda(o7.f0_2 items, d3.s_2 navigator, d3.e_2 sections,
                               Function1 onSelect, Function1 onFilter, Function1 onOpen,
                               Function1 sortOption, Function1 state, int i2) {
        this.kind = 3;
        this.items = items;
        this.navigator = navigator;
        this.sections = sections;
        this.onSelect = onSelect;
        this.onFilter = onFilter;
        this.onOpen = onOpen;
        this.sortOption = sortOption;
        this.state = state;
    }

    /**
     * Fixes kind at 2. The store comes first and lands in sections, and the item list goes to
     * items.
     */
    public ScreenContentLambda(ClickAndCollectStore sections, List items, String sortOption,
                               Function0 onSelect, Function0 onFilter, Function0 onOpen,
                               d3.s_2 navigator, CheckoutViewModel state, int i2) {
        this.kind = 2;
        this.sections = sections;
        this.items = items;
        this.sortOption = sortOption;
        this.onSelect = onSelect;
        this.onFilter = onFilter;
        this.onOpen = onOpen;
        this.navigator = navigator;
        this.state = state;
    }

    /**
     * Fixes kind at 4. onOpen and state carry the login and history callbacks, and onSelect and
     * onFilter carry the menu and banner click callbacks, which is exactly how case 4 reads them
     * back.
     */
    public ScreenContentLambda(PaymentViewModel items, Context sections, SnackbarController sortOption,
                               Function0 onOpen, Function0 state, Function1 onSelect,
                               Function1 onFilter, d3.s_2 navigator) {
        this.kind = 4;
        this.items = items;
        this.sections = sections;
        this.sortOption = sortOption;
        this.onOpen = onOpen;
        this.state = state;
        this.onSelect = onSelect;
        this.onFilter = onFilter;
        this.navigator = navigator;
    }

    /**
     * Fixes kind at 5. sections holds the go-to-orders callback, sortOption the clipboard object,
     * onFilter the snackbar, onOpen the copied-message text and state the dismiss callback.
     */
    public ScreenContentLambda(GiftViewModel items, Function0 sections,
                        Function1 onSelect, d4.r1_2 sortOption, SnackbarController onFilter, String onOpen, Function0 state, d3.s_2 navigator) {
        this.kind = 5;
        this.items = items;
        this.sections = sections;
        this.onSelect = onSelect;
        this.sortOption = sortOption;
        this.onFilter = onFilter;
        this.onOpen = onOpen;
        this.state = state;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        switch (kind) {
            case 0:
            {
                q2.q_2 composer = (q2.q_2) obj;
                ((Integer) i).intValue();
                List itemList = (List) items;
                List sectionList = (List) sections;
                SortOption3 selectedSort = (SortOption3) sortOption;
                Function1 selectCallback = (Function1) onSelect;
                Function1 filterCallback = (Function1) onFilter;
                Function1 openCallback = (Function1) onOpen;
                PickupStoreFilterUi pickupStoreFilterUi = (PickupStoreFilterUi) state;
                // The simple cases 0 to 3 and the default case ignore the Integer's value and pass
                // a fixed constant through q2.c_2.t; case 1 uses 3073 where the others use 1.
                int updateChangedFlags = q2.c_2.t(1);
                FilterSheetKt.SortFilterSheet(itemList, sectionList, selectedSort, selectCallback, filterCallback, openCallback, navigator, pickupStoreFilterUi, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1:
            {
                q2.q_2 composer = (q2.q_2) obj;
                ((Integer) i).intValue();
                List itemList = (List) items;
                ArrayList sectionList = (ArrayList) sections;
                // In this case sortOption carries the ShoppingFilterParams and onFilter the
                // FilterAttribute, not callbacks.
                ShoppingFilterParams shoppingFilterParams = (ShoppingFilterParams) sortOption;
                Function3 selectCallback = (Function3) onSelect;
                FilterAttribute filterAttribute = (FilterAttribute) onFilter;
                Function0 openCallback = (Function0) onOpen;
                ValueRange valueRange = (ValueRange) state;
                int updateChangedFlags = q2.c_2.t(3073);
                FilterComposablesKt.FilterSectionContent(itemList, sectionList, shoppingFilterParams, selectCallback, filterAttribute, openCallback, valueRange, navigator, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2:
            {
                q2.q_2 composer = (q2.q_2) obj;
                ((Integer) i).intValue();
                ClickAndCollectStore clickAndCollectStore = (ClickAndCollectStore) sections;
                List itemList = (List) items;
                String str = (String) sortOption;
                Function0 selectCallback = (Function0) onSelect;
                Function0 filterCallback = (Function0) onFilter;
                Function0 openCallback = (Function0) onOpen;
                CheckoutViewModel checkoutViewModel = (CheckoutViewModel) state;
                int updateChangedFlags = q2.c_2.t(1);
                StoreScreens.UnavailableScreen(clickAndCollectStore, itemList, str, selectCallback, filterCallback, openCallback, navigator, checkoutViewModel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3:
            {
                q2.q_2 composer = (q2.q_2) obj;
                ((Integer) i).intValue();
                o7.f0_2 navigationTarget = (o7.f0_2) items;
                d3.e_2 contentPlacement = (d3.e_2) sections;
                Function1 selectCallback = (Function1) onSelect;
                Function1 filterCallback = (Function1) onFilter;
                Function1 openCallback = (Function1) onOpen;
                Function1 sortCallback = (Function1) sortOption;
                Function1 stateCallback = (Function1) state;
                int updateChangedFlags = q2.c_2.t(1);
                // Arguments reach sa.h_2.e in its own order, with navigator second and
                // sortOption's and state's callbacks last, not in field order.
                sa.h_2.e(navigationTarget, navigator, contentPlacement, selectCallback, filterCallback, openCallback, sortCallback, stateCallback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4:
            {
                q2.q_2 composer = (q2.q_2) obj;
                int intValue = ((Integer) i).intValue();
                PaymentViewModel vm = (PaymentViewModel) items;
                q2.m1_2 scoreState = vm.scoreState;
                Context context = (Context) sections;
                SnackbarController snackbar = (SnackbarController) sortOption;
                Function0 onLogin = (Function0) onOpen;
                Function0 onHistory = (Function0) state;
                Function1 onMenuClick = (Function1) onSelect;
                Function1 onBannerClick = (Function1) onFilter;
                boolean shouldRun = true;
                // Unlike the simple cases, this one uses the Integer. For example, 2 (binary 10)
                // gives (2 & 3) == 2 and sets shouldRun to false. A value of 3 or 1 leaves
                // shouldRun true, and 6, whose low two bits are also 10, sets it false.
                if ((intValue & 3) == 2) {
                    shouldRun = false;
                }
                // Only bit 0 of the Integer is passed on, so 3 gives 1 and 2 gives 0.
                int updateChangedFlags = intValue & 1;
                q2.u_2 composerImpl = (q2.u_2) composer;
                // When R returns true the menu is drawn; otherwise only U is called on the
                // composer and nothing else in this case runs.
                if (composerImpl.R(updateChangedFlags, shouldRun)) {
                    // A null menu result still makes an a0 call followed by p(false), with a
                    // different constant from the non-null branch, and draws nothing. Both paths
                    // therefore make the same kind of a0/p pair.
                    LoyaltyMenu loyaltyMenu = (LoyaltyMenu) vm.menuResult().data;
                    if (loyaltyMenu == null) {
                        composerImpl.a0(-1782227822);
                        composerImpl.p(false);
                    } else {
                        composerImpl.a0(-1782227821);
                        // Unboxing throws NullPointerException if isLoadingState holds null. The
                        // Boolean reads in case 5 behave the same way.
                        boolean isLoading = (Boolean) vm.isLoadingState.getValue();
                        String userName = vm.userName();
                        User user = (User) vm.userState.getValue();
                        // A null user gives a null isBeautyClubMember rather than false, and the
                        // content call receives it as a nullable Boolean.
                        Boolean isBeautyClubMember = user != null ? user.isBeautyClubMember : null;
                        UiState uiState = (UiState) vm.uiState.getValue();
                        ArrayList levelsInfo = loyaltyMenu.levelsInfo;
                        // scoreState is read twice, once for its data list and once for its
                        // isLoading flag.
                        List scoreList = (List) ((AppResult) scoreState.getValue()).data;
                        boolean scoreLoading = ((AppResult) scoreState.getValue()).isLoading;
                        ArrayList menuItems = loyaltyMenu.items;
                        Banner2 smallBanner = loyaltyMenu.smallBanner;
                        // This read, compare and store pattern repeats nine times. O returns the
                        // value stored on an earlier pass. A new handler is built and stored with
                        // l0 only when h reports that vm changed, or when the stored value is the
                        // marker q2.p_2.a, as on the first pass. O takes no key, so the blocks are
                        // matched to stored values only by the order in which they run; keep that
                        // order fixed and unconditional.
                        boolean changed = composerImpl.h(vm);
                        Object cachedValue = composerImpl.O();
                        q2.f1_2 emptyMarker = q2.p_2.a;
                        if (changed || cachedValue == emptyMarker) {
                            cachedValue = new BeginSignupClick(vm);
                            composerImpl.l0(cachedValue);
                        }
                        // The stored value is cast through KFunction to Function0, so a stored
                        // object of another type would fail here.
                        Function0 signupCallback = (Function0) (KFunction) cachedValue;
                        boolean changed2 = composerImpl.h(vm);
                        Object cachedValue2 = composerImpl.O();
                        if (changed2 || cachedValue2 == emptyMarker) {
                            // Built from vm, the PaymentViewModel class and the name and signature
                            // of handleJoinClick; the trailing numbers are passed as given.
                            HomeActionDispatcher joinDispatcher = new HomeActionDispatcher(0, vm, PaymentViewModel.class, "handleJoinClick", "handleJoinClick()V", 0, 18);
                            composerImpl.l0(joinDispatcher);
                            cachedValue2 = joinDispatcher;
                        }
                        Function0 joinCallback = (Function0) (KFunction) cachedValue2;
                        // This handler depends on context and snackbar, not vm, so a new vm alone
                        // does not rebuild it. The | operator evaluates both checks every time.
                        boolean changed3 = composerImpl.h(context) | composerImpl.h(snackbar);
                        Object cachedValue3 = composerImpl.O();
                        if (changed3 || cachedValue3 == emptyMarker) {
                            cachedValue3 = new OpenCookiesPolicy(context, snackbar);
                            composerImpl.l0(cachedValue3);
                        }
                        Function0 cookiesCallback = (Function0) (KFunction) cachedValue3;
                        boolean changed4 = composerImpl.h(vm);
                        Object cachedValue4 = composerImpl.O();
                        if (changed4 || cachedValue4 == emptyMarker) {
                            // Built the same way as the join handler, but naming
                            // handleScoreTryAgain.
                            HomeActionDispatcher retryDispatcher = new HomeActionDispatcher(0, vm, PaymentViewModel.class, "handleScoreTryAgain", "handleScoreTryAgain()V", 0, 19);
                            composerImpl.l0(retryDispatcher);
                            cachedValue4 = retryDispatcher;
                        }
                        Function0 retryCallback = (Function0) (KFunction) cachedValue4;
                        // Rebuilt when either vm or the onLogin callback changes. The callback is
                        // checked with f and the view model with h, the same split the history,
                        // menu and banner blocks use.
                        boolean changed5 = composerImpl.h(vm) | composerImpl.f(onLogin);
                        Object cachedValue5 = composerImpl.O();
                        if (changed5 || cachedValue5 == emptyMarker) {
                            cachedValue5 = new LoginClickHandler(vm, onLogin);
                            composerImpl.l0(cachedValue5);
                        }
                        Function0 loginCallback = (Function0) (KFunction) cachedValue5;
                        boolean changed6 = composerImpl.h(vm) | composerImpl.f(onHistory);
                        Object cachedValue6 = composerImpl.O();
                        if (changed6 || cachedValue6 == emptyMarker) {
                            cachedValue6 = new HistoryClickHandler(vm, onHistory);
                            composerImpl.l0(cachedValue6);
                        }
                        Function0 historyCallback = (Function0) (KFunction) cachedValue6;
                        boolean changed7 = composerImpl.h(vm) | composerImpl.f(onMenuClick);
                        Object cachedValue7 = composerImpl.O();
                        if (changed7 || cachedValue7 == emptyMarker) {
                            cachedValue7 = new MenuClickHandler(vm, onMenuClick);
                            composerImpl.l0(cachedValue7);
                        }
                        Function1 menuCallback = (Function1) (KFunction) cachedValue7;
                        boolean changed8 = composerImpl.h(vm) | composerImpl.f(onBannerClick);
                        Object cachedValue8 = composerImpl.O();
                        if (changed8 || cachedValue8 == emptyMarker) {
                            cachedValue8 = new BannerClickHandler(vm, onBannerClick);
                            composerImpl.l0(cachedValue8);
                        }
                        Function1 bannerCallback = (Function1) (KFunction) cachedValue8;
                        boolean changed9 = composerImpl.h(vm);
                        Object cachedValue9 = composerImpl.O();
                        if (changed9 || cachedValue9 == emptyMarker) {
                            // Unlike the other handlers, this one takes one argument, as its
                            // handleBannerImpression signature string shows, so it is passed on as
                            // a Function1.
                            DelegatingCallback delegatingCallback = new DelegatingCallback(1, vm, PaymentViewModel.class, "handleBannerImpression", "handleBannerImpression(Lcom/example/shop/domain/model/Banner;)V", 0, 24);
                            composerImpl.l0(delegatingCallback);
                            cachedValue9 = delegatingCallback;
                        }
                        // Arguments are grouped as state values first, then the nine handlers in
                        // the order they were built above, then navigator, the composer and 0.
                        LoyaltyScreensKt.ConfirmDialogWithOptions(isLoading, userName, isBeautyClubMember, uiState, levelsInfo, scoreList, scoreLoading, menuItems, smallBanner, signupCallback, joinCallback, cookiesCallback, retryCallback, loginCallback, historyCallback, menuCallback, bannerCallback, (Function1) (KFunction) cachedValue9, navigator, composerImpl, 0);
                        // Pairs with the a0 call at the top of this branch, just as p(false) does
                        // in the null branch.
                        composerImpl.p(false);
                    }
                } else {
                    composerImpl.U();
                }
                return Unit.INSTANCE;
            }
            case 5:
            {
                q2.q_2 composer = (q2.q_2) obj;
                int intValue = ((Integer) i).intValue();
                GiftViewModel vm = (GiftViewModel) items;
                Function0 onGoToOrders = (Function0) sections;
                Function1 onNavigate = (Function1) onSelect;
                d4.r1_2 clipboard = (d4.r1_2) sortOption;
                SnackbarController snackbar = (SnackbarController) onFilter;
                String copiedMessage = (String) onOpen;
                Function0 onDismiss = (Function0) state;
                boolean shouldRun = true;
                // The same Integer test as case 4: a value whose low two bits are binary 10 sets
                // shouldRun to false.
                if ((intValue & 3) == 2) {
                    shouldRun = false;
                }
                int updateChangedFlags = intValue & 1;
                q2.u_2 composerImpl = (q2.u_2) composer;
                if (composerImpl.R(updateChangedFlags, shouldRun)) {
                    // A null order makes only the a0 and p(false) pair, with nothing drawn.
                    Order order = (Order) vm.orderResult().data;
                    if (order == null) {
                        composerImpl.a0(1199486970);
                        composerImpl.p(false);
                    } else {
                        composerImpl.a0(1199486971);
                        UiStateValue uiState = (UiStateValue) vm.uiState.getValue();
                        boolean isGuest = (Boolean) vm.isGuestState.getValue();
                        String email = (String) vm.emailState.getValue();
                        boolean isMember = vm.isMember;
                        // The order is fetched again for the points figure; if this second read is
                        // null, the points default to 0.
                        Order currentOrder = (Order) vm.orderResult().data;
                        int ceil;
                        if (currentOrder != null) {
                            // Example: total 105.5 with a shipping price of 5.5 gives 100 / 20 = 5
                            // points. Total 101 with no shipping method gives 101 / 20 = 5.05,
                            // rounded up to 6. Total 10 with shipping 50 gives -40 / 20 = -2.
                            float total = currentOrder.total;
                            BasketShippingMethod shippingMethod = currentOrder.shippingMethod;
                            // points are earned per 20 units spent, excluding shipping
                            ceil = (int) ((float) Math.ceil((total - (shippingMethod != null ? shippingMethod.price : 0.0f)) / ((float) 20)));
                        } else {
                            ceil = 0;
                        }
                        boolean showPoints = (Boolean) vm.showPointsState.getValue();
                        String message = (String) vm.messageState.getValue();
                        boolean showMessage = (Boolean) vm.showMessageState.getValue();
                        // Rebuilt when vm or onGoToOrders changes; the result is passed as
                        // onEmailClick.
                        boolean changed = composerImpl.h(vm) | composerImpl.f(onGoToOrders);
                        Object cachedValue = composerImpl.O();
                        q2.f1_2 emptyMarker = q2.p_2.a;
                        if (changed || cachedValue == emptyMarker) {
                            cachedValue = new GoToOrdersAction(vm, onGoToOrders);
                            composerImpl.l0(cachedValue);
                        }
                        Function0 onEmailClick = (Function0) (KFunction) cachedValue;
                        boolean changed2 = composerImpl.h(vm) | composerImpl.f(onNavigate);
                        // The ReviewRetryAction stored here reaches the content call as
                        // goToRegistration, the argument right after onEmailClick.
                        Object onGoHome = composerImpl.O();
                        if (changed2 || onGoHome == emptyMarker) {
                            onGoHome = new ReviewRetryAction(vm, onNavigate);
                            composerImpl.l0(onGoHome);
                        }
                        Function0 goToRegistration = (Function0) (KFunction) onGoHome;
                        boolean changed3 = composerImpl.h(vm);
                        // The four checks are evaluated into separate variables before the
                        // condition. Every h and f call therefore runs on each pass even when an
                        // earlier one is true, just as with the non-short-circuit | used in the
                        // other blocks.
                        boolean clipboardChanged = composerImpl.h(clipboard);
                        boolean snackbarChanged = composerImpl.h(snackbar);
                        boolean messageChanged = composerImpl.f(copiedMessage);
                        Object cachedValue3 = composerImpl.O();
                        if (changed3 || clipboardChanged || snackbarChanged || messageChanged || cachedValue3 == emptyMarker) {
                            cachedValue3 = new ReviewEditAction(vm, clipboard, snackbar, copiedMessage);
                            composerImpl.l0(cachedValue3);
                        }
                        // ceil, the points figure, follows isMember, and the ReviewEditAction
                        // built from vm, clipboard, snackbar and copiedMessage is the third
                        // handler.
                        OrderScreensKt.OrderConfirmationContent(order, isGuest, email, uiState, onEmailClick, goToRegistration, (Function0) (KFunction) cachedValue3, isMember, ceil, showPoints, showMessage, message, onDismiss, navigator, composerImpl, 0);
                        composerImpl.p(false);
                    }
                } else {
                    composerImpl.U();
                }
                return Unit.INSTANCE;
            }
            default:
            {
                q2.q_2 composer = (q2.q_2) obj;
                ((Integer) i).intValue();
                // Reached for any kind other than 0 to 5. items must be a String order id and
                // state a GiftViewModel, or the casts here fail.
                String orderId = (String) items;
                Function0 firstAction = (Function0) sections;
                Function0 secondAction = (Function0) sortOption;
                Function1 onNavigate = (Function1) onSelect;
                Function1 filterCallback = (Function1) onFilter;
                Function1 openCallback = (Function1) onOpen;
                GiftViewModel vm = (GiftViewModel) state;
                int updateChangedFlags = q2.c_2.t(1);
                OrderScreensKt.OrderConfirmationScreen(orderId, firstAction, secondAction, onNavigate, filterCallback, openCallback, navigator, vm, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
