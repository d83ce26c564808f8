package app.response

/**
 * Every field is nullable, so a null isBottom must not be read as false, and any unit or colour
 * may be missing.
 */
data class BannerTimerResponse(
    @kh.b_2("unitsToDisplay") val unitsToDisplay: List<String>?,
    @kh.b_2("backgroundColor") val backgroundColor: String?,
    @kh.b_2("isBottom") val isBottom: Boolean?,
    @kh.b_2("prefixText") val prefixText: String?,
    @kh.b_2("prefixTextFontColor") val prefixTextFontColor: String?,
    @kh.b_2("targetDateTime") val targetDateTime: String?,
    @kh.b_2("targetBackgroundColor") val targetBackgroundColor: String?,
    @kh.b_2("targetFontColor") val targetFontColor: String?
)
