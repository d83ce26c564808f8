package dimens

import androidx.compose.ui.unit.dp

/** Inner paddings of form fields. */
object FieldPaddings {
    val horizontal = 16.dp
    val vertical = 12.dp
}
