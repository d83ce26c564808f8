/*
 * Holds a promotion id with an optional banner image, description and list of rules.
 */
package shop.model

data class Promotion(
    val id: String,
    val bannerUrl: String?,
    val description:String?,
    val regulations:List<String>?
)
