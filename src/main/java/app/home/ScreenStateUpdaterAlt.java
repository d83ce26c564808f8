/*
 * Stores the inputs for one HomeSectionsKt.renderSlot call, a ComponentItem, an AppResult, three
 * maps, a LayoutState, two flags, four integers and many callbacks, and runs that call each time
 * it is invoked as a Function2. Three of the integers pass through ComposeUtils.t before the call
 * while spacing goes in unchanged, and the Composer comes from the invocation rather than from a
 * field. Nothing is reassigned after construction.
 */
package app.home;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.coroutines2.LayoutState;

import shop.model.ComponentItem;
import shop.model.AppResult;

import app.ui.Modifier2;

import app.compose.Composer;
import app.compose.ComposeUtils;

public final class ScreenStateUpdaterAlt implements Function2 {

    public final ComponentItem repo;
    public final Function1 onClick;
    public final AppResult catalog;
    public final Function1 onItem;
    /**
     * Passed through to renderSlot as given; this class neither reads nor copies these maps.
     */
    public final Map itemsById;
    public final Map tagsById;
    public final Map stateById;
    public final Function1 onLoad;
    public final Function1 onRefresh;
    public final Function0 onRetry;
    public final Function1 onScroll;
    public final Function1 onStop;
    public final Function1 onOpen;
    /**
     * onSelect and onToggle take three arguments, while the other callbacks take one, or none in
     * the case of onRetry.
     */
    public final Function3 onSelect;
    public final Function3 onToggle;
    public final Function1 onResult;
    public final Function1 onDone;
    public final Function1 onBack;
    public final Function1 onNext;
    public final Modifier2 navigator;
    public final LayoutState session;
    public final boolean isTablet;
    public final boolean isLoggedIn;
    public final Function1 onShow;
    public final Function1 onHide;
    public final Function1 onCancel;
    /**
     * widthPx gains its low bit before ComposeUtils.t, heightPx and columns go to it as they are,
     * and spacing skips it entirely.
     */
    public final int widthPx;
    public final int heightPx;
    public final int columns;
    public final int spacing;

    /**
     * Assigns each of the thirty arguments to its field as given, with no null or range checks.
     */
    public ScreenStateUpdaterAlt(
            ComponentItem repo,
            Function1 onClick,
            AppResult catalog,
            Function1 onItem,
            Map itemsById,
            Map tagsById,
            Map stateById,
            Function1 onLoad,
            Function1 onRefresh,
            Function0 onRetry,
            Function1 onScroll,
            Function1 onStop,
            Function1 onOpen,
            Function3 onSelect,
            Function3 onToggle,
            Function1 onResult,
            Function1 onDone,
            Function1 onBack,
            Function1 onNext,
            Modifier2 navigator,
            LayoutState session,
            boolean isTablet,
            boolean isLoggedIn,
            Function1 onShow,
            Function1 onHide,
            Function1 onCancel,
            int widthPx,
            int heightPx,
            int columns,
            int spacing) {

        this.repo = repo;
        this.onClick = onClick;
        this.catalog = catalog;
        this.onItem = onItem;
        this.itemsById = itemsById;
        this.tagsById = tagsById;
        this.stateById = stateById;
        this.onLoad = onLoad;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.onScroll = onScroll;
        this.onStop = onStop;
        this.onOpen = onOpen;
        this.onSelect = onSelect;
        this.onToggle = onToggle;
        this.onResult = onResult;
        this.onDone = onDone;
        this.onBack = onBack;
        this.onNext = onNext;
        this.navigator = navigator;
        this.session = session;
        this.isTablet = isTablet;
        this.isLoggedIn = isLoggedIn;
        this.onShow = onShow;
        this.onHide = onHide;
        this.onCancel = onCancel;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.columns = columns;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A composerArg that is not a Composer fails here with ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();

        // widthPx | 1 sets the low bit: 40 becomes 41, while 41 stays 41.
        int flag1 = ComposeUtils.t(widthPx | 1);
        // heightPx and columns reach ComposeUtils.t without that bit, so an even value stays even
        // going in.
        int flag2 = ComposeUtils.t(heightPx);
        int flag3 = ComposeUtils.t(columns);

        // spacing is the one integer handed over without ComposeUtils.t, as the last argument; the
        // order must match renderSlot's parameters.
        HomeSectionsKt.renderSlot(
                repo,
                onClick,
                catalog,
                onItem,
                itemsById,
                tagsById,
                stateById,
                onLoad,
                onRefresh,
                onRetry,
                onScroll,
                onStop,
                onOpen,
                onSelect,
                onToggle,
                onResult,
                onDone,
                onBack,
                onNext,
                navigator,
                session,
                isTablet,
                isLoggedIn,
                onShow,
                onHide,
                onCancel,
                composer,
                flag1,
                flag2,
                flag3,
                spacing
        );

        // Returns Unit.INSTANCE, the value Function2 callers receive from every invocation.
        return Unit.INSTANCE;
    }
}
