/*
 * Defers calls to six different composables behind one two-argument function. Each call's
 * arguments are held in six generic Object slots, plus typed modifier, enabled, changed and
 * defaults fields. Each of the six constructors fixes variant and fills the slots in its own
 * layout. invoke then casts every slot back to the type its branch expects before forwarding.
 * Because the layout differs per variant, a constructor and its invoke branch must be changed
 * together.
 */
package app.payment;

import app.format2.TextFieldsKt;
import app.scroll.UiState;
import app.status.SyncStatus;
import app.ui5.UiHelpers;
import app.util6.ButtonComposables;
import app.util6.CardComposables;
import shop.model.CreditCardInput;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComponentActionSet implements Function2 {
    // Selects which composable is rendered; the value slots hold different types per variant
    public final int variant;
    public final d3.s_2 modifier;
    /**
     * Kept from construction and OR-ed with 1 in every branch before it reaches q2.c_2.t. For
     * example, a stored 6 becomes 7, and a stored 7 stays 7.
     */
    public final int changed;
    /**
     * Forwarded unchanged as the last argument of every callee.
     */
    public final int defaults;
    /**
     * Holds onChange for variant 0, the first text for 1, onClick for 2, the field value for 3,
     * onAction for 4 and the button text for 5.
     */
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;
    /**
     * Holds the item list for variants 0, 1 and 4. For 2 it holds the elevation, for 3 onChange,
     * and for 5 the second Integer.
     */
    public final Object fourthValue;
    public final boolean enabled;
    public final Object fifthValue;
    public final Object sixthValue;

    /**
     * Sets variant 0. Its slot assignments must match the casts in the case 0 branch, for example
     * the CreditCardInput in sixthValue.
     */
    public ComponentActionSet(Function1 onChange, String firstText, String secondText, boolean enabled, List items, UiState uiState, d3.s_2 modifier, CreditCardInput creditCardInput, int changed, int defaults) {
        this.variant = 0;
        this.firstValue = onChange;
        this.secondValue = firstText;
        this.thirdValue = secondText;
        this.enabled = enabled;
        this.fourthValue = items;
        this.fifthValue = uiState;
        this.modifier = modifier;
        this.sixthValue = creditCardInput;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q2.q_2 composer = (q2.q_2) obj;
        ((Number) obj2).intValue();
        // Every constructor sets a variant from 0 to 5, so each call reaches exactly one branch. A
        // value outside that range would render nothing but still return Unit.
        switch (this.variant) {
            case 0: {
                int changedFlags = q2.c_2.t(this.changed | 1);
                CreditCardFormKt.CreditCardItem((Function1) this.firstValue, (String) this.secondValue, (String) this.thirdValue, this.enabled, (List) this.fourthValue, (UiState) this.fifthValue, this.modifier, (CreditCardInput) this.sixthValue, composer, changedFlags, this.defaults);
                break;
            }
            case 1: {
                int changedFlags = q2.c_2.t(this.changed | 1);
                // Reads the list from fourthValue and the four texts from firstValue, secondValue,
                // thirdValue and fifthValue, then the y2.b_2 content from sixthValue, matching the
                // variant 1 constructor.
                CardComposables.InfoCard(this.enabled, this.modifier, (List) this.fourthValue, (String) this.firstValue, (String) this.secondValue, (String) this.thirdValue, (String) this.fifthValue, (y2.b_2) this.sixthValue, composer, changedFlags, this.defaults);
                break;
            }
            case 2: {
                int changedFlags = q2.c_2.t(this.changed | 1);
                n2.z3_2.n((Function0) this.firstValue, this.modifier, this.enabled, (k3.m0_2) this.secondValue, (n2.h0_2) this.thirdValue, (l1.u_2) this.fourthValue, (r1.p0_2) this.fifthValue, (y2.b_2) this.sixthValue, composer, changedFlags, this.defaults);
                break;
            }
            case 3: {
                int changedFlags = q2.c_2.t(this.changed | 1);
                // secondValue is onValueChange and fourthValue is onChange. Both are Function1, so
                // exchanging them would still compile.
                TextFieldsKt.FormTextField((String) this.firstValue, (Function1) this.secondValue, this.modifier, this.enabled, (String) this.thirdValue, (Function1) this.fourthValue, (a2.s1_2) this.fifthValue, (a2.r1_2) this.sixthValue, composer, changedFlags, this.defaults);
                break;
            }
            case 4: {
                int changedFlags = q2.c_2.t(this.changed | 1);
                // The list comes from fourthValue and onSelect from secondValue. onAction,
                // onSecondaryAction, onTertiaryAction and onDismiss then come from firstValue,
                // thirdValue, fifthValue and sixthValue, in that order.
                UiHelpers.OptionList((List) this.fourthValue, (Function1) this.secondValue, this.modifier, this.enabled, (Function1) this.firstValue, (Function1) this.thirdValue, (Function1) this.fifthValue, (Function1) this.sixthValue, composer, changedFlags, this.defaults);
                break;
            }
            case 5: {
                int changedFlags = q2.c_2.t(this.changed | 1);
                // The three Integer slots are cast, not unboxed, so a null Integer given at
                // construction reaches ActionButton as null instead of throwing.
                ButtonComposables.ActionButton((String) this.firstValue, (Function0) this.secondValue, this.modifier, (Integer) this.thirdValue, (Integer) this.fourthValue, this.enabled, (SyncStatus) this.fifthValue, (Integer) this.sixthValue, composer, changedFlags, this.defaults);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets variant 1. The texts fill firstValue, secondValue, thirdValue and fifthValue, skipping
     * fourthValue because that slot holds the list.
     */
    public ComponentActionSet(boolean enabled, d3.s_2 modifier, List items, String firstText, String secondText, String thirdText, String fourthText, y2.b_2 content, int changed, int defaults) {
        this.variant = 1;
        this.enabled = enabled;
        this.modifier = modifier;
        this.fourthValue = items;
        this.firstValue = firstText;
        this.secondValue = secondText;
        this.thirdValue = thirdText;
        this.fifthValue = fourthText;
        this.sixthValue = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets variant 2 and stores the shape, colors, elevation, border and content that case 2
     * forwards to n2.z3_2.n in that order.
     */
    public ComponentActionSet(Function0 onClick, d3.s_2 modifier, boolean enabled, k3.m0_2 shape, n2.h0_2 colors, l1.u_2 elevation, r1.p0_2 border, y2.b_2 content, int changed, int defaults) {
        this.variant = 2;
        this.firstValue = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.secondValue = shape;
        this.thirdValue = colors;
        this.fourthValue = elevation;
        this.fifthValue = border;
        this.sixthValue = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets variant 5. The three Integers go to thirdValue, fourthValue and sixthValue, with
     * syncStatus in fifthValue between them.
     */
    public ComponentActionSet(String text, Function0 onClick, d3.s_2 modifier, Integer firstNumber, Integer secondNumber, boolean enabled, SyncStatus syncStatus, Integer thirdNumber, int changed, int defaults) {
        this.variant = 5;
        this.firstValue = text;
        this.secondValue = onClick;
        this.modifier = modifier;
        this.thirdValue = firstNumber;
        this.fourthValue = secondNumber;
        this.enabled = enabled;
        this.fifthValue = syncStatus;
        this.sixthValue = thirdNumber;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets variant 3. The keyboard options and actions take the last two slots, which case 3 casts
     * to a2.s1_2 and a2.r1_2.
     */
    public ComponentActionSet(String value, Function1 onValueChange, d3.s_2 modifier, boolean enabled, String label, Function1 onChange, a2.s1_2 keyboardOptions, a2.r1_2 keyboardActions, int changed, int defaults) {
        this.variant = 3;
        this.firstValue = value;
        this.secondValue = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.thirdValue = label;
        this.fourthValue = onChange;
        this.fifthValue = keyboardOptions;
        this.sixthValue = keyboardActions;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets variant 4. The list goes to fourthValue, as in variants 0 and 1, so every branch that
     * uses a list reads it from the same slot.
     */
    public ComponentActionSet(List items, Function1 onSelect, d3.s_2 modifier, boolean enabled, Function1 onAction, Function1 onSecondaryAction, Function1 onTertiaryAction, Function1 onDismiss, int changed, int defaults) {
        this.variant = 4;
        this.fourthValue = items;
        this.secondValue = onSelect;
        this.modifier = modifier;
        this.enabled = enabled;
        this.firstValue = onAction;
        this.thirdValue = onSecondaryAction;
        this.fifthValue = onTertiaryAction;
        this.sixthValue = onDismiss;
        this.changed = changed;
        this.defaults = defaults;
    }
}
