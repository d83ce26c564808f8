/*
 * Image source with optional alt text, extending BaseEntity.
 */
package shop.model

data class Image2(
    val src: String,
    val alt: String?
) : BaseEntity() {
    /**
     * Replaces the generated toString, so the output is labelled Image rather than Image2.
     */
    override fun toString(): String = "Image(src=$src, alt=$alt)"
}
