/*
 * Stores the thirteen inputs of a UiHelpers.EmptyStateMessage call and makes that call each time
 * it is invoked as a Function2, using the Composer passed to invoke. Two of its three integers are
 * first run through ComposeUtils.t, and the third goes in unchanged.
 */
package app.render;

import app.model.AnalyticsEvent;

import app.ui.Modifier2;

import app.feed.AppUtilsKt;

import app.compose.ComposeUtils;
import app.compose.Composer;

import app.ui5.UiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RenderInvoker implements Function2 {

    public final String title;
    public final String subtitle;
    /**
     * Typed Object and passed on uncast, so this class puts no limit on what it holds.
     */
    public final Object payload;
    public final Modifier2 request;
    public final AnalyticsEvent config;
    public final String label;
    public final AppUtilsKt actions;
    public final boolean visible;
    public final Function0 onClick;
    public final boolean enabled;
    public final int widthDp;
    public final int heightDp;
    public final int padding;

    public RenderInvoker(
            String title,
            String subtitle,
            Object payload,
            Modifier2 request,
            AnalyticsEvent config,
            String label,
            AppUtilsKt actions,
            boolean visible,
            Function0 onClick,
            boolean enabled,
            int widthDp,
            int heightDp,
            int padding) {

        this.title = title;
        this.subtitle = subtitle;
        this.payload = payload;
        this.request = request;
        this.config = config;
        this.label = label;
        this.actions = actions;
        this.visible = visible;
        this.onClick = onClick;
        this.enabled = enabled;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.padding = padding;

    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        // A composerArg of any other type fails here with ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();

        // widthDp | 1 sets the low bit before the call: 16 becomes 17, while 17 stays 17.
        int bitMask = ComposeUtils.t(widthDp | 1);
        // heightDp goes to ComposeUtils.t without the low bit being set.
        int safePadding = ComposeUtils.t(heightDp);

        // padding is the only integer passed without ComposeUtils.t, as the final argument after
        // the two derived values.
        UiHelpers.EmptyStateMessage(
                title,
                subtitle,
                payload,
                request,
                config,
                label,
                actions,
                visible,
                onClick,
                enabled,
                composer,
                bitMask,
                safePadding,
                padding
        );

        return Unit.INSTANCE;
    }
}
