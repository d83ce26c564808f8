/*
 * Common contract for input validators: an error message and a validity test.
 */
package validation

sealed interface AddressItem {
    fun errorMessage(): String
    fun isValid(item: String?): Boolean
}
