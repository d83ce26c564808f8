/*
 * Runnable that applies an active or inactive switch to one of two camera targets chosen by kind.
 * For kind 0 it changes the androidx.core.app.n control's a flag only on a real change. On turning
 * active it submits work that CaptureOptionsUpdater deferred; on turning inactive it fails the
 * waiting completer. For other kinds it stores the flag on the t_2 camera and may call K(false).
 */
package app.camera.capture;

import a0.b0_2;

import androidx.core.app.n;

import app.util5.i_2;

import p0.h_2;

import app.camera2.g_2;
import app.camera2.r_2;
import app.camera2.t_2;

public final class CameraControlRunnable implements Runnable {
    public final int kind;
    public final boolean active;
    public final Object target;

    public CameraControlRunnable(boolean active, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.active = active;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                n control = (n) this.target;
                boolean isActive = this.active;
                // When a already equals active nothing happens, so a repeated call with the same
                // value does no work.
                if (control.a != isActive) {
                    control.a = isActive;
                    if (isActive) {
                        // b stays true only when CaptureOptionsUpdater ran while a was false. The
                        // deferred submission happens here, and b is cleared so it runs once per
                        // change of options.
                        if (control.b) {
                            g_2 cameraControl = (g_2) control.c;
                            cameraControl.getClass();
                            h_2.d(va.i_2.q(new hc.e_2(cameraControl, 27))).addListener(new b0_2(control, 22), (i_2) control.d);
                            control.b = false;
                            return;
                        }
                        return;
                    }
                    // The stored completer is failed with this exception and g is cleared, so the
                    // caller waiting on it receives an error instead of waiting on a control that
                    // stopped.
                    b3.h_2 inactiveException = new b3.h_2("The camera control has became inactive.");
                    e5.h_2 pending = (e5.h_2) control.g;
                    if (pending != null) {
                        pending.b(inactiveException);
                        control.g = null;
                        return;
                    }
                    return;
                }
                return;
            default:
                t_2 camera = (t_2) this.target;
                // The assignment stores active in H, and the branch runs only when that stored
                // value is true. K(false) is then called only if state e is PENDING_OPEN or
                // OPENING_WITH_ERROR.
                if (camera.H = this.active) {
                    r_2 state = camera.e;
                    r_2 pendingOpen = r_2.PENDING_OPEN;
                    if (state == pendingOpen || camera.e == r_2.OPENING_WITH_ERROR) {
                        camera.K(false);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
