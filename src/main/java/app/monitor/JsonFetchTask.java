/*
 * Runs one HTTP request to the given URL and passes the parsed JSON object, or null, to the
 * JsonFetcher callback. run wraps the connection with Firebase Performance instrumentation. It
 * then sets timeouts, the request method, the cache flag and a header whose value comes from
 * UserAgentProvider. The body is read only for status 200. The callback runs in the finally block
 * after the connection is disconnected.
 */
package app.monitor;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import client.UserAgentProvider;
import logging.Logger2;

public final class JsonFetchTask implements Runnable {

    public static String requestMethod = PasteWatcher.decode("");
    public static String logTag = PasteWatcher.decode("");
    public static String headerName = PasteWatcher.decode("");
    public static String parseErrorPrefix = PasteWatcher.decode("");
    public static String requestErrorPrefix = PasteWatcher.decode("");

    public final JsonFetcher callback;
    public final URL url;

    public JsonFetchTask(JsonFetcher callback, URL url) {
        this.callback = callback;
        this.url = url;
    }

    public void run() {
        final JsonFetcher callback = this.callback;
        JSONObject jsonObject = null;

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            // Both timeouts are in milliseconds: 10 s to read and 15 s to connect.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod(requestMethod);
            connection.setUseCaches(false);
            connection.setRequestProperty(headerName, UserAgentProvider.get());

            final int responseCode = connection.getResponseCode();
            // Any other status leaves jsonObject null and the body unread.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                final StringBuffer stringBuffer = new StringBuffer();
                String temp = null;
                // readLine strips line terminators, so the lines are joined with no line breaks.
                while ((temp = bufferedReader.readLine()) != null) {
                    stringBuffer.append(temp);
                }
                bufferedReader.close();

                // Throws JSONException if the body is empty or is not a JSON object, for example a
                // bare array; that exception is caught and logged below.
                jsonObject = new JSONObject(stringBuffer.toString());
            }
        } catch (JSONException e) {
            Logger2.error(logTag, parseErrorPrefix + e.toString());
        } catch (Exception e) {
            Logger2.error(logTag, requestErrorPrefix + e.toString());
            e.printStackTrace();
        } finally {
            // connection stays null when openConnection or instrument throws, hence the check.
            if (connection != null) connection.disconnect();
            // the callback gets null on every failure, also before an error is rethrown
            callback.postResult(jsonObject);
        }
    }
}
