package app.ui.resources

import androidx.compose.runtime.Composer
import app.resources.StringResources

/** A string resource read in its own replace group (missing; written from its call in VariantSelectorComposables). */
object StringGroups {
    @Suppress("UNUSED_PARAMETER")
    fun groupedString(composer: Composer, key: Int, id: Int, reader: Composer, flag: Boolean): String {
        composer.startReplaceGroup(key)
        val text = StringResources.stringResource(reader, id)
        composer.endReplaceGroup()
        return text
    }
}
