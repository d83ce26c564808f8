/*
 * Packs four different composable calls behind one Kotlin Function2 of composer and Integer,
 * chosen by the selector each constructor sets. The shared fields change meaning with the
 * selector: $icon holds a String, ParallaxContentSlot, Integer or Function0, and $validator holds
 * a Function1, Function0 or b_2. Selector 0 calls PhoneOptInSection.Content, 1 calls
 * ParallaxSlotComposables.showProductItem, 2 calls AppUtils.ValueSlider, and 3 calls
 * UiHelpers.ContentContainer.
 */
package app.basket;

import d3.s_2;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.parallax.ParallaxSlotComposables;
import app.ui5.UiHelpers;
import app.util6.AppUtils;
import app.compose.c_2;
import app.compose.q_2;
import shop.model.ParallaxContentSlot;
import y2.b_2;

public final class ComposeLambda2 implements Function2 {
    /**
     * In selectors 0, 1 and 3 this passes through c_2.t with its lowest bit set, while in selector
     * 2 it is forwarded unchanged as ValueSlider's first argument.
     */
    public final int $changed;
    public final Object $icon;
    public final Function $validator;
    public final boolean $value;
    public final s_2 f$4;
    public final int selector;

    public ComposeLambda2(boolean z, String str, Function1 function1, s_2 modifier3, int i) {
        this.selector = 0;
        this.$value = z;
        this.$icon = str;
        this.$validator = function1;
        this.f$4 = modifier3;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                String str = (java.lang.String) this.$icon;
                Function1 function1 = (Function1) this.$validator;
                q_2 composer = (q_2) obj;
                ((Integer) obj2).intValue();
                // For example, a captured $changed of 6 becomes 6 | 1 = 7 before it reaches c_2.t.
                int iUpdateChangedFlags = c_2.t(this.$changed | 1);
                PhoneOptInSection.Content(this.$value, str, function1, this.f$4, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ParallaxContentSlot parallaxContentSlot = (ParallaxContentSlot) this.$icon;
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.$validator;
                q_2 composer2 = (q_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = c_2.t(this.$changed | 1);
                ParallaxSlotComposables.showProductItem(parallaxContentSlot, function0, this.f$4, this.$value, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Function1 function13 = (Function1) this.$validator;
                Integer num = (Integer) this.$icon;
                q_2 composer3 = (q_2) obj;
                ((Integer) obj2).intValue();
                // The flags here are the fixed c_2.t(385), since $changed is already used as the
                // first argument.
                AppUtils.ValueSlider(this.$changed, function13, num, this.$value, this.f$4, composer3, c_2.t(385));
                return Unit.INSTANCE;
            default:
                kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) this.$icon;
                b_2 composableLambda = (b_2) this.$validator;
                q_2 composer4 = (q_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = c_2.t(this.$changed | 1);
                UiHelpers.ContentContainer(function02, this.$value, this.f$4, composableLambda, composer4, iUpdateChangedFlags3);
                return Unit.INSTANCE;
        }
    }

    public ComposeLambda2(int i, Function1 function1, Integer num, boolean z, s_2 modifier3, int i2) {
        this.selector = 2;
        this.$changed = i;
        this.$validator = function1;
        this.$icon = num;
        this.$value = z;
        this.f$4 = modifier3;
    }

    /**
     * Selector 3 keeps the Function0 in $icon and the b_2 in $validator, the reverse of the slots
     * selector 1 uses.
     */
    public ComposeLambda2(Function0 function0, boolean z, s_2 modifier3, b_2 composableLambda, int i) {
        this.selector = 3;
        this.$icon = function0;
        this.$value = z;
        this.f$4 = modifier3;
        this.$validator = composableLambda;
        this.$changed = i;
    }

    /**
     * Selector 1 stores the slot in $icon and the Function0 in $validator, and the boolean becomes
     * showProductItem's fourth argument.
     */
    public ComposeLambda2(ParallaxContentSlot parallaxContentSlot, kotlin.jvm.functions.Function0 function0, s_2 modifier3, boolean z, int i) {
        this.selector = 1;
        this.$icon = parallaxContentSlot;
        this.$validator = function0;
        this.f$4 = modifier3;
        this.$value = z;
        this.$changed = i;
    }
}
