/*
 * Bundles a badge's background Color with the textColor value that its label reads.
 */
package app.badge

import androidx.compose.ui.graphics.Color
import app.util4.MiscUtils

data class BadgeColors(
	val backgroundColor: Color,
	val textColor: MiscUtils
)
