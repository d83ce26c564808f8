/*
 * Stores the arguments of one of four composable calls and replays that call when invoked with a
 * composer: a confirm dialog, a list-item layout, a labeled text field or a labeled icon text
 * field. The fields are loosely typed and cast back in invoke to the types the chosen call
 * expects, so the constructors' parameter types decide what the slots hold. Each call receives the
 * stored flags with the lowest bit set, passed through updateChangedFlags, plus the stored mode
 * unchanged. The caller's changed value is unboxed and dropped.
 */
package app.flow;

import app.ui.AlignmentVertical;
import app.ui.FieldSpec;
import app.ui.Modifier3;

import app.graphics.ResourceRef;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.coroutines2.PaymentMethodsResponse;
import app.coroutines2.ProductInfo;

import app.flow.internal.ScrollBehavior;

import app.coroutines3.ListComposables;
import app.coroutines3.ListItemModel;
import app.coroutines3.SearchResultsEventData;

import app.compose.ComposeUtils;
import app.compose.Composer;

import app.composables.ComposableLambda;

import app.dialog.ConfirmDialogs;

import app.model.AnalyticsEvent;
import app.model.AuthenticationBundle;
import app.model.ImageState;

import app.util6.AppUtils;

import app.lists.LazyListState;

// Composer lambda adapter, invoked with (composer, changed flags).
public final class StepInvoker implements Function2 {
    /**
     * Picks the branch in invoke: 0 and 1 are set by the first two constructors, while the third
     * stores whatever value it is given.
     */
    public final int variant;
    /**
     * The four positional slots hold strings for the dialog and typed models for the other calls;
     * their meaning depends on variant.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object handler;
    public final Object extra;
    /**
     * Holds a Function0 for the dialog, a ComposableLambda for the list layout and a Function1 for
     * both field variants.
     */
    public final Function callback;
    public final Modifier3 scope;
    public final boolean enabled;
    /**
     * The low bit is forced on before use, so a stored 6 becomes 7 and a stored 7 stays 7.
     */
    public final int flags;
    public final int mode;

    public StepInvoker(String firstArg, String secondArg, String thirdArg, String fourthArg, boolean enabled, Function0 handler,
                       Function0 extra, Modifier3 scope, Function0 callback, int flags, int mode) {
        this.variant = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.enabled = enabled;
        this.handler = handler;
        this.extra = extra;
        this.scope = scope;
        this.callback = callback;
        this.flags = flags;
        this.mode = mode;
    }

    public StepInvoker(Function0 handler, Modifier3 scope, boolean enabled, ResourceRef firstArg,
                       ListItemModel secondArg, SearchResultsEventData thirdArg, ProductInfo fourthArg,
                       ImageState extra, ComposableLambda callback, int flags, int mode) {
        this.variant = 1;
        this.handler = handler;
        this.scope = scope;
        this.enabled = enabled;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.extra = extra;
        this.callback = callback;
        this.flags = flags;
        this.mode = mode;
    }

    /**
     * Shared by both field variants: pass 2 for LabeledTextField, or any other value except 0 or 1
     * for LabeledIconTextField. thirdArg and fourthArg must match that call's types, or invoke
     * throws ClassCastException.
     */
    public StepInvoker(Modifier3 scope, LazyListState firstArg, ImageState secondArg, Object thirdArg, Object fourthArg,
                       ScrollBehavior handler, boolean enabled, PaymentMethodsResponse extra, Function1 callback,
                       int flags, int mode, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.handler = handler;
        this.enabled = enabled;
        this.extra = extra;
        this.callback = callback;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0 -> {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = ComposeUtils.updateChangedFlags(flags | 1);
                // These casts throw ClassCastException if a slot holds a non-String; only the
                // first constructor's parameter types prevent that.
                ConfirmDialogs.showConfirmDialog((String) firstArg, (String) secondArg, (String) thirdArg, (String) fourthArg, enabled, (Function0) handler,
                        (Function0) extra, scope, (Function0) callback, composer, changed, mode);
                return Unit.INSTANCE;
            }
            case 1 -> {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = ComposeUtils.updateChangedFlags(flags | 1);
                ListComposables.showListItems((Function0) handler, scope, enabled, (ResourceRef) firstArg, (ListItemModel) secondArg,
                        (SearchResultsEventData) thirdArg, (ProductInfo) fourthArg, (ImageState) extra, (ComposableLambda) callback, composer, changed, mode);
                return Unit.INSTANCE;
            }
            case 2 -> {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = ComposeUtils.updateChangedFlags(flags | 1);
                // The two field calls differ only in the types of thirdArg and fourthArg; the
                // remaining slots are passed in the same order.
                AppUtils.LabeledTextField(scope, (LazyListState) firstArg, (ImageState) secondArg, (AnalyticsEvent) thirdArg,
                        (FieldSpec) fourthArg, (ScrollBehavior) handler, enabled, (PaymentMethodsResponse) extra,
                        (Function1) callback, composer, changed, mode);
                return Unit.INSTANCE;
            }
            default -> {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = ComposeUtils.updateChangedFlags(flags | 1);
                AppUtils.LabeledIconTextField(scope, (LazyListState) firstArg, (ImageState) secondArg, (AuthenticationBundle) thirdArg,
                        (AlignmentVertical) fourthArg, (ScrollBehavior) handler, enabled, (PaymentMethodsResponse) extra,
                        (Function1) callback, composer, changed, mode);
                return Unit.INSTANCE;
            }
        }
    }
}
