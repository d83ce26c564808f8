package app.ui.testing

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** The test tag when there is one. Missing altogether; written from its callers. */
fun Modifier.optionalTestTag(tag: String?): Modifier = if (tag == null) this else testTag(tag)
