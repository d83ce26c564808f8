package app.response

import kh.b_2
import model.ImageSize

/**
 * Maps one-to-one onto ImageSize, with the same three names.
 */
internal enum class SlotSize(val value: ImageSize) {
    @b_2("Large")
    LARGE(ImageSize.LARGE),

    @b_2("Medium")
    MEDIUM(ImageSize.MEDIUM),

    @b_2("Small")
    SMALL(ImageSize.SMALL);
}
