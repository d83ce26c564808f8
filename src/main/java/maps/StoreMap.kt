/*
 * Draws the stores' map by passing every argument unchanged to Google Maps for Compose, so the
 * caller decides the camera, map properties, UI settings, location source, callbacks, padding and
 * markers.
 */
package maps

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings

/**
 * The stores' map (missing altogether; `StoreMapContent` calls it): Google Maps for Compose over the whole space, with
 * [content] (the markers) drawn in it.
 */
@Composable
fun StoreMap(
    cameraPositionState: CameraPositionState,
    contentDescription: String?,
    properties: MapProperties,
    uiSettings: MapUiSettings,
    locationSource: LocationSource?,
    onMapClick: (LatLng) -> Unit,
    contentPadding: PaddingValues,
    onMapLoaded: (() -> Unit)?,
    content: @Composable () -> Unit,
) {
    // The only modifier is the stores_map test tag, which lets UI tests find the map; this
    // function takes no modifier from the caller.
    GoogleMap(
        modifier = Modifier.testTag("stores_map"),
        cameraPositionState = cameraPositionState,
        contentDescription = contentDescription,
        properties = properties,
        locationSource = locationSource,
        uiSettings = uiSettings,
        onMapClick = onMapClick,
        onMapLoaded = onMapLoaded,
        contentPadding = contentPadding,
        content = content,
    )
}
