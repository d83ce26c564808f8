/*
 * Translates the size strings "Large", "Medium" and "Small" one to one into ImageSize values held
 * in value.
 */
package app.response

import com.google.gson.annotations.SerializedName as b_2
import shop.model.ImageSize

enum class SlotSize(val value: ImageSize) {
    @b_2("Large")
    LARGE(ImageSize.LARGE),

    @b_2("Medium")
    MEDIUM(ImageSize.MEDIUM),

    @b_2("Small")
    SMALL(ImageSize.SMALL);
}
