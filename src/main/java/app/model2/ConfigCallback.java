/*
 * Handles the three outcomes of a probe for the main configuration: a JSON response, no network,
 * or an error. Each outcome writes a status code into the n field of e_2.a_3, and each tells
 * ValidationReporter whether the configuration arrived, with true coming only from onResult. When
 * initialize is set, onResult and onError also give a session key and app info to the shared
 * SessionTracker, then either parse the response or schedule delayed work. onNetworkUnavailable
 * instead registers NetworkState's callback for networks with internet capability, unless
 * ServiceWatchdog reports that it is ready.
 */
package app.model2;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import app.info.AppInfoReader;
import app.log.Logger2;
import app.monitor.NetworkState;
import app.monitor.NetworkStateCallback;
import app.monitor.PasteWatcher;
import app.monitor.ProbeCallback;
import app.monitor.ServiceWatchdog;
import app.monitor.SessionTracker;
import app.monitor.ValidationReporter;
import app.text.HashCombiner;

import com.lormeto.cyfsecurity.d_2;
import com.lormeto.cyfsecurity.e_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigCallback implements ProbeCallback {
    /**
     * Response keys for the client id and the token, decoded once when the class loads and read by
     * onResult at call time.
     */
    public static String keyName;
    public static String keyValue;
    /**
     * When false, neither onResult nor onError touches SessionTracker.
     */
    public final boolean initialize;
    public final Application app;

    static {
        keyName = PasteWatcher.decode("");
        keyValue = PasteWatcher.decode("");
    }


    public ConfigCallback(boolean initialize, Application app) {
        this.initialize = initialize;
        this.app = app;
    }

    @Override
    public final void onResult(JSONObject response) {

        // The probe has answered, so the network callback that onNetworkUnavailable may have
        // registered is removed first.
        NetworkState.unregisterNetworkCallback();

        d_2.q();

        if (initialize) {
            SessionTracker tracker = SessionTracker.instance;
            String sessionKey = e_2.d;
            // The session key and app info are copied only when both the application and e_2.d are
            // present; the parse or delayed call below runs either way.
            if (app != null && sessionKey != null) {
                tracker.sessionKey = sessionKey;
                tracker.appInfo = AppInfoReader.read(app);
            }
            // A null response schedules delayed work on the tracker, with arguments 0 and 1000,
            // instead of parsing.
            if (response == null) {
                tracker.scheduleDelayed(0, 1000L);
            } else {
                tracker.parseResponse(response, 0);
            }
        }

        String clientId = null;
        String token = null;

        // The keys are read in order, so a missing first key leaves both values null, and a
        // missing second key leaves clientId set and token null.
        try {
            String clientIdKey = keyName;
            clientId = response.getString(clientIdKey);
            String tokenKey = keyValue;
            token = response.getString(tokenKey);
        } catch (JSONException je) {
            e_2.a_3.n = 4;
        }

        e_2.a_3.n = 17;
        // e_2.a receives whatever was read, including null for any missing value.
        e_2.a(app, clientId, token);
        ValidationReporter.getInstance().onConfigResult(true);
    }

    @Override
    public final void onNetworkUnavailable() {
        // Status 3 records that no network was available.
        d_2 session = e_2.a_3;
        session.n = 3;

        if (NetworkState.application != null) {
            try {
                boolean savedConfig;
                // The watchdog is read under the session's lock; a missing watchdog counts as not
                // ready.
                synchronized (session) {
                    ServiceWatchdog watchdog = session.i;
                    savedConfig = watchdog != null ? watchdog.isReady().booleanValue() : false;
                }

                // Only a watchdog that is not ready leads to waiting for connectivity; the
                // callback instance is created once and reused on later calls.
                if (!savedConfig) {
                    if (NetworkState.networkCallback == null) {
                        NetworkState.networkCallback = new NetworkStateCallback();
                    }
                    String connectivityKey = PasteWatcher.decode("");
                    ConnectivityManager connectivityManager = (ConnectivityManager) NetworkState.application.getSystemService(connectivityKey);
                    if (connectivityManager != null) {
                        // waits for a network with internet capability
                        NetworkRequest request = (new NetworkRequest.Builder()).addCapability(12).build();
                        connectivityManager.registerNetworkCallback(request, NetworkState.networkCallback);
                    }
                }
            } catch (Exception e) {
                // A failure while registering is logged and does not prevent the false report
                // below.
                String tag = PasteWatcher.decode("");
                StringBuilder msgBuilder = new StringBuilder();
                Logger2.error(tag, HashCombiner.buildPrefixedMessage("", msgBuilder, e));
            }
        }

        ValidationReporter.getInstance().onConfigResult(false);
    }

    @Override
    public final void onError() {
        // The SessionTracker setup is the same as in onResult, but with no response to parse it
        // always schedules the delayed work.
        if (initialize) {
            SessionTracker tracker = SessionTracker.instance;
            String sessionKey = e_2.d;
            if (app != null && sessionKey != null) {
                tracker.sessionKey = sessionKey;
                tracker.appInfo = AppInfoReader.read(app);
            }
            tracker.scheduleDelayed(0, 1000L);
        }

        d_2 session = e_2.a_3;
        d_2.q();
        // Status 2 marks an error, and e_2.a then receives null for both the client id and the
        // token.
        session.n = 2;
        e_2.a(app, null, null);
        ValidationReporter.getInstance().onConfigResult(false);
    }
}
