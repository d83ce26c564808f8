package landing

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Keeps in [height] the tallest height measured among a row's cards, so that every card of the row takes it.
 * Missing altogether; written from its callers ([kind] 1: the card height).
 */
class HeightMeasureCallback(
    private val density: Density,
    private val height: MutableState<Dp>,
    @Suppress("unused") private val kind: Int,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val measured = with(density) { coordinates.size.height.toDp() }
        if (measured > height.value) height.value = measured
    }
}
