package app.strings

/**
 * A data class's text as lowered Java builds it (`app/button/ButtonInputColors.java`): labels and values
 * appended in turn. Missing altogether; written from its caller.
 */
object StringFormat {
    @JvmStatic
    fun startFields(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder =
        StringBuilder(first).append(second).append(third).append(fourth).append(fifth)

    @JvmStatic
    fun finishFields(builder: StringBuilder, first: String, second: String, third: String, fourth: String): String =
        builder.append(first).append(second).append(third).append(fourth).toString()
}
