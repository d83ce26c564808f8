/*
 * Wraps an ads identifier as a component item of type ADS.
 */
package shop.model

data class AdsShowcasesSlot(
    val adsId: String
): ComponentItem(ComponentType.ADS)
