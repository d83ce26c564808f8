/*
 * Carries a float to a target on a later run. The type code decides whether the target is treated
 * as a controller or as a message response.
 */
package com.tordelia.dotlottie.core.compose.runtime;

import tasks.BasketMessageResponse;

import player.AutoSelectEventData;

import player.listener.PlayerListener;

public final class SubscriptionRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final float value;

    public SubscriptionRunnable(Object target, float value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Codes 0 and 1 cast the target to DotLottieController. Any other code casts it to
        // BasketMessageResponse, so a mismatched target fails with ClassCastException.
        switch (this.type) {
            case 0:
                DotLottieController$subscribe$1.h((DotLottieController) this.target, this.value);
                return;
            case 1:
                DotLottieController$subscribe$1.i((DotLottieController) this.target, this.value);
                return;
            default:
                BasketMessageResponse basketMessageResponse = (BasketMessageResponse) this.target;
                AutoSelectEventData data = basketMessageResponse.data;
                float f = this.value;
                // Passes the same value to every listener in turn, each paired with the data's
                // instance.
                for (PlayerListener playerListener : data.getListeners()) {
                    playerListener.onCurrentSecond(data.getInstance(), f);
                }
                return;
        }
    }
}
