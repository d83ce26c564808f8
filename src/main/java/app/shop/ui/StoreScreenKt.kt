/*
 * Lays out a store map under a bottom sheet, with a remembered selected store that the sheet
 * content, the map content and a syncing effect all share. The camera starts at the given
 * coordinates or at a fallback position. The location-permission result goes to
 * onLocationPermissionResult together with the sheet, camera, snackbar and message state.
 * StoreMapContent gets that same state and the permission launcher so it can start the request.
 */
package app.shop.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import app.snackbar.LocalSnackbarController
import app.ui.theme.ColorTokens
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.rememberCameraPositionState
import latam.valnodor.R
import shop.model.Coordinates
import shop.model.Store

/**
 * This is used as the sheet's peek height, so the partly expanded sheet shows 168dp.
 */
val mapHeight = 168.dp

/**
 * Zoom 13 with no tilt or bearing matches the user-location case, so only the target differs.
 */
val defaultCameraPosition: CameraPosition = CameraPosition(
    LatLng(19.328, -103.602), 13.0f, 0.0f, 0.0f
)

/**
 * Map of the stores with a bottom sheet that lists them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoreMap(
    coordinates: Coordinates?,
    stores: List<Store>,
    onClick: (Store) -> Unit,
    onPhoneClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    onLoadStores: (Boolean) -> Unit,
) {
    // It is kept with remember only, so it survives recomposition but not a configuration change.
    val selectedStore = remember { mutableStateOf<Store?>(null) }
    val context = LocalContext.current
    val activity = LocalActivity.current
    val snackbarController = LocalSnackbarController.current
    // These are resolved during composition because the permission callback is not composable and
    // cannot call stringResource itself.
    val errorMessage = stringResource(R.string.stores_screen_map_location_error)
    val disabledMessage = stringResource(R.string.stores_screen_map_location_disabled)
    val enableMessage = stringResource(R.string.stores_screen_map_location_enable)
    // Material3 rejects an initial Hidden value when skipHiddenState is true, so it must stay
    // false for the sheet to start hidden.
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberStandardBottomSheetState(
            initialValue = SheetValue.Hidden,
            skipHiddenState = false
        )
    )
    val scope = rememberCoroutineScope()
    // derivedStateOf makes readers recompose only when the visibility boolean flips, not on every
    // sheet state change.
    val isSheetVisible = remember { derivedStateOf { isSheetVisible(scaffoldState) } }
    LaunchedEffect(scaffoldState.bottomSheetState) {
        syncSelectedStore(scaffoldState, selectedStore)
    }
    // Centre on the user's location when known, otherwise on the default area
    val initialPosition = if (coordinates != null) {
        CameraPosition(LatLng(coordinates.latitude, coordinates.longitude), 13.0f, 0.0f, 0.0f)
    } else {
        defaultCameraPosition
    }
    // The initializer runs once, so later changes to coordinates do not move the camera through
    // this line.
    val cameraPositionState = rememberCameraPositionState { position = initialPosition }
    val permissionLauncher = rememberLauncherForActivityResult(RequestPermission()) { result ->
        onLocationPermissionResult(
            result,
            scope,
            onLoadStores,
            coordinates,
            scaffoldState,
            cameraPositionState,
            snackbarController,
            disabledMessage,
            enableMessage,
            errorMessage,
            isSheetVisible,
            context
        )
    }
    BottomSheetScaffold(
        sheetContent = {
            StoreSheetContent(selectedStore, scope, scaffoldState, onClick, onPhoneClick)
        },
        modifier = modifier,
        scaffoldState = scaffoldState,
        sheetPeekHeight = mapHeight,
        sheetContainerColor = ColorTokens.Background,
        sheetDragHandle = { StoreSheetDragHandle() },
        content = { paddingValues ->
            StoreMapContent(
                coordinates,
                cameraPositionState,
                scaffoldState,
                scope,
                context,
                onLoadStores,
                snackbarController,
                disabledMessage,
                enableMessage,
                errorMessage,
                activity,
                permissionLauncher,
                isSheetVisible,
                stores,
                selectedStore,
                isSheetVisible
            )
        }
    )
}
