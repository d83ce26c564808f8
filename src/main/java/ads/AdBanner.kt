/*
 * Holds one banner's image, aspect ratio, optional redirect and optional tracking URLs.
 */
package ads

import shop.model.Redirect2

data class AdBanner(
    val id: String,
    val imageUrl: String,
    val alt: String?,
    val aspectRatio: Float,
    val redirect: Redirect2?,
    val clickUrl: String?,
    val impressionUrl: String?,
    val viewUrl: String?,
)
