/*
 * Data value pairing a nullable URI string with an untyped extras map.
 */
package app.inapp

data class InAppClick(
    val uri: String?,
    val extras: Map<*, *>
) {
    /**
     * Overrides only the generated text; equality still compares uri and extras.
     */
    override fun toString(): String = "BrazeInAppClick(uri=$uri, extras=$extras)"
}
