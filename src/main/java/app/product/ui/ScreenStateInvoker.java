/*
 * Stores the arguments for ProductSections.ProductScreen and calls it when invoked as a Function2.
 * The constructor takes the values in the same order ProductScreen receives them. invoke copies
 * each field into a local before the call and adds the composer from its first argument,
 * q2.c_2.t(1) and the stored changedFlags. Nothing is changed after construction, so repeated
 * invocations pass the same values.
 */
package app.product.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenStateInvoker implements Function2 {
    public final Function0 onRetry;
    public final Function0 onClear;
    public final Function0 onHide;
    public final Function1 onSearch;
    public final Function0 onShow;
    public final Function0 onReset;
    public final Function1 onValueChange;
    public final d3.s_2 modifier;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onDismiss;
    public final Function2 onConfirm;
    public final Function2 onAction;
    /**
     * colors is typed AuthEvent and sits second, after title, in both the constructor and the
     * ProductScreen call.
     */
    public final AuthEvent colors;

    public final int changedFlags;
    public final String subtitle;
    public final ProductDetailViewModel viewModel;
    public final String title;
    public final Function0 onCancel;

    /**
     * Many neighbouring parameters share a type; onClear, onRetry and onShow are all Function0,
     * for instance. Reordering them still compiles but routes callbacks to different slots of
     * ProductScreen.
     */
    public ScreenStateInvoker(String title, AuthEvent colors, Function0 onCancel, Function2 onConfirm, Function1 onDismiss, Function1 onValueChange, Function0 onClear, Function0 onRetry, Function0 onShow, Function1 onSearch, Function0 onReset, Function1 onItemClick, Function1 onItemLongClick, Function2 onAction, Function0 onHide, d3.s_2 modifier, String subtitle, ProductDetailViewModel viewModel, int changed, int changedFlags) {
        this.title = title;
        this.colors = colors;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.onValueChange = onValueChange;
        this.onClear = onClear;
        this.onRetry = onRetry;
        this.onShow = onShow;
        this.onSearch = onSearch;
        this.onReset = onReset;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onAction = onAction;
        this.onHide = onHide;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // obj must be a q2.q_2 or the cast throws ClassCastException; obj2 is not read.
            q2.q_2 composer = (q2.q_2) obj;
            // This flag value always comes from the constant 1, not from any stored field. The
            // stored changedFlags is passed after it unchanged.
            int updatedFlags = q2.c_2.t(1);
            String title = this.title;
            AuthEvent colors = this.colors;
            Function0 onCancel = this.onCancel;
            Function2 onConfirm = this.onConfirm;
            Function1 onDismiss = this.onDismiss;
            Function1 onValueChange = this.onValueChange;
            Function0 onClear = this.onClear;
            Function0 onRetry = this.onRetry;
            Function0 onShow = this.onShow;
            Function1 onSearch = this.onSearch;
            Function0 onReset = this.onReset;
            Function1 onItemClick = this.onItemClick;
            Function1 onItemLongClick = this.onItemLongClick;
            Function2 onAction = this.onAction;
            Function0 onHide = this.onHide;
            d3.s_2 modifier = this.modifier;
            ProductSections.ProductScreen(title, colors, onCancel, onConfirm, onDismiss, onValueChange, onClear, onRetry, onShow, onSearch, onReset, onItemClick, onItemLongClick, onAction, onHide, modifier, this.subtitle, this.viewModel, composer, updatedFlags, this.changedFlags);
            // Returns Unit whatever ProductScreen does, as the Function2 contract requires.
            return Unit.INSTANCE;
        }
    }
