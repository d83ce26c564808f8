package app.model

import androidx.compose.ui.unit.dp

/**
 * noElevation is an explicit 0, and the values double from 1 to 2 to 4.
 */
object Elevations {
    val noElevation = 0.dp
    val lowElevation = 1.dp
    val mediumElevation = 2.dp
    val highElevation = 4.dp
    val Low = lowElevation
    val Medium = mediumElevation
    val High = highElevation
    val card = lowElevation
    val surface = mediumElevation
    val badgeShadow = mediumElevation
}
