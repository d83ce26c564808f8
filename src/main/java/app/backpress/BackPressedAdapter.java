/*
 * Back-press callback whose target depends on which constructor ran. The d5.b_2 form sets kind 0
 * and passes true to the superclass. The o7.q_2 form sets kind 1 and passes false.
 */
package app.backpress;

public final class BackPressedAdapter extends f.u_2 {
    public final int kind;
    public final Object target;

    public BackPressedAdapter(d5.b_2 backInvoker) {
        super(true);
        this.kind = 0;
        this.target = backInvoker;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            // Kind 0 hands this adapter itself to the stored invoker. Any other kind calls g() on
            // the stored navigator.
            case 0:
                ((d5.b_2) this.target).invoke(this);
                return;
            default:
                ((o7.q_2) this.target).g();
                return;
        }
    }

    public BackPressedAdapter(o7.q_2 navigator) {
        super(false);
        this.kind = 1;
        this.target = navigator;
    }
}
