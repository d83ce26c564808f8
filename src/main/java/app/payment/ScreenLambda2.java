/*
 * Repeats one of seven composables, each taking only a Modifier3 and an enabled flag, picked by
 * the tag given to the constructor. Tags 0 to 5 map one to one, and any other tag falls through to
 * BrushFactory.placeholderIndicator. Each branch passes its own constant through
 * updateChangedFlags and ignores the flags handed to invoke. The two constructors store the same
 * fields and differ only in parameter order.
 */
package app.payment;

import app.compose.Composer;
import app.compose.ComposeUtils;
import app.checkout.ui.CheckoutComposablesKt;
import app.reviews.ui.ReviewComposablesKt;
import app.storehours.ui.StoreComposablesKt;
import app.ui4.ComposeUiHelpers;
import kotlin.Unit;
import app.ui.Modifier3;
import app.widgets.BrushFactory;

public final class ScreenLambda2 implements kotlin.jvm.functions.Function2 {

    /**
     * Any value outside 0 to 5 selects placeholderIndicator.
     */
    public final int tag;
    public final Modifier3 modifier;
    public final boolean enabled;

    public ScreenLambda2(Modifier3 modifier, boolean enabled, int unused, int tag) {
        this.tag = tag;
        this.modifier = modifier;
        this.enabled = enabled;
    }

    /**
     * Every target takes the flags first, then the modifier, composer and enabled flag, in that
     * order.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();

        switch (this.tag) {
            case 0: {
                int c = ComposeUtils.updateChangedFlags(1);
                CreditCardFormKt.PlaceholderSection(c, this.modifier, composer, this.enabled);
                return Unit.INSTANCE;
            }
            case 1: {
                // The constant here is 49, whereas cases 0, 2 and 3 use 1 and case 4 uses 7. Each
                // constant belongs to its own branch.
                int c = ComposeUtils.updateChangedFlags(49);
                ComposeUiHelpers.NoCreditCardsPlaceholder(c, this.modifier, composer, this.enabled);
                return Unit.INSTANCE;
            }
            case 2: {
                int c = ComposeUtils.updateChangedFlags(1);
                CheckoutComposablesKt.ScrollableContent(c, this.modifier, composer, this.enabled);
                return Unit.INSTANCE;
            }
            case 3: {
                int c = ComposeUtils.updateChangedFlags(1);
                ReviewComposablesKt.recommendationIcon(c, this.modifier, composer, this.enabled);
                return Unit.INSTANCE;
            }
            case 4: {
                int c = ComposeUtils.updateChangedFlags(7);
                StoreComposablesKt.autocompleteNoResults(c, this.modifier, composer, this.enabled);
                return Unit.INSTANCE;
            }
            case 5: {
                int c = ComposeUtils.updateChangedFlags(49);
                BrushFactory.loadingIndicator(c, this.modifier, composer, this.enabled);
                return Unit.INSTANCE;
            }
            default: {
                int c = ComposeUtils.updateChangedFlags(49);
                BrushFactory.placeholderIndicator(c, this.modifier, composer, this.enabled);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Same as the first constructor, with the first two parameters swapped.
     */
    public ScreenLambda2(boolean enabled, Modifier3 modifier, int unused, int tag) {
        this.tag = tag;
        this.enabled = enabled;
        this.modifier = modifier;
    }
}
