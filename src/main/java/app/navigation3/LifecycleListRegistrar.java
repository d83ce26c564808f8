package app.navigation3;

import androidx.lifecycle.p_2;
import androidx.lifecycle.w_2;
import androidx.lifecycle.y_2;

import app.ui.navigation.NavBackStackEntry;

import java.util.List;

/** Adds the entry to the list on start (or on every event when keepOnStart is set) and removes it on stop. */
public final class LifecycleListRegistrar implements w_2 {

    public final boolean keepOnStart;
    public final List observers;
    public final NavBackStackEntry observer;

    public LifecycleListRegistrar(List observers, NavBackStackEntry observer, boolean keepOnStart) {
        this.keepOnStart = keepOnStart;
        this.observers = observers;
        this.observer = observer;
    }

    @Override
    public final void e(y_2 source, p_2 event) {
        // With keepOnStart set, every event re-adds the entry. ON_STOP still ends with it removed,
        // because removal runs last.
        if (keepOnStart && !observers.contains(observer)) {
            observers.add(observer);
        }
        // The contains checks keep the entry in the list at most once, so the single remove below
        // clears it.
        if (event == p_2.ON_START && !observers.contains(observer)) {
            observers.add(observer);
        }
        if (event == p_2.ON_STOP) {
            observers.remove(observer);
        }
    }
}
