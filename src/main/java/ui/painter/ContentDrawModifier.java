package ui.painter;

import app.ui.actions.FrameScope;
import app.ui.actions.Modifier2;
import kotlin.jvm.functions.Function1;
import ui.modifier.ChatState;

/**
 * Draws through the callback alone; the content itself is not drawn.
 */
public final class ContentDrawModifier extends ChatState implements Modifier2 {
    public Function1 onDraw;

    @Override
    public final void draw(FrameScope scope) {
        // onDraw must be set before draw runs. Whatever it draws is the entire output.
        this.onDraw.invoke(scope);
    }
}
