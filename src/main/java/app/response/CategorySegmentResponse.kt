package app.response

/**
 * A segment holds the same SlotStructure list as the home screen, so slots can nest inside
 * segments.
 */
data class CategorySegmentResponse(
    @kh.b_2("name") val name: String,
    @kh.b_2("imageUrl") val imageUrl: String,
    @kh.b_2("slots") val slots: List<SlotStructure>
)
