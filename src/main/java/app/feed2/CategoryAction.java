package app.feed2;

import java.util.List;

import androidx.compose.foundation.lazy.LazyListState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import latam.valnodor.modules.shopping.ShoppingResultViewModel;
import shop.model.GroupingKey;

/**
 * Function1 whose behaviour depends on $id. Case 1 passes applyFilter a new instance with id 2, and
 * id 2 falls through to the default branch.
 */
public final class CategoryAction implements Function1 {
    public final int $id;
    public final ShoppingResultViewModel owner;
    public final LazyListState callback;

    public CategoryAction(ShoppingResultViewModel owner, LazyListState callback, int id) {
        this.$id = id;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        // Case 0 and the default branch do the same thing: they pass the category id and the
        // shared list state to selectCategory.
        switch (this.$id) {
            case 0:
                LazyListState state = this.callback;
                String categoryId = (String)value;
                this.owner.selectCategory(categoryId, state);
                return Unit.INSTANCE;
            case 1:
                List items = (List)value;
                GroupingKey key = GroupingKey.CATEGORY;
                this.owner.applyFilter(items, key, new CategoryAction(this.owner, this.callback, 2));
                // This is set only after applyFilter returns, so a true value means the items have
                // already been handed over.
                this.owner.getHasResults().setValue(true);
                return Unit.INSTANCE;
            default:
                LazyListState selectedState = this.callback;
                String selectedId = (String)value;
                this.owner.selectCategory(selectedId, selectedState);
                return Unit.INSTANCE;
        }
    }
}
