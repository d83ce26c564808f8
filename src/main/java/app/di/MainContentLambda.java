package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.theme.ThemeKt;
import latam.valnodor.MainActivity;

public final class MainContentLambda implements Function2 {

    public final int kind;
    public final MainActivity activity;

    public MainContentLambda(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        MainActivity activity = this.activity;
        q2.q_2 composer = (q2.q_2) obj;
        int intValue = (Integer) obj2;
        // Kind 0 is the outer content. Any other kind draws the in-app message screen.
        switch (kind) {
            case 0:
                int DEFAULT_FLAG = MainActivity.DEFAULT_FLAG;
                // Content is drawn only when R returns true. Otherwise only U is called.
                if (((q2.u_2) composer).R(intValue & 1, (intValue & 3) != 2 ? true : false)) {
                    // Wraps a kind 1 instance in ThemeKt.theme, so the message screen built this
                    // way runs inside the theme.
                    ThemeKt.theme(y2.g_2.d(-138823197, new MainContentLambda(activity, 1), composer), composer, 384);
                } else {
                    ((q2.u_2) composer).U();
                }
                return Unit.INSTANCE;
            default:
                DEFAULT_FLAG = MainActivity.DEFAULT_FLAG;
                if (((q2.u_2) composer).R(intValue & 1, (intValue & 3) != 2 ? true : false)) {
                    // Takes activity.newIntentCounter.h() each time this runs, so the screen gets
                    // the value current at that point.
                    InAppMessageScreen.renderScreen(null, activity.newIntentCounter.h(), null, null, null, null, composer, 0);
                } else {
                    ((q2.u_2) composer).U();
                }
                return Unit.INSTANCE;
        }
    }
}
