package com.braze.ui.banners

import androidx.annotation.Keep

/**
 * Identity fields of a banner to dismiss.
 */
@Keep
data class BannerDismissSnapshot(
    val placementId: String,
    val stableKey: String,
    val trackingId: String,
) {
    companion object {
        /**
         * Builds a snapshot only when all identity fields are present.
         */
        fun fromNullableFields(
            placementId: String?,
            stableKey: String?,
            trackingId: String?,
        ): BannerDismissSnapshot? {
            // Any missing field yields null rather than a partial snapshot, so every snapshot
            // built here carries all three identity fields.
            if (placementId == null || stableKey == null || trackingId == null) {
                return null
            }
            return BannerDismissSnapshot(
                placementId = placementId,
                stableKey = stableKey,
                trackingId = trackingId,
            )
        }
    }
}
