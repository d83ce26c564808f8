/*
 * Formats raw input for display by inserting the mask's literal characters as the user types. The
 * init block records every non-'#' index of the mask, and filter walks the input against those
 * indices. The result is paired with a HashMaskOffsetMapping built from this formatter.
 */
package app.format2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class MaskFormatter(val mask: String) : VisualTransformation {

    // Indices of the fixed mask characters, i.e. everything that is not a '#' placeholder
    val positions: ArrayList<Int>

    init {
        positions = ArrayList<Int>()
        for (i in 0 until mask.length)
            if (mask.get(i) != '#')
                positions.add(i)
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val phone = text.text
        var formattedNumber = ""
        var currentPos = 0
        for (i in phone.indices) {
            val char = phone.get(i)
            // Example: mask "(##) ###" gives positions {0,3,4}, so input "12" becomes "(12".
            // Literals are emitted only before a typed character, never after the last one, and
            // input longer than the mask is appended unchanged.
            while (positions.contains(currentPos)) {
                val maskChar = mask.get(currentPos)
                formattedNumber += maskChar
                currentPos++
            }
            formattedNumber += char
            currentPos++
        }
        return TransformedText(AnnotatedString(formattedNumber), HashMaskOffsetMapping(this))
    }
}
