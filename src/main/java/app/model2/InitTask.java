/*
 * Runnable that passes an application, an API key, an app id and a region, together with e_2.d, to
 * e_2.a_3.t on whatever thread runs it. Any exception is caught and logged with a fixed tag and
 * message, so the task does not throw.
 */
package app.model2;

import android.app.Application;

import app.log.Logger2;
import app.monitor.PasteWatcher;
import app.text.HashCombiner;

import com.lormeto.cyfsecurity.e_2;

public final class InitTask implements Runnable {
    public static String logTag;
    public static String logMessage;
    public final Application app;
    public final String apiKey;
    public final String appId;
    public final String region;

    static {
        logTag = PasteWatcher.decode("");
        logMessage = PasteWatcher.decode("");
    }

    public InitTask(Application app, String apiKey, String appId, String region) {
        this.app = app;
        this.apiKey = apiKey;
        this.appId = appId;
        this.region = region;
    }

    @Override
    public final void run() {
        try {
            // e_2.d is read when the task runs, not when it is built.
            e_2.a_3.t(app, e_2.d, apiKey, appId, region);
        } catch (Exception e) {
            Logger2.error(logTag, HashCombiner.buildMessage(new StringBuilder(), logMessage, e));
        }

    }
}
