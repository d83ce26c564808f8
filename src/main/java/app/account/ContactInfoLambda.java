/*
 * Holds the contact info screen's state, three click callbacks, three change callbacks, a save
 * action and a modifier. When invoked with a composer, it passes them unchanged to
 * AccountScreensKt.ContactInfoContent. The recomposition flags come from the captured
 * changedFlags, not from the second argument of invoke.
 */
package app.account;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.modifier.Modifier3;
import app.scroll.UiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContactInfoLambda implements Function2 {
    public final UiState state;
    public final Function0 onEmailClick;
    public final Function0 onPhoneClick;
    public final Function0 onAddressClick;
    public final Function1 onEmailChange;
    public final Function1 onPhoneChange;
    public final Function1 onAddressChange;
    public final Function0 onSave;
    public final Modifier3 modifier;
    public final int changedFlags;

    public ContactInfoLambda(UiState state, Function0 onEmailClick, Function0 onPhoneClick, Function0 onAddressClick,
                      Function1 onEmailChange, Function1 onPhoneChange, Function1 onAddressChange,
                      Function0 onSave, Modifier3 modifier, int changedFlags) {
        this.state = state;
        this.onEmailClick = onEmailClick;
        this.onPhoneClick = onPhoneClick;
        this.onAddressClick = onAddressClick;
        this.onEmailChange = onEmailChange;
        this.onPhoneChange = onPhoneChange;
        this.onAddressChange = onAddressChange;
        this.onSave = onSave;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Bit 0 is ORed into changedFlags before updateChangedFlags; for example, 6 becomes 7. The
        // arguments are positional: swapping two of the Function0 click callbacks, or two of the
        // Function1 change callbacks, still compiles but wires the wrong handler.
        AccountScreensKt.ContactInfoContent(this.state, this.onEmailClick, this.onPhoneClick, this.onAddressClick,
                this.onEmailChange, this.onPhoneChange, this.onAddressChange, this.onSave, this.modifier,
                (Composer) composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
