/*
 * Holds a mutable location-permission flag that stays false until set.
 */
package app.permission

import android.content.Context

internal class LocationPermissionState(private val context: Context) {
    var granted: Boolean = false
}
