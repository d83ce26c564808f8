package app.ui.brush

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** A top-to-bottom gradient through [colors] (the theme's GradientBrushes), as the screens' fades draw it. */
fun gradientBrush(colors: List<Color>): Brush = Brush.verticalGradient(colors)
