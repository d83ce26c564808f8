/*
 * Wraps one of six label-and-modifier composables as a Function2 that is called with a composer
 * and an Integer. Unlike the other routers here, kind comes straight from a constructor argument,
 * so callers pick the target by number. Kinds 0 to 4 map to fixed calls, and any other value,
 * negatives included, goes to MessageText.
 */
package app.product.ui;

import app.auth.forms.AuthFormsKt;
import app.dropdown.DropDownKt;
import app.flexlayout.FlexLayoutComponentKt;
import app.valnodor.helpers.AppHelpersKt;
import app.ui5.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls the composable selected by kind with the captured label and modifier.
 */
public final class DispatchLambda implements Function2 {
    public final int kind;
    public final String label;
    public final d3.s_2 scope;

    public DispatchLambda(int changed, int kind, d3.s_2 scope, String label) {
        this.kind = kind;
        this.label = label;
        this.scope = scope;
    }
    @Override
    public Object invoke(Object p, Object q) {
        q2.q_2 composer = (q2.q_2) p;
        ((Integer) q).getClass();
        // Kinds 0 to 4 derive their flags from 1, while the default branch uses 7. Moving a target
        // into or out of the default branch changes which constant it gets.
        switch (this.kind) {
            case 0:
                ProductSections.BrandHeader(this.label, this.scope, composer, q2.c_2.t(1));
                break;
            case 1:
                DropDownKt.DropdownWithBorder(this.label, this.scope, composer, q2.c_2.t(1));
                break;
            case 2:
                FlexLayoutComponentKt.FlexLayoutCompo(this.label, this.scope, composer, q2.c_2.t(1));
                break;
            case 3:
                AppHelpersKt.AssetWebView(this.label, this.scope, composer, q2.c_2.t(1));
                break;
            case 4:
                AuthFormsKt.titleRow(this.label, this.scope, composer, q2.c_2.t(1));
                break;
            default:
                UiHelpers.MessageText(this.label, this.scope, composer, q2.c_2.t(7));
                break;
        }
        return Unit.INSTANCE;
    }
}
