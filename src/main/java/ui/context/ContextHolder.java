package ui.context;

import android.content.Context;

/**
 * Holds a reference to an Android [Context].
 */
public interface ContextHolder {
    /**
     * Interface only; how long a context is kept rests with implementations.
     */
    Context getContext();
    void attachContext(Context ctx);
}
