/*
 * Ties one request manager to the Composer found for the application context. onStart adds the
 * manager to composer.managers and calls refresh. onStop removes it, and when the set becomes
 * empty while a callback is registered, it unregisters the network callback from
 * ConnectivityManager and clears the flag. Both steps lock the same Composer, so adds, removes and
 * the registration check never interleave. onDestroy does nothing.
 */
package app.glide;

import android.content.Context;
import android.net.ConnectivityManager;

import app.task.CallExchange;

import com.bumptech.glide.o_2;

import java.util.HashSet;

import provider.ConnectivityProvider;

public final class NetworkLifecycleListener implements LifecycleListener {

    public final Context appContext;
    public final o_2 requestManager;

    public NetworkLifecycleListener(Context context, o_2 requestMgr) {
        // Stores the application context rather than the given one, so Composer.of gets the same
        // key however the listener was created.
        appContext = context.getApplicationContext();
        requestManager = requestMgr;
    }

    @Override
    public final void onStart() {
        Composer composer = Composer.of(appContext);
        o_2 manager = requestManager;

        synchronized (composer) {
            ((HashSet) composer.managers).add(manager);
            composer.refresh();
        }
    }

    @Override
    public final void onStop() {
        Composer composer = Composer.of(appContext);
        o_2 manager = requestManager;

        synchronized (composer) {
            ((HashSet) composer.managers).remove(manager);

            // Unregistering needs both conditions. For example, if two managers start and one
            // stops, one manager remains, so the callback stays registered.
            if (composer.registered && ((HashSet) composer.managers).isEmpty()) {
                CallExchange cb = (CallExchange) composer.callback;
                ConnectivityManager mgr = (ConnectivityManager) ((ConnectivityProvider) cb.supplier).get();
                // The registered callback is held as cb.owner, and the ConnectivityManager is
                // obtained from cb.supplier.
                mgr.unregisterNetworkCallback((ConnectivityCallback) cb.owner);
                composer.registered = false;
            }
        }
    }

    @Override
    public final void onDestroy() {
    }
}
