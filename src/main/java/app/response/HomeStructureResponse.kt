package app.response

/**
 * The home screen is just an ordered list of slots. An empty list is still a valid value.
 */
data class HomeStructureResponse(
    @kh.b_2("slots") val slots: List<SlotStructure>
)
