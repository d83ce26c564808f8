package dividers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.SectionDivider

/** The line under a showcase: the kit's section divider under the name the screens import. */
@Composable
fun ShowcaseDivider(modifier: Modifier = Modifier) = SectionDivider(modifier)
