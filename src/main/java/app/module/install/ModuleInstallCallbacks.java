/*
 * Receives the result of an availability check or of an install, each paired with a Status.
 */
package app.module.install;

import android.os.IInterface;

import app.module.result.AvailabilityResponse;
import app.module.result.InstallResponse;

import com.google.android.gms.common.api.Status;

public interface ModuleInstallCallbacks extends IInterface {
    void onAvailabilityResult(Status status, AvailabilityResponse availability);

    void onInstallResult(Status status, InstallResponse installResponse);
}
