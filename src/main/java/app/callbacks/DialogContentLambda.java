/*
 * Holds a deferred call to MiscUtils.SectionScaffold. The constructor captures ten values plus a
 * flags word and requestCode. invoke replays them with the Composer it receives at call time. It
 * implements Kotlin's two-argument function type, so it can be passed wherever a (composer,
 * changed) callback is expected.
 */
package app.callbacks;

import app.composable.ComposableLambda;

import app.compose.ComposeUtils;

import app.compose.Composer;

import app.modifier.Modifier3;

import app.style.ColorUtils;

import app.style.ResourceRef;

import app.util4.MiscUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
	public DialogContentLambda(Function0 onClick, Modifier3 title, Boolean subtitle, Function1 onChange, Integer count, boolean isEnabled, boolean isVisible, ResourceRef style, ColorUtils state, ComposableLambda settings, int flags, int requestCode) {
		this.onClick = onClick;
		this.title = title;
		this.subtitle = subtitle;
		this.onChange = onChange;
		this.count = count;
		this.isEnabled = isEnabled;
		this.isVisible = isVisible;
		this.style = style;
		this.state = state;
		this.settings = settings;
		this.flags = flags;
		this.requestCode = requestCode;
	}

	public final Function0 onClick;

	public final Modifier3 title;

	public final Boolean subtitle;

	public final Function1 onChange;

	public final Integer count;

	public final boolean isEnabled;

	public final boolean isVisible;

	public final ResourceRef style;

	public final ColorUtils state;

	public final ComposableLambda settings;

	public final int flags;

	public final int requestCode;

	@Override
	public final Object invoke(Object composer, Object changed) {
		Composer composer2 = (Composer) composer;
		((Integer) changed).intValue();
		Function0 clickAction = onClick;
		Modifier3 modifier3 = title;
		Boolean subtitleValue = subtitle;
		Function1 onToggle = onChange;
		Integer countValue = count;
		boolean enabled = isEnabled;
		boolean visible = isVisible;
		ResourceRef resourceRef = style;
		ColorUtils colorUtils = state;
		ComposableLambda composableLambda = settings;
		// Bit 0 is forced on before ComposeUtils.updateChangedFlags adjusts the word, so a stored
		// flags of 6 goes in as 7, and a stored 7 stays 7.
		int changedFlags = flags | 1;
		// Arguments go out in the order the constructor took them, followed by the Composer, the
		// adjusted flags and the unchanged requestCode. Reordering either list would hand values
		// to the wrong SectionScaffold parameters without any compile error wherever the types
		// coincide.
		MiscUtils.SectionScaffold(clickAction, modifier3, subtitleValue, onToggle, countValue, enabled, visible, resourceRef, colorUtils, composableLambda, composer2, ComposeUtils.updateChangedFlags(changedFlags), requestCode);
		// Always returns Unit.INSTANCE, the Kotlin Unit value expected from a Function2 whose body
		// yields nothing.
		return Unit.INSTANCE;
	}
}
