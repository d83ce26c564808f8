/*
 * Composable callback that renders TaskAwaiter with a captured color, title and enabled state and
 * no style, or skips its group when the composer says it need not run.
 */
package app.sync;

import app.components.TaskAwaiter;
import app.compose.Composer;
import app.compose.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleAction implements Function2 {
    public final int $$changed;
    public final long $color;
    public final String $title;
    public final boolean $enabled;

    public ToggleAction(int i, long j, String str, boolean z) {
        this.$$changed = i;
        this.$color = j;
        this.$title = str;
        this.$enabled = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Only the low two bits count: a value of 2 gives false, while 0, 1 or 3 give true. Bit 0
        // is passed to shouldExecute separately.
        boolean changed = (intValue & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Skip recomposition when nothing relevant changed
        if (composerImpl.shouldExecute(intValue & 1, changed)) {
            TaskAwaiter.render(this.$$changed, this.$color, this.$title, null, this.$enabled, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
