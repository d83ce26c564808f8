/*
 * Stores the arguments of a saved-card composable so the composer can call it again. The first
 * constructor fixes tag 0, and invoke then forwards to CreditCardFormKt.SavedCardsSection. The
 * second fixes tag 1 and forwards to PaymentComposables.SavedCardList. Several fields hold
 * different types depending on the constructor, and invoke casts them back by tag. A field must
 * therefore only be read as the type its tag stored.
 */
package app.payment;

import app.compose.Composer;
import app.compose.ComposeUtils;
import app.checkout2.PaymentComposables;
import app.scroll.UiState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import shop.model.AppResult;
import shop.model.CreditCard;
import shop.model.CreditCardInput;
import app.ui.Modifier3;

public final class PaymentLambda implements Function2 {
    public final int tag;
    public final CreditCard paymentState;
    /**
     * Holds a UiState for tag 0 and a String for tag 1.
     */
    public final Object cardId;
    public final Function0 onSelect;
    /**
     * Holds a Function2 for tag 0 and a String for tag 1.
     */
    public final Object cardLabel;
    public final Function0 onEdit;
    /**
     * Holds the CreditCardInput for tag 0 and a Function1 for tag 1.
     */
    public final Object onRemove;
    public final boolean isSelected;
    public final Function1 onToggle;
    public final List items;
    /**
     * Holds a UiState for tag 0 and an AppResult for tag 1.
     */
    public final Object itemState;
    public final boolean enabled;
    public final Modifier3 modifier;

    public PaymentLambda(CreditCard creditCard, UiState uiState, Function0 function0, Function2 function2, Function0 function02, CreditCardInput creditCardInput, boolean z, Function1 function1, List list, UiState uiState2, boolean z2, Modifier3 modifier3, int i) {
        this.tag = 0;
        this.paymentState = creditCard;
        this.cardId = uiState;
        this.onSelect = function0;
        this.cardLabel = function2;
        this.onEdit = function02;
        this.onRemove = creditCardInput;
        this.isSelected = z;
        this.onToggle = function1;
        this.items = list;
        this.itemState = uiState2;
        this.enabled = z2;
        this.modifier = modifier3;
    }

    /**
     * The parameter order differs from the first constructor. Each value goes to the field whose
     * cast in the tag 1 branch matches its type.
     */
    public PaymentLambda(CreditCard creditCard, boolean z, List list, String str, AppResult appResult, String str2, boolean z2, Function0 function0, Function1 function1, Function1 function12, Function0 function02, Modifier3 modifier3, int i) {
        this.tag = 1;
        this.paymentState = creditCard;
        this.isSelected = z;
        this.items = list;
        this.cardId = str;
        this.itemState = appResult;
        this.cardLabel = str2;
        this.enabled = z2;
        this.onSelect = function0;
        this.onToggle = function1;
        this.onRemove = function12;
        this.onEdit = function02;
        this.modifier = modifier3;
    }

    /**
     * Both branches unbox the incoming flags without using them, and both pass
     * updateChangedFlags(1) to the target composable.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.tag) {
            case 0: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                int flags = ComposeUtils.updateChangedFlags(1);
                CreditCardFormKt.SavedCardsSection(this.paymentState, (UiState) this.cardId, this.onSelect, (Function2) this.cardLabel, this.onEdit, (CreditCardInput) this.onRemove, this.isSelected, this.onToggle, this.items, (UiState) this.itemState, this.enabled, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                int flags = ComposeUtils.updateChangedFlags(1);
                PaymentComposables.SavedCardList(this.paymentState, this.isSelected, this.items, (String) this.cardId, (AppResult) this.itemState, (String) this.cardLabel, this.enabled, this.onSelect, this.onToggle, (Function1) this.onRemove, this.onEdit, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
