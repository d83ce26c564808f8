package dimens

import androidx.compose.ui.unit.dp

/** Sizes of form fields. */
object FieldSizes {
    val height = 48.dp
}
