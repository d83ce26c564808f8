package app.filter2;

import d3.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.c_2;
import app.compose.q_2;

/**
 * Function2 that repeats one TrackedClickableItem call with the arguments captured at
 * construction. Each invoke passes the same field values again.
 */
public final class BoundTextFieldInvoker implements Function2 {
    public final Function0 onFocus;
    public final Function0 onValueChange;
    public final s_2 textState;
    public final String label;
    public final boolean enabled;
    public final Integer minLines;
    public final Integer maxLines;
    public final String placeholder;
    public final String supportingText;
    public final int flags;

    public BoundTextFieldInvoker(
            Function0 onFocus, Function0 onValueChange, s_2 textState, String label,
            boolean enabled, Integer minLines, Integer maxLines, String placeholder,
            String supportingText, int flags
    ) {
        this.onFocus = onFocus;
        this.onValueChange = onValueChange;
        this.textState = textState;
        this.label = label;
        this.enabled = enabled;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.placeholder = placeholder;
        this.supportingText = supportingText;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        q_2 composer = (q_2) composerObj;
        ((Integer) changedObj).getClass();
        // The changed value comes from the captured flags with bit 0 forced on, not from the
        // incoming argument. For example, flags 4 becomes 5 before c_2.t.
        int changed1 = c_2.t(flags | 1);
        FilterComposablesKt.TrackedClickableItem(
                onFocus, onValueChange, textState, label, enabled,
                minLines, maxLines, placeholder, supportingText, composer, changed1
        );
        return Unit.INSTANCE;
    }
}
