/*
 * Loads a JSON object from a URL on one worker thread and delivers the outcome on the main thread.
 * fetchAsync queues a JsonFetchTask holding this fetcher and the URL, and postResult wraps a
 * result in a ResultDelivery posted to the main looper. If queueing throws, the error is logged
 * and null is posted, so the callback gets onError.
 */
package app.monitor;

import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import logging.Logger2;

public final class JsonFetcher {

    public final ProbeCallback        callback;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler          mainHandler = new Handler(Looper.getMainLooper());

    public static String fetchTag          = StringDecoder.decode("");
    public static String fetchErrorMessage = StringDecoder.decode("");

    public JsonFetcher(ProbeCallback callback) { this.callback = callback; }

    public void fetchAsync(URL url) {
        try {
            executor.execute(new JsonFetchTask(this, url));
        } catch (Exception ex) {
            Logger2.error(fetchTag, fetchErrorMessage + ex);
            postResult(null);
        }
    }

    public void postResult(JSONObject result) {
        mainHandler.post(new ResultDelivery(this, result));
    }


}
