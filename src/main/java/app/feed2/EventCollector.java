/*
 * Routes each ShoppingNavAction emitted by a flow to one of three callbacks by its subtype.
 * ToSubcategories sends its category to onItem, ToCategoryResult sends its id and name to onPair,
 * and ToRedirect sends its redirect to onLink. Any other subtype throws
 * NoWhenBranchMatchedException. A value that is not a ShoppingNavAction fails at the cast. emit
 * returns Unit directly, so it never suspends and leaves the continuation untouched.
 */
package app.feed2;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import shop.model.Category;
import shop.model.Redirect2;

public final class EventCollector implements FlowCollector<Object> {
    public final Function1 onItem;
    public final Function2 onPair;
    public final Function1 onLink;
    public final int $id;

    public EventCollector(Function1 onItem, Function2 onPair, Function1 onLink, int id) {
        this.$id = id;
        this.onItem = onItem;
        this.onPair = onPair;
        this.onLink = onLink;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Case 0 and the default branch run the same dispatch and differ only in local names, so
        // $id does not change behaviour.
        switch (this.$id) {
            case 0:
                ShoppingNavAction action = (ShoppingNavAction)value;
                if (action instanceof ToSubcategories) {
                    Category category = ((ToSubcategories)action).category;
                    this.onItem.invoke(category);
                } else if (action instanceof ToCategoryResult) {
                    ToCategoryResult result = (ToCategoryResult)action;
                    String id = result.id;
                    String name = result.name;
                    this.onPair.invoke(id, name);
                } else {
                    // Three subtypes are handled, and anything else ends here with an exception
                    // rather than being ignored.
                    if (!(action instanceof ToRedirect)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    Redirect2 redirect = ((ToRedirect)action).redirect;
                    this.onLink.invoke(redirect);
                }
                // Unit is returned at once because all callbacks run synchronously inside emit.
                return Unit.INSTANCE;
            default:
                ShoppingNavAction navAction = (ShoppingNavAction)value;
                if (navAction instanceof ToSubcategories) {
                    Category subcategory = ((ToSubcategories)navAction).category;
                    this.onItem.invoke(subcategory);
                } else if (navAction instanceof ToCategoryResult) {
                    ToCategoryResult categoryResult = (ToCategoryResult)navAction;
                    String resultId = categoryResult.id;
                    String resultName = categoryResult.name;
                    this.onPair.invoke(resultId, resultName);
                } else {
                    if (!(navAction instanceof ToRedirect)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    Redirect2 target = ((ToRedirect)navAction).redirect;
                    this.onLink.invoke(target);
                }
                return Unit.INSTANCE;
        }
    }

}
