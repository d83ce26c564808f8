package resources

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext

/** String resources as a lowered body reads them (missing altogether; written from its call). */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
object ResourceHelpers {
    /** The string [id], read in a replace group of [groupKey] (the group keeps each label's slots apart). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun stringInGroup(composer: Composer, groupKey: Int, id: Int, composer2: Composer, flag: Boolean): String {
        composer.startReplaceGroup(groupKey)
        val text = composer.consume(LocalContext).getString(id)
        composer.endReplaceGroup()
        return text
    }
}
