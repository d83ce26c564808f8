/*
 * Hooks a draw listener onto each watched activity's decor view, once per activity. The first draw
 * clears everything through DecorDrawListener, and after that this tracker ignores new activities.
 */
package app.glide;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class FragmentDrawTracker implements FragmentTracker {

    /**
     * Weakly keyed, so watched activities can still be collected and their entries then drop out
     * of the set.
     */
    public final Set activities = Collections.newSetFromMap(new WeakHashMap<>());
    public volatile boolean destroyed;

    public FragmentDrawTracker() {
    }

    @Override
    public final void watchFragment(FragmentActivity activity) {
        // Once a first draw has run the type-0 task, this flag is set and no further listeners are
        // added.
        if (destroyed) {
            return;
        }

        // add returns false for an activity already in the set, so one activity never gets a
        // second listener.
        if (activities.add(activity)) {
            View decorView = activity.getWindow().getDecorView();
            decorView.getViewTreeObserver().addOnDrawListener(new DecorDrawListener(this, decorView));
        }
    }
}
