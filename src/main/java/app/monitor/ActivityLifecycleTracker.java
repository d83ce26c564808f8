/*
 * Counts started and resumed activities and uses each count's change to or from zero to drive
 * static state held in e_2. The first start after the started count reaches zero calls reset. The
 * first resume sets e_2.c after calling e_2.c(activity), and the pause that brings the resumed
 * count to zero calls reportAndResetState, which clears that flag again. On destroy it detaches
 * window-callback observers and PasteWatcher listeners kept by the monitor in e_2.a_3, then drops
 * the window's hash from d_2.x. Exceptions inside the try blocks are either passed to
 * ErrorReporter2 or dropped.
 */
package app.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import java.util.ArrayList;

import com.lormeto.cyfsecurity.d_2;
import com.lormeto.cyfsecurity.e_2;
import logging.Logger2;
import util.Strings;

/**
 * Counts started and resumed activities and passes their lifecycle on to the security monitor.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Each of these tags and prefixes is set once by PasteWatcher.decode when the class loads; the
     * created, resumed, paused and destroyed prefixes are joined to the activity's local class
     * name.
     */
    public static String resumedTag = PasteWatcher.decode("");
    public static String destroyedTag = PasteWatcher.decode("");
    public static String createdTag = PasteWatcher.decode("");
    public static String lifecycleTag = PasteWatcher.decode("");
    public static String pausedTag = PasteWatcher.decode("");

    /**
     * Floored at zero on pause, so a pause with no matching resume cannot push it negative.
     */
    public int resumedCount;
    public int startedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity != null) Logger2.d(lifecycleTag, createdTag + activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            // reset runs before the increment, so it fires once each time the count leaves zero,
            // not on every start.
            if (startedCount == 0) {
                reset(activity.getApplication());
            }
            startedCount++;
        } catch (Exception e) {
            ErrorReporter2.report(e);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            Logger2.d(lifecycleTag, resumedTag + activity.getLocalClassName());
            // Runs only on the resume that moves the count from zero to one; later resumes, such
            // as moving between activities, skip it.
            if (resumedCount == 0) {
                e_2.c(activity);
                e_2.c = true;
            }
            resumedCount++;
        } catch (Exception e) {
            ErrorReporter2.report(e);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger2.d(lifecycleTag, pausedTag + activity.getLocalClassName());
        try {
            // For example, with a count of 0 this gives max(0, -1) = 0, so the zero check below
            // can still call reportAndResetState.
            resumedCount = Math.max(0, resumedCount - 1);
            if (resumedCount == 0) {
                reportAndResetState();
            }
        } catch (Exception e) {
            ErrorReporter2.report(e);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            // Unlike resumedCount, this count has no floor.
            startedCount--;
        } catch (Exception e) {
            ErrorReporter2.report(e);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == null) return;

        Logger2.d(lifecycleTag, destroyedTag + activity.getLocalClassName());

        d_2 monitor = e_2.a_3;
        try {
            // Every cleanup below depends on d_2.n accepting this activity's window; otherwise the
            // method only logs.
            if (d_2.n(activity.getWindow())) {
                Window window = activity.getWindow();
                try {
                    if (monitor.f != null) {
                        Window.Callback windowCallback = window.getCallback();
                        // Only a callback of type ObservableWindowCallback loses its observers;
                        // any other window callback is left as it is.
                        if (windowCallback instanceof ObservableWindowCallback) {
                            ((ObservableWindowCallback) windowCallback).deleteObservers();
                        }
                    }
                } catch (Exception e) {
                    ErrorReporter2.report(e);
                }
                ViewGroup rootLayout = (ViewGroup) activity.findViewById(android.R.id.content);
                try {
                    ArrayList<View> collectedViews =
                            com.bumptech.glide.d_2.m(rootLayout);
                    for (int i = 0; i < collectedViews.size(); i++) {
                        View view = collectedViews.get(i);
                        if (view instanceof EditText) {
                            EditTextWatcherManager watcherManager = monitor.b;
                            EditText editText = (EditText) view;
                            try {
                                // The watcher is removed from the map before it is detached, so
                                // the map entry is gone even if removing the listener or the
                                // observer then throws.
                                PasteWatcher watcher = (PasteWatcher) watcherManager.watchers.remove(editText);
                                if (watcher != null) {
                                    editText.removeTextChangedListener(watcher);
                                    watcher.deleteObserver(watcherManager.observer);
                                }
                            } catch (Exception e) {
                                Logger2.e(EditTextWatcherManager.logTag,
                                        Strings.concat(new StringBuilder(), EditTextWatcherManager.removeFailedPrefix, e));
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger2.error(PasteWatcher.decode(""), e.getMessage());
                    ErrorReporter2.report(e);
                }
                // monitor.o runs only after the views have been detached, even if that loop failed
                // and was caught.
                monitor.o(activity);
                // forget the hash of the destroyed window
                int hashcode = activity.getWindow().hashCode();
                for (int i = 0; i < d_2.x.size(); i++) {
                    if (hashcode == ((Integer) d_2.x.get(i)).intValue())
                        d_2.x.remove(Integer.valueOf(hashcode));
                }
            }
        } catch (Exception e) {
        }
    }

    private void reset(Application application) {
        try {
            // All three conditions must hold: e_2.f is false, the monitor exists and monitor.m()
            // returns true. Only then is e_2.e cleared before e_2.b(false, application) runs.
            if (!e_2.f) {
                d_2 monitor = e_2.a_3;
                if (monitor != null && monitor.m()) {
                    e_2.e = null;
                    e_2.b(false, application);
                }
            }
        } catch (Exception e) {
            ErrorReporter2.report(e);
        }
    }

    private void reportAndResetState() {
        try {
            Logger2.d(PasteWatcher.decode(""), PasteWatcher.decode(""));
            d_2 monitor = e_2.a_3;
            monitor.B();
            monitor.C();
        } catch (Exception e) {
        }
        // This line sits outside the try, so the flag is cleared even when B or C throws.
        e_2.c = false;
    }
}
