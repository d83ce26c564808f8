/*
 * Handles a location action in one of three ways. If ACCESS_FINE_LOCATION is already granted, it
 * hands an AnalyticsEventKind job, built from every captured value plus the context, to
 * CoroutineLauncher on the captured scope. Otherwise a private SharedPreferences flag tells a
 * first request apart from later ones. A first request, or one where Android says a rationale
 * should be shown, sets the flag and asks for the permission through the launcher. Any other case
 * opens the app's system settings page. PermissionGrantedLauncher starts the same job when the
 * request result is true.
 */
package app.shop.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.runtime.State;
import androidx.compose.material3.BottomSheetScaffoldState;
import app.snackbar.SnackbarController;

import androidx.activity.compose.ManagedActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import shop.model.Coordinates;

import com.google.maps.android.compose.CameraPositionState;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

public final class LocationPermissionAction implements Function0 {
    public final Context context;
    public final Activity activity;
    public final ManagedActivityResultLauncher permissionLauncher;
    public final CoroutineScope scope;
    public final Function1 onLocationResult;
    public final Coordinates coordinates;
    public final BottomSheetScaffoldState sheetHolder;
    public final CameraPositionState locationTracker;
    public final SnackbarController snackbarController;
    public final String firstMessage;
    public final String secondMessage;
    public final String thirdMessage;
    /**
     * This is passed unchanged to the AnalyticsEventKind job and is never read here.
     */
    public final State locationRequest;

    public LocationPermissionAction(Context context, Activity activity, ManagedActivityResultLauncher permissionLauncher, CoroutineScope coroutineScopeHolder, Function1 function1, Coordinates coordinates, BottomSheetScaffoldState bottomSheetHolder, CameraPositionState locationTracker, SnackbarController snackbarController, String str, String str2, String str3, State locationRequest2) {
        this.context = context;
        this.activity = activity;
        this.permissionLauncher = permissionLauncher;
        this.scope = coroutineScopeHolder;
        this.onLocationResult = function1;
        this.coordinates = coordinates;
        this.sheetHolder = bottomSheetHolder;
        this.locationTracker = locationTracker;
        this.snackbarController = snackbarController;
        this.firstMessage = str;
        this.secondMessage = str2;
        this.thirdMessage = str3;
        this.locationRequest = locationRequest2;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            CoroutineLauncher.launch(this.scope, null, null, new AnalyticsEventKind(this.onLocationResult, this.coordinates, this.sheetHolder, this.locationTracker, this.snackbarController, this.firstMessage, this.secondMessage, this.thirdMessage, this.locationRequest, context, null), 3);
        } else {
            Activity activity = this.activity;
            // The flag lives in the "location_permission" preferences file, so it persists across
            // app restarts.
            android.content.SharedPreferences prefs = context.getSharedPreferences("location_permission", Context.MODE_PRIVATE);
            // A null activity always goes to settings, because the rationale check needs an
            // Activity. Otherwise settings opens only when no rationale applies and the flag is
            // already set. On the very first request the flag is false, so the permission dialog
            // is shown. After a permanent denial the rationale is false and the flag is true, so
            // settings opens instead.
            if (activity == null || (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION") && prefs.getBoolean("fine_location_requested", false))) {
                // Requested before and no rationale to show: send the user to the app's system settings.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            } else {
                // The flag is set before launching, so a later denial without a rationale is taken
                // to be permanent. apply() writes in the background.
                prefs.edit().putBoolean("fine_location_requested", true).apply();
                this.permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
            }
        }
        return Unit.INSTANCE;
    }
}
