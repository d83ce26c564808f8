/*
 * Groups a list of contact methods with a list of working-hours entries.
 */
package shop.model

data class ContactInfo(
    val contacts: ArrayList<ContactMethod>,
    val workingHours: ArrayList<TitleDescription>
)
