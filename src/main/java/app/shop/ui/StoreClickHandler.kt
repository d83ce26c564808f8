/*
 * Turns a clicked store into a maps query URL built from its coordinates and name, reports a
 * select-content click, then opens the URL.
 */
package app.shop.ui

import android.content.Context
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SelectContentEventParams
import app.util.UiHelpers
import shop.model.Store

/**
 * Opens the clicked store in the maps app and reports the click.
 */
class StoreClickHandler(
    val viewModel: StoresViewModel,
    val context: Context
) : (Store) -> Unit {

    override fun invoke(store: Store) {
        val coordinates = store.coordinates
        // Stores without coordinates get no URL, so nothing is tracked or opened; latitude 1.5,
        // longitude 2.5 and name A give loc:1.5,2.5 (A), and without a name the trailing space
        // stays.
        val url = if (coordinates == null) {
            null
        } else {
            val storeName = store.name
            "http://maps.google.com/maps?q=loc:" + coordinates.latitude + "," + coordinates.longitude + " " +
                (if (storeName != null) "($storeName)" else "")
        }
        if (url != null) {
            viewModel.analyticsService.track(
                AnalyticsEvent(AnalyticsEvent2.SELECT_CONTENT, SelectContentEventParams("stores", "see_store", null))
            )
            UiHelpers.openUrl(context, url)
        }
    }
}
