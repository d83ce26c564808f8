/*
 * Image carousel component tagged with the IMAGES component type; equality and hash cover the
 * title, the size and the ordered image list.
 */
package shop.model

class ImageCarouselSlot(val title: String?, val size: ImageSize, val images: ArrayList<String>) :
    ComponentItem(ComponentType.IMAGES) {
    /** {@inheritDoc} */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageCarouselSlot) return false

        // The nullable-String equals treats two null titles as equal, which matches the 0 used for
        // a null title in hashCode.
        if (!this.title.equals(other.title)) return false
        if (size != other.size) return false
        if (!this.images.equals(other.images)) return false

        return true
    }

    /** {@inheritDoc} */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + size.hashCode()
        result = 31 * result + images.hashCode()
        return result
    }

    /** {@inheritDoc} */
    override fun toString(): String {
        return "ImageCarouselSlot(title=$title, size=$size, images=$images)"
    }
}
