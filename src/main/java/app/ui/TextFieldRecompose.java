/*
 * Holds all seventeen constructor arguments so a Function2 can replay one KeyCodes.textField call.
 * Invoke uses only the Composer from its arguments and copies the fields into locals. It passes
 * them in the stored order, followed by the composer and two flag words derived from i5 and i6.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.flow4.ConfigHolder;
import app.graphics.BorderBrush;
import app.lambda.ComposableLambda;
import app.modifier.Modifier3;
import app.text.DrawScopeHolder;
import app.text.RequestOptions;
import app.text.TextFormatter;
import app.typography.Alignment;

public final class TextFieldRecompose implements Function2 {
    public final DrawScopeHolder textState;
    public final Function1 flag2;
    public final Modifier3 modifier;
    public final Alignment flag3;
    public final TextFormatter callback;
    public final Function1 delegate2;
    public final ConfigHolder obj1;
    public final BorderBrush obj2;
    public final boolean flag4;
    public final int i2;
    public final int i3;
    public final RequestOptions obj3;
    public final DateUtils obj4;
    public final boolean flag5;
    public final ComposableLambda style2;
    public final int i5;
    public final int i6;

	/**
	 * Parameters are stored in the same order textField later receives them, with the two raw flag
	 * words i5 and i6 last.
	 */
	public TextFieldRecompose(DrawScopeHolder textState, Function1 flag2, Modifier3 modifier,
							  Alignment flag3, TextFormatter callback, Function1 delegate2, ConfigHolder obj1,
							  BorderBrush obj2, boolean flag4, int i2, int i3, RequestOptions obj3, DateUtils obj4,
                              boolean flag5, ComposableLambda style2, int i5, int i6) {
        this.textState = textState;
        this.flag2 = flag2;
        this.modifier = modifier;
        this.flag3 = flag3;
        this.callback = callback;
        this.delegate2 = delegate2;
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.flag4 = flag4;
        this.i2 = i2;
        this.i3 = i3;
        this.obj3 = obj3;
        this.obj4 = obj4;
        this.flag5 = flag5;
        this.style2 = style2;
        this.i5 = i5;
        this.i6 = i6;
    }

	@Override
	public Object invoke(Object arg1, Object arg2) {
		Composer ctx = (Composer) arg1;
		((Integer) arg2).intValue();
		// Only the first word gets bit 0 forced on before conversion: i5 = 6 goes in as 7, while
		// i6 = 6 goes in as 6.
		final int changed = ComposeUtils.updateChangedFlags(i5 | 1);
		final int t = ComposeUtils.updateChangedFlags(i6);
        // Field names do not match argument roles: flag2 is passed second as the callback, and the
        // field named callback is passed fifth as layoutResult, so keep positions aligned when
        // editing either side.
        final DrawScopeHolder textState = this.textState;
        final Function1 callback = this.flag2;
        final Modifier3 modifier = this.modifier;
        final Alignment visualTransform = this.flag3;
        final TextFormatter layoutResult = this.callback;
        final Function1 delegate2 = this.delegate2;
        final ConfigHolder focusRequester = this.obj1;
        final BorderBrush textStyle = this.obj2;
        final boolean readOnly = this.flag4;
        final int minLines = this.i2;
        final int maxLines = this.i3;
        final RequestOptions constraints = this.obj3;
        final DateUtils cursorBrush = this.obj4;
        final boolean singleLine = this.flag5;
        final ComposableLambda selectionColors = this.style2;

		// The composer sits after every captured value and before both flag words; whatever
		// textField returns, this callback yields Unit.
		KeyCodes.textField(textState, callback, modifier, visualTransform, layoutResult, delegate2, focusRequester,
            textStyle, readOnly, minLines, maxLines, constraints, cursorBrush, singleLine, selectionColors, ctx, changed, t);
		return Unit.INSTANCE;
	}
}
