/*
 * Client for asking whether optional module APIs are available. The static API descriptor is built
 * once from a ClientBuilder and a key. checkAvailability merges the requested APIs into one
 * ModuleAvailabilityRequest, answers at once when the merge yields no features, and otherwise
 * builds a call for doRead.
 */
package app.module.install;

import android.app.Activity;
import android.content.Context;

import app.adapters.DelegatingAdapter;
import app.api.ClientBuilder;
import app.module.ApiFeature;
import app.module.result.AvailabilityResponse;
import app.util6.CardComposables;

import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.internal.y_2;
import com.google.android.gms.common.api.internal.z_2;
import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.o_2;
import com.google.android.gms.common.api.s_2;
import com.google.android.gms.common.internal.l0_2;
import com.google.android.gms.internal.base.zav;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;

public final class ModuleInstallClient extends o_2 {
    /**
     * The API is built once in the static block below and shared by every client instance.
     */
    public static final i_2 API;

    static {
        h_2 clientKey = new h_2();
        ClientBuilder clientBuilder = new ClientBuilder(3);
        API = new i_2("ModuleInstall.API", clientBuilder, clientKey);
    }

    public final Task checkAvailability(s_2... apis) {
        int length = apis.length;
        // The messages passed with the count and with each element require at least one API and no
        // null entries.
        l0_2.b(length > 0, "Please provide at least one OptionalModuleApi.");
        for (int i = 0; i < length; i++) {
            l0_2.i(apis[i], "Requested API must not be null.");
        }
        // Secondary inclusion is always false on this path, and both ids stay null.
        ModuleAvailabilityRequest fromApis = ModuleAvailabilityRequest.fromApis(Arrays.asList(apis), false);
        // An empty feature list makes no remote call and returns a completed task with
        // AvailabilityResponse(0, true) instead.
        if (fromApis.features.isEmpty()) {
            return CardComposables.completedTask(new AvailabilityResponse(0, true));
        }
        y_2 builder = z_2.a();
        builder.e = new ApiFeature[]{zav.zaa};
        builder.b = 27301;
        builder.c = false;
        // The adapter holds this client and the merged request, so the built call can reach both.
        builder.d = new DelegatingAdapter(4, this, fromApis);
        return doRead(builder.a());
    }

    public ModuleInstallClient(Context context, Activity activity, i_2 api, e_2 options, n settings) {
        super(context, activity, api, options, settings);
    }
}
