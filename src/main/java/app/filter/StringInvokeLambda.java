/*
 * Forwards a Boolean to a two-argument callback along with the id of the captured
 * SearchFilterList, and returns Unit. All three kind branches run the same code, so kind does not
 * change the outcome. The argument is unboxed before the switch, so a null or non-Boolean argument
 * throws there, before getId or the callback runs.
 */
package app.filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shop.model.SearchFilterList;

public final class StringInvokeLambda implements Function1 {
    public final int kind;
    public final Function2 callback;
    public final SearchFilterList item;

    public StringInvokeLambda(Function2 callback, SearchFilterList item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        switch (kind) {
            case 0:
            {
                String str = item.getId();
                callback.invoke(str, (Boolean) obj);
                return Unit.INSTANCE;
            }
            case 1:
            {
                String str = item.getId();
                callback.invoke(str, (Boolean) obj);
                return Unit.INSTANCE;
            }
            default:
            {
                String str = item.getId();
                callback.invoke(str, (Boolean) obj);
                return Unit.INSTANCE;
            }
        }
    }
}
