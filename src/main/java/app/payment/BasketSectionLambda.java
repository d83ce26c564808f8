/*
 * Renders one of two composable sections, chosen by the tag that each constructor fixes. Tag 0
 * draws the payment card area: an optional error text, the saved-card list when its data is
 * present, and the entered-card cell when a card was entered. Tag 1 draws the basket screen. It
 * reads the basket view model's states and passes them, together with remembered method
 * references, into a single CheckoutScreensKt.basketSection call. The composer calls invoke with
 * itself and a changed-flags int, and both branches skip their body when the composer allows it.
 * The ten fields are shared by the two forms and hold different types per tag, so invoke casts
 * them back according to the tag.
 */
package app.payment;

import app.account.FunctionDispatcher;
import app.auth.forms.ScreenActionReference;
import app.compose.Composer;
import app.compose.ComposerEmpty;
import app.compose.ComposerImpl;
import app.compose.EmptyMarker;
import app.compose.MutableState;
import app.compose.MutableState2;
import app.compose.State;
import app.feed2.ShoppingResultCallbackRef;
import app.layout.ComposeUtilities;
import app.scroll.UiState;
import app.ui.Modifier2;
import app.ui.Modifier3;
import app.util6.AppUtils;
import app.widgets.BrushFactory;
import auth2.AuthenticationEvent;
import checkout.BasketProductClickHandler;
import checkout.BasketViewModel2;
import checkout.CheckoutCallback;
import checkout.CheckoutScreensKt;
import checkout.ShowcaseProductClickHandlerAlt;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import latam.valnodor.R;
import shop.model.AppResult;
import shop.model.Basket;
import shop.model.Coupon;
import shop.model.CreditCard;
import shop.model.CreditCardInput;
import shop.model.FreeShippingInfo;
import shop.model.LoyaltyScore;
import shop.model.User;

public final class BasketSectionLambda implements Function2 {
    /**
     * Set only by the constructors: 0 for the card-section form and 1 for the basket form. invoke
     * treats any value other than 0 as the basket form.
     */
    public final int tag;
    /**
     * Tag 0 stores the saved-cards UiState here. Tag 1 stores the BasketViewModel2.
     */
    public final Object viewModel;
    /**
     * Tag 0 stores the card form UiState, which is passed to both card composables. Tag 1 stores
     * the Function0 handed to basketSection as its click action.
     */
    public final Object onClick;
    /**
     * Tag 0 stores the entered CreditCardInput, which may be null when no card was entered. Tag 1
     * stores the Function0 passed as the retry action.
     */
    public final Object onRetry;
    /**
     * Tag 0 uses this as the callback of the entered-card cell. Tag 1 combines it with the view
     * model into the remembered product-click handler.
     */
    public final Function1 onAction;
    /**
     * Tag 0 shows the payment error text above the cards when this is true. Tag 1 passes it
     * straight to basketSection.
     */
    public final boolean showError;
    /**
     * In tag 0 this marks the entered card as selected, and it also keeps the saved card from
     * being pre-selected. Tag 1 passes it to basketSection.
     */
    public final boolean isSelected;
    /**
     * Tag 0 stores the saved CreditCard offered for pre-selection. Tag 1 stores a Function1 that
     * is wrapped in the remembered BasketProductClickHandler.
     */
    public final Object onDismiss;
    /**
     * Tag 0 stores the Function2 called when a saved card is clicked. Tag 1 stores the Modifier3
     * for the basket section.
     */
    public final Object modifier;
    /**
     * Tag 0 stores the list of card items. Tag 1 stores a State whose value is read as the
     * AuthenticationEvent session.
     */
    public final Object state;

    /**
     * Card-section form (tag 0). Parameters are mapped to fields by position, not by field name,
     * so a field's name does not tell what this form keeps in it.
     */
    public BasketSectionLambda(boolean z, UiState uiState, CreditCardInput creditCardInput, boolean z2, CreditCard creditCard, Function2 function2, List list, UiState uiState2, Function1 function1) {
        this.tag = 0;
        this.showError = z;
        this.viewModel = uiState;
        this.onRetry = creditCardInput;
        this.isSelected = z2;
        this.onDismiss = creditCard;
        this.modifier = function2;
        this.state = list;
        this.onClick = uiState2;
        this.onAction = function1;
    }

