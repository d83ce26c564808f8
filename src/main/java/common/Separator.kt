package common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.SectionDivider

/** The kit's section divider under the name the filter sheets import; a [thick] one is its emphasized band. */
@Composable
fun Separator(modifier: Modifier = Modifier, thick: Boolean = false) = SectionDivider(modifier, thick)
