package app.product

/**
 * 상품 태그 데이터
 */
data class ProductTag(
    val flag: String?,
    val weight: Float,
    val isImage: Boolean,
    val pattern: String?
)
