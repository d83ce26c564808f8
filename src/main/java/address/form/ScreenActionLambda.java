/*
 * Packages one of three composable calls as a two-argument function run with a Composer and a
 * boxed changed value. Each constructor sets an id and fills the untyped fields primary and
 * secondary, the two Function fields, two flags and a modifier. invoke casts them back to match
 * that id. No constructor stores its int changed parameter. Every branch passes
 * updateChangedFlags(1) as the flags, whatever the caller's changed value.
 */
package address.form;

import app.auth.forms.AuthFormsKt;
import app.auth.forms.RegistrationFormState;
import app.basket.BasketComposables;
import app.compose.ComposeUtils;
import app.compose.Composer;
import app.ui.Modifier3;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shop.model.Address;

public final class ScreenActionLambda implements Function2 {
    // Selects which composable call this lambda performs.
    public final int id;
    /**
     * Holds an Address (id 0), a RegistrationFormState (id 1) or an item List (id 2).
     */
    public final Object primary;
    /**
     * Holds a Function0 action for ids 0 and 1, and the selected-items List for id 2.
     */
    public final Object secondary;
    /**
     * Holds a Function0 for ids 0 and 1 but a Function1 for id 2, so invoke casts it per branch.
     */
    public final Function firstAction;
    public final Function secondAction;
    public final Modifier3 modifier;
    public final boolean secondFlag;
    public final boolean firstFlag;

    /**
     * Fixes id 0 for AddressItemWithDeleteDialog. The trailing changed argument is dropped.
     */
    public ScreenActionLambda(Address address, Function0 action, Function0 firstAction, Modifier3 modifier, boolean firstFlag, boolean secondFlag, Function0 secondAction, int changed) {
        this.id = 0;
        this.primary = address;
        this.secondary = action;
        this.firstAction = firstAction;
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.secondAction = secondAction;
    }

    /**
     * Fixes id 1 for registrationFormContent. Its parameter order differs from the id 0
     * constructor, with firstFlag ahead of modifier.
     */
    public ScreenActionLambda(RegistrationFormState registrationFormState, Function0 action, Function0 firstAction, Function0 secondAction, boolean firstFlag, Modifier3 modifier, boolean secondFlag, int changed) {
        this.id = 1;
        this.primary = registrationFormState;
        this.secondary = action;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.firstFlag = firstFlag;
        this.modifier = modifier;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The boxed changed value is unboxed only to check its type. It never reaches the
        // composable.
        switch (this.id) {
            case 0: {
                Address address = (Address) this.primary;
                Function0 action = (Function0) this.secondary;
                Function0 firstAction = (Function0) this.firstAction;
                Function0 secondAction = (Function0) this.secondAction;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int flags = ComposeUtils.updateChangedFlags(1);
                AddressFormKt2.AddressItemWithDeleteDialog(address, action, firstAction, this.modifier, this.firstFlag, this.secondFlag, secondAction, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                RegistrationFormState registrationFormState = (RegistrationFormState) this.primary;
                Function0 action = (Function0) this.secondary;
                Function0 firstAction = (Function0) this.firstAction;
                Function0 secondAction = (Function0) this.secondAction;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int flags = ComposeUtils.updateChangedFlags(1);
                AuthFormsKt.registrationFormContent(registrationFormState, action, firstAction, secondAction, this.firstFlag, this.modifier, this.secondFlag, composer, flags);
                return Unit.INSTANCE;
            }
            // Reached for id 2, set by the List constructor below. The firstAction and
            // secondAction fields are cast to Function1 here.
            default: {
                List items = (List) this.primary;
                List selectedItems = (List) this.secondary;
                Function1 firstAction = (Function1) this.firstAction;
                Function1 secondAction = (Function1) this.secondAction;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int flags = ComposeUtils.updateChangedFlags(1);
                BasketComposables.GiftWrapSection(items, selectedItems, this.firstFlag, this.secondFlag, firstAction, secondAction, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes id 2 for GiftWrapSection. The two lists occupy primary and secondary.
     */
    public ScreenActionLambda(List items, List selectedItems, boolean firstFlag, boolean secondFlag, Function1 firstAction, Function1 secondAction, Modifier3 modifier, int changed) {
        this.id = 2;
        this.primary = items;
        this.secondary = selectedItems;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.modifier = modifier;
    }
}
