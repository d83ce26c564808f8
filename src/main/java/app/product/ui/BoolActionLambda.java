/*
 * Wraps one of two variant composables as a function taking a composer and an Integer. Which one
 * runs is fixed by the constructor overload used: the (source, onDone, scope, flag) order selects
 * VariantItem, and the (source, flag, onDone, scope) order selects the bottom sheet.
 */
package app.product.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import shop.model.ProductVariant;

/**
 * Calls the variant composable selected by mode:
 *  - mode 0: ProductSections.VariantItem
 *  - mode 1: VariantSelectorComposables.VariantBottomSheet
 */
public final class BoolActionLambda implements Function2 {
    public final int mode;
    public final Modifier scope;
    public final Function0 onDone;
    public final boolean flag;
    public final ProductVariant source;
    public BoolActionLambda(ProductVariant source, Function0 onDone, Modifier scope, boolean flag, int mode) {
        this.mode = 0;
        this.source = source;
        this.onDone = onDone;
        this.scope = scope;
        this.flag = flag;
    }
    public BoolActionLambda(ProductVariant source, boolean flag, Function0 onDone, Modifier scope, int mode) {
        this.mode = 1;
        this.source = source;
        this.flag = flag;
        this.onDone = onDone;
        this.scope = scope;
    }
    @Override
    public Object invoke(Object p, Object q) {
        // Any mode other than 0 goes to the bottom sheet branch. Both branches pass the same
        // captured values in the same order, with the changed flags first and flag last.
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) p;
                ((Integer) q).getClass();
                // The flags are derived from the constant 1 rather than from the Integer passed
                // in, so the caller's value never reaches the composable; 1 sets the lowest
                // changed bit.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ProductSections.VariantItem(updateChangedFlags, this.scope, this.onDone, this.source, composer, this.flag);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) p;
                ((Integer) q).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                VariantSelectorComposables.VariantBottomSheet(updateChangedFlags2, this.scope, this.onDone, this.source, composer2, this.flag);
                return Unit.INSTANCE;
            }
        }
    }
}
