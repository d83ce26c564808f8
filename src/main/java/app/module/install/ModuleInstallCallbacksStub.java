/*
 * Receives module-install results arriving through a binder and passes each one to a waiting
 * TaskSource. zaa reads the Status and the response from the incoming Parcel and calls the
 * callback that matches the transaction code. callbackType fixes which of the two callbacks this
 * instance accepts, and the other one throws.
 */
package app.module.install;

import android.os.Parcel;

import app.module.result.AvailabilityResponse;
import app.module.result.InstallIntentResponse;
import app.module.result.InstallResponse;
import app.tasks.TaskSource;
import app.util.UiHelpers;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

public final class ModuleInstallCallbacksStub extends zab implements ModuleInstallCallbacks {
    /**
     * A value of 0 accepts availability results and 1 accepts install results. No other value
     * accepts either.
     */
    public final int callbackType;
    public final TaskSource callback;

    public ModuleInstallCallbacksStub(int i, TaskSource taskSource) {
        // The descriptor string is handed to the base class along with the callbacks.
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks");
        this.callbackType = i;
        this.callback = taskSource;
    }

    @Override
    public void onAvailabilityResult(Status status, AvailabilityResponse availability) {
        // An availability result sent to an instance built for installs throws
        // UnsupportedOperationException instead of completing the task.
        switch (this.callbackType) {
            case 0:
                UiHelpers.tryResolveStatusResult(status, availability, this.callback);
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void onInstallResult(Status status, InstallResponse installResponse) {
        switch (this.callbackType) {
            case 1:
                UiHelpers.tryResolveStatusResult(status, installResponse, this.callback);
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean zaa(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Code 1 skips the whole if block and is handled at the bottom. Code 2 leaves the inner
        // block and is handled right after it.
        if (i != 1) {
            if (i != 2) {
                // Codes 3 and 4 read their arguments and then throw, so this stub does not accept
                // them. Any code other than 1 to 4 returns false.
                if (i == 3) {
                    Status status = (Status) zac.zaa(parcel, Status.CREATOR);
                    InstallIntentResponse intentResponse = (InstallIntentResponse) zac.zaa(parcel, InstallIntentResponse.CREATOR);
                    zac.zab(parcel);
                    throw new UnsupportedOperationException();
                } else if (i != 4) {
                    return false;
                } else {
                    Status status2 = (Status) zac.zaa(parcel, Status.CREATOR);
                    zac.zab(parcel);
                    throw new UnsupportedOperationException();
                }
            }
            Status status3 = (Status) zac.zaa(parcel, Status.CREATOR);
            InstallResponse installResponse = (InstallResponse) zac.zaa(parcel, InstallResponse.CREATOR);
            zac.zab(parcel);
            onInstallResult(status3, installResponse);
            return true;
        }
        // Code 1 reads the Status first and the AvailabilityResponse second, the order in which
        // the values were written to the parcel.
        Status status4 = (Status) zac.zaa(parcel, Status.CREATOR);
        AvailabilityResponse availability = (AvailabilityResponse) zac.zaa(parcel, AvailabilityResponse.CREATOR);
        zac.zab(parcel);
        onAvailabilityResult(status4, availability);
        return true;
    }
}
