/*
 * Picks one of four list composables by dispatchKind and calls it with the stored items and state.
 * Kind 0 goes to ProductSections.StampsSection, 1 to CheckoutComposablesKt.PromotionList and 2 to
 * PaymentComposables.ItemList. Any other value, negatives included, goes to
 * LayoutUtils.ProductGrid. Each target receives the composer from invoke's first argument.
 */
package app.product.ui;

import java.util.List;

import app.checkout.ui.CheckoutComposablesKt;
import app.checkout2.PaymentComposables;
import app.ui.helpers.LayoutUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentDispatcher implements Function2 {
    public final int dispatchKind;
    public final List items;
    public final d3.s_2 state;

    public ContentDispatcher(List items, d3.s_2 state, int changed, int dispatchKind) {
        this.dispatchKind = dispatchKind;
        this.items = items;
        this.state = state;
    }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Only the first invoke argument is used; the second is ignored, and a non-q2.q_2
            // first argument throws ClassCastException.
            q2.q_2 composer = (q2.q_2) obj;
            switch (this.dispatchKind) {
                case 0: {
                    // Every branch computes the same flag value, q2.c_2.t(1), from a constant
                    // rather than from any stored field.
                    int changedFlags = q2.c_2.t(1);
                    ProductSections.StampsSection(this.items, this.state, composer, changedFlags);
                    break;
                }
                case 1: {
                    int changedFlags = q2.c_2.t(1);
                    CheckoutComposablesKt.PromotionList(this.items, this.state, composer, changedFlags);
                    break;
                }
                case 2: {
                    int changedFlags = q2.c_2.t(1);
                    PaymentComposables.ItemList(this.items, this.state, composer, changedFlags);
                    break;
                }
                default: {
                    int changedFlags = q2.c_2.t(1);
                    LayoutUtils.ProductGrid(this.items, this.state, composer, changedFlags);
                    break;
                }
            }
            return Unit.INSTANCE;
        }
    }
