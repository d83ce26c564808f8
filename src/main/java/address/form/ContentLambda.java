/*
 * Packages one of several composable calls as a two-argument function that runs later with a
 * Composer and a boxed changed value. Each constructor stores one call's arguments in the shared
 * untyped fields subject and content, plus a modifier, flag, masks and an id. invoke switches on
 * that id, casts the fields back to the types that constructor stored, and calls the matching
 * composable. If id and field types disagree, the casts in invoke throw ClassCastException.
 */
package address.form;

import app.accordion.AccordionContent;
import app.basket.BasketComposables;
import app.checkout2.PaymentComposables;
import app.compose.ComposeUtils;
import app.compose.Composer;
import app.composable.ComposableLambda;
import app.ui.Modifier3;

import java.util.ArrayList;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shop.model.LoyaltyPrize;

public final class ContentLambda implements Function2 {
    // Selects which composable call this lambda performs.
    public final int id;
    /**
     * Holds the call's first argument; its type depends on id (AddressFormState, List,
     * LoyaltyPrize, Function0 or ArrayList).
     */
    public final Object subject;
    /**
     * Holds the call's second argument: a callback, an action, a ComposableLambda or a title
     * String, depending on id.
     */
    public final Object content;
    public final Modifier3 modifier;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    /**
     * Takes its id from the caller; the switch reads ids 1 and 2 as a List or LoyaltyPrize
     * subject. The seventh int parameter is not stored.
     */
    public ContentLambda(Object subject, Function content, boolean flag, int changed, int defaults, Modifier3 modifier, int ignoredChanged, int id) {
        this.id = id;
        this.subject = subject;
        this.content = content;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
        this.modifier = modifier;
    }

    /**
     * Fixes id 0, which makes invoke render AddressFormFields from the form state and callback.
     */
    public ContentLambda(AddressFormState addressFormState, Function1 callback, Modifier3 modifier, boolean flag, int changed, int defaults) {
        this.id = 0;
        this.subject = addressFormState;
        this.content = callback;
        this.modifier = modifier;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes id 3: the action goes in subject and the ComposableLambda in content, the reverse of
     * the other constructors' order.
     */
    public ContentLambda(boolean flag, Function0 action, Modifier3 modifier, ComposableLambda composableLambda, int changed, int defaults) {
        this.id = 3;
        this.flag = flag;
        this.subject = action;
        this.modifier = modifier;
        this.content = composableLambda;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes id 4, which only the default branch handles: it casts subject to ArrayList and content
     * to String.
     */
    public ContentLambda(ArrayList items, Modifier3 modifier, String title, boolean flag, int changed, int defaults) {
        this.id = 4;
        this.subject = items;
        this.modifier = modifier;
        this.content = title;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The passed changed value is unboxed and then discarded. Each branch builds its own flags
        // from the stored fields instead.
        switch (this.id) {
            case 0: {
                AddressFormState addressFormState = (AddressFormState) this.subject;
                Function1 callback = (Function1) this.content;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Sets the lowest bit of the stored changed mask before updateChangedFlags. For
                // example, 4 becomes 5.
                int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
                AddressFormKt2.AddressFormFields(addressFormState, callback, this.modifier, this.flag, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                List list = (List) this.subject;
                Function1 callback = (Function1) this.content;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Ids 1 and 2 build flags from 1 alone. The stored changed and defaults go to the
                // composable as ordinary arguments instead.
                int flags = ComposeUtils.updateChangedFlags(1);
                BasketComposables.ProductCarousel(list, callback, this.flag, this.changed, this.defaults, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                LoyaltyPrize loyaltyPrize = (LoyaltyPrize) this.subject;
                Function0 action = (Function0) this.content;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int flags = ComposeUtils.updateChangedFlags(1);
                BasketComposables.LoyaltyRedeemRow(loyaltyPrize, action, this.flag, this.changed, this.defaults, this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                Function0 action = (Function0) this.subject;
                ComposableLambda composableLambda = (ComposableLambda) this.content;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
                PaymentComposables.ToggleRow(this.flag, action, this.modifier, composableLambda, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            // Catches id 4 and any id not listed above.
            default: {
                ArrayList items = (ArrayList) this.subject;
                String title = (String) this.content;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
                AccordionContent.AccordionItemList(items, this.modifier, title, this.flag, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
