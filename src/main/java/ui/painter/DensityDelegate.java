/*
 * A Density that reads density and font scale from source on every call, so reassigning source
 * changes later results at once. Until then, values come from DefaultParams.INSTANCE.
 */
package ui.painter;

import app.address2.TaggedWrapper;
import kotlin.jvm.functions.Function1;
import ui.unit.Density;

/**
 * A {@link Density} that delegates to a {@link ParamsProvider}.
 */
public final class DensityDelegate implements Density {

    public ParamsProvider source = DefaultParams.INSTANCE;
    public TaggedWrapper subscription;

    @Override
    public final float getDensity() {
        return source.getDensity().getDensity();
    }

    @Override
    public final float getFontScale() {
        return source.getDensity().getFontScale();
    }

    /**
     * Wraps callback in a new TaggedWrapper, stores it in subscription in place of any earlier
     * one, and returns it; only the latest subscription is kept.
     */
    public final TaggedWrapper subscribe(Function1 callback) {
        TaggedWrapper subscription = new TaggedWrapper(14, false);
        subscription.callback = callback;
        this.subscription = subscription;
        return subscription;
    }


}
