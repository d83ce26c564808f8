/*
 * Repeats one of two section composables using a stored title, subtitle, modifier, click action
 * and count. Tag 0 comes from the six-argument constructor and calls
 * CreditCardFormKt.SavedCardItem. Tag 1 comes from the five-argument constructor and calls
 * TaskAwaiter.sectionContent.
 */
package app.payment;

import app.compose.Composer;
import app.compose.ComposeUtils;
import app.sections.TaskAwaiter;
import app.ui.Modifier3;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
    public final int tag;
    public final String title;
    public final String subtitle;
    public final Modifier3 modifier;
    public final Function0 onClick;
    /**
     * Tag 0 stores currentStep here and passes it as SavedCardItem's last argument. Tag 1 uses it
     * as the changed flags.
     */
    public final int count;

    /**
     * The changed parameter is not stored, and count takes currentStep.
     */
    public SectionLambda(String label, String number, Modifier3 modifier, Function0 onClickConfirm, int changed, int currentStep) {
        this.tag = 0;
        this.title = label;
        this.subtitle = number;
        this.modifier = modifier;
        this.onClick = onClickConfirm;
        this.count = currentStep;
    }

    public SectionLambda(String title, String subtitle, Modifier3 modifier, Function0 onClick, int count) {
        this.tag = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.onClick = onClick;
        this.count = count;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.tag) {
            case 0: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // Tag 0 passes the constant 1 through updateChangedFlags and ignores the incoming
                // flags.
                int flags = ComposeUtils.updateChangedFlags(1);
                CreditCardFormKt.SavedCardItem(this.title, this.subtitle, this.modifier, this.onClick, composer, flags, this.count);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // count is ORed with 1 before updateChangedFlags, so bit 0 is always set. For
                // count 6 the value passed in is 7, and for count 7 it stays 7.
                TaskAwaiter.sectionContent(ComposeUtils.updateChangedFlags(this.count | 1), this.modifier, this.title, this.subtitle, this.onClick, composer);
                return Unit.INSTANCE;
            }
        }
    }
}
