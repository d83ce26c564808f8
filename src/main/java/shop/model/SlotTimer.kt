/*
 * Configures a countdown toward targetDateTime: which duration units to show, prefix text, and
 * optional colours.
 */
package shop.model

import java.util.Date

data class SlotTimer(
    val unitsToDisplay: List<DurationUnit2>,
    val backgroundColor: String?,
    val isBottom: Boolean?,
    val prefixText: String,
    val prefixTextFontColor: String?,
    val targetDateTime: Date,
    val targetBackgroundColor: String?,
    val targetFontColor: String?
)
