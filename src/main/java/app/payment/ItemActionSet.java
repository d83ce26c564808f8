/*
 * Defers calls to ten different composables behind one two-argument function. Their arguments are
 * kept in three Object slots plus the int fields number and flags. variant picks the branch in
 * invoke, which casts the slots back to that branch's types. Several constructors fix variant,
 * while two general ones take it as a parameter. Branches differ in which int is OR-ed with 1 for
 * q2.c_2.t and which one is forwarded as is, so the meaning of number and flags depends on the
 * variant.
 */
package app.payment;

import androidx.datastore.preferences.protobuf.r1_2;

import app.actions.TextComponentsKt;
import app.formfield.FormFieldState;
import app.livedata.ComposeSupport;
import app.product.ui.ProductSections;
import app.tab.TabRowKt;
import app.ui.text2.AnnotatedTextRenderer;
import app.util4.MiscUtils;
import shop.model.BaseEntity;
import shop.model.LoyaltyProgram;
import shop.model.ProductVariant;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ItemActionSet implements Function2 {
    // Selects which composable is rendered; the value slots hold different types per variant
    public final int variant;
    public final Object firstValue;
    /**
     * In variants 0 and 3 to 7, this is OR-ed with 1 and given to q2.c_2.t. In 1, 2, 8 and the
     * default branch, it is passed to the callee as an ordinary argument.
     */
    public final int number;
    public final Object secondValue;
    public final Object thirdValue;
    /**
     * Forwarded as the last argument in variants 0 and 2 to 7. In 1, 8 and the default branch, it
     * is instead OR-ed with 1 for q2.c_2.t; for example, flags 4 becomes 5.
     */
    public final int flags;

    /**
     * General constructor with variant last. The slots must match the chosen branch; for example,
     * variant 1 expects a ProductVariant, a Function0 and a modifier in firstValue, secondValue
     * and thirdValue.
     */
    public ItemActionSet(Object firstValue, int number, Object secondValue, Object thirdValue, int flags, int variant) {
        this.variant = variant;
        this.firstValue = firstValue;
        this.number = number;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variants 0 to 8 have their own branches. Variant 9, set by one constructor, and any
        // other value fall to TabSelector.
        switch (this.variant) {
            case 0: {
                FormFieldState formFieldState = (FormFieldState) this.firstValue;
                int number = this.number;
                List list = (List) this.secondValue;
                d3.s_2 modifier = (d3.s_2) this.thirdValue;
                int flags = this.flags;
                q2.q_2 composer = (q2.q_2) obj;
                ((Number) obj2).intValue();
                CreditCardFormKt.InstallmentsField(formFieldState, list, modifier, composer, q2.c_2.t(number | 1), flags);
                break;
            }
            case 1: {
                ProductVariant productVariant = (ProductVariant) this.firstValue;
                int number = this.number;
                Function0 onClick = (Function0) this.secondValue;
                d3.s_2 modifier = (d3.s_2) this.thirdValue;
                int flags = this.flags;
                q2.q_2 composer = (q2.q_2) obj;
                ((Number) obj2).intValue();
                // Here flags, not number, is OR-ed with 1, because number is passed to VariantRow
                // as its second argument.
                int changed = q2.c_2.t(flags | 1);
                ProductSections.VariantRow(productVariant, number, onClick, modifier, composer, changed);
                break;
            }
            case 2: {
                int number = this.number;
                d3.s_2 modifier = (d3.s_2) this.thirdValue;
                String title = (String) this.firstValue;
                String subtitle = (String) this.secondValue;
                int flags = this.flags;
                q2.q_2 composer = (q2.q_2) obj;
                ((Number) obj2).intValue();
                // A fixed 1 goes to q2.c_2.t here. number goes first to InfoText, and flags goes
                // last.
                int changed = q2.c_2.t(1);
                ComposeSupport.InfoText(number, modifier, title, subtitle, composer, changed, flags);
                break;
            }
            case 3: {
                BaseEntity baseEntity = (BaseEntity) this.firstValue;
                int number = this.number;
                d3.s_2 modifier = (d3.s_2) this.thirdValue;
                MiscUtils miscUtils = (MiscUtils) this.secondValue;
                int flags = this.flags;
                q2.q_2 composer = (q2.q_2) obj;
                ((Number) obj2).intValue();
                AnnotatedTextRenderer.AnnotatedText(baseEntity, modifier, miscUtils, composer, q2.c_2.t(number | 1), flags);
                break;
            }
            case 4: {
                String text = (String) this.firstValue;
                int number = this.number;
                d3.s_2 modifier = (d3.s_2) this.thirdValue;
                Integer icon = (Integer) this.secondValue;
                int flags = this.flags;
                q2.q_2 composer = (q2.q_2) obj;
                ((Number) obj2).intValue();
                int changed = q2.c_2.t(number | 1);
                com.bumptech.glide.f_2.f(text, modifier, icon, composer, changed, flags);
                break;
            }
            case 5: {
                n2.e5_2 state = (n2.e5_2) this.firstValue;
                int number = this.number;
                d3.s_2 modifier = (d3.s_2) this.thirdValue;
                Function3 content = (Function3) this.secondValue;
                int flags = this.flags;
                q2.q_2 composer = (q2.q_2) obj;
                ((Number) obj2).intValue();
                n2.z3_2.j(state, modifier, content, composer, q2.c_2.t(number | 1), flags);
                break;
            }
            case 6: {
                String text = (String) this.firstValue;
                int number = this.number;
                d3.s_2 modifier = (d3.s_2) this.thirdValue;
                y4.k_2 style = (y4.k_2) this.secondValue;
                int flags = this.flags;
                q2.q_2 composer = (q2.q_2) obj;
                ((Number) obj2).intValue();
                TextComponentsKt.ActionText(text, modifier, style, composer, q2.c_2.t(number | 1), flags);
                break;
            }
            case 7: {
                d3.s_2 modifier = (d3.s_2) this.thirdValue;
                int number = this.number;
                // This branch hands obj directly to the cast inline and does not read the second
                // argument as a Number.
                r1_2.d(modifier, (LoyaltyProgram) this.firstValue, (k3.m) this.secondValue, (q2.q_2) obj, q2.c_2.t(number | 1), this.flags);
                break;
            }
            case 8: {
                int number = this.number;
                v1.f0_2 state = (v1.f0_2) this.secondValue;
                y2.b_2 content = (y2.b_2) this.thirdValue;
                q2.q_2 composer = (q2.q_2) obj;
                ((Number) obj2).intValue();
                int changed = q2.c_2.t(this.flags | 1);
                // firstValue is passed as a plain Object, so variant 8 takes any type in that
                // slot. thirdValue holds content here, not a modifier.
                v1.c0_2.b(this.firstValue, number, state, content, composer, changed);
                break;
            }
            default: {
                int number = this.number;
                int flags = this.flags;
                d3.s_2 modifier = (d3.s_2) this.thirdValue;
                q2.q_2 composer = (q2.q_2) obj;
                ((Number) obj2).intValue();
                // The list comes from secondValue and the Function1 from firstValue, matching the
                // constructor that sets variant 9.
                TabRowKt.TabSelector((List) this.secondValue, number, (Function1) this.firstValue, modifier, composer, q2.c_2.t(flags | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets variant 2. The title and subtitle go to firstValue and secondValue and the modifier to
     * thirdValue, where case 2 reads them.
     */
    public ItemActionSet(int number, d3.s_2 modifier, String title, String subtitle, int changed, int flags) {
        this.variant = 2;
        this.number = number;
        this.thirdValue = modifier;
        this.firstValue = title;
        this.secondValue = subtitle;
        this.flags = flags;
    }

    /**
     * Sets variant 9, which reaches the default branch. number is passed second to TabSelector,
     * and flags is OR-ed with 1.
     */
    public ItemActionSet(int number, int flags, d3.s_2 modifier, List list, Function1 onSelect) {
        this.variant = 9;
        this.secondValue = list;
        this.number = number;
        this.firstValue = onSelect;
        this.thirdValue = modifier;
        this.flags = flags;
    }

    /**
     * Second general constructor, which puts the modifier in thirdValue. Every branch except 8
     * reads that slot as a modifier.
     */
    public ItemActionSet(Object firstValue, d3.s_2 modifier, Object secondValue, int number, int flags, int variant) {
        this.variant = variant;
        this.firstValue = firstValue;
        this.thirdValue = modifier;
        this.secondValue = secondValue;
        this.number = number;
        this.flags = flags;
    }

    /**
     * Sets variant 7 for the r1_2.d call, storing the LoyaltyProgram in firstValue and the k3.m
     * value in secondValue.
     */
    public ItemActionSet(d3.s_2 modifier, LoyaltyProgram loyaltyProgram, k3.m style, int number, int flags) {
        this.variant = 7;
        this.thirdValue = modifier;
        this.firstValue = loyaltyProgram;
        this.secondValue = style;
        this.number = number;
        this.flags = flags;
    }

    /**
     * Sets variant 0. number is later OR-ed with 1 for q2.c_2.t, and flags goes last to
     * InstallmentsField.
     */
    public ItemActionSet(FormFieldState formFieldState, List list, d3.s_2 modifier, int number, int flags) {
        this.variant = 0;
        this.firstValue = formFieldState;
        this.secondValue = list;
        this.thirdValue = modifier;
        this.number = number;
        this.flags = flags;
    }
}
