/*
 * Turns a click that carries a string into a call that passes the stored AdBanner to onSelect.
 */
package app.home

import ads.AdBanner

class StringClickHandler(
    private val onSelect: (AdBanner) -> Unit,
    private val item: AdBanner,
    private val kind: Int
) : Function1<String, Unit> {
    override fun invoke(item: String) {
        // this.item is needed because the parameter named item shadows the property.
        onSelect(this.item)
    }
}
