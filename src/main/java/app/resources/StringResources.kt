package app.resources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

/** The lowered drawings' string lookup: `stringResource(id)` read with the composer they hold. */
object StringResources {
    @Suppress("UNCHECKED_CAST")
    fun stringResource(composer: Composer, id: Int): String {
        val read: @Composable () -> String = { stringResource(id) }
        return (read as (Composer, Int) -> String)(composer, 0)
    }
}
