/*
 * Runnable, queued on the control's executor, that installs a new completer on the n control after
 * options change. It marks work pending in b, fails any earlier completer held in g, and stores
 * the new one. It submits the pending work right away only when the control's a flag is true.
 * Otherwise b stays true and CameraControlRunnable submits the work once the control turns active.
 * Both kinds run identical steps.
 */
package app.camera.capture;

import a0.b0_2;

import androidx.core.app.n;

import e5.h_2;

import app.util5.i_2;

import app.camera2.g_2;

public final class CaptureOptionsUpdater implements Runnable {
    public final h_2 completer;
    public final int kind;
    public final n target;

    public CaptureOptionsUpdater(n control, h_2 completer, int kind) {
        this.kind = kind;
        this.target = control;
        this.completer = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                n control = this.target;
                // Set before the a check so the pending submission is remembered when the control
                // is not active.
                control.b = true;
                b3.h_2 updatedException = new b3.h_2("Camera2CameraControl was updated with new options.");
                h_2 pending = (h_2) control.g;
                // The earlier completer is failed and cleared before being replaced, so at most
                // one completer is held and the old one still gets a result.
                if (pending != null) {
                    pending.b(updatedException);
                    control.g = null;
                }
                control.g = this.completer;
                if (control.a) {
                    g_2 cameraControl = (g_2) control.c;
                    cameraControl.getClass();
                    // A b0_2 listener built on the control is attached with executor d. b is
                    // cleared because the work has now been submitted.
                    p0.h_2.d(va.i_2.q(new hc.e_2(cameraControl, 27))).addListener(new b0_2(control, 22), (i_2) control.d);
                    control.b = false;
                    return;
                }
                return;
            default:
                n control2 = this.target;
                control2.b = true;
                b3.h_2 updatedException2 = new b3.h_2("Camera2CameraControl was updated with new options.");
                h_2 pending2 = (h_2) control2.g;
                if (pending2 != null) {
                    pending2.b(updatedException2);
                    control2.g = null;
                }
                control2.g = this.completer;
                if (control2.a) {
                    g_2 cameraControl2 = (g_2) control2.c;
                    cameraControl2.getClass();
                    p0.h_2.d(va.i_2.q(new hc.e_2(cameraControl2, 27))).addListener(new b0_2(control2, 22), (i_2) control2.d);
                    control2.b = false;
                    return;
                }
                return;
        }
    }
}
