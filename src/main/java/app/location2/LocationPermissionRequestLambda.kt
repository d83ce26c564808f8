/*
 * Wraps activity result launchers as suspend lambdas that start system permission requests. One
 * asks for fine and coarse location together, and the other asks for background location alone.
 * Results arrive through the launcher's own callback, not through these lambdas.
 */
package app.location2

import android.Manifest
import kotlinx.coroutines.CoroutineScope
import androidx.activity.result.ActivityResultLauncher as PermissionLauncher

class LocationPermissionRequestLambda(
    private val permissionRequester: PermissionLauncher<Array<String>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        permissionRequester.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }
}

class BackgroundLocationPermissionRequestLambda(
    private val permissionRequester: PermissionLauncher<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        permissionRequester.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }
}
