/*
 * Each draw of an activity's decor view posts a type-0 TaskRunnable to the main handler, and that
 * task tears down the owning tracker's draw watching.
 */
package app.glide;

import android.view.View;
import android.view.ViewTreeObserver;

import util.SizeUtils;

public final class DecorDrawListener implements ViewTreeObserver.OnDrawListener {

    public final FragmentDrawTracker tracker;
    public final View view;

    public DecorDrawListener(FragmentDrawTracker tracker, View decorView) {
        this.tracker = tracker;
        view = decorView;
    }

    @Override
    public final void onDraw() {
        TaskRunnable runnable = new TaskRunnable(0, this, this);
        SizeUtils.getMainHandler().post(runnable);
    }

}
