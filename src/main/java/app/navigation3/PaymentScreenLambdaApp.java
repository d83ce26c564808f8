package app.navigation3;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.checkout3.AddCardScreenKt;
import app.checkout3.CheckoutViewModel;
import app.checkout3.PaymentActionReference;
import app.checkout3.PaymentFunctionReference;
import app.checkout3.PaymentScreenKtKt;
import app.payment.CardInputState;
import app.scroll.UiState;
import shop.model.Basket;
import shop.model.BasketPaymentMethodOptions;
import shop.model.CreditCard;
import shop.model.CreditCardInput;
import shop.model.OrderPaymentMethod;
import shop.model.PaymentOption;
import shop.model.PaymentUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

/**
 * The app's kind of the R8-merged PaymentScreenLambda (PaymentScreenLambda.java, left out of the build: its kinds 0-5
 * are a slider's animation, a dialog and restarts over names no file declares): its default kind, the payment
 * content's body (what the code's PaymentScreen draws as PaymentContent(viewModel, activity, onAddNewCartClick)),
 * copied here with the view model's members under the names the built CheckoutViewModel gives them.
 */
public final class PaymentScreenLambdaApp implements Function2 {

    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public PaymentScreenLambdaApp(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        // Renders the payment options screen from the view model, the activity and the add card callback.
        CheckoutViewModel viewModel = (CheckoutViewModel) this.first;
        ComponentActivity fragmentHost = (ComponentActivity) this.second;
        Function0 onCardClick = (Function0) this.third;
        Composer composer = (Composer) firstArg;
        int intValue = (Integer) secondArg;
        // The low two bits drive skipping: changed 2 (nothing changed) composes only when the composer isn't
        // skipping (Composer.shouldExecute is in no runtime the build uses: the compiler's test before it).
        boolean shouldCompose = (intValue & 3) != 2;
        if (shouldCompose || !composer.getSkipping()) {
            BasketPaymentMethodOptions paymentMethodOptions = (BasketPaymentMethodOptions) viewModel.getPaymentMethodsState().getData();
            // With no payment options, an empty group is opened and closed, so nothing is
            // drawn. The two branches use different group keys so their slots are never
            // mixed.
            if (paymentMethodOptions == null) {
                composer.startReplaceGroup(1607411394);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1607411395);
                PaymentOption localPaymentOption = viewModel.getSelectedCard();
                List options = paymentMethodOptions.getOptions();
                // A null option list is treated as empty.
                if (options == null) {
                    options = EmptyList.INSTANCE;
                }

                // Each callback is remembered and only recreated when the view model changes.
                boolean optionSelectChanged = composer.changedInstance(viewModel);
                // rememberedValue takes no key, so the remember blocks below are matched
                // by position. Their order must stay fixed, or each block would read
                // another block's stored value.
                Object optionSelectValue = composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                // The empty marker means nothing has been stored yet, as on first
                // composition.
                if (optionSelectChanged || optionSelectValue == empty) {
                    PaymentActionReference reference = new PaymentActionReference(1, viewModel, CheckoutViewModel.class, "handlePaymentOptionSelect",
                            "handlePaymentOptionSelect(Lshop/model/PaymentOption;)V", 0, 1);
                    composer.updateRememberedValue(reference);
                    optionSelectValue = reference;
                }
                KFunction onSelectPaymentOptionRef = (KFunction) optionSelectValue;

                CreditCard selectedInstallmentsMethod = (CreditCard) viewModel.getInstallmentsState().getValue();
                boolean savedCardChanged = composer.changedInstance(viewModel);
                Object savedCardValue = composer.rememberedValue();
                if (savedCardChanged || savedCardValue == empty) {
                    PaymentActionReference reference = new PaymentActionReference(1, viewModel, AddCardScreenKt.class, "handleSelectSavedCreditCard",
                            "handleSelectSavedCreditCard(Lapp/checkout3/CheckoutViewModel;Lshop/model/CreditCard;)V",
                            1, 2);
                    composer.updateRememberedValue(reference);
                    savedCardValue = reference;
                }
                KFunction onSelectInstallmentsMethodRef = (KFunction) savedCardValue;

                // The saved cards (creditCardRepository's list).
                UiState savedCardsState = viewModel.getSavedCardsState().getValue();
                boolean creditCardsChanged = composer.changedInstance(viewModel);
                Object creditCardsValue = composer.rememberedValue();
                if (creditCardsChanged || creditCardsValue == empty) {
                    PaymentFunctionReference reference = new PaymentFunctionReference(0, viewModel, CheckoutViewModel.class, "getCrediCardBrand", "getCrediCardBrand()V", 0, 1);
                    composer.updateRememberedValue(reference);
                    creditCardsValue = reference;
                }
                KFunction onGetCreditCardsRef = (KFunction) creditCardsValue;

                // The installments offered (read again for the saved card chosen, else the basket's).
                UiState installmentsResult = new UiState(viewModel.getInstallmentOptions(), null, false);
                Basket basket = viewModel.getBasket();
                boolean isPlaceOrderLoading = viewModel.getPlaceOrderState().getValue().getLoading();
                boolean isSavedCardsLoading = savedCardsState.getLoading();
                CreditCardInput newCard = viewModel.getNewCard().getValue();
                boolean isAuthenticated = viewModel.isAuthenticated();

                boolean newCardChanged = composer.changedInstance(viewModel);
                Object newCardValue = composer.rememberedValue();
                if (newCardChanged || newCardValue == empty) {
                    PaymentFunctionReference reference = new PaymentFunctionReference(0, viewModel, AddCardScreenKt.class, "handleSelectNewCreditCard",
                            "handleSelectNewCreditCard(Lapp/checkout3/CheckoutViewModel;)V",
                            1, 2);
                    composer.updateRememberedValue(reference);
                    newCardValue = reference;
                }
                // The written PaymentMethod piece draws the add card button on onSelectNewCreditCard (the code's
                // CreditCardsSection hands that button onAddNewCartClick, which PaymentOptionsContent doesn't pass
                // PaymentMethod): with no new card yet, it opens the add card screen.
                Function0 onSelectNewCard = newCard == null ? onCardClick : (Function0) newCardValue;

                // True while either voucher state is loading.
                boolean isVoucherDialogLoading = viewModel.getAppliedVoucherState().getValue().getLoading()
                        || viewModel.getVoucherResultState().getValue().getLoading();

                boolean addVoucherChanged = composer.changedInstance(viewModel);
                Object addVoucherValue = composer.rememberedValue();
                if (addVoucherChanged || addVoucherValue == empty) {
                    PaymentActionReference reference = new PaymentActionReference(1, viewModel, CheckoutViewModel.class, "addVoucher",
                            "addVoucher(Ljava/lang/String;)V", 0, 3);
                    composer.updateRememberedValue(reference);
                    addVoucherValue = reference;
                }
                KFunction onAddVoucher = (KFunction) addVoucherValue;

                boolean removeVoucherChanged = composer.changedInstance(viewModel);
                Object removeVoucherValue = composer.rememberedValue();
                if (removeVoucherChanged || removeVoucherValue == empty) {
                    PaymentActionReference reference = new PaymentActionReference(1, viewModel, CheckoutViewModel.class, "removeVoucher",
                            "removeVoucher(Ljava/lang/String;)V", 0, 4);
                    composer.updateRememberedValue(reference);
                    removeVoucherValue = reference;
                }
                Function1 removeVoucher = (Function1) removeVoucherValue;
                // The written AddedVouchers piece hands the gift certificate's place among the basket's, the
                // reference takes its payment id.
                Function1 onRemoveVoucher = index -> {
                    List<OrderPaymentMethod> payments = basket != null ? basket.getPaymentMethods() : null;
                    int place = 0;
                    for (OrderPaymentMethod payment : payments != null ? payments : EmptyList.INSTANCE) {
                        if (PaymentUtils.INSTANCE.getVOUCHER_TYPES().contains(payment.getType()) && place++ == (Integer) index) {
                            removeVoucher.invoke(payment.getPaymentMethodId());
                        }
                    }
                    return Unit.INSTANCE;
                };

                boolean isRemoveVoucherLoading = viewModel.getRemoveVoucherState().getValue().getLoading();
                boolean isSavedCardsError = savedCardsState.getError() != null;
                // What the basket's gift certificates already paid.
                String paidAmount = basket != null && basket.getPaymentMethodsTotal() > 0f
                        ? "$" + String.format("%.2f", basket.getPaymentMethodsTotal()) : null;

                Function1 onSelectPaymentOption = (Function1) onSelectPaymentOptionRef;
                Function1 onSelectInstallmentsMethod = (Function1) onSelectInstallmentsMethodRef;
                Function0 onGetCreditCards = (Function0) onGetCreditCardsRef;

                // The non-short-circuit | runs both changedInstance checks on every pass.
                // With || the fragmentHost check would be skipped whenever the view model
                // changed.
                boolean dispatcherChanged = composer.changedInstance(viewModel) | composer.changedInstance(fragmentHost);
                Object onSubmit = composer.rememberedValue();
                if (dispatcherChanged || onSubmit == empty) {
                    // Rebuilt when either the view model or the activity changes, because the submit
                    // captures both (LambdaDispatcher kind 17, whose body is out with InvalidationHandler:
                    // the built view model's submit).
                    onSubmit = (Function1) card -> {
                        viewModel.submit((CardInputState) card, fragmentHost);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(onSubmit);
                }

                // Argument order must match PaymentOptionsContent exactly. Neighbouring
                // parameters share types (the three loading flags, and the two voucher
                // callbacks), so a swap would still compile.
                PaymentScreenKtKt.PaymentOptionsContent(
                        localPaymentOption,
                        options,
                        onSelectPaymentOption,
                        selectedInstallmentsMethod,
                        onSelectInstallmentsMethod,
                        savedCardsState,
                        onGetCreditCards,
                        installmentsResult,
                        (Function1) onSubmit,
                        basket,
                        onCardClick,
                        newCard,
                        isAuthenticated,
                        onSelectNewCard,
                        (Function1) onAddVoucher,
                        onRemoveVoucher,
                        isPlaceOrderLoading,
                        isSavedCardsLoading,
                        isVoucherDialogLoading,
                        isRemoveVoucherLoading,
                        isSavedCardsError,
                        false,
                        paidAmount,
                        Modifier.Companion,
                        composer,
                        0, 0, 0, 0);

                // Closes the replace group opened for the non-null branch.
                composer.endReplaceGroup();
            }
        } else {
            // Skips the whole body, so none of the view model state above is read on this
            // pass.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
