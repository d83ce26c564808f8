/*
 * Runnable that acts on an f.l_2 activity. Index 0 calls its invalidateMenu(), and any other index
 * passes the activity to the static f.l_2.c instead.
 */
package app.backpress;

public final class MenuInvalidator implements Runnable {
    public final f.l_2 activity;
    public final int index;

    public MenuInvalidator(f.l_2 activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                this.activity.invalidateMenu();
                return;
            default:
                f.l_2.c(this.activity);
                return;
        }
    }
}
