/*
 * Runs a stored click callback: invoke passes the stored Banner2 to the one-argument callback and
 * returns Unit. Every branch of the switch, the default included, does the same thing, so kind has
 * no effect on behavior.
 */
package app.feed2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import shop.model.Banner2;

public final class ActionRunner3 implements Function0 {
	public final int kind;
	public final Function1 onCategoryClick;
	public final Banner2 category;

	/**
	 * kind comes from the third constructor argument and may be any int.
	 */
	public ActionRunner3(Function1 onCategoryClick, Banner2 category, int invoke) {
		this.kind = invoke;
		this.onCategoryClick = onCategoryClick;
		this.category = category;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final Object invoke() {
		switch (this.kind) {
			case 0: {
				this.onCategoryClick.invoke(this.category);
				return Unit.INSTANCE;
			}
			case 1: {
				this.onCategoryClick.invoke(this.category);
				return Unit.INSTANCE;
			}
			case 2: {
				this.onCategoryClick.invoke(this.category);
				return Unit.INSTANCE;
			}
			case 3: {
				this.onCategoryClick.invoke(this.category);
				return Unit.INSTANCE;
			}
			default: {
				this.onCategoryClick.invoke(this.category);
				return Unit.INSTANCE;
			}
		}
	}
}
