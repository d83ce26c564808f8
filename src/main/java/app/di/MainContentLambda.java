/*
 * Composable body for MainActivity, chosen by kind. Kind 0 renders the app theme around a
 * remembered lambda whose body is a kind-1 instance of this class. Any other kind renders the
 * in-app message screen with the activity's current new-intent counter. Both kinds skip their work
 * when Compose reports that the group can be skipped.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.ui.theme.ThemeKtKt;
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
        Composer composer = (Composer) obj;
        // The second argument is the Compose change mask, and the cast requires it to be an
        // Integer.
        int intValue = (Integer) obj2;
        switch (kind) {
            case 0:
                int DEFAULT_FLAG = MainActivity.DEFAULT_FLAG;
                // The group is skipped only when the low two bits equal 2 and the composer is
                // skipping: for example, intValue 2 with skipping true calls skipToGroupEnd, while
                // intValue 3 always renders.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // Compose remembers the nested lambda under the fixed key, so recompositions
                    // do not need a new lambda for the kind-1 body.
                    ThemeKtKt.theme((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-138823197, true, new MainContentLambda(activity, 1), composer, 54), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                DEFAULT_FLAG = MainActivity.DEFAULT_FLAG;
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // Takes activity.newIntentCounter.getIntValue() each time this runs, so the screen gets
                    // the value current at that point.
                    InAppMessageScreenKt.renderScreen(null, activity.newIntentCounter.getIntValue(), null, null, null, null, composer, 0, 61);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
