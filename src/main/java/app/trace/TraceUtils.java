/*
 * Thin static wrappers over android.os.Trace.
 */
package app.trace;

import android.os.Trace;

public abstract class TraceUtils {

    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }

    /**
     * The value comes before the name here, the reverse of the order Trace.setCounter takes.
     */
    public static void setCounter(int value, String name) {
        Trace.setCounter(name, value);
    }

}
