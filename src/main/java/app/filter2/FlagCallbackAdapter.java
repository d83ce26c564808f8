package app.filter2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import shop.model.FilterAttribute;
import shop.model.SearchFilterList;

/**
 * Adapts a Boolean callback into a three-argument call: item id, the Boolean, then extra.
 */
public final class FlagCallbackAdapter implements Function1 {
    public final int kind;
    public final Function3 action;
    public final SearchFilterList item;
    public final FilterAttribute extra;

    public FlagCallbackAdapter(final Function3 action, final SearchFilterList item, final FilterAttribute extra, final int kind) {
        this.kind = kind;
        this.action = action;
        this.item = item;
        this.extra = extra;
    }

    @Override
    public final Object invoke(final Object o) {
        // The input must be a non-null Boolean; null throws NullPointerException when unboxed.
        final boolean booleanValue = (boolean)(Boolean) o;
        // Every kind makes the same call, so kind never changes the outcome.
        switch (kind) {
            case 0: {
                this.action.invoke(item.getId(), booleanValue, extra);
                return Unit.INSTANCE;
            }
            case 1: {
                this.action.invoke(item.getId(), booleanValue, extra);
                return Unit.INSTANCE;
            }
            default: {
                this.action.invoke(item.getId(), booleanValue, extra);
                return Unit.INSTANCE;
            }
        }
    }
}
