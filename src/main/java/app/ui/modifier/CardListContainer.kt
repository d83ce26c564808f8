package app.ui.modifier

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.ui.spacing.Spacing

/** A list of cards across the width, with the kit's spacing above and below ([compact]: the smaller step). */
fun Modifier.cardListContainer(compact: Boolean): Modifier =
    fillMaxWidth().padding(vertical = Spacing.of(compact = compact, large = false))
