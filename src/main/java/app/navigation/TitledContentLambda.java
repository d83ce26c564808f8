/*
 * Builds a composable body around one string. Variant 0 shows it through TitleText and variant 1
 * through LabelText. Any other value shows it through UiHelpers.ImageWithPlaceholder, with a
 * modifier derived from Modifier2.INSTANCE. Each case runs only when composerImpl.shouldExecute
 * allows it, and otherwise calls skipToGroupEnd so nothing is emitted.
 */
package app.navigation;

import app.actions.TextComponentsKt;

import app.compose.Composer;

import app.compose.ComposerImpl;

import app.modifier.Modifier2;
import app.modifier.Modifier3;

import app.util.UiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitledContentLambda implements Function2 {
	public final int variant;

	public TitledContentLambda(String title, int variant) {
		this.variant = variant;
		this.title = title;
	}

	public final String title;

	@Override
	public final Object invoke(Object composer, Object changed) {
		Composer composer2 = (Composer) composer;
		// Unboxing throws NullPointerException if changed is null, and the cast throws
		// ClassCastException if it is not an Integer.
		int changedValue = (Integer) changed;
		switch (variant) {
		case 0: {
			ComposerImpl composerImpl = (ComposerImpl) composer2;
			// Bit 0 of changed is passed first. The second argument is true unless the two low
			// bits equal exactly 2. For example, changed 2 gives false, while 0, 1 and 3 give
			// true.
			if (composerImpl.shouldExecute(changedValue & 1, (changedValue & 3) != 2)) {
				Modifier3 modifier = null;
				// TitleText receives a null modifier and a null third argument, with 0 and 6 as
				// the trailing ints.
				TextComponentsKt.TitleText(title, modifier, null, composerImpl, 0, 6);
			} else {
				composerImpl.skipToGroupEnd();
			}
			return Unit.INSTANCE;
		}
		case 1: {
			ComposerImpl composerImpl = (ComposerImpl) composer2;
			if (composerImpl.shouldExecute(changedValue & 1, (changedValue & 3) != 2)) {
				TextComponentsKt.LabelText(0, 6, null, title, null, composerImpl);
			} else {
				composerImpl.skipToGroupEnd();
			}
			return Unit.INSTANCE;
		}
		default: {
			ComposerImpl composerImpl = (ComposerImpl) composer2;
			if (composerImpl.shouldExecute(changedValue & 1, (changedValue & 3) != 2)) {
				// The only case that builds a modifier, and it passes 48 rather than a value taken
				// from changed.
				Modifier3 modifier2 = androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.c(Modifier2.INSTANCE, 1.0f), 1.0f);
				UiHelpers.ImageWithPlaceholder(title, modifier2, null, composerImpl, 48);
			} else {
				composerImpl.skipToGroupEnd();
			}
			return Unit.INSTANCE;
		}
		}
	}
}
