/*
 * Replays a stored AppResult and s_2 into BasketComposables.ShippingMethodsSection when called
 * with a q_2 and an Integer. The kind 0 branch and the default branch make the same call, so kind
 * does not change the outcome.
 */
package app.basket;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import d3.s_2;

import app.compose.c_2;
import app.compose.q_2;

import shop.model.AppResult;

public final class ProductRenderAction implements Function2 {
    public final int kind;
    public final AppResult data;
    public final int flags;
    public final s_2 scope;

    public ProductRenderAction(AppResult data, s_2 scope, int f, int kind) {
        this.kind = kind;
        this.data = data;
        this.scope = scope;
        this.flags = f;

    }

    @Override
    public final Object invoke(Object x, Object y) {
        int img;
        q_2 c;
        switch (kind) {
            case 0: {
                c = (q_2) x;
                ((Integer) y).intValue();
                // flags is ORed with 1 before c_2.t, so flags 6 becomes c_2.t(7) and flags 7 stays
                // 7.
                img = c_2.t(flags | 1);
                BasketComposables.ShippingMethodsSection(data, scope, c, img);
                break;
            }

            default: {
                c = (q_2) x;
                ((Integer) y).intValue();
                img = c_2.t(flags | 1);
                BasketComposables.ShippingMethodsSection(data, scope, c, img);
            }
            break;
        }

        return Unit.INSTANCE;
    }

}
