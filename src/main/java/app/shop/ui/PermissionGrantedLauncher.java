package app.shop.ui;

import android.content.Context;

import app.compose.LocationRequest2;
import app.coroutines3.BottomSheetHolder;
import app.snackbar.SnackbarController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shop.model.Coordinates;

import location.LocationTracker;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScopeHolder;

/**
 * Permission-result callback: on true it starts the same location work that
 * LocationPermissionAction starts when the permission is already held; on false it does nothing.
 */
public final class PermissionGrantedLauncher implements Function1 {
    public final CoroutineScopeHolder scope;
    public final Function1 onLocationResult;
    public final Coordinates coordinates;
    public final BottomSheetHolder sheetHolder;
    public final LocationTracker locationTracker;
    public final SnackbarController snackbarController;
    public final String firstMessage;
    public final String secondMessage;
    public final String thirdMessage;
    public final LocationRequest2 locationRequest;
    public final Context context;

    public PermissionGrantedLauncher(CoroutineScopeHolder coroutineScopeHolder, Function1 function1, Coordinates coordinates, BottomSheetHolder bottomSheetHolder, LocationTracker locationTracker, SnackbarController snackbarController, String str, String str2, String str3, LocationRequest2 locationRequest2, Context context) {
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
        // The result must be a non-null Boolean, otherwise unboxing throws.
        if (((Boolean) obj).booleanValue()) {
            // A new AnalyticsEventKind is built for each grant, carrying every captured value in
            // constructor order.
            CoroutineLauncher.launch(this.scope, null, null, new AnalyticsEventKind(this.onLocationResult, this.coordinates, this.sheetHolder, this.locationTracker, this.snackbarController, this.firstMessage, this.secondMessage, this.thirdMessage, this.locationRequest, this.context, null), 3);
        }
        return Unit.INSTANCE;
    }
}