    /**
     * Basket form (tag 1). Each argument lands in the field of the matching role, and invoke casts
     * it back in the default branch.
     */
    public BasketSectionLambda(BasketViewModel2 basketViewModel2, Function0 function0, Function0 function02, Function1 function1, boolean z, boolean z2, Function1 function12, Modifier3 modifier3, MutableState mutableState) {
        this.tag = 1;
        this.viewModel = basketViewModel2;
        this.onClick = function0;
        this.onRetry = function02;
        this.onAction = function1;
        this.showError = z;
        this.isSelected = z2;
        this.onDismiss = function12;
        this.modifier = modifier3;
        this.state = mutableState;
    }

    /**
     * Every branch returns Unit, because the work is the composition side effect. arg1 must be a
     * ComposerImpl and arg2 a boxed Integer holding the changed flags.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.tag) {
            case 0: {
                UiState savedCardsState = (UiState) viewModel;
                CreditCardInput cardInput = (CreditCardInput) onRetry;
                CreditCard selectedCard = (CreditCard) onDismiss;
                Function2 onCardClick = (Function2) modifier;
                List cardItems = (List) state;
                UiState cardFormState = (UiState) onClick;
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                // shouldRender is false only when the two low bits equal 2, and bit 0 is the force
                // flag. For example, changed = 2 gives shouldRender false and force 0, which lets
                // shouldExecute allow a skip. changed = 3 gives true and 1.
                boolean shouldRender = (changed & 3) != 2;
                int force = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When shouldExecute returns false, nothing is drawn and skipToGroupEnd moves the
                // composer past this group so its position stays in step.
                if (composerImpl.shouldExecute(force, shouldRender)) {
                    // Each if/else opens a replace group with a separate key per branch, and the
                    // endReplaceGroup after it closes whichever one was opened. Both branches must
                    // open exactly one group so the start and end calls stay balanced.
                    if (showError) {
                        composerImpl.startReplaceGroup(-349336162);
                        BrushFactory.showText(AppUtils.getStringResource(composerImpl, R.string.credit_card_section_payment_error), null, true, null, 0.0F, composerImpl, 384, 26);
                        ComposeUtilities.spacer(0, 3, null, composerImpl, false);
                    } else {
                        composerImpl.startReplaceGroup(-351484710);
                    }
                    composerImpl.endReplaceGroup(false);
                    // Null data means the saved cards are not loaded yet, and then only an empty
                    // group is emitted.
                    List savedCards = (List) savedCardsState.data;
                    boolean selected = isSelected;
                    if (savedCards == null) {
                        composerImpl.startReplaceGroup(-349076600);
                    } else {
                        composerImpl.startReplaceGroup(-349076599);
                        // The saved card is only pre-selected while the entered card is not
                        CreditCardFormKt.SavedCardsList(!selected ? selectedCard : null, onCardClick, savedCards, cardItems, cardFormState, null, composerImpl, 0);
                    }
                    composerImpl.endReplaceGroup(false);
                    // Without an entered card, only an empty group is emitted and no card cell is
                    // drawn.
                    if (cardInput == null) {
                        composerImpl.startReplaceGroup(-348640244);
                    } else {
                        composerImpl.startReplaceGroup(-348640243);
                        String brand = cardInput.brand;
                        String lastDigits = kotlin.text.t_2.y(4, cardInput.number);
                        // The test tag depends on the selection so that UI tests can tell a
                        // selected cell from an unselected one.
                        String testTag = selected ? "payment_credit_card_cell_selected" : "payment_credit_card_cell";
                        Modifier3 cardModifier = androidx.compose.ui.platform.a_2.a(Modifier2.INSTANCE, testTag);
                        // The same cardItems list and card form state go to SavedCardsList and to
                        // CreditCardItem, so both composables work from one set of data.
                        CreditCardFormKt.CreditCardItem(onAction, brand, lastDigits, selected, cardItems, cardFormState, cardModifier, cardInput, composerImpl, 0, 0);
                    }
                    composerImpl.endReplaceGroup(false);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Basket form (tag 1). It reads basket, coupon, wishlist, loyalty, banner,
                // showcase and session state, then passes it all with callbacks into one
                // basketSection call.
                BasketViewModel2 basketViewModel = (BasketViewModel2) viewModel;
                // These two states are read several times further down, so they are fetched from
                // the view model once here.
                MutableState2 bannerState = basketViewModel.bannerState;
                MutableState2 wishlistState = basketViewModel.wishlistState;
                Function0 onClickAction = (Function0) onClick;
                Function0 onRetryAction = (Function0) onRetry;
                Function1 onDismissAction = (Function1) onDismiss;
                Modifier3 screenModifier = (Modifier3) modifier;
                State sessionState = (State) state;
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                boolean shouldRender = (changed & 3) != 2;
                int force = 1 & changed;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(force, shouldRender)) {
                    // Without basket data the section emits an empty group and draws nothing.
                    Basket basket = (Basket) basketViewModel.getBasketState().data;
                    if (basket == null) {
                        composerImpl.startReplaceGroup(-221076794);
                        composerImpl.endReplaceGroup(false);
                    } else {
                        composerImpl.startReplaceGroup(-221076793);
                        String couponCode = (String) ((AppResult) basketViewModel.couponState.getValue()).data;
                        // The remember pattern used for every callback below works like this. The
                        // stored reference is rebuilt only when the view model instance changed or
                        // the slot still holds the Empty marker, so later recompositions reuse the
                        // same callback objects. Remembered slots are taken in call order, so
                        // these blocks must keep their order and count from one composition to the
                        // next.
                        boolean continueChanged = composerImpl.changedInstance(basketViewModel);
                        Object continueRef = composerImpl.rememberedValue();
                        EmptyMarker empty = ComposerEmpty.Empty;
                        if (continueChanged || continueRef == empty) {
                            // A reference to the view model's handleContinueClick, which is later
                            // cast to Function0.
                            continueRef = new ScreenActionReference(0, basketViewModel, BasketViewModel2.class, "handleContinueClick", "handleContinueClick()V", 0, 4);
                            composerImpl.updateRememberedValue(continueRef);
                        }
                        KFunction continueClick = (KFunction) continueRef;
                        boolean loading = (Boolean) basketViewModel.isLoading.getValue();
                        // Free-shipping info is the data of paymentState and may be null, and it
                        // is passed on unchanged.
                        FreeShippingInfo freeShippingInfo = (FreeShippingInfo) ((UiState) basketViewModel.paymentState.getValue()).data;
                        boolean removeItemChanged = composerImpl.changedInstance(basketViewModel);
                        Object removeItemRef = composerImpl.rememberedValue();
                        if (removeItemChanged || removeItemRef == empty) {
                            removeItemRef = new ShoppingResultCallbackRef(1, basketViewModel, BasketViewModel2.class, "onRemoveItemClick", "onRemoveItemClick(Llatam/valnodor/domain/model/BasketItem;)V", 0, 24);
                            composerImpl.updateRememberedValue(removeItemRef);
                        }
                        KFunction removeItemClick = (KFunction) removeItemRef;
                        boolean quantityChanged = composerImpl.changedInstance(basketViewModel);
                        Object quantityRef = composerImpl.rememberedValue();
                        if (quantityChanged || quantityRef == empty) {
                            quantityRef = new FunctionDispatcher(2, basketViewModel, BasketViewModel2.class, "onChangeItemQuantity", "onChangeItemQuantity(Llatam/valnodor/domain/model/BasketItem;I)V", 0, 8);
                            composerImpl.updateRememberedValue(quantityRef);
                        }
                        KFunction changeItemQuantity = (KFunction) quantityRef;
                        // The gift-wrap list, the wishlist and the promo code are passed on as
                        // read, and the lists may be null when their state holds no data.
                        List giftWraps = (List) ((UiState) basketViewModel.giftWrapState.getValue()).data;
                        List wishlist = (List) ((UiState) wishlistState.getValue()).data;
                        boolean wishlistLoading = ((UiState) wishlistState.getValue()).loading;
                        String promoCode = (String) basketViewModel.promoCodeInput.getValue();
                        boolean deliveryChanged = composerImpl.changedInstance(basketViewModel);
                        Object deliveryRef = composerImpl.rememberedValue();
                        if (deliveryChanged || deliveryRef == empty) {
                            deliveryRef = new ShoppingResultCallbackRef(1, basketViewModel, BasketViewModel2.class, "onCalculateDeliveryClick", "onCalculateDeliveryClick(Llatam/valnodor/modules/product/ShippingMethodsFormState;)V", 0, 25);
                            composerImpl.updateRememberedValue(deliveryRef);
                        }
                        KFunction calculateDeliveryClick = (KFunction) deliveryRef;
                        // The basket state is read a second time here for the coupon lookup, and
                        // this read is null-checked separately from basket above.
                        Basket currentBasket = (Basket) basketViewModel.getBasketState().data;
                        List coupons;
                        Coupon firstCoupon;
                        // firstCoupon stays null when there is no basket or its coupons list is
                        // null. Otherwise it is taken from CollectionsKt.O(0, coupons).
                        if (currentBasket != null && (coupons = currentBasket.coupons) != null) {
                            firstCoupon = (Coupon) CollectionsKt.O(0, coupons);
                        } else {
                            firstCoupon = null;
                        }
                        // Only the loading flag of this state and of several others is read, not
                        // their data.
                        boolean notificationLoading = ((UiState) basketViewModel.notificationState.getValue()).loading;
                        boolean addCouponChanged = composerImpl.changedInstance(basketViewModel);
                        Object addCouponRef = composerImpl.rememberedValue();
                        if (addCouponChanged || addCouponRef == empty) {
                            addCouponRef = new ShoppingResultCallbackRef(1, basketViewModel, BasketViewModel2.class, "onAddCouponClick", "onAddCouponClick(Ljava/lang/String;)V", 0, 26);
                            composerImpl.updateRememberedValue(addCouponRef);
                        }
                        KFunction addCouponClick = (KFunction) addCouponRef;
                        boolean removeCouponChanged = composerImpl.changedInstance(basketViewModel);
                        Object removeCouponRef = composerImpl.rememberedValue();
                        if (removeCouponChanged || removeCouponRef == empty) {
                            removeCouponRef = new ShoppingResultCallbackRef(1, basketViewModel, BasketViewModel2.class, "onRemoveCouponClick", "onRemoveCouponClick(Llatam/valnodor/domain/model/Coupon;)V", 0, 27);
                            composerImpl.updateRememberedValue(removeCouponRef);
                        }
                        KFunction removeCouponClick = (KFunction) removeCouponRef;
                        boolean messageLoading = ((UiState) basketViewModel.messageState.getValue()).loading;
                        boolean bonusChanged = composerImpl.changedInstance(basketViewModel);
                        Object bonusRef = composerImpl.rememberedValue();
                        if (bonusChanged || bonusRef == empty) {
                            bonusRef = new FunctionDispatcher(2, basketViewModel, BasketViewModel2.class, "onBonusProductClick", "onBonusProductClick(Llatam/valnodor/domain/model/BonusPromotion;Llatam/valnodor/domain/model/BonusProduct;)V", 0, 9);
                            composerImpl.updateRememberedValue(bonusRef);
                        }
                        KFunction bonusProductClick = (KFunction) bonusRef;
                        boolean deleteChanged = composerImpl.changedInstance(basketViewModel);
                        Object deleteRef = composerImpl.rememberedValue();
                        if (deleteChanged || deleteRef == empty) {
                            deleteRef = new ScreenActionReference(0, basketViewModel, BasketViewModel2.class, "deleteBasket", "deleteBasket()V", 0, 5);
                            composerImpl.updateRememberedValue(deleteRef);
                        }
                        KFunction deleteBasket = (KFunction) deleteRef;
                        boolean loyaltyLoading = ((UiState) basketViewModel.loyaltyState.getValue()).loading;
                        boolean loyaltyChanged = composerImpl.changedInstance(basketViewModel);
                        Object loyaltyRef = composerImpl.rememberedValue();
                        if (loyaltyChanged || loyaltyRef == empty) {
                            loyaltyRef = new ShoppingResultCallbackRef(1, basketViewModel, BasketViewModel2.class, "onAddLoyaltyProductClick", "onAddLoyaltyProductClick(Llatam/valnodor/domain/model/LoyaltyPrize;)V", 0, 28);
                            composerImpl.updateRememberedValue(loyaltyRef);
                        }
                        KFunction addLoyaltyProductClick = (KFunction) loyaltyRef;
                        // The session comes from the State given to the constructor, not from the
                        // view model.
                        AuthenticationEvent session = (AuthenticationEvent) sessionState.getValue();
                        User user;
                        boolean optInLoyalty;
                        // optInLoyalty falls back to false when there is no session or the session
                        // has no user.
                        if (session != null && (user = session.user) != null) {
                            optInLoyalty = user.getOptInLoyalty();
                        } else {
                            optInLoyalty = false;
                        }
                        LoyaltyScore loyaltyScore = (LoyaltyScore) ((UiState) basketViewModel.loyaltyScoreState.getValue()).data;
                        // score is left null when no loyalty score is loaded. Otherwise it is
                        // boxed, so "no score" can be passed as null rather than as 0.
                        Integer score = loyaltyScore != null ? Integer.valueOf(loyaltyScore.score) : null;
                        List banners = (List) ((UiState) bannerState.getValue()).data;
                        List showcases = (List) ((UiState) basketViewModel.showcaseState.getValue()).data;
                        boolean inventoryLoading = ((UiState) basketViewModel.inventoryState.getValue()).loading;
                        boolean bannerLoading = ((UiState) bannerState.getValue()).loading;
                        boolean giftWrapChanged = composerImpl.changedInstance(basketViewModel);
                        Object giftWrapRef = composerImpl.rememberedValue();
                        if (giftWrapChanged || giftWrapRef == empty) {
                            giftWrapRef = new ShoppingResultCallbackRef(1, basketViewModel, BasketViewModel2.class, "handleAddGiftWrapClick", "handleAddGiftWrapClick(Llatam/valnodor/domain/model/GiftWrapProduct;)V", 0, 18);
                            composerImpl.updateRememberedValue(giftWrapRef);
                        }
                        KFunction addGiftWrapClick = (KFunction) giftWrapRef;
                        boolean showcaseChanged = composerImpl.changedInstance(basketViewModel);
                        Object showcaseRef = composerImpl.rememberedValue();
                        if (showcaseChanged || showcaseRef == empty) {
                            showcaseRef = new ShoppingResultCallbackRef(1, basketViewModel, BasketViewModel2.class, "onShowcaseImpression", "onShowcaseImpression(Llatam/valnodor/domain/model/Showcase;)V", 0, 19);
                            composerImpl.updateRememberedValue(showcaseRef);
                        }
                        KFunction showcaseImpression = (KFunction) showcaseRef;
                        boolean loyaltyEnabled = basketViewModel.loyaltyEnabled;
                        boolean inWishlistChanged = composerImpl.changedInstance(basketViewModel);
                        Object inWishlistRef = composerImpl.rememberedValue();
                        if (inWishlistChanged || inWishlistRef == empty) {
                            inWishlistRef = new ShoppingResultCallbackRef(1, basketViewModel, BasketViewModel2.class, "isInWishlist", "isInWishlist(Ljava/lang/String;)Z", 0, 20);
                            composerImpl.updateRememberedValue(inWishlistRef);
                        }
                        KFunction isInWishlist = (KFunction) inWishlistRef;
                        boolean addWishlistChanged = composerImpl.changedInstance(basketViewModel);
                        Object addWishlistRef = composerImpl.rememberedValue();
                        if (addWishlistChanged || addWishlistRef == empty) {
                            addWishlistRef = new ShoppingResultCallbackRef(1, basketViewModel, BasketViewModel2.class, "onAddProductToWishlistClick", "onAddProductToWishlistClick(Ljava/lang/String;)V", 0, 21);
                            composerImpl.updateRememberedValue(addWishlistRef);
                        }
                        KFunction addToWishlistClick = (KFunction) addWishlistRef;
                        boolean removeWishlistChanged = composerImpl.changedInstance(basketViewModel);
                        Object removeWishlistRef = composerImpl.rememberedValue();
                        if (removeWishlistChanged || removeWishlistRef == empty) {
                            removeWishlistRef = new ShoppingResultCallbackRef(1, basketViewModel, BasketViewModel2.class, "onRemoveFromWishlistClick", "onRemoveFromWishlistClick(Ljava/lang/String;)V", 0, 22);
                            composerImpl.updateRememberedValue(removeWishlistRef);
                        }
                        KFunction removeFromWishlistClick = (KFunction) removeWishlistRef;
                        boolean pendingChanged = composerImpl.changedInstance(basketViewModel);
                        Object pendingRef = composerImpl.rememberedValue();
                        if (pendingChanged || pendingRef == empty) {
                            pendingRef = new ShoppingResultCallbackRef(1, basketViewModel, BasketViewModel2.class, "setPendingWishlistProduct", "setPendingWishlistProduct(Ljava/lang/String;)V", 0, 23);
                            composerImpl.updateRememberedValue(pendingRef);
                        }
                        KFunction setPendingWishlistProduct = (KFunction) pendingRef;
                        // Each KFunction is cast to the FunctionN arity of its method: none for
                        // continue, one argument for removing an item, and two for changing a
                        // quantity.
                        Function0 continueAction = (Function0) continueClick;
                        Function1 removeItemAction = (Function1) removeItemClick;
                        Function2 changeQuantityAction = (Function2) changeItemQuantity;
                        boolean productClickChanged = composerImpl.changedInstance(basketViewModel);
                        Function1 action = this.onAction;
                        // This handler also captures onAction, so it is rebuilt when either the
                        // view model or onAction changes.
                        boolean productChanged = productClickChanged | composerImpl.changed(action);
                        Object productClickRef = composerImpl.rememberedValue();
                        if (productChanged || productClickRef == empty) {
                            productClickRef = new ShowcaseProductClickHandlerAlt(basketViewModel, action);
                            composerImpl.updateRememberedValue(productClickRef);
                        }
                        // The remembered handler is cast through KFunction to the Function2 that
                        // basketSection expects for product clicks.
                        Function2 productClickAction = (Function2) (KFunction) productClickRef;
                        Function1 addLoyaltyAction = (Function1) addLoyaltyProductClick;
                        Function2 bonusProductAction = (Function2) bonusProductClick;
                        Function1 calculateDeliveryAction = (Function1) calculateDeliveryClick;
                        Function1 addCouponAction = (Function1) addCouponClick;
                        Function1 removeCouponAction = (Function1) removeCouponClick;
                        Function0 deleteBasketAction = (Function0) deleteBasket;
                        boolean callbackChanged = composerImpl.changedInstance(basketViewModel);
                        Object callbackRef = composerImpl.rememberedValue();
                        if (callbackChanged || callbackRef == empty) {
                            // This callback is keyed only on the view model, and the 3 is passed
                            // to CheckoutCallback as is.
                            callbackRef = new CheckoutCallback(basketViewModel, 3);
                            composerImpl.updateRememberedValue(callbackRef);
                        }
                        Function0 checkoutCallback = (Function0) callbackRef;
                        Function1 addGiftWrapAction = (Function1) addGiftWrapClick;
                        Function1 showcaseImpressionAction = (Function1) showcaseImpression;
                        // This handler is keyed only on onDismissAction, since that is the one
                        // value it wraps.
                        boolean dismissChanged = composerImpl.changed(onDismissAction);
                        Object dismissRef = composerImpl.rememberedValue();
                        if (dismissChanged || dismissRef == empty) {
                            dismissRef = new BasketProductClickHandler(onDismissAction);
                            composerImpl.updateRememberedValue(dismissRef);
                        }
                        Function1 basketProductAction = (Function1) (KFunction) dismissRef;
                        Function1 isInWishlistAction = (Function1) isInWishlist;
                        Function1 addToWishlistAction = (Function1) addToWishlistClick;
                        Function1 removeFromWishlistAction = (Function1) removeFromWishlistClick;
                        Function1 setPendingWishlistAction = (Function1) setPendingWishlistProduct;
                        // Renders the whole basket section. The arguments must keep
                        // basketSection's parameter order exactly, because many are booleans or
                        // Function1 values that the compiler cannot tell apart.
                        CheckoutScreensKt.basketSection(basket, couponCode, giftWraps, freeShippingInfo, messageLoading, wishlistLoading, notificationLoading, loyaltyLoading, onClickAction, continueAction, onRetryAction, removeItemAction,
                                changeQuantityAction, productClickAction, addLoyaltyAction, inventoryLoading, bannerLoading, bonusProductAction, promoCode, calculateDeliveryAction,
                                addCouponAction, removeCouponAction, deleteBasketAction, firstCoupon, wishlist, checkoutCallback, this.showError, optInLoyalty, score, banners,
                                showcases, this.isSelected, addGiftWrapAction, showcaseImpressionAction, loyaltyEnabled, loading, basketProductAction, screenModifier, isInWishlistAction,
                                addToWishlistAction, removeFromWishlistAction, setPendingWishlistAction, composerImpl, 0);
                        Unit ignored = Unit.INSTANCE;
                        composerImpl.endReplaceGroup(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
