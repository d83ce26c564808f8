/*
 * Two deferred composable calls share one set of fields. Variant 0 replays a call to
 * LayoutUtils.MessageCard, and variant 1 a call to LayoutUtils.SelectableItemsDialog, each with
 * the Composer supplied when invoked. The content and builder fields are declared loosely, as
 * Object and Function, because each variant stores different types there and casts them back in
 * invoke. Both cases force bit 0 of the stored flags on and forward requestCode unchanged.
 */
package app.navigation;

import app.compose.ComposeUtils;

import app.compose.Composer;

import app.modifier.Modifier3;

import app.ui.helpers.LayoutUtils;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchedContentLambda implements Function2 {
	/**
	 * 0 from the first constructor, 1 from the second; neither constructor sets any other value.
	 */
	public final int variant;

	public SwitchedContentLambda(Modifier3 modifier, String title, Integer count, String subtitle, Function0 content, Function2 builder, int flags, int requestCode) {
		variant = 0;
		this.modifier = modifier;
		this.title = title;
		this.count = count;
		this.subtitle = subtitle;
		this.content = content;
		this.builder = builder;
		this.flags = flags;
		this.requestCode = requestCode;
	}

	public final Modifier3 modifier;

	public final String title;

	public final Integer count;

	public final String subtitle;

	/**
	 * Holds a Function0 for variant 0 and a List for variant 1.
	 */
	public final Object content;

	/**
	 * Holds a Function2 for variant 0 and a Function1 for variant 1.
	 */
	public final Function builder;

	public final int flags;

	public final int requestCode;

	@Override
	public final Object invoke(Object composer, Object changed) {
		Composer composer2;
		switch (variant) {
		case 0: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			Modifier3 modifier = this.modifier;
			// MessageCard gets title second and subtitle fourth, after count, so the argument
			// order does not follow the field order.
			String topSpacing = title;
			Function0 content = (Function0) this.content;
			Integer count = this.count;
			Function2 summary = (Function2) this.builder;
			String label = subtitle;
			// Bit 0 is forced on, so a stored flags of 2 goes in as 3.
			int changedFlags = flags | 1;
			LayoutUtils.MessageCard(modifier, topSpacing, count, label, content, summary, composer2, ComposeUtils.updateChangedFlags(changedFlags), requestCode);
			return Unit.INSTANCE;
		}
		default: {
			composer2 = (Composer) composer;
			((Integer) changed).intValue();
			String defaultLabel = title;
			List options = (List) this.content;
			Function1 selectedIndex = (Function1) this.builder;
			String placeholderText = subtitle;
			// Variant 1 keeps itemRoute in the modifier field and optionsByCategory in count, and
			// passes them as the fifth and sixth arguments.
			Modifier3 itemRoute = modifier;
			Integer optionsByCategory = count;
			int changedFlags2 = flags | 1;
			LayoutUtils.SelectableItemsDialog(defaultLabel, options, selectedIndex, placeholderText, itemRoute, optionsByCategory, composer2, ComposeUtils.updateChangedFlags(changedFlags2), requestCode);
			return Unit.INSTANCE;
		}
		}
	}

	/**
	 * The second constructor stores options and selectedIndex in the loosely typed content and
	 * builder fields read by the default case.
	 */
	public SwitchedContentLambda(String defaultLabel, List options, Function1 selectedIndex, String placeholderText, Modifier3 itemRoute, Integer optionsByCategory, int flags, int requestCode) {
		variant = 1;
		title = defaultLabel;
		this.content = options;
		this.builder = selectedIndex;
		this.subtitle = placeholderText;
		this.modifier = itemRoute;
		this.count = optionsByCategory;
		this.flags = flags;
		this.requestCode = requestCode;
	}
}
