package app.format2

import androidx.compose.ui.text.input.OffsetMapping
import kotlin.math.abs

class HashMaskOffsetMapping(
    val mask: MaskFormatter,
) : OffsetMapping {
    // Number of '#' placeholders before the given position of the masked text.
    override fun transformedToOriginal(offset: Int): Int {
        return mask.mask
            .take(abs(offset))
            .count { it == '#' }
    }

    // Position in the masked text right after the placeholder holding the given character.
    override fun originalToTransformed(offset: Int): Int {
        val validOffset = abs(offset)
        if (validOffset == 0) return 0
        var count = 0
        return mask.mask
            .takeWhile {
                if (it == '#') count += 1

                // For mask "##-##" and offset 3, the walk stops at the third '#'. The prefix "##-"
                // has length 3, so the result is 4.
                count < validOffset
            }.length + 1
    }
}
