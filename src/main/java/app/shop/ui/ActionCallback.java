/*
 * Runs the captured store-selection function on the captured store and returns Unit, so a UI
 * element can use it as a no-argument click handler.
 */
package app.shop.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import shop.model.Store;

public final class ActionCallback implements Function0 {
    public final int variant;
    public final Function1 onStoreSelected;
    public final Store store;

    public ActionCallback(Function1 function1, Store store, int i) {
        this.variant = i;
        this.onStoreSelected = function1;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        // Cases 0, 1 and default run the same call, so the variant number never changes what
        // happens. Any int value gives the same result.
        switch (variant) {
            case 0: {
                Function1 function1 = this.onStoreSelected;
                Store selectedStore = this.store;
                function1.invoke(selectedStore);
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 onStoreSelected = this.onStoreSelected;
                Store selectedStore2 = this.store;
                onStoreSelected.invoke(selectedStore2);
                return Unit.INSTANCE;
            }
            default: {
                Function1 onStoreSelected2 = this.onStoreSelected;
                Store currentStore = this.store;
                onStoreSelected2.invoke(currentStore);
                return Unit.INSTANCE;
            }
        }
    }
}
