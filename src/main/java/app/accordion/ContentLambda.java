/*
 * Holds the arguments for one of two composable calls and replays that call when invoked with a
 * composer. The constructor used fixes kind. The first constructor stores an accordion trigger's
 * click callback and content lambda, and the second stores an order price summary and a string,
 * both in the Object fields source and target. invoke switches on kind, casts those fields back to
 * the types that constructor stored, and returns Unit.
 */
package app.accordion;

import modifiers.Modifier3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.ComposeUtils;
import compose.Composer;

import app.order.compose.OrderPrices;
import app.order.compose.OrderScreensKt;

import lambdas.ComposableLambda;

public final class ContentLambda implements Function2 {
    /**
     * Holds a Function0 for kind 0 or an OrderPrices for kind 1, and target likewise holds a
     * ComposableLambda or a String, so the cast in invoke depends on kind.
     */
    public final Object source;
    public final Object target;
    public final int changedBits;
    public final boolean enabledFlag;
    public final boolean booleanField;
    public final boolean flagA;
    public final Modifier3 modifier;
    public final int kind;


    public ContentLambda(Function0 source,
                         boolean enabledFlag,
                         boolean booleanField,
                         Modifier3 modifier,
                         boolean flagA,
                         ComposableLambda target,
                         int changedBits) {
        kind = 0;
        this.source = source;
        this.enabledFlag = enabledFlag;
        this.booleanField = booleanField;
        this.modifier = modifier;
        this.flagA = flagA;
        this.target = target;
        this.changedBits = changedBits;
    }

    public ContentLambda(OrderPrices source, boolean enabledFlag,
                         boolean booleanField, Modifier3 modifier,
                         boolean flagA, String target,
                         int changedBits, int flagB) {
        kind = 1;
        this.source = source;
        this.enabledFlag = enabledFlag;
        this.booleanField = booleanField;
        this.modifier = modifier;
        this.flagA = flagA;
        this.target = target;
        // only the last argument is kept; it is passed on as the defaults mask
        this.changedBits = flagB;
    }


    @Override
    public final Object invoke(Object o, Object o2) {
        // Each constructor sets the kind that matches what it stored: 0 reaches default and 1
        // reaches case 1. The second invoke argument is never read.
        switch (kind) {
            case 1:
                // Here the changed mask is always computed from the constant 1, whatever
                // changedBits holds; the stored bits go only into the final slot.
                OrderScreensKt.OrderPricesSummary(
                        (OrderPrices) source,
                        enabledFlag,
                        booleanField,
                        modifier,
                        flagA,
                        ((String) target),
                        (Composer) o,
                        ComposeUtils.updateChangedFlags(1),
                        changedBits
                );
                return Unit.INSTANCE;
            default:
                // enabledFlag comes before source in this call, the reverse of kind 1. Bit 0 is
                // set before the value goes through ComposeUtils.updateChangedFlags; for
                // changedBits 6 it passes 7.
                AccordionComponents.AccordionTrigger(
                        enabledFlag,
                        (Function0) source,
                        booleanField,
                        modifier,
                        flagA,
                        (ComposableLambda) target,
                        (Composer) o,
                        ComposeUtils.updateChangedFlags(changedBits | 1)
                );

        }
        return Unit.INSTANCE;
    }
}
