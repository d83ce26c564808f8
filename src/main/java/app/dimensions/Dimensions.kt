/*
 * Holds an optional width and height, both defaulting to null.
 */
package app.dimensions

import androidx.compose.ui.unit.Dp

data class Dimensions(
	val width: Dp? = null,
	val height: Dp? = null
)
