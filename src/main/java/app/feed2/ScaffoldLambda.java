/*
 * Holds every argument of ShoppingComposablesKt.BrandProductsScreen. When invoked with a composer
 * and an Integer changed value, it calls that screen with the fields in constructor order and
 * flags from q2.c_2.t(1).
 */
package app.feed2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shop.model.ListingSortOrder;

public final class ScaffoldLambda implements Function2 {
	public final String title;
	public final String subtitle;
	public final String categoryRoute;
	public final String collName;
	public final Function1 categoryRoute1;
	public final Function1 categoryRoute2;
	public final Function0 firstAction;
	public final Function0 secondAction;
	public final Function0 thirdAction;
	public final Function1 extraCallback;
	public final Function0 fourthAction;
	public final d3.s_2 modifier;
	public final CategoryViewModel viewModel;
	public final ListingSortOrder sortOrder;

	/**
	 * The final changed parameter is not stored; the screen's flags are rebuilt from the constant
	 * 1 on every invoke.
	 */
	public ScaffoldLambda(String title, String subtitle, String categoryRoute, String collName, Function1 categoryRoute1, Function1 categoryRoute2, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function1 extraCallback, Function0 fourthAction, d3.s_2 modifier, CategoryViewModel viewModel, ListingSortOrder sortOrder, int changed) {
		this.title = title;
		this.subtitle = subtitle;
		this.categoryRoute = categoryRoute;
		this.collName = collName;
		this.categoryRoute1 = categoryRoute1;
		this.categoryRoute2 = categoryRoute2;
		this.firstAction = firstAction;
		this.secondAction = secondAction;
		this.thirdAction = thirdAction;
		this.extraCallback = extraCallback;
		this.fourthAction = fourthAction;
		this.modifier = modifier;
		this.viewModel = viewModel;
		this.sortOrder = sortOrder;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final Object invoke(Object $composer, Object $changed) {
		// If the first argument is not a q2.q_2, or the second is not an Integer, the call fails
		// with ClassCastException before the screen runs. A null changed value fails with
		// NullPointerException at getClass.
		q2.q_2 $composer2 = (q2.q_2) $composer;
		((Integer) $changed).getClass();
		int changedFlags = q2.c_2.t(1);
		ShoppingComposablesKt.BrandProductsScreen(title, subtitle, categoryRoute, collName, categoryRoute1, categoryRoute2, firstAction, secondAction, thirdAction, extraCallback, fourthAction, modifier, viewModel, sortOrder, $composer2, changedFlags);
		return Unit.INSTANCE;
	}
}
