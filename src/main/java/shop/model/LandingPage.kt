package shop.model

data class LandingPage(
  val title: String,
  val slots: ArrayList<SlotContent>,
  val isDarkTheme: Boolean
) {

  // isDarkTheme comes before slots in the text and the hash
  override fun toString(): String {
    return "LandingPage(title=$title, isDarkTheme=$isDarkTheme, slots=$slots)"
  }

  /**
   * The generated equals uses these same three fields, so it agrees with this hash.
   */
  override fun hashCode(): Int {
    var result = title.hashCode()
    result = result * 31 + isDarkTheme.hashCode()
    result = result * 31 + slots.hashCode()
    return result
  }
}
