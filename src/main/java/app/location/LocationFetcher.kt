package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.tasks.await
import shop.model.Coordinates
import kotlin.coroutines.cancellation.CancellationException

/**
 * Resolves the device's last-known or current location and caches the last resolved point.
 * Resolves to `null` when the platform location permission is not granted or the lookup fails.
 */
class LocationFetcher(
    private val locationClient: FusedLocationProviderClient,
    private val context: Context
) {
    private var cachedLocation: Coordinates? = null

    /** Returns `null` when the platform location permission is not granted (fine OR coarse). */
    @SuppressLint("MissingPermission")
    suspend fun getLastKnownOrCurrentLocation(forceRefresh: Boolean): Coordinates? {
        val hasPlatformPermission =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!hasPlatformPermission) {
            return null
        }
        if (!forceRefresh) {
            // The cache is read only after the permission check, so a revoked permission still
            // yields null.
            cachedLocation?.let { return it }
        }
        val cancellationTokenSource = CancellationTokenSource()
        return try {
            val location =
                (
                    if (forceRefresh) {
                        // A forced refresh skips the last known location and always requests a
                        // current fix.
                        null
                    } else {
                        // A failing last-location lookup falls back to the current location.
                        runCatching { locationClient.lastLocation.await() }.getOrNull()
                    }
                    )
                    ?: locationClient.getCurrentLocation(
                        Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                        cancellationTokenSource.token
                    ).await()
            // A null location leaves the cache unchanged, keeping any earlier point.
            location?.let { Coordinates(it.latitude, it.longitude) }
                ?.also { cachedLocation = it }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of becoming a null result in
            // the generic catch below.
            throw e
        } catch (e: Exception) {
            null
        } finally {
            // Cancels any still-pending current-location request once the call returns or throws.
            cancellationTokenSource.cancel()
        }
    }
}
