/*
 * Defines a light Material 3 color scheme from the app's color constants and a composable that
 * applies it with the app shapes and typography. Surface reuses the background colors, and several
 * on-color roles reuse Secondary.
 */
package app.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Light color scheme of the app theme.
 */
val theme: ColorScheme = lightColorScheme(
    primary = Primary,
    onPrimary = OnPrimary,
    primaryContainer = PrimaryContainer,
    onPrimaryContainer = Secondary,
    secondary = Secondary,
    onSecondary = OnSecondary,
    background = Background,
    onBackground = OnBackground,
    surface = Background,
    onSurface = OnBackground,
    surfaceVariant = SurfaceVariant,
    onSurfaceVariant = OnSurfaceVariant,
    error = ErrorColor,
    onError = Secondary,
    errorContainer = ErrorContainer,
    onErrorContainer = Secondary,
)

@Composable
fun theme(content: @Composable () -> Unit) {
    // Here the name theme resolves to the ColorScheme property, not to this function, because
    // Kotlin keeps properties and functions apart.
    MaterialTheme(
        colorScheme = theme,
        shapes = AppShapes.shapes,
        typography = AppTypography,
        content = content
    )
}
