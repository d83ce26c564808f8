/*
 * Wraps a one-argument callback and a ProductSearch into a no-argument function, so the call can
 * be made later with the bound item. The kind set at construction decides what invoke passes on:
 * kind 0 hands the whole item to the callback, and any other kind hands it an id, preferring the
 * variant id and falling back to the item id. Every path returns Unit.INSTANCE.
 */
package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import shop.model.ProductSearch;

/**
 * lambda 转换成 callback
 */
public final class DeferredAction implements Function0 {

    /**
     * 0 means the item itself is passed; every other value, 1 included, means an id is passed.
     */
    public final int kind;
    public final ProductSearch item;
    public final Function1 callback;

    /**
     * Fixes kind at 0, so invoke will pass the whole item.
     */
    public DeferredAction(Function1 callback, ProductSearch item) {
        this.kind = 0;
        this.callback = callback;
        this.item = item;
    }

    public DeferredAction(int kind, Function1 callback
        , ProductSearch item) {
        this.kind = kind;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        ProductSearch item = this.item;
        switch (kind){
            case 0: {
                // Kind 0 requires a non-null callback, while the other kinds skip the call when
                // callback is null.
                callback.invoke(item);
                return Unit.INSTANCE;
            }
            case 1: {
                // A null variant id makes the callback receive item.getId() instead.
                String variantId = item.getVariantId();
                if (variantId == null) {
                    variantId = item.getId();
                }

                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(variantId);
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 behaves exactly like kind 1.
            default: {
                String variantId = item.getVariantId();
                if (variantId == null) {
                    variantId = item.getId();
                }

                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(variantId);
                }
                return Unit.INSTANCE;
            }
        }

    }
}
