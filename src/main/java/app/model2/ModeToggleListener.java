/*
 * Click listener that moves the shared SessionTracker held in KeyPairData to its next state on
 * each click and reports any failure to ErrorHandler instead of throwing.
 */
package app.model2;

import android.view.View;

import app.monitor.ErrorHandler;
import app.monitor.KeyPairData;
import app.monitor.SessionTracker;

public final class ModeToggleListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        try {
            SessionTracker tracker = KeyPairData.sessionTracker;
            try {
                // States 0 and 2, and any other value, are ignored, so a click in those states
                // changes nothing.
                int state = tracker.state;
                // switches state 1 to 2 and state 3 back to 0
                if (state == 1) {
                    tracker.setState(2);
                } else if (state == 3) {
                    tracker.setState(0);
                }
            } catch (Exception e) {
                ErrorHandler.report(e);
            }
        } catch (Exception e) {
            ErrorHandler.report(e);
        }
    }
}
