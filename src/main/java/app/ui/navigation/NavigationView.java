package app.ui.navigation;

import android.content.Context;

/**
 * AppNavigator subclass that only forwards its Context.
 */
public final class NavigationView extends AppNavigator {
    public NavigationView(Context context) {
        super(context);
    }
}
