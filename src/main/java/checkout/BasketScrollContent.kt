/*
 * Draws the delivery options section inside a scroll scope. Every input is a constructor value.
 * invoke, called with the scope, a composer and change bits, either skips the group or works out
 * two optional error messages and a delivery disclaimer, then hands everything to
 * DeliveryOptionsSection.
 */
package checkout

import basket.DeliveryOptionsSection
import app.compose.Composer
import app.compose.ComposerImpl
import latam.valnodor.R
import layout.ScrollScope
import shop.model.Address
import shop.model.AppResult
import shop.model.Basket
import shop.model.ClickAndCollectStore
import shop.model.DeliveryMethod
import model.ShippingMethod
import app.text.HashCombiner

class BasketScrollContent(
    val showStreetError: Boolean,
    val state: AppResult<Address>,
    val showNumberError: Boolean,
    val regions: AppResult<List<ShippingMethod>>,
    val basket: Basket?,
    val title: String,
    val visible: Boolean,
    val deliveryMethod: DeliveryMethod?,
    val onSelect: (String) -> Unit,
    val address: Address?,
    val onClick: () -> Unit,
    val onDismiss: () -> Unit,
    val loading: Boolean,
    val onInput: (String) -> Unit,
    val onBack: () -> Unit,
    val label: String?,
    val expanded: Boolean,
    val onValue: (String) -> Unit,
    val required: Boolean,
    val store: ClickAndCollectStore?,
    val onNext: () -> Unit,
    val readOnly: Boolean,
    val enabled: Boolean,
    val hint: String?,
    val onChange: (String) -> Unit,
    val focused: Boolean,
) : Function3<ScrollScope, Composer, Int, Unit> {
    override fun invoke(scrollScope: ScrollScope, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        // skips the content when nothing it reads has changed
        if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // When showStreetError is true, an empty group is opened and closed and no message is
            // passed; otherwise the address_item_invalid string is fetched under its own group
            // key.
            val streetError = if (showStreetError) {
                composerImpl.startReplaceGroup(1824670967)
                composerImpl.end(false)
                null
            } else {
                HashCombiner.groupedString(composerImpl, 335955384, R.string.address_item_invalid, composerImpl, false)
            }
            val data = state.data
            // Same pattern for the number field, with distinct group keys so the two branches stay
            // apart.
            val numberError = if (showNumberError) {
                composerImpl.startReplaceGroup(1825195735)
                composerImpl.end(false)
                null
            } else {
                HashCombiner.groupedString(composerImpl, 335972312, R.string.address_item_invalid, composerImpl, false)
            }
            // Takes the disclaimer of the first shipping method that has one; null when regions
            // has no data or no method sets it.
            val deliveryDisclaimer = regions.data?.firstOrNull { it.deliveryDisclaimer != null }?.deliveryDisclaimer
            DeliveryOptionsSection(title, visible, deliveryMethod, onSelect, address, streetError, onClick, onDismiss, data, loading, onInput, state, numberError, onBack, deliveryDisclaimer, regions, label, expanded, onValue, required, store, onNext, null, null, readOnly, enabled, hint, onChange, focused, composerImpl, 0)
        } else {
            // Reached when shouldExecute returns false; moves past the group without running its
            // content.
            composerImpl.skipToGroupEnd()
        }
    }
}
