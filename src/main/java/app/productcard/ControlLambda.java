/*
 * Deferred composable call with three variants chosen by constructor: a product search item, a
 * lazy row and a search bar. Each constructor writes its arguments into shared fields whose names
 * do not match what they hold. Invoke reads kind, casts every field back to the type that
 * constructor stored, and forwards them with the composer to the matching render function,
 * returning Unit. Stores and casts must stay paired for each kind, since a field such as $x holds
 * a ProductSearch, an x_2 or a String.
 */
package app.productcard;

import d3.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.coroutines2.i1_2;

import app.ui4.ComposeUiHelpers;

import app.loyalty.LoyaltyKt;

import shop.model.ProductSearch;
import shop.model.SlotContent;

import app.flow.internal.q0_2;

import productsearch.ProductSearchViews;

import app.compose.q_2;

import r1.g_2;
import r1.i_2;
import r1.p0_2;

import u1.x_2;

import z4.f_2;

public final class ControlLambda implements Function2 {
    // 0 renders ProductSearchItem, 1 renders LazyRowContent, 2 renders SearchBar
    public final int kind;
    public final boolean $gesture;
    public final Function1 $key;
    public final Object $raw;
    public final Object $tag;
    public final Object $transform;
    public final s_2 $w;
    public final Object $extra;
    public final Object $x;
    public final Object $y;
    public final Object $z;
    public final int $$changed;
    public final int $$default;

    /**
     * Kind 1 maps every parameter to the field of the same name.
     */
    public ControlLambda(s_2 w, x_2 x, u1.c_2 y, p0_2 z, q0_2 extra, boolean gesture, i1_2 raw, i_2 tag, g_2 transform, Function1 key, int changed, int defaults) {
        this.kind = 1;
        this.$w = w;
        this.$x = x;
        this.$y = y;
        this.$z = z;
        this.$extra = extra;
        this.$gesture = gesture;
        this.$raw = raw;
        this.$tag = tag;
        this.$transform = transform;
        this.$key = key;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Kind 0 puts productSearch into $x, onClick into $y and slotContent into $transform. $raw and
     * $tag keep boxed Booleans, which may be null.
     */
    public ControlLambda(ProductSearch productSearch, Function0 onClick, s_2 w, f_2 z, boolean gesture, Function1 key, Function1 extra, Boolean raw, Boolean tag, SlotContent slotContent, int changed, int defaults) {
        this.kind = 0;
        this.$x = productSearch;
        this.$y = onClick;
        this.$w = w;
        this.$z = z;
        this.$gesture = gesture;
        this.$key = key;
        this.$extra = extra;
        this.$raw = raw;
        this.$tag = tag;
        this.$transform = slotContent;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Kind 2 keeps the parameter names. $x, $z and $raw hold Strings, $tag holds an Integer, and
     * $y and $transform hold Function0 callbacks.
     */
    public ControlLambda(String x, String z, boolean gesture, Function1 key, Function1 extra, Function0 y, s_2 w, String raw, Integer tag, Function0 transform, int changed, int defaults) {
        this.kind = 2;
        this.$x = x;
        this.$z = z;
        this.$gesture = gesture;
        this.$key = key;
        this.$extra = extra;
        this.$y = y;
        this.$w = w;
        this.$raw = raw;
        this.$tag = tag;
        this.$transform = transform;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * The second argument is ignored; the changed flags come from $$changed alone with its lowest
     * bit set, so 4 becomes 5.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            // $gesture and $key are read without casts because every constructor stores them with
            // their declared types.
            case 0: {
                ProductSearch productSearch = (ProductSearch) this.$x;
                Function0 onClick = (Function0) this.$y;
                f_2 z = (f_2) this.$z;
                Function1 extra = (Function1) this.$extra;
                Boolean raw = (Boolean) this.$raw;
                Boolean tag = (Boolean) this.$tag;
                // slotContent travelled in $transform, and $w needs no cast since it is typed s_2
                // in every variant.
                SlotContent slotContent = (SlotContent) this.$transform;
                q_2 composer = (q_2) composerObject;
                int updateChangedFlags = q2.c_2.t(this.$$changed | 1);
                ProductSearchViews.ProductSearchItem(productSearch, onClick, this.$w, z, this.$gesture, this.$key, extra, raw, tag, slotContent, composer, updateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            }
            case 1: {
                x_2 x = (x_2) this.$x;
                u1.c_2 y = (u1.c_2) this.$y;
                p0_2 z = (p0_2) this.$z;
                q0_2 extra = (q0_2) this.$extra;
                i1_2 raw = (i1_2) this.$raw;
                i_2 tag = (i_2) this.$tag;
                g_2 transform = (g_2) this.$transform;
                q_2 composer = (q_2) composerObject;
                int updateChangedFlags = q2.c_2.t(this.$$changed | 1);
                // $$default is passed unchanged, as in the other two variants.
                int updateChangedFlags2 = this.$$default;
                ComposeUiHelpers.LazyRowContent(this.$w, x, y, z, extra, this.$gesture, raw, tag, transform, this.$key, composer, updateChangedFlags, updateChangedFlags2);
                return Unit.INSTANCE;
            }
            // Reached for kind 2, the only other value any constructor sets.
            default: {
                String x = (String) this.$x;
                String z = (String) this.$z;
                Function1 extra = (Function1) this.$extra;
                Function0 y = (Function0) this.$y;
                String raw = (String) this.$raw;
                Integer tag = (Integer) this.$tag;
                Function0 transform = (Function0) this.$transform;
                q_2 composer = (q_2) composerObject;
                int updateChangedFlags = q2.c_2.t(this.$$changed | 1);
                // $w goes in seventh here, while LazyRowContent gets it first and
                // ProductSearchItem third.
                LoyaltyKt.SearchBar(x, z, this.$gesture, this.$key, extra, y, this.$w, raw, tag, transform, composer, updateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            }
        }
    }
}
