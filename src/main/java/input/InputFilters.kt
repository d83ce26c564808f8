package input

/**
 * Filters of typed text, passed to text fields as their formatter.
 */
object InputFilters {
    /** Keeps only the digits of the text, in order. */
    fun onlyNumbers(text: String): String = text.filter { it.isDigit() }
}
