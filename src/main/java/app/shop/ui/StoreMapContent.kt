/*
 * Draws the stores map with a location button layered over it. Map properties and settings are
 * rebuilt from the incoming state on each recomposition, while both click lambdas are remembered
 * against the values they capture. A tap anywhere on the map collapses the bottom sheet to its
 * partial height through collapseSheet. The button passes its inputs, including the permission
 * launcher and the rationale strings, to centerOnUserLocation. Markers come from StoreMarkers
 * inside the map's content slot.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.shop.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.ui.theme.ColorTokens
import app.ui.theme.ShapeTokens
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import app.button.AppButton
import app.ui.button.ButtonStyle
import dimens.Spacing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import latam.valnodor.R
import maps.StoreMap
import modifiers.elevated
import androidx.compose.material3.BottomSheetScaffoldState
import app.snackbar.SnackbarController as PermissionHelper
import shop.model.Coordinates
import shop.model.Store

@Composable
fun StoreMapContent(
    userLocation: Coordinates?,
    cameraPositionState: CameraPositionState,
    scaffoldState: BottomSheetScaffoldState,
    coroutineScope: CoroutineScope,
    context: Context,
    onLocationChanged: (Boolean) -> Unit,
    permissionHelper: PermissionHelper,
    rationaleTitle: String,
    rationaleMessage: String,
    rationaleConfirm: String,
    activity: Activity?,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    mapBottomPadding: State<Boolean>,
    stores: List<Store>,
    selectedStore: MutableState<Store?>,
    sheetPeekHeight: State<Boolean>,
) {
    Box {
        // Keeps the map content clear of the bottom sheet
        val contentPadding = PaddingValues(bottom = if (mapBottomPadding.value) mapHeight else 0.dp)
        // The map's own location layer is on only once a user location is known, so null
        // coordinates draw no location dot.
        val mapProperties = MapProperties(isMyLocationEnabled = userLocation != null)
        // The map's built-in location button stays off. The AppButton below takes its place, so a
        // click runs centerOnUserLocation instead of the map's default behaviour.
        val mapUiSettings = MapUiSettings(myLocationButtonEnabled = false)
        // Keyed on the sheet state and the scope, the same lambda instance survives recompositions
        // until one of them changes. The tapped LatLng is ignored, so any tap launches the partial
        // expand.
        val onMapClick: (LatLng) -> Unit = remember(scaffoldState, coroutineScope) {
            { _ -> coroutineScope.launch(block = collapseSheet(scaffoldState)) }
        }

        // The map is placed first in the Box so that the button drawn after it sits on top. The
        // trailing content lambda adds the markers through StoreMarkers, which receives the
        // mutable selectedStore holder along with the scope, the sheet state and the camera state.
        StoreMap(
            cameraPositionState,
            null,
            mapProperties,
            mapUiSettings,
            null,
            onMapClick,
            contentPadding,
            null,
        ) {
            StoreMarkers(stores, coroutineScope, scaffoldState, cameraPositionState, selectedStore)
        }

        // Composable calls such as stringResource can't run inside the click lambda, so the label
        // is read during composition.
        val myLocation = stringResource(R.string.stores_screen_map_my_location_button)
        // A change to userLocation, the launcher or any other key builds a new lambda, so the
        // button doesn't call through with an old copy of them. sheetPeekHeight is not a key and
        // is passed as a State holder.
        val onMyLocationClick = remember(
            context,
            coroutineScope,
            onLocationChanged,
            userLocation,
            scaffoldState,
            cameraPositionState,
            permissionHelper,
            rationaleTitle,
            rationaleMessage,
            rationaleConfirm,
            activity,
            permissionLauncher
        ) {
            {
                centerOnUserLocation(
                    context,
                    activity,
                    permissionLauncher,
                    coroutineScope,
                    onLocationChanged,
                    userLocation,
                    scaffoldState,
                    cameraPositionState,
                    permissionHelper,
                    rationaleTitle,
                    rationaleMessage,
                    rationaleConfirm,
                    sheetPeekHeight
                )
            }
        }

        // The button sits at the top end of the Box with top padding only. It has a theme-coloured
        // background painted in the medium shape, and its label and icon come from app resources.
        AppButton(
            text = myLocation,
            onClick = onMyLocationClick,
            modifier = Modifier
                .elevated(false)
                .align(Alignment.TopEnd)
                .padding(top = Spacing.medium)
                .background(ColorTokens.background, ShapeTokens.Default.medium),
            style = ButtonStyle.Secondary,
            icon = R.drawable.ic_location,
        )
    }
}
