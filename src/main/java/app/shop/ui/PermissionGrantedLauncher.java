/*
 * Receives the Boolean result of the location permission request. When the result is true, it
 * launches the same AnalyticsEventKind job, with the same captured values, that
 * LocationPermissionAction launches when permission is already granted. A false result does
 * nothing, and the method returns Unit either way.
 */
package app.shop.ui;

import android.content.Context;

import androidx.compose.runtime.State;
import androidx.compose.material3.BottomSheetScaffoldState;
import app.snackbar.SnackbarController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shop.model.Coordinates;

import com.google.maps.android.compose.CameraPositionState;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

public final class PermissionGrantedLauncher implements Function1 {
    public final CoroutineScope scope;
    public final Function1 onLocationResult;
    public final Coordinates coordinates;
    public final BottomSheetScaffoldState sheetHolder;
    public final CameraPositionState locationTracker;
    public final SnackbarController snackbarController;
    public final String firstMessage;
    public final String secondMessage;
    public final String thirdMessage;
    public final State locationRequest;
    /**
     * The context comes last here but goes in AnalyticsEventKind's tenth slot, just before the
     * trailing null.
     */
    public final Context context;

    public PermissionGrantedLauncher(CoroutineScope coroutineScopeHolder, Function1 function1, Coordinates coordinates, BottomSheetScaffoldState bottomSheetHolder, CameraPositionState locationTracker, SnackbarController snackbarController, String str, String str2, String str3, State locationRequest2, Context context) {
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
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean. A null throws NullPointerException and any other type
        // throws ClassCastException.
        if (((Boolean) obj).booleanValue()) {
            // The arguments follow LocationPermissionAction's call exactly, so both paths start
            // identical jobs.
            CoroutineLauncher.launch(this.scope, null, null, new AnalyticsEventKind(this.onLocationResult, this.coordinates, this.sheetHolder, this.locationTracker, this.snackbarController, this.firstMessage, this.secondMessage, this.thirdMessage, this.locationRequest, this.context, null), 3);
        }
        return Unit.INSTANCE;
    }
}
