/*
 * Holds a deferred call to PrimitiveDecoder.AccountSection. The constructor captures a modifier, a
 * Function0, three booleans, a ResourceRef, two ColorUtils values, an ImageState, a composable
 * lambda and two ints. invoke replays them, in the same order, with the Composer supplied at call
 * time. Only the flags word is altered on the way through; requestCode is forwarded as stored.
 */
package app.callbacks;

import app.composable.ComposableLambda;

import app.compose.ComposeUtils;

import app.compose.Composer;

import app.image.ImageState;

import app.modifier.Modifier3;

import app.style.ColorUtils;

import app.style.ResourceRef;

import gi.uiHelpers.PrimitiveDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
	public ScreenContentLambda(Modifier3 content, Function0 onDismiss, boolean isCancelable, boolean isModal, boolean isDismissible, ResourceRef state, ColorUtils primaryStyle, ColorUtils secondaryStyle, ImageState theme, ComposableLambda settings, int flags, int requestCode) {
		this.content = content;
		this.onDismiss = onDismiss;
		this.isCancelable = isCancelable;
		this.isModal = isModal;
		this.isDismissible = isDismissible;
		this.state = state;
		this.primaryStyle = primaryStyle;
		this.secondaryStyle = secondaryStyle;
		this.theme = theme;
		this.settings = settings;
		this.flags = flags;
		this.requestCode = requestCode;
	}

	public final Modifier3 content;

	public final Function0 onDismiss;

	public final boolean isCancelable;

	public final boolean isModal;

	public final boolean isDismissible;

	public final ResourceRef state;

	public final ColorUtils primaryStyle;

	public final ColorUtils secondaryStyle;

	public final ImageState theme;

	public final ComposableLambda settings;

	public final int flags;

	public final int requestCode;

	@Override
	public final Object invoke(Object composer, Object changed) {
		Composer composer2 = (Composer) composer;
		((Integer) changed).intValue();
		// These locals rename the captured fields to the roles they take in AccountSection. For
		// example, isCancelable goes in as visibleAsDialog and settings as footerContent. The
		// argument order below, not these names, decides which parameter each value reaches. The
		// two ColorUtils fields can be swapped silently, because they share a type.
		Modifier3 modifier = content;
		Function0 overlayAlphaRef = onDismiss;
		boolean visibleAsDialog = isCancelable;
		boolean showHeaderAndFooter = isModal;
		boolean enableFrostedEffect = isDismissible;
		ResourceRef headerTitle = state;
		ColorUtils titleTypography = primaryStyle;
		ColorUtils closeButtonStyle = secondaryStyle;
		ImageState headerButtonShape = theme;
		ComposableLambda footerContent = settings;
		// Sets bit 0 before ComposeUtils.updateChangedFlags runs. A stored flags of 0 becomes 1
		// and 4 becomes 5, while a word that already has bit 0 set is unchanged by the OR.
		int changedFlags = flags | 1;
		PrimitiveDecoder.AccountSection(modifier, overlayAlphaRef, visibleAsDialog, showHeaderAndFooter, enableFrostedEffect, headerTitle, titleTypography, closeButtonStyle, headerButtonShape, footerContent, composer2, ComposeUtils.updateChangedFlags(changedFlags), requestCode);
		return Unit.INSTANCE;
	}
}
