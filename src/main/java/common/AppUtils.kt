package common

import androidx.compose.runtime.Composable

/** The app's string resource read (app/util6/AppUtilsApp.kt) under the name the screens import. */
object AppUtils {
    @Composable
    fun stringRes(resourceId: Int): String = app.util6.getStringResource(resourceId)
}
