/*
 * Builds a composable body that shows LayoutUtils.MessageCard from a count, two strings and a
 * Function0, in a layout chosen by which constructor was used. Variant 0 wraps subtitle in a
 * remembered TitledContentLambda of variant 1, which renders it through LabelText, and passes that
 * as the card's composable argument. Variant 1 passes both strings directly and no composable.
 * Both run only when composerImpl.shouldExecute agrees, and otherwise call skipToGroupEnd.
 */
package app.navigation;

import app.composable.ComposableLambda;
import app.composable.ComposableLambdaKt;

import app.compose.Composer;

import app.compose.ComposerImpl;

import app.ui.helpers.LayoutUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarContentLambda implements Function2 {
	public final int variant;

	public ToolbarContentLambda(Integer count, String label, Function0 onAction, String subtitle) {
		variant = 0;
		this.count = count;
		this.label = label;
		this.onAction = onAction;
		this.subtitle = subtitle;
	}

	public final Integer count;

	public final String label;

	public final Function0 onAction;

	public final String subtitle;

	@Override
	public final Object invoke(Object composer, Object changed) {
		Composer composer2 = (Composer) composer;
		int changedValue = (Integer) changed;
		switch (variant) {
		case 0: {
			ComposerImpl composerImpl = (ComposerImpl) composer2;
			if (composerImpl.shouldExecute(changedValue & 1, (changedValue & 3) != 2)) {
				// rememberComposableLambda is given a fixed integer key, a new TitledContentLambda
				// built from subtitle, and the current composerImpl.
				ComposableLambda titleContent = ComposableLambdaKt.rememberComposableLambda(281400023, new TitledContentLambda(this.subtitle, 1), composerImpl);
				Integer countValue = count;
				String labelText = label;
				Function0 action = onAction;
				// Fixed values placed where SwitchedContentLambda passes its adjusted flags and
				// its requestCode. Here they come from no stored state.
				int changedFlags = 196608;
				int defaultFlags = 3;
				LayoutUtils.MessageCard(null, null, countValue, labelText, action, titleContent, composerImpl, changedFlags, defaultFlags);
			} else {
				composerImpl.skipToGroupEnd();
			}
			return Unit.INSTANCE;
		}
		default: {
			ComposerImpl composerImpl = (ComposerImpl) composer2;
			if (composerImpl.shouldExecute(changedValue & 1, (changedValue & 3) != 2)) {
				String indexHint = label;
				Integer index = count;
				Function0 content = onAction;
				String route = subtitle;
				int defaultFlags2 = 33;
				// label goes second and subtitle fourth, with the modifier and composable
				// arguments null. 0 and 33 fill the last two int positions.
				LayoutUtils.MessageCard(null, indexHint, index, route, content, null, composerImpl, 0, defaultFlags2);
			} else {
				composerImpl.skipToGroupEnd();
			}
			return Unit.INSTANCE;
		}
		}
	}

	/**
	 * The parameter order (String, Integer, String, Function0) is what separates this overload
	 * from the variant 0 constructor's (Integer, String, Function0, String).
	 */
	public ToolbarContentLambda(String label, Integer count, String subtitle, Function0 onAction) {
		variant = 1;
		this.label = label;
		this.count = count;
		this.subtitle = subtitle;
		this.onAction = onAction;
	}
}
