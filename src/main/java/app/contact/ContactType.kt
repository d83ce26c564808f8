/*
 * Contact channels Gson reads from the JSON strings Email, Phone, Whatsapp.
 */
package app.contact

import com.google.gson.annotations.SerializedName as b_2

enum class ContactType {
    @b_2("Email")    EMAIL,
    @b_2("Phone")    PHONE,
    @b_2("Whatsapp") WHATSAPP
}
