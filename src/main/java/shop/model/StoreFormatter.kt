/*
 * Turns a store's address fields and a priced item's distance into single display strings.
 */
package shop.model

import java.util.Locale

object StoreFormatter {
    fun formatAddress(store: Store): String? {
        return buildString {
            // A null address makes the whole result null. For example, address "A", city "B" and
            // state "C" give "A, B - C".
            append(store.address ?: return null)
            store.neighborhood?.let { append(", $it") }
            store.city?.let { append(", $it") }
            store.state?.let { append(" - $it") }
            store.postalCode?.let { append(" - $it") }
        }
    }

    fun formatDistance(item: PricedItem): String? {
        return item.getPrice()?.let { distance ->
            when {
                // Above 10 the distance is cut to whole km, so 12.7 gives "12 km". Otherwise it
                // shows two decimals in the US locale, so 3.456 gives "3.46 km" and 10.0 gives
                // "10.00 km".
                distance > 10.0 -> "${distance.toInt()} km"
                else -> String.format(Locale.US, "%.2f km", distance)
            }
        }
    }
}
