/*
 * Wraps a controller and an action code so that one of several controller callbacks can be posted
 * as a plain Runnable and run later on whatever thread executes it.
 */
package com.tordelia.dotlottie.core.compose.runtime;

public final class ControllerActionRunnable implements Runnable {
    public final int action;
    public final DotLottieController controller;

    public ControllerActionRunnable(DotLottieController dotLottieController, int i) {
        this.action = i;
        this.controller = dotLottieController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Codes 0 to 4 each pick a callback, and any other value, including a negative one, falls
        // through to the default callback.
        switch (this.action) {
            case 0:
                DotLottieController$subscribe$1.e(this.controller);
                return;
            case 1:
                DotLottieController$subscribe$1.g(this.controller);
                return;
            case 2:
                DotLottieController$subscribe$1.c(this.controller);
                return;
            case 3:
                DotLottieController$subscribe$1.d(this.controller);
                return;
            case 4:
                DotLottieController$subscribe$1.b(this.controller);
                return;
            default:
                DotLottieController$subscribe$1.a(this.controller);
                return;
        }
    }
}
