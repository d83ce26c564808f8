package validation

/**
 * The type numbers of [TextValidator].
 */
object ValidatorType {
    const val REQUIRED = 0
    const val EMAIL_ADDRESS = 2
    const val CHECKED = 7
}
