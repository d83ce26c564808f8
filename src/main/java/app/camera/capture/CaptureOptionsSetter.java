/*
 * Completer-based starter for the n control. n() queues a CaptureOptionsUpdater on the control's
 * executor d and returns a label naming the operation.
 */
package app.camera.capture;

import androidx.core.app.n;

import e5.h_2;
import e5.i_2;

public final class CaptureOptionsSetter implements i_2 {
    public final int kind;
    public final n target;

    public CaptureOptionsSetter(n control, int kind) {
        this.kind = kind;
        this.target = control;
    }

    @Override
    public final Object n(h_2 completer) {
        switch (this.kind) {
            // Kind 0 queues updater kind 1 under the add label. Any other kind queues updater kind
            // 0 under the clear label.
            case 0:
                n control = this.target;
                ((o0.i_2) control.d).execute(new CaptureOptionsUpdater(control, completer, 1));
                return "addCaptureRequestOptions";
            default:
                n control2 = this.target;
                ((o0.i_2) control2.d).execute(new CaptureOptionsUpdater(control2, completer, 0));
                return "clearCaptureRequestOptions";
        }
    }
}
