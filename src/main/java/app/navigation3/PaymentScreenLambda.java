/*
 * One Function2 class serves several composable callbacks, and the kind passed to the constructor
 * chooses which one. Each branch casts the three captured objects to its own types. Kind 0 treats
 * its first argument as a float target and launches a coroutine that animates a slider. Kinds 1 to
 * 5 forward their captured values, the Composer and fixed flags to a dialog, text, loyalty,
 * order-details or add-card composable. Any other kind renders the payment options screen: it
 * reads a PaymentScreenViewModel's state holders, remembers method references bound to it, and
 * passes everything to PaymentOptionsContent inside a replace group.
 */
package app.navigation3;

import androidx.fragment.app.p0_2;

import app.actions.TextComponentsKt;
import app.checkout3.AddCardScreenKt;
import app.checkout3.AddCardViewModel;
import app.checkout3.PaymentActionReference;
import app.checkout3.PaymentFunctionReference;
import app.checkout3.PaymentScreenKt;
import app.checkout3.PaymentScreenViewModel;
import app.compose.ComposeUtils;
import app.compose.Composer;
import app.compose.ComposerEmpty;
import app.compose.ComposerImpl;
import app.compose.EmptyMarker;
import app.compose.LambdaDispatcher;
import app.compose.MutableState2;
import app.order.compose.OrderScreensKt;
import app.order.compose.OxxoDetailsNavParams;
import app.scroll.UiState;
import app.text.AnimateToPosition;
import app.text.SliderState;
import app.ui.navigation.NavBackStackEntry;
import composable.ComposableLambda;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineScopeHolder;
import dialog.PaymentDialog;
import shop.model.AppResult;
import shop.model.Basket;
import shop.model.BasketPaymentMethodOptions;
import shop.model.CreditCard;
import shop.model.CreditCardInput;
import shop.model.LoyaltyScore;
import shop.model.PaymentMethod;
import shop.model.PaymentOption;
import ui.Modifier3;
import ui.NavigationRoute;

