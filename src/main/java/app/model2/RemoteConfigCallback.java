/*
 * Handles the outcomes of a probe for the remote config; each outcome writes a status into
 * e_2.a_3.o, passes its values to e_2.g and clears e_2.f. onResult reads three strings from the
 * response and records success in e_2.l when the first two are non-empty. Only while e_2.e is
 * still null does a non-empty third value get parsed into up to ten delays, each of which
 * schedules a TaskRunner. On success, onResult also removes two failure reasons from
 * ValidationReporter, while the no-network and error paths pass null values to e_2.g.
 */
package app.model2;

import android.app.Application;

import app.log.Logger2;
import app.monitor.PasteWatcher;
import app.monitor.ProbeCallback;
import app.monitor.ValidationReporter;
import app.tasks.TaskRunner;

import com.lormeto.cyfsecurity.d_2;
import com.lormeto.cyfsecurity.e_2;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigCallback implements ProbeCallback {
    public static String statusKey;
    public static String idKey;
    public static String timeoutKey;
    public static String logTag;
    public static String logPrefix;
    public final Application app;
    public final String token;
    public final String appId;

    static {
        statusKey = PasteWatcher.decode("");
        idKey = PasteWatcher.decode("");
        timeoutKey = PasteWatcher.decode("");
        logTag = PasteWatcher.decode("");
        logPrefix = PasteWatcher.decode("");
    }

    public RemoteConfigCallback(Application app, String appId, String token) {
        this.app = app;
        this.appId = appId;
        this.token = token;
    }

    @Override
    public final void onResult(JSONObject response) {


        d_2.q();

        String resultValue = null;
        String flag = null;
        String rawPayload = null;

        try {
            // Once a key is missing, the keys after it are not read; for example, a missing second
            // key leaves resultValue set while flag and rawPayload stay null, so success is false.
            String statusKey = RemoteConfigCallback.statusKey;
            resultValue = response.getString(statusKey);
            String idKey = RemoteConfigCallback.idKey;
            flag = response.getString(idKey);
            String timeoutKey = RemoteConfigCallback.timeoutKey;
            rawPayload = response.getString(timeoutKey);
        } catch (JSONException err) {
            e_2.a_3.o = 22;
        }

        e_2.a_3.o = 21;


        // Success needs non-empty first and second values; the third value is optional and only
        // feeds the delay schedule.
        boolean hasValidResult = resultValue != null && !resultValue.isEmpty();
        boolean hasValidFlag = flag != null && !flag.isEmpty();
        boolean success = hasValidResult && hasValidFlag;
        e_2.l = success;

        Application app = RemoteConfigCallback.this.app;
        String appId = RemoteConfigCallback.this.appId;
        String token = RemoteConfigCallback.this.token;

        // e_2.g receives the values read from the response even when success is false.
        e_2.g(app, appId, token, resultValue, flag);

        // e_2.e is filled once, so after it becomes non-null, later responses schedule nothing.
        if (success && rawPayload != null && !rawPayload.isEmpty() && e_2.e == null) {
            String[] tokens = rawPayload.split("");
            // at most ten delays
            int segments = Math.min(tokens.length, 10);
            // The array is sized before parsing, so an entry whose text fails to parse stays 0 and
            // schedules nothing.
            e_2.e = new int[segments];

            for (int index = 0; index < segments; ++index) {
                try {
                    String rawToken = tokens[index];
                    int parsed = Integer.parseInt(rawToken.trim());
                    e_2.e[index] = parsed;
                    int parsedValue = e_2.e[index];
                    // Negative values are clamped to zero; for example, -3 schedules the task with
                    // no delay.
                    int delaySeconds = Math.max(0, parsedValue);
                    // Each parsed entry schedules its own TaskRunner, built on this callback with
                    // argument 10, after that many seconds.
                    e_2.i.schedule(new TaskRunner(RemoteConfigCallback.this, 10), (long) delaySeconds, TimeUnit.SECONDS);
                } catch (NumberFormatException error) {
                    Logger2.warn(logTag, logPrefix + tokens[index]);
                }
            }
        }

        e_2.f = false;
        if (success) {
            ValidationReporter reporter = ValidationReporter.getInstance();
            ArrayList<FailureReason> failureList = reporter.failures;
            try {
                // The two reasons are removed only when a validation mode other than NONE is
                // active, and hasFailures is then called on the updated list.
                if (reporter.validationMode != ValidationMode.NONE) {
                    failureList.remove(FailureReason.CPR_CONFIG_FAILED);
                    failureList.remove(FailureReason.INITIALIZATION_NO_NETWORK);
                    reporter.hasFailures();
                }
            } catch (Exception e) {
                // failures while updating the report are ignored
            }
        }
    }

    @Override
    public final void onNetworkUnavailable() {
        // Status 20 marks no network; unlike ConfigCallback, nothing here waits for connectivity.
        e_2.a_3.o = 20;
        e_2.g(app, appId, token, null, null);
        e_2.f = false;

    }

    @Override
    public final void onError() {
        d_2 session = e_2.a_3;
        d_2.q();
        // Status 19 marks an error.
        session.o = 19;
        e_2.g(app, appId, token, null, null);
        e_2.f = false;
    }
}
