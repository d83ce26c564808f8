/*
 * Holds one of two composable bodies behind a single invoke: a loyalty score with its flags, or a
 * ColumnScope content lambda. The private constructor fixes mode, and invoke casts content back to
 * the type that mode implies. Only the two public constructors pair a mode with content, so they
 * keep mode and content consistent.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.ui.components.SectionDivider as SectionSeparator
import app.ui.modifier.shimmer as applyFlag
import app.ui.theme.ColorTokens
import shop.model.LoyaltyScore

// Mode 0 recomposes the loyalty score row; mode 1 wraps the content in a column between separators.
class ComposableContentLambda private constructor(
    private val mode: Int,
    private val enabled: Boolean,
    private val dismissible: Boolean,
    private val content: Any
) {
    /**
     * Selects mode 0 and keeps the score as content for the loyaltyScoreRow branch.
     */
    constructor(loyaltyScore: LoyaltyScore, enabled: Boolean, dismissible: Boolean, changed: Int) : this(
        mode = 0,
        enabled = enabled,
        dismissible = dismissible,
        content = loyaltyScore
    )
    /**
     * Selects mode 1. Any mode other than 0 reaches the column branch.
     */
    constructor(enabled: Boolean, dismissible: Boolean, content: @Composable ColumnScope.() -> Unit) : this(
        mode = 1,
        enabled = enabled,
        dismissible = dismissible,
        content = content
    )
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                loyaltyScoreRow(
                    loyaltyScore = content as LoyaltyScore,
                    enabled = enabled,
                    dismissible = dismissible
                )
            }
            else -> {
                // The cast cannot be checked at runtime for a function type. It holds because only
                // the mode 1 constructor stores a lambda.
                @Suppress("UNCHECKED_CAST")
                val content = content as @Composable ColumnScope.() -> Unit
                // Both branches share the background, and the disabled branch adds
                // applyFlag(false) on top of it.
                val modifier = if (enabled) {
                    Modifier.background(ColorTokens.background, RectangleShape)
                } else {
                    Modifier.background(ColorTokens.background, RectangleShape).applyFlag(false)
                }
                Column(modifier = modifier) {
                    // Example: dismissible false gives separator, content, separator. Dismissible
                    // true drops the top separator, leaving content then separator.
                    if (!dismissible) {
                        SectionSeparator()
                    }
                    content()
                    SectionSeparator()
                }
            }
        }
    }
}
