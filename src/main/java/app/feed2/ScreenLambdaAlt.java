/*
 * Keeps the arguments of ShoppingComposablesKt.CategoryProductsScreen, including a
 * CategoryViewModel and a ListingSortOrder. It renders that screen when invoked with a composer,
 * passing the fields in constructor order and flags from q2.c_2.t(1).
 */
package app.feed2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shop.model.ListingSortOrder;

public final class ScreenLambdaAlt implements Function2 {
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
	public final d3.s_2 modifier;
	public final CategoryViewModel viewModel;
	public final ListingSortOrder sortOrder;

	/**
	 * The last changed parameter is dropped; the composer flags never depend on it.
	 */
	public ScreenLambdaAlt(String title, String subtitle, String route, Function0 onRefresh, Function0 onLoadMore, Function0 onFilterClick,
								  Function1 onCategoryClick, Function1 onSubcategoryClick, Function1 onProductClick,  Function0 onToggleFavorite,
								  d3.s_2 modifier, CategoryViewModel viewModel, ListingSortOrder sortOrder, int changed) {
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
		this.modifier = modifier;
		this.viewModel = viewModel;
		this.sortOrder = sortOrder;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final Object invoke(Object $composer, Object $changed) {
		// The changed argument must be a non-null Integer, and its value is not otherwise read.
		q2.q_2 $composer2 = (q2.q_2) $composer;
		((Integer) $changed).getClass();
		int changedFlags = q2.c_2.t(1);
		// No filter state, filter-apply or sort-change callbacks are passed here; the ten leading
		// arguments match the constructor's first ten parameters in order.
		ShoppingComposablesKt.CategoryProductsScreen(this.title, this.subtitle, this.route, this.onRefresh, this.onLoadMore, this.onFilterClick, this.onCategoryClick, this.onSubcategoryClick,
				this.onProductClick, this.onToggleFavorite, this.modifier, this.viewModel, this.sortOrder, $composer2, changedFlags);
		return Unit.INSTANCE;
	}
}
