/*
 * Recomposition body for the payment-options screen: it holds every value
 * PaymentScreenKt.PaymentOptionsContent needs. Each time a Composer invokes it, it passes them
 * back in the same order together with that composer and freshly computed changed flags. Nothing
 * is computed here; the state, list, callbacks, UI states and boolean switches reach the screen
 * exactly as captured at construction.
 */
package app.checkout3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.ComposeUtils;
import app.compose.Composer;

import app.modifier.Modifier3;

import app.scroll.UiState;

import shop.model.Basket;
import shop.model.CreditCard;
import shop.model.CreditCardInput;
import shop.model.PaymentOption;

public final class CheckoutContent implements Function2 {

    

    public final boolean loading;

    

    public final Function1 onError;

    

    public final boolean visible;

    

    public final boolean enabled;

    

    public final Basket summary;

    

    public final List items;

    

    public final Function1 onAction;

    

    public final CreditCardInput footer;

    

    public final CreditCard config;

    

    public final UiState subtitle;

    

    public final Function1 onChange;

    

    public final boolean expanded;

    

    public final String tag;

    

    public final Function0 onConfirm;

    

    public final Function1 onSelect;

    

    public final PaymentOption state;

    

    public final Function0 onBack;

    

    public final UiState title;

    

    public final boolean showHeader;

    

    public final boolean showBanner;

    

    public final boolean showDivider;

    

    public final Modifier3 modifier;

    

    public final Function1 onDismiss;

    

    public final Function0 onRetry;

    /**
     * Several arguments are stored under field names that differ from their parameter names:
     * selectFavorite becomes onSelect, ferror becomes onError, removeFavorite becomes onDismiss
     * and phasePanelContainer becomes modifier. Match by position when changing this signature or
     * the call in invoke.
     */
    public CheckoutContent(PaymentOption state, List list, Function1 selectFavorite, CreditCard config, Function1 onChange, UiState title, Function0 onBack, UiState subtitle, Function1 onAction, Basket summary, Function0 onConfirm, CreditCardInput footer, boolean loading, Function0 onRetry, Function1 ferror, Function1 removeFavorite, boolean expanded, boolean visible, boolean enabled, boolean showBanner, boolean showDivider, boolean showHeader, String tag, Modifier3 phasePanelContainer, int i) {

        this.state = state;

        this.items = list;

        this.onSelect = selectFavorite;

        this.config = config;

        this.onChange = onChange;

        this.title = title;

        this.onBack = onBack;

        this.subtitle = subtitle;

        this.onAction = onAction;

        this.summary = summary;

        this.onConfirm = onConfirm;

        this.footer = footer;

        this.loading = loading;

        this.onRetry = onRetry;

        this.onError = ferror;

        this.onDismiss = removeFavorite;

        this.expanded = expanded;

        this.visible = visible;

        this.enabled = enabled;

        this.showBanner = showBanner;

        this.showDivider = showDivider;

        this.showHeader = showHeader;

        this.tag = tag;

        this.modifier = phasePanelContainer;

    }

    @Override

    public final Object invoke(Object obj, Object obj2) {

        

        // The first argument must be a Composer and the second a Number, or these casts throw
        // ClassCastException.
        Composer composer = (Composer) obj;

        ((Number) obj2).intValue();

        // The caller's int is unboxed but its value is not consulted; the flags forwarded are
        // always derived from the constant 1, whatever the caller passed.
        int s = ComposeUtils.updateChangedFlags(1);

        // Argument order here mirrors the constructor's parameter order, with the composer and the
        // computed flags appended last.
        PaymentScreenKt.PaymentOptionsContent(this.state, this.items, this.onSelect, this.config, this.onChange, this.title, this.onBack, this.subtitle, this.onAction, this.summary, this.onConfirm, this.footer, this.loading, this.onRetry, this.onError, this.onDismiss, this.expanded, this.visible, this.enabled, this.showBanner, this.showDivider, this.showHeader, this.tag, this.modifier, composer, s);

        return Unit.INSTANCE;

    }

}
