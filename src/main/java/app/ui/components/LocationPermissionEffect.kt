package app.ui.components

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/** Hands [onResult] whether the app may read the device's location, once the screen shows. Missing altogether; written from its callers. */
@Composable
fun LocationPermissionEffect(onResult: (Boolean) -> Unit) {
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        onResult(
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        )
    }
}
