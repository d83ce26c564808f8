/*
 * Defers passing the banner of a ListingBanner to a callback; callbackKind decides whether a null
 * callback is tolerated.
 */
package app.product.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import shop.model.Banner2;
import shop.model.ListingBanner;

public final class CallbackRunner implements Function0 {
    public final int callbackKind;
    public final Function1 callback;
    public final ListingBanner state;

        public CallbackRunner(Function1 callback, ListingBanner state, int callbackKind) {
            this.callbackKind = callbackKind;
            this.callback = callback;
            this.state = state;
        }

        @Override
        public final Object invoke() {
            switch (this.callbackKind) {
                // Kind 0 requires a non-null callback. getBanner runs first, so a null callback
                // throws only after the banner has been read.
                case 0:
                    Banner2 banner = this.state.getBanner();
                    this.callback.invoke(banner);
                    return Unit.INSTANCE;
                default:
                    // Every other kind skips both the call and getBanner when callback is null.
                    Function1 optionalCallback = this.callback;
                    if (optionalCallback != null) {
                        optionalCallback.invoke(this.state.getBanner());
                    }
                    return Unit.INSTANCE;
            }
        }
    }
