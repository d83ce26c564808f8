/*
 * Draws grey loading blocks in the theme's surfaceVariant colour with 4dp rounded corners. The
 * icon, title and line functions only choose a size and hand it to one private block, so a change
 * to the block's colour or shape reaches all three.
 */
package app.ui.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Grey stand-ins drawn while a card's content loads: an icon, a title and a line, each [widthPercent] wide. */
@Composable
fun SkeletonIcon() = SkeletonBlock(Modifier.size(24.dp))

/**
 * The percent becomes a fraction of the width, so 60 gives 0.6; 100f keeps the division in floats,
 * because integer division would give 0.
 */
@Composable
fun SkeletonTitle(widthPercent: Int) = SkeletonBlock(Modifier.fillMaxWidth(widthPercent / 100f).height(20.dp))

/**
 * This is sized like the title but 14dp high instead of 20dp.
 */
@Composable
fun SkeletonLine(widthPercent: Int) = SkeletonBlock(Modifier.fillMaxWidth(widthPercent / 100f).height(14.dp))

/**
 * The colour is read from MaterialTheme, so it follows whatever theme encloses the call.
 */
@Composable
private fun SkeletonBlock(modifier: Modifier, radius: Dp = 4.dp) =
    Box(modifier.background(MaterialTheme.colorScheme.surfaceVariant, androidx.compose.foundation.shape.RoundedCornerShape(radius)))