import com.bumptech.glide.d_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class PaymentScreenLambda implements Function2 {

    /**
     * The types of these captured values depend on kind. Because each branch casts them, a kind
     * that does not match the values given throws ClassCastException on invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Selects the branch in invoke: 0 to 5 each pick a fixed composable, and any other value picks
     * the payment options branch.
     */
    public final int kind;

    public PaymentScreenLambda(Object first, Object second, Object third, int unused, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Stores the same four values as the other constructor; neither casts the captured objects, so
     * type mismatches only surface when invoke runs.
     */
    public PaymentScreenLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (this.kind) {
            case 0: {
                CoroutineScopeHolder nodeBase = (CoroutineScopeHolder) this.first;
                SliderState sliderState = (SliderState) this.second;
                NavBackStackEntry entry = (NavBackStackEntry) this.third;
                float floatValue = (Float) firstArg;
                ((Float) secondArg).floatValue();
                // The first float becomes the target of AnimateToPosition, together with the
                // captured slider state and back-stack entry, and that block is launched in the
                // captured scope holder.
                CoroutineLauncher.launch(nodeBase, null, null, new AnimateToPosition(floatValue, sliderState, entry, null), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier3 screenState = (Modifier3) this.first;
                NavigationRoute navigationRoute = (NavigationRoute) this.second;
                ComposableLambda composableLambda = (ComposableLambda) this.third;
                Composer composerObj = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                // 3072 | 1 evaluates to 3073, and that constant, not the incoming flags, is what
                // updateChangedFlags receives.
                PaymentDialog.Content(screenState, navigationRoute, composableLambda, composerObj, ComposeUtils.updateChangedFlags(3072 | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                List annotations = (List) this.first;
                Function0 onClick = (Function0) this.second;
                Modifier3 modifier = (Modifier3) this.third;
                Composer composerObj = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                // Kinds 2 to 5 pass a fixed 1 through updateChangedFlags instead of the incoming
                // flags. They differ only in the composable they call and the order of the
                // captured values.
                TextComponentsKt.ClickableAnnotatedText(annotations, onClick, modifier, composerObj, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 3: {
                LoyaltyScore score = (LoyaltyScore) this.first;
                ArrayList loyaltyLevels = (ArrayList) this.second;
                Modifier3 modifier = (Modifier3) this.third;
                Composer composerObj = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                d_2.a(score, loyaltyLevels, modifier, composerObj, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 4: {
                OxxoDetailsNavParams params = (OxxoDetailsNavParams) this.first;
                Function0 onBack = (Function0) this.second;
                Modifier3 modifier = (Modifier3) this.third;
                Composer composerObj = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                OrderScreensKt.OrderDetailsScaffold(params, onBack, modifier, composerObj, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 5: {
                Function1 onSubmit = (Function1) this.first;
                Modifier3 modifier = (Modifier3) this.second;
                AddCardViewModel viewModel = (AddCardViewModel) this.third;
                Composer composerObj = (Composer) firstArg;
                ((Integer) secondArg).getClass();
                // Here the captured order is callback, modifier, view model, whereas kinds 2 to 4
                // keep the modifier in third place.
                AddCardScreenKt.AddCardScreen(onSubmit, modifier, viewModel, composerObj, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                // Payment options branch: first must be a PaymentScreenViewModel, second the
                // fragment host handed to the LambdaDispatcher, and third the card click callback,
                // which is forwarded unchanged.
                PaymentScreenViewModel viewModel = (PaymentScreenViewModel) this.first;
                // Despite its name, this state holds a UiState: its data is the Basket, and its
                // loading flag also feeds isCheckoutLoading.
                MutableState2 isFirstLoad = viewModel.isFirstLoad;
                p0_2 fragmentHost = (p0_2) this.second;
                Function0 onCardClick = (Function0) this.third;
                Composer composerObj = (Composer) firstArg;
                int intValue = (Integer) secondArg;
                // The low two bits of the flags decide whether to compose. For example, 2 gives 2
                // & 3 = 2, so shouldCompose is false and forceFlag is 0, while 3 gives
                // shouldCompose true and forceFlag 1. Both 0 and 1 also give shouldCompose true.
                boolean shouldCompose = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                ComposerImpl composer = (ComposerImpl) composerObj;
                // When shouldExecute returns false, none of the reads or remember blocks run and
                // the else branch calls skipToGroupEnd instead.
                if (composer.shouldExecute(forceFlag, shouldCompose)) {
                    // The cast throws if the payment state's data holds another type; null data
                    // takes the empty branch below.
                    BasketPaymentMethodOptions paymentMethodOptions = (BasketPaymentMethodOptions) viewModel.getPaymentState().data;
                    if (paymentMethodOptions == null) {
                        // Each branch opens a replace group with its own key and closes it, so
                        // switching between no data and data replaces the group instead of reusing
                        // the other branch's slots.
                        composer.startReplaceGroup(1607411394);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(1607411395);
                        PaymentOption localPaymentOption = viewModel.getSelectedCard();
                        List options = paymentMethodOptions.options;
                        // A null options list is swapped for the empty list, so
                        // PaymentOptionsContent never receives null for options.
                        if (options == null) {
                            options = EmptyList.INSTANCE;
                        }

                        // Each callback is remembered and only recreated when the view model changes.
                        boolean optionSelectChanged = composer.changedInstance(viewModel);
                        // Remembered values are read back in the order they were stored. All the
                        // remember blocks below must therefore keep their order and run on every
                        // pass through this branch. ComposerEmpty.value marks a slot where nothing
                        // has been stored yet, as on the first composition.
                        Object optionSelectValue = composer.rememberedValue();
                        EmptyMarker empty = ComposerEmpty.value;
                        if (optionSelectChanged || optionSelectValue == empty) {
                            // Binds handlePaymentOptionSelect on this view model as a one-argument
                            // reference, which is later cast to Function1.
                            PaymentActionReference reference = new PaymentActionReference(1, viewModel, PaymentScreenViewModel.class, "handlePaymentOptionSelect",
                                    "handlePaymentOptionSelect(Lcom/example/shop/domain/model/PaymentOption;)V", 0, 1);
                            composer.updateRememberedValue(reference);
                            optionSelectValue = reference;
                        }
                        KFunction onSelectPaymentOptionRef = (KFunction) optionSelectValue;

                        CreditCard selectedInstallmentsMethod = (CreditCard) viewModel.selectedInstallmentsState.getValue();
                        boolean savedCardChanged = composer.changedInstance(viewModel);
                        Object savedCardValue = composer.rememberedValue();
                        if (savedCardChanged || savedCardValue == empty) {
                            // The owner is AddCardScreenKt and the signature takes the view model
                            // first, so this reference calls a top-level function with the view
                            // model bound as its first argument, leaving one CreditCard argument.
                            PaymentActionReference reference = new PaymentActionReference(1, viewModel, AddCardScreenKt.class, "handleSelectSavedCreditCard",
                                    "handleSelectSavedCreditCard(Lcom/example/shop/modules/payment/PaymentScreenViewModel;Lcom/example/shop/domain/model/CreditCard;)V",
                                    1, 2);
                            composer.updateRememberedValue(reference);
                            savedCardValue = reference;
                        }
                        KFunction onSelectInstallmentsMethodRef = (KFunction) savedCardValue;

                        UiState placeOrderState = (UiState) viewModel.placeOrderState.getValue();
                        boolean creditCardsChanged = composer.changedInstance(viewModel);
                        Object creditCardsValue = composer.rememberedValue();
                        if (creditCardsChanged || creditCardsValue == empty) {
                            // A zero-argument reference to getCreditCards, later cast to
                            // Function0.
                            PaymentFunctionReference reference = new PaymentFunctionReference(0, viewModel, PaymentScreenViewModel.class, "getCreditCards", "getCreditCards()V", 0, 1);
                            composer.updateRememberedValue(reference);
                            creditCardsValue = reference;
                        }
                        KFunction onGetCreditCardsRef = (KFunction) creditCardsValue;

                        UiState paymentResult = (UiState) viewModel.resultState.getValue();
                        // The basket is the data of the isFirstLoad state, and the next line
                        // reuses that same state's loading flag.
                        Basket basket = (Basket) ((UiState) isFirstLoad.getValue()).data;
                        // Checkout counts as loading while either the checkout state or the first
                        // load is loading. For example, an idle checkout with the first load still
                        // running gives true.
                        boolean isCheckoutLoading = ((UiState) viewModel.checkoutState.getValue()).loading
                                || ((UiState) isFirstLoad.getValue()).loading;
                        boolean isPaypalLoading = ((AppResult) viewModel.paypalState.state.getValue()).loading;
                        CreditCardInput voucher = (CreditCardInput) viewModel.voucherState.getValue();
                        // Unboxing to boolean throws NullPointerException if isProcessing holds
                        // null.
                        boolean hasConfirmedPayment = (Boolean) viewModel.isProcessing.getValue();

                        boolean newCardChanged = composer.changedInstance(viewModel);
                        Object newCardValue = composer.rememberedValue();
                        if (newCardChanged || newCardValue == empty) {
                            // Like the saved-card reference, this binds a top-level
                            // AddCardScreenKt function to the view model. Here no arguments
                            // remain, so it is cast to Function0.
                            PaymentFunctionReference reference = new PaymentFunctionReference(0, viewModel, AddCardScreenKt.class, "handleSelectNewCreditCard",
                                    "handleSelectNewCreditCard(Lcom/example/shop/modules/payment/PaymentScreenViewModel;)V",
                                    1, 2);
                            composer.updateRememberedValue(reference);
                            newCardValue = reference;
                        }
                        KFunction onSelectNewCard = (KFunction) newCardValue;

                        // The voucher dialog shows loading while either the applied-voucher
                        // request or the voucher-result request is loading.
                        boolean isVoucherDialogLoading = ((UiState) viewModel.appliedVoucherState.getValue()).loading
                                || ((UiState) viewModel.voucherResultState.getValue()).loading;

                        boolean addVoucherChanged = composer.changedInstance(viewModel);
                        Object addVoucherValue = composer.rememberedValue();
                        if (addVoucherChanged || addVoucherValue == empty) {
                            // onToggleVoucherApply ends up calling addVoucher, and the next
                            // block's onApplyVoucherRetry calls removeVoucher. Each takes one
                            // String argument.
                            PaymentActionReference reference = new PaymentActionReference(1, viewModel, PaymentScreenViewModel.class, "addVoucher",
                                    "addVoucher(Ljava/lang/String;)V", 0, 3);
                            composer.updateRememberedValue(reference);
                            addVoucherValue = reference;
                        }
                        KFunction onToggleVoucherApply = (KFunction) addVoucherValue;

                        boolean removeVoucherChanged = composer.changedInstance(viewModel);
                        Object removeVoucherValue = composer.rememberedValue();
                        if (removeVoucherChanged || removeVoucherValue == empty) {
                            PaymentActionReference reference = new PaymentActionReference(1, viewModel, PaymentScreenViewModel.class, "removeVoucher",
                                    "removeVoucher(Ljava/lang/String;)V", 0, 4);
                            composer.updateRememberedValue(reference);
                            removeVoucherValue = reference;
                        }
                        KFunction onApplyVoucherRetry = (KFunction) removeVoucherValue;

                        boolean isLoyaltyEnabled = viewModel.isLoyaltyEnabled;
                        PaymentMethod paymentType = (PaymentMethod) viewModel.paymentTypeState.getValue();
                        PaymentOption selectedBasketOption = viewModel.getSelectedCard();
                        // This compares references. With no selected option it is true only when
                        // paymentType is also null; otherwise both must be the same instance.
                        boolean hasMatchingPaymentType = paymentType
                                == (selectedBasketOption != null ? selectedBasketOption.type : null);
                        boolean paymentFlag = viewModel.paymentFlag;
                        String requestError = (String) viewModel.errorState.getValue();

                        // The remembered references are cast to the plain function types that
                        // PaymentOptionsContent expects.
                        Function1 onSelectPaymentOption = (Function1) onSelectPaymentOptionRef;
                        Function1 onSelectInstallmentsMethod = (Function1) onSelectInstallmentsMethodRef;
                        Function0 onGetCreditCards = (Function0) onGetCreditCardsRef;

                        // The non-short-circuit | runs both changedInstance checks on every pass,
                        // so the dispatcher is rebuilt when either the view model or the fragment
                        // host instance changes.
                        boolean dispatcherChanged = composer.changedInstance(viewModel) | composer.changedInstance(fragmentHost);
                        Object nullCardMessage = composer.rememberedValue();
                        if (dispatcherChanged || nullCardMessage == empty) {
                            // The dispatcher captures both the view model and the fragment host,
                            // and is passed to the content as a one-argument function.
                            nullCardMessage = new LambdaDispatcher(17, viewModel, fragmentHost);
                            composer.updateRememberedValue(nullCardMessage);
                        }

                        // The argument order must match PaymentOptionsContent's parameter list
                        // exactly. Many neighbouring arguments share types such as Function1 and
                        // boolean, so a swap would still compile.
                        PaymentScreenKt.PaymentOptionsContent(
                                localPaymentOption,
                                options,
                                onSelectPaymentOption,
                                selectedInstallmentsMethod,
                                onSelectInstallmentsMethod,
                                placeOrderState,
                                onGetCreditCards,
                                paymentResult,
                                (Function1) nullCardMessage,
                                basket,
                                onCardClick,
                                voucher,
                                hasConfirmedPayment,
                                (Function0) onSelectNewCard,
                                (Function1) onToggleVoucherApply,
                                (Function1) onApplyVoucherRetry,
                                isCheckoutLoading,
                                isPaypalLoading,
                                isVoucherDialogLoading,
                                isLoyaltyEnabled,
                                hasMatchingPaymentType,
                                paymentFlag,
                                requestError,
                                null,
                                composer,
                                0);

                        // Closes the replace group opened with key 1607411395, so each branch
                        // pairs exactly one start with one end.
                        composer.end(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
