/*
 * Works out where the text cursor sits in a focused field and hands that rectangle to the input
 * session. A position taken from the selection value is mapped through the offset mapping. The
 * rectangle comes from the text layout, or from default text metrics when the text is empty, and
 * its corner is converted through the coordinates' L. The result is sent only while the session is
 * still the one held in its own reference. Nothing happens when hasFocus is false.
 */
package app.ui

object TextCursorHelper {
    /**
     * Sends the cursor rectangle of the focused field to the given input session.
     */
    @JvmStatic
    fun updateCursorRect(
        value: s4.z_2,
        delegate: TextLayoutDelegate,
        layoutResult: n4.k0_2,
        coordinates: a4.x_2,
        session: s4.g0_2,
        hasFocus: Boolean,
        offsetMapping: s4.s_2
    ) {
        if (hasFocus) {
            var offset = offsetMapping.h(n4.m0_2.e(value.b))
            val defaultText = TextSizeDefaults.defaultText
            val cursorRect: j3.c_2
            // An offset at or past the end falls back to the previous character; for example,
            // offset 5 in a 5-character text uses index 4. Only offset 0 with empty text uses the
            // default size.
            if (offset < layoutResult.a.a.b.length) {
                cursorRect = layoutResult.b(offset)
            } else if (offset != 0) {
                offset--
                cursorRect = layoutResult.b(offset)
            } else {
                val size = TextSizeDefaults.computeSize(delegate.style, delegate.density, delegate.fontResolver)
                // Builds a rectangle 1 wide at the origin. Its height is the low 32 bits of the
                // packed size, converted from Int to Float by value, not by bit pattern.
                cursorRect = j3.c_2(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
            }
            val top = cursorRect.b
            val left = cursorRect.a
            // Offsets are packed with x in the high and y in the low 32 bits
            val position = coordinates.L((left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL))
            // The converted position is unpacked the same way, reading each half as raw float
            // bits.
            val x = Float.fromBits((position shr 32).toInt())
            val y = Float.fromBits((position and 0xffffffffL).toInt())
            val xBits = x.toRawBits().toLong()
            val topLeft = (y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
            // Width and height are taken from the unconverted rectangle, so only the top-left
            // corner goes through L.
            val width = cursorRect.c - left
            val height = cursorRect.d - top
            val screenRect = ld.b_2.e(
                topLeft,
                (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
            )
            // The rectangle is sent only if the session's a.b reference still holds this same
            // session object.
            if (session.a.b.get() == session) {
                session.b.f(screenRect)
            }
        }
    }
}
