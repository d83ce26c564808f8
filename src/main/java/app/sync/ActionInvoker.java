/*
 * Composable callback that calls TaskAwaiter.render again with the changed flags, color, text,
 * style and enabled state captured at construction.
 */
package app.sync;

import app.components.TaskAwaiter;
import app.compose.Composer;
import app.compose.ComposeUtils;
import app.ui.layout.Modifier3;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2 {
    public final int $$changed;
    public final long $color;
    public final boolean $enabled;
    public final Modifier3 $style;
    public final String $value;

    public ActionInvoker(int i, long j, String str, Modifier3 modifier3, boolean z, int i2) {
        this.$$changed = i;
        this.$color = j;
        this.$value = str;
        this.$style = modifier3;
        this.$enabled = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the composer is used. The second argument is unboxed but its value is not passed
        // on; render gets ComposeUtils.updateChangedFlags(1) instead.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        TaskAwaiter.render(this.$$changed, this.$color, this.$value, this.$style, this.$enabled, composer, ComposeUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
