/*
 * Stores a navigation row's label, int icon, click action, modifier, and enabled and visible
 * flags. On invoke it replays AccountComposables.NavigationRow with the given composer, in the
 * same argument order.
 */
package app.account;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.modifier.Modifier3;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavigationRowLambda implements Function2 {
    public final String label;
    public final int icon;
    public final Function0 onClick;
    public final Modifier3 modifier;
    public final boolean enabled;
    public final boolean visible;
    /**
     * Recomposition bits. Bit 0 is ORed in before updateChangedFlags, so 2 becomes 3.
     */
    public final int changedBits;
    /**
     * Passed after the changed flags as NavigationRow's last argument, without modification.
     */
    public final int defaultBits;

    public NavigationRowLambda(String label, int icon, Function0 onClick, Modifier3 modifier, boolean enabled, boolean visible, int changedBits, int defaultBits) {
        this.label = label;
        this.icon = icon;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The second argument of invoke is not read; the changed flags come only from changedBits.
        AccountComposables.NavigationRow(this.label, this.icon, this.onClick, this.modifier, this.enabled, this.visible, (Composer) composer, ComposeUtils.updateChangedFlags(this.changedBits | 1), this.defaultBits);
        return Unit.INSTANCE;
    }
}
