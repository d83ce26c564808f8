package com.braze.ui.banners

/**
 * Holder for banner dismiss identity fields, each of which may be missing.
 */
internal data class PendingBannerDismissSnapshot(
    val placementId: String?,
    val stableKey: String?,
    val trackingId: String?,
)
