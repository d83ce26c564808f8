/*
 * Runs on the main thread after JsonFetcher.postResult and routes a fetch outcome to the fetcher's
 * callback: a non-null JSON object goes to onResult, and null goes to onError.
 */
package app.monitor;

import org.json.JSONObject;

public final class ResultDelivery implements Runnable {

    public final JsonFetcher     poster;
    public final JSONObject result;

    static {
        StringDecoder.decode("");
    }

    public ResultDelivery(JsonFetcher poster, JSONObject result) {
        this.poster  = poster;
        this.result = result;
    }

    @Override
    public void run() {
        if (result != null) poster.callback.onResult(result);
        else poster.callback.onError();
    }

}
