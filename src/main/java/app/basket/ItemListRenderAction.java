/*
 * Holds a list, an s_2 value and an int so that a two-argument callback can later pass them, with
 * a q_2 received at call time, to one of two rendering methods chosen by kind. Kinds 0 and 1 both
 * reach BasketComposables.UnavailableProducts, and any other kind reaches StoreScreens.ItemList.
 */
package app.basket;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import d3.s_2;

import app.compose.c_2;
import app.compose.q_2;

public final class ItemListRenderAction implements Function2 {
    public final int kind;
    public final List items;
    public final s_2 scope;
    public final int flags;

    public ItemListRenderAction(List items, s_2 scope, int f) {
        // The three-argument constructor fixes kind at 2, so invoke takes the default branch to
        // StoreScreens.ItemList.
        this.kind = 2;
        this.items = items;
        this.scope = scope;
        this.flags = f;

    }
    public ItemListRenderAction(List items, s_2 scope, int g, int f, int kind) {
        this.kind = kind;
        this.items = items;
        this.scope = scope;
        this.flags = f;

    }

    @Override
    public final Object invoke(Object x, Object y) {
        int img;
        q_2 c;
        switch (kind) {
            case 0: {
                // The q_2 cast and the Integer unboxing run before any rendering, so a null or
                // non-Integer second argument throws here; the int value itself is never used.
                c = (q_2) x;
                ((Integer) y).intValue();
                img = c_2.t(1);
                BasketComposables.UnavailableProducts(items, scope, c, img, flags);
                break;
            }
            case 1: {
                c = (q_2) x;
                ((Integer) y).intValue();
                img = c_2.t(1);
                BasketComposables.UnavailableProducts(items, scope, c, img, flags);
                break;
            }
            default: {
                c = (q_2) x;
                ((Integer) y).intValue();
                // Only this branch ORs the stored flags into c_2.t's argument, so flags 4 gives
                // c_2.t(5), while the other two branches always pass 1 and forward flags
                // separately.
                img = c_2.t(flags | 1);
                app.shop.ui.StoreScreens.ItemList(items, scope, c, img);
            }
            break;
        }

        return Unit.INSTANCE;
    }

}
