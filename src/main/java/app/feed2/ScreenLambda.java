/*
 * Captures the full argument list of ShoppingComposablesKt.CategoryDetailScreen and, when called
 * with a composer and an Integer changed value, renders that screen with the fields in constructor
 * order. The composer flags always come from q2.c_2.t(1), so the incoming changed value is only
 * type-checked.
 */
package app.feed2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import search.FilterState;

import shop.model.SortOption3;

public final class ScreenLambda implements Function2 {
	public final String title;
	public final String subtitle;
	public final String route;
	public final Function0 onRefresh;
	public final Function0 onLoadMore;
	public final Function0 onFilterClick;
	public final Function1 onCategoryClick;
	public final Function1 onSubcategoryClick;
	public final Function1 onProductClick;
	public final Function0 onToggleFavorite;
	public final FilterState state;
	public final Function0 onFilterApply;
	public final Function1 onSortChange;
	public final d3.s_2 modifier;
	public final ShoppingResultViewModel viewModel;
	public final SortOption3 sortOption;

	/**
	 * The trailing changed parameter is not stored; every other parameter goes into the field of
	 * the same name.
	 */
	public ScreenLambda(String title, String subtitle, String route, Function0 onRefresh, Function0 onLoadMore, Function0 onFilterClick,
								Function1 onCategoryClick, Function1 onSubcategoryClick, Function1 onProductClick,  Function0 onToggleFavorite,
								FilterState state, Function0 onFilterApply, Function1 onSortChange, d3.s_2 modifier,
								ShoppingResultViewModel viewModel, SortOption3 sortOption, int changed) {
			this.title = title;
		this.subtitle = subtitle;
			this.route = route;
			this.onRefresh = onRefresh;
			this.onLoadMore = onLoadMore;
			this.onFilterClick = onFilterClick;
			this.onCategoryClick = onCategoryClick;
			this.onSubcategoryClick = onSubcategoryClick;
			this.onProductClick = onProductClick;
			this.onToggleFavorite = onToggleFavorite;
			this.state = state;
			this.onFilterApply = onFilterApply;
			this.onSortChange = onSortChange;
			this.modifier = modifier;
			this.viewModel = viewModel;
			this.sortOption = sortOption;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final Object invoke(Object $composer, Object $changed) {
		// The call fails with ClassCastException if the first argument is not a q2.q_2 or the
		// second is not an Integer. A null second argument fails with NullPointerException at
		// getClass.
		q2.q_2 $composer2 = (q2.q_2) $composer;
		((Integer) $changed).getClass();
		int changedFlags = q2.c_2.t(1);
		ShoppingComposablesKt.CategoryDetailScreen(title, subtitle, route, onRefresh, onLoadMore, onFilterClick, onCategoryClick, onSubcategoryClick, onProductClick, onToggleFavorite, state, onFilterApply, onSortChange, modifier, viewModel, sortOption, $composer2, changedFlags);
		return Unit.INSTANCE;
	}
}
