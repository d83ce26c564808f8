/*
 * Captures the arguments of one of two composable calls so the call can be replayed later as a
 * Function2 that receives a composer. kind is set by whichever constructor ran and chooses the
 * target: 0 calls AccountScreensKt.TitledLinkCell with a String, and 1 calls
 * TextComponentsKt.ButtonLabel with an AnnotatedText. text and extra are stored under wide types
 * and cast back in invoke, so each holds the right type only for its own kind.
 */
package app.account;

import app.actions.TextComponentsKt;
import app.compose.ComposeUtils;
import app.compose.Composer;
import app.modifier.Modifier3;
import app.text.AnnotatedText;
import app.util4.MiscUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonOrLinkLambda implements Function2 {
    public final int kind;
    public final CharSequence text;
    public final int resourceId;
    public final int intArg;
    public final Object extra;
    public final Modifier3 modifier;
    public final int changedFlags;

    public ButtonOrLinkLambda(String text, int resourceId, int intArg, Function0 extra, Modifier3 modifier, int changedFlags) {
        this.kind = 0;
        this.text = text;
        this.resourceId = resourceId;
        this.intArg = intArg;
        this.extra = extra;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public ButtonOrLinkLambda(AnnotatedText text, Modifier3 modifier, MiscUtils extra, int resourceId, int intArg, int changedFlags) {
        this.kind = 1;
        this.text = text;
        this.modifier = modifier;
        this.extra = extra;
        this.resourceId = resourceId;
        this.intArg = intArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                // Bit 0 is ORed into the captured changedFlags before updateChangedFlags; for
                // example, 4 becomes 5. The second argument of invoke is not read.
                AccountScreensKt.TitledLinkCell((String) text, this.resourceId, this.intArg, (Function0) extra, this.modifier, composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                // Here intArg supplies the changed flags and changedFlags goes last, because the
                // AnnotatedText constructor fills the two fields in that order.
                TextComponentsKt.ButtonLabel((AnnotatedText) text, this.modifier, (MiscUtils) extra, this.resourceId, composer, ComposeUtils.updateChangedFlags(this.intArg | 1), this.changedFlags);
                return Unit.INSTANCE;
        }
    }
}
