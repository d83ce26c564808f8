@file:OptIn(ExperimentalMaterial3Api::class)

package app.shop.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import app.snackbar.SnackbarController
import app.storehours.ui.storeDetails
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberMarkerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import shop.model.Coordinates
import shop.model.Store
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The map tab's pieces that `StoreScreenKt.kt`/`StoreMapContent.kt` call and no file holds, written from their calls.

/** The stores tab's map: [StoreMap] over the map's own view model, a store opened in maps as the list's are. */
@Composable
fun StoreMapTab(onPhoneClick: (String) -> Unit, viewModel: StoreViewModel = koinViewModel()) {
    val context = LocalContext.current
    val storesViewModel: StoresViewModel = koinViewModel(key = "stores_screen")
    LaunchedEffect(viewModel) {
        viewModel.loadStores(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }
    StoreMap(
        viewModel.currentLocation.value,
        viewModel.currentMapState().stores,
        StoreClickHandler(storesViewModel, context),
        onPhoneClick,
        onLoadStores = viewModel::loadStores,
    )
}

fun isSheetVisible(scaffoldState: BottomSheetScaffoldState): Boolean =
    scaffoldState.bottomSheetState.currentValue != SheetValue.Hidden

/** A hidden sheet shows no store: the selection is cleared each time the sheet is hidden. */
suspend fun syncSelectedStore(scaffoldState: BottomSheetScaffoldState, selectedStore: MutableState<Store?>) {
    snapshotFlow { scaffoldState.bottomSheetState.currentValue }.collect {
        if (it == SheetValue.Hidden) selectedStore.value = null
    }
}

/** The sheet: the chosen marker's store, its phone and its way there (the code's `storeDetails`). */
@Composable
fun StoreSheetContent(
    selectedStore: MutableState<Store?>,
    scope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState,
    onClick: (Store) -> Unit,
    onPhoneClick: (String) -> Unit,
) {
    val store = selectedStore.value ?: return
    storeDetails(store, { onClick(store) }, onPhoneClick, Modifier.testTag("store_sheet"))
}

@Composable
fun StoreSheetDragHandle() {
    Box(Modifier.padding(vertical = 8.dp).size(32.dp, 4.dp).background(Color.LightGray, RoundedCornerShape(2.dp)))
}

/** A marker a store with coordinates: a tap shows it in the sheet, opened, and centres the camera on it. */
@Composable
@GoogleMapComposable
fun StoreMarkers(
    stores: List<Store>,
    scope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState,
    cameraPositionState: CameraPositionState,
    selectedStore: MutableState<Store?>,
) {
    stores.forEach { store ->
        val coordinates = store.coordinates ?: return@forEach
        val position = LatLng(coordinates.latitude, coordinates.longitude)
        Marker(
            state = rememberMarkerState(key = store.id, position = position),
            title = store.name,
            onClick = {
                selectStore(store, scope, scaffoldState, cameraPositionState, selectedStore)
                true
            },
        )
    }
}

/** What a marker's tap does (the map view draws the markers; a test taps through this). */
fun selectStore(
    store: Store,
    scope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState,
    cameraPositionState: CameraPositionState,
    selectedStore: MutableState<Store?>,
) {
    selectedStore.value = store
    store.coordinates?.let { cameraPositionState.position = cameraAt(it) }
    scope.launch(block = expandSheet(scaffoldState))
}

private fun cameraAt(coordinates: Coordinates) =
    CameraPosition(LatLng(coordinates.latitude, coordinates.longitude), 13.0f, 0.0f, 0.0f)

/** The location request's answer: once granted, the location work of [AnalyticsEventKind]. */
fun onLocationPermissionResult(
    result: Boolean,
    scope: CoroutineScope,
    onLoadStores: (Boolean) -> Unit,
    coordinates: Coordinates?,
    scaffoldState: BottomSheetScaffoldState,
    cameraPositionState: CameraPositionState,
    snackbarController: SnackbarController,
    disabledMessage: String,
    enableMessage: String,
    errorMessage: String,
    isSheetVisible: State<Boolean>,
    context: Context,
) {
    PermissionGrantedLauncher(
        scope, onLoadStores, coordinates, scaffoldState, cameraPositionState, snackbarController,
        disabledMessage, enableMessage, errorMessage, isSheetVisible, context,
    ).invoke(result)
}

/** The map's "my location" button: the location work with the permission, else its request (or the app's settings). */
fun centerOnUserLocation(
    context: Context,
    activity: Activity?,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    coroutineScope: CoroutineScope,
    onLoadStores: (Boolean) -> Unit,
    userLocation: Coordinates?,
    scaffoldState: BottomSheetScaffoldState,
    cameraPositionState: CameraPositionState,
    snackbarController: SnackbarController,
    disabledMessage: String,
    enableMessage: String,
    errorMessage: String,
    isSheetVisible: State<Boolean>,
) {
    LocationPermissionAction(
        context, activity, permissionLauncher, coroutineScope, onLoadStores, userLocation, scaffoldState,
        cameraPositionState, snackbarController, disabledMessage, enableMessage, errorMessage, isSheetVisible,
    ).invoke()
}

/**
 * The location work that `LocationPermissionAction` and `PermissionGrantedLauncher` launch (missing altogether, a
 * suspend block of the lowered form): with the device's location off, [disabledMessage] and its [enableMessage]
 * action (the location settings); else the stores again near the device, the sheet lowered and the camera on the
 * device's location, or [errorMessage] while none is known.
 */
class AnalyticsEventKind(
    private val onLoadStores: (Boolean) -> Unit,
    private val coordinates: Coordinates?,
    private val scaffoldState: BottomSheetScaffoldState,
    private val cameraPositionState: CameraPositionState,
    private val snackbarController: SnackbarController,
    private val disabledMessage: String,
    private val enableMessage: String,
    private val errorMessage: String,
    private val isSheetVisible: State<Boolean>,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }

    private suspend fun run() {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (manager == null || !LocationManagerCompat.isLocationEnabled(manager)) {
            snackbarController.showError(disabledMessage, enableMessage, {
                context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            })
            return
        }
        onLoadStores(true)
        if (isSheetVisible.value) scaffoldState.bottomSheetState.partialExpand()
        if (coordinates == null) {
            snackbarController.showError(errorMessage)
            return
        }
        cameraPositionState.position = cameraAt(coordinates)
    }
}

/** The activity the screen is drawn in (activity-compose 1.10's `LocalActivity`; the build has 1.9.3). */
object LocalActivity {
    val current: Activity?
        @Composable get() {
            var context = LocalContext.current
            while (context is android.content.ContextWrapper) {
                if (context is Activity) return context
                context = context.baseContext
            }
            return null
        }
}
