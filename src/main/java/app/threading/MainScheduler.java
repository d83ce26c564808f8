/*
 * Creates, at class load, one HandlerScheduler that runs tasks on the main looper.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

public abstract class MainScheduler {

    public static final HandlerScheduler mainScheduler;

    static {
        Handler h = new Handler(Looper.getMainLooper());
        mainScheduler = new HandlerScheduler(h);
    }
}
