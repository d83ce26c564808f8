/*
 * Holds a full argument set for BrandsScreenKt.BrandsRoute and replays it as a Function2. The
 * constructor takes the values in the same order BrandsRoute receives them and stores each in a
 * final field. invoke later passes every field back unchanged, together with the composer it is
 * given and flag values derived from flagsA, flagsB and flagsC. Nothing is reassigned after
 * construction, so one instance can be invoked repeatedly with the same captured values.
 */
package app.product.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import shop.model.AppResult;
import shop.model.ListingBanner;
import shop.model.Paginated;

/**
 * invoke's parameters are untyped Objects: the first must be a q2.q_2 and the second is never
 * read.
 */
public final class BindingContentInvoker implements Function2 {

    /**
     * The five int fields are read only in invoke. flagsA, flagsB and flagsC go through q2.c_2.t,
     * while defaultFlagsA and defaultFlagsB are forwarded as given.
     */
    public final int flagsC;
    public final int defaultFlagsA;
    public final Function0 onBack;
    public final Function3 header;
    public final y2.b_2 headerLambda;
    public final Function1 onSearch;
    public final Boolean showSearch;
    public final d3.s_2 modifier;
    public final Function0 onRefresh;
    public final ListingBanner banner;
    public final Function1 onBannerDismiss;
    public final String placeholder;
    public final boolean isLoading;
    public final String emptyMessage;
    public final boolean hasError;
    public final AppResult appResult;
    public final ShowcaseViewModel bannerState;
    public final Function1 onItemLongClick;
    public final Function1 onItemSelected;
    public final Function1 onItemDrop;
    public final int flagsA;
    public final int flagsB;
    public final boolean showFooter;
    public final Paginated paginated;
    public final boolean enabled;
    public final boolean visible;
    public final String label;
    public final t1.b0_2 listState;
    public final Function1 onQueryChange;
    public final Function0 onRetry;
    public final Function0 onClearClick;
    public final Function0 onReset;
    public final Function1 onItemClick;
    public final Function0 onBannerClick;
    public final Function1 onFilterChange;
    public final List items;
    public final Function1 onItemVisible;
    public final int defaultFlagsB;

        /**
         * Field declaration order differs from parameter order, and only the parameter order
         * matters. It must stay aligned with the argument order in invoke. Many neighbouring
         * parameters share a type (several Function0 and Function1 values), so swapping two of
         * them still compiles but hands BrandsRoute the wrong callbacks.
         */
        public BindingContentInvoker(Paginated paginated, boolean enabled, boolean visible, String label, t1.b0_2 listState, Function1 onQueryChange, Function0 onRetry, Function0 onClearClick, Function0 onBack, Function0 onRefresh, Function1 onSearch, Function0 onReset, Function3 header, y2.b_2 headerLambda, Function1 onItemClick, Boolean showSearch, d3.s_2 modifier, boolean isLoading, Function0 onBannerClick, ListingBanner banner, Function1 onBannerDismiss, Function1 onFilterChange, String placeholder, boolean hasError, String emptyMessage, boolean showFooter, AppResult appResult, ShowcaseViewModel bannerState, Function1 onItemLongClick, List items, Function1 onItemSelected, Function1 onItemDrop, Function1 onItemVisible, int flagsA, int flagsB, int flagsC, int defaultFlagsA, int defaultFlagsB) {
            this.paginated = paginated;
            this.enabled = enabled;
            this.visible = visible;
            this.label = label;
            this.listState = listState;
            this.onQueryChange = onQueryChange;
            this.onRetry = onRetry;
            this.onClearClick = onClearClick;
            this.onBack = onBack;
            this.onRefresh = onRefresh;
            this.onSearch = onSearch;
            this.onReset = onReset;
            this.header = header;
            this.headerLambda = headerLambda;
            this.onItemClick = onItemClick;
            this.showSearch = showSearch;
            this.modifier = modifier;
            this.isLoading = isLoading;
            this.onBannerClick = onBannerClick;
            this.banner = banner;
            this.onBannerDismiss = onBannerDismiss;
            this.onFilterChange = onFilterChange;
            this.placeholder = placeholder;
            this.hasError = hasError;
            this.emptyMessage = emptyMessage;
            this.showFooter = showFooter;
            this.appResult = appResult;
            this.bannerState = bannerState;
            this.onItemLongClick = onItemLongClick;
            this.items = items;
            this.onItemSelected = onItemSelected;
            this.onItemDrop = onItemDrop;
            this.onItemVisible = onItemVisible;
            this.flagsA = flagsA;
            this.flagsB = flagsB;
            this.flagsC = flagsC;
            this.defaultFlagsA = defaultFlagsA;
            this.defaultFlagsB = defaultFlagsB;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // A first argument that is not a q2.q_2 throws ClassCastException before anything is
            // forwarded.
            q2.q_2 composer = (q2.q_2) obj;
            // Bit 0 is forced on in flagsA before conversion, so flagsA 6 becomes 7 and flagsA 7
            // stays 7. flagsB and flagsC are converted without that change.
            int changedFlagsA = q2.c_2.t(this.flagsA | 1);
            int changedFlagsB = q2.c_2.t(this.flagsB);
            int changedFlagsC = q2.c_2.t(this.flagsC);
            // Argument order mirrors the constructor. The last two values are forwarded raw, not
            // through q2.c_2.t.
            BrandsScreenKt.BrandsRoute(this.paginated, this.enabled, this.visible, this.label, this.listState, this.onQueryChange, this.onRetry, this.onClearClick, this.onBack, this.onRefresh, this.onSearch, this.onReset, this.header, this.headerLambda, this.onItemClick, this.showSearch, this.modifier, this.isLoading, this.onBannerClick, this.banner, this.onBannerDismiss, this.onFilterChange, this.placeholder, this.hasError, this.emptyMessage, this.showFooter, this.appResult, this.bannerState, this.onItemLongClick, this.items, this.onItemSelected, this.onItemDrop, this.onItemVisible, composer, changedFlagsA, changedFlagsB, changedFlagsC, this.defaultFlagsA, this.defaultFlagsB);
            // Always returns Unit.INSTANCE, so callers of this Function2 get no value back from
            // the route.
            return Unit.INSTANCE;
        }
    }
