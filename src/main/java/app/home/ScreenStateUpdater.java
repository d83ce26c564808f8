/*
 * Captures everything the home screen's content call needs, the section list, three lookup maps,
 * two layout flags, a navigator and many callbacks, and replays it as one
 * HomeSectionsKt.screenContent call whenever invoked as a Function2. invoke passes the fields in
 * declaration order, appends the Composer received as its first argument and a flags value from
 * ComposeUtils.t(1), then returns Unit. No field is reassigned after construction, so repeated
 * invocations draw from the same references.
 */
package app.home;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui.Modifier2;

import shop.model.AppResult;

import app.compose.Composer;
import app.compose.ComposeUtils;

public final class ScreenStateUpdater implements Function2 {

    /**
     * Held by reference, not copied, so anyone else holding this ArrayList can change what the
     * next invoke draws.
     */
    public final ArrayList sections;
    public final AppResult repo;
    public final Function1 onAction;
    /**
     * The three maps are handed to screenContent unchanged; this class never reads or checks their
     * keys.
     */
    public final Map bannersById;
    public final Map productsById;
    public final Map tagsById;
    public final Function1 onBanner;
    public final Function1 onCategory;
    public final Function1 onBrand;
    public final Function0 onHeader;
    public final Function1 onShowcase;
    public final Function1 onText;
    public final Function1 onImage;
    /**
     * The two row callbacks take three arguments, unlike the one-argument Function1 handlers
     * around them.
     */
    public final Function3 onFirstRow;
    public final Function3 onSecondRow;
    public final Function1 onVideo;
    public final Function1 onQuickLink;
    public final Function1 onCollapse;
    public final Function1 onDivider;
    /**
     * A plain boolean copied at construction, so unlike the list and maps it cannot change between
     * invocations.
     */
    public final boolean isTablet;
    public final Function0 onRefresh;
    public final Function0 onRetry;
    public final Function0 onLoad;
    public final Function0 onScroll;
    public final Function0 onStop;
    public final Modifier2 navigator;
    public final boolean isLoggedIn;
    public final Function1 onOpen;
    public final Function1 onSelect;
    public final Function1 onToggle;
    public final Function1 onResult;
    public final Function0 onDone;

    /**
     * Takes the values in the same order screenContent expects them, so adding a field means
     * changing this constructor, the field list and the call together.
     */
    public ScreenStateUpdater(
            ArrayList sections,
            AppResult repo,
            Function1 onAction,
            Map bannersById,
            Map productsById,
            Map tagsById,
            Function1 onBanner,
            Function1 onCategory,
            Function1 onBrand,
            Function0 onHeader,
            Function1 onShowcase,
            Function1 onText,
            Function1 onImage,
            Function3 onFirstRow,
            Function3 onSecondRow,
            Function1 onVideo,
            Function1 onQuickLink,
            Function1 onCollapse,
            Function1 onDivider,
            boolean isTablet,
            Function0 onRefresh,
            Function0 onRetry,
            Function0 onLoad,
            Function0 onScroll,
            Function0 onStop,
            Modifier2 navigator,
            boolean isLoggedIn,
            Function1 onOpen,
            Function1 onSelect,
            Function1 onToggle,
            Function1 onResult,
            Function0 onDone,
            int index) {

        this.sections = sections;
        this.repo = repo;
        this.onAction = onAction;
        this.bannersById = bannersById;
        this.productsById = productsById;
        this.tagsById = tagsById;
        this.onBanner = onBanner;
        this.onCategory = onCategory;
        this.onBrand = onBrand;
        this.onHeader = onHeader;
        this.onShowcase = onShowcase;
        this.onText = onText;
        this.onImage = onImage;
        this.onFirstRow = onFirstRow;
        this.onSecondRow = onSecondRow;
        this.onVideo = onVideo;
        this.onQuickLink = onQuickLink;
        this.onCollapse = onCollapse;
        this.onDivider = onDivider;
        this.isTablet = isTablet;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.onLoad = onLoad;
        this.onScroll = onScroll;
        this.onStop = onStop;
        this.navigator = navigator;
        this.isLoggedIn = isLoggedIn;
        this.onOpen = onOpen;
        this.onSelect = onSelect;
        this.onToggle = onToggle;
        this.onResult = onResult;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        // A wrong argument type fails here with ClassCastException before screenContent runs.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();

        // Flags come from the constant 1 alone, so they are identical on every invocation.
        int flags = ComposeUtils.t(1);

        // The argument order must match screenContent's parameter list exactly; many neighbours
        // share a type, such as the Function0 run from onRefresh to onStop, so a swap would still
        // compile.
        HomeSectionsKt.screenContent(
                sections,
                repo,
                onAction,
                bannersById,
                productsById,
                tagsById,
                onBanner,
                onCategory,
                onBrand,
                onHeader,
                onShowcase,
                onText,
                onImage,
                onFirstRow,
                onSecondRow,
                onVideo,
                onQuickLink,
                onCollapse,
                onDivider,
                isTablet,
                onRefresh,
                onRetry,
                onLoad,
                onScroll,
                onStop,
                navigator,
                isLoggedIn,
                onOpen,
                onSelect,
                onToggle,
                onResult,
                onDone,
                composer,
                flags
        );

        return Unit.INSTANCE;
    }
}
