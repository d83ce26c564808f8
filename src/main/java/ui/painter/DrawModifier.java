/*
 * Draw node that runs onDraw first and then the wrapped content, so whatever onDraw paints lies
 * beneath the content.
 */
package ui.painter;

import app.ui.actions.FrameScope;
import app.ui.actions.Modifier2;
import kotlin.jvm.functions.Function1;
import ui.modifier.ChatState;

public final class DrawModifier extends ChatState implements Modifier2 {
    public Function1 onDraw;

    @Override
    public final void draw(FrameScope scope) {
        this.onDraw.invoke(scope);
        scope.drawContent();
    }

}
