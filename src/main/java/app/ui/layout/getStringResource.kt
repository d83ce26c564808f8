package app.ui.layout

import androidx.compose.runtime.Composable

/** The app's string resource read (app/util6/AppUtilsApp.kt) under the name the screens import. */
@Composable
fun getStringResource(resId: Int): String = app.util6.getStringResource(resId)
