/*
 * Carries the arguments for one of two full screens and renders it when called with a composer.
 * The constructor taking a ShoppingResultViewModel sets kind 0 and leads to
 * ShoppingComposablesKt.BrandDetailScreen; the one taking a ZenlerixScreenViewModel sets kind 1
 * and leads to BrushFactory.layoutScreen. The two constructors fill the same fields from
 * differently ordered parameters, and extra holds a String for kind 0 but a Function1 for kind 1.
 * Each branch therefore casts and forwards the fields in exactly the order its constructor took
 * them. Neither branch uses the incoming changed value; both pass q2.c_2.t(1).
 */
package app.feed2;

import androidx.lifecycle.e1_2;

import zenlerix.ZenlerixScreenViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import screens.BrushFactory;

import search.FilterState;

import shop.model.SortOption3;

public final class LayoutLambda implements Function2 {
	/**
	 * Either 0 or 1, fixed by the constructor that built the instance; invoke treats every nonzero
	 * value as the layoutScreen case.
	 */
	public final int kind;
	public final String title;
	public final String subtitle;
	public final String route;
	/**
	 * Typed Object because it stores a String in kind 0 and a Function1 in kind 1; a mismatched
	 * pairing fails with ClassCastException in invoke.
	 */
	public final Object extra;
	public final Function1 firstCallback;
	public final Function1 secondCallback;
	public final Function0 firstAction;
	public final Function0 secondAction;
	public final Function0 thirdAction;
	public final Function1 thirdCallback;
	public final Function0 fourthAction;
	public final FilterState filterState;
	public final Function0 fifthAction;
	public final Function1 fourthCallback;
	public final d3.s_2 modifier;
	/**
	 * Holds either a ShoppingResultViewModel or a ZenlerixScreenViewModel, and invoke casts it back
	 * according to kind.
	 */
	public final e1_2 viewModel;
	public final SortOption3 sortOption;

	/**
	 * The trailing changed parameter is not kept.
	 */
	public LayoutLambda(String title, String subtitle, String route, String extra, Function1 firstCallback, Function1 secondCallback, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function1 thirdCallback, Function0 fourthAction, FilterState filterState, Function0 fifthAction, Function1 fourthCallback, d3.s_2 modifier, ShoppingResultViewModel viewModel, SortOption3 sortOption, int changed) {
		this.kind = 0;
		this.title = title;
		this.subtitle = subtitle;
		this.route = route;
		this.extra = extra;
		this.firstCallback = firstCallback;
		this.secondCallback = secondCallback;
		this.firstAction = firstAction;
		this.secondAction = secondAction;
		this.thirdAction = thirdAction;
		this.thirdCallback = thirdCallback;
		this.fourthAction = fourthAction;
		this.filterState = filterState;
		this.fifthAction = fifthAction;
		this.fourthCallback = fourthCallback;
		this.modifier = modifier;
		this.viewModel = viewModel;
		this.sortOption = sortOption;
	}

	/**
	 * The callbacks arrive in a different order from the kind 0 constructor; for example, the
	 * second Function1 comes after the three actions. A field name therefore does not mark the
	 * same role across the two kinds.
	 */
	public LayoutLambda(String title, String subtitle, String route, Function1 firstCallback, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, Function0 fourthAction, FilterState filterState, Function0 fifthAction, Function1 extra, d3.s_2 modifier, ZenlerixScreenViewModel viewModel, SortOption3 sortOption, int changed) {
		this.kind = 1;
		this.title = title;
		this.subtitle = subtitle;
		this.route = route;
		this.firstCallback = firstCallback;
		this.firstAction = firstAction;
		this.secondAction = secondAction;
		this.thirdAction = thirdAction;
		this.secondCallback = secondCallback;
		this.thirdCallback = thirdCallback;
		this.fourthCallback = fourthCallback;
		this.fourthAction = fourthAction;
		this.filterState = filterState;
		this.fifthAction = fifthAction;
		this.extra = extra;
		this.modifier = modifier;
		this.viewModel = viewModel;
		this.sortOption = sortOption;
	}

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		switch (this.kind) {
			case 0: {
				String extraText = (String) this.extra;
				ShoppingResultViewModel resultViewModel = (ShoppingResultViewModel) this.viewModel;
				q2.q_2 composer = (q2.q_2) $composer;
				((Integer) $changed).getClass();
				int changedFlags = q2.c_2.t(1);
				ShoppingComposablesKt.BrandDetailScreen(title, subtitle, route, extraText, firstCallback, secondCallback, firstAction, secondAction, thirdAction, thirdCallback, fourthAction, filterState, fifthAction, fourthCallback, modifier, resultViewModel, sortOption, composer, changedFlags);
				return Unit.INSTANCE;
			}
			default: {
				Function1 extraCallback = (Function1) this.extra;
				ZenlerixScreenViewModel zenlerixViewModel = (ZenlerixScreenViewModel) this.viewModel;
				q2.q_2 composer = (q2.q_2) $composer;
				((Integer) $changed).getClass();
				int changedFlags = q2.c_2.t(1);
				BrushFactory.layoutScreen(title, subtitle, route, firstCallback, firstAction, secondAction, thirdAction, secondCallback, thirdCallback, fourthCallback, fourthAction, filterState, fifthAction, extraCallback, modifier, zenlerixViewModel, sortOption, composer, changedFlags);
				return Unit.INSTANCE;
			}
		}
	}
}
