/*
 * Adapts an ArrayList to a Kotlin Function1 that takes a numeric index. It reads the element at
 * that index, discards it and returns null.
 */
package app.checkout.filters;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class IndexedListAccessor implements Function1 {
    public final int kind;
    public final ArrayList items;

    public IndexedListAccessor(int i, ArrayList arrayList) {
        this.kind = i;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Every kind value takes the same path. An index outside 0..size-1 makes ArrayList.get
        // throw IndexOutOfBoundsException.
        switch (this.kind) {
            case 0:
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            default:
                int position = ((Number) obj).intValue();
                this.items.get(position);
                return null;
        }
    }
}
