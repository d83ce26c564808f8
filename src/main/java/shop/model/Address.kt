/*
 * Holds one customer address and makes it Parcelable by hand, writing every field in a fixed
 * sequence that ends with a presence-flagged preferred value and then the ibge code. Its hashCode
 * and toString are overridden to walk the fields in that same parcel sequence rather than
 * constructor order. Equals stays the generated one over the same fields, so equal addresses still
 * hash alike.
 */
package shop.model

import android.os.Parcel
import android.os.Parcelable

data class Address(
    val preferred: Boolean?,
    val id: String?,
    val postalCode: String,
    val street: String,
    val number: String?,
    val complement: String?,
    val neighborhood: String?,
    val city: String?,
    val stateCode: String?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val mobilePhone: String?,
    val references: String?,
    val ibgeCode: String?
) : Parcelable {
    // Fields follow the parcel order here, with preferred after references.
    override fun hashCode(): Int {
        // Each null field adds 0 before the next multiply by 31; with id null the seed is 0, so a
        // postal code hashing to 65 leaves result at 65 after the next step.
        var result = id?.hashCode() ?: 0
        result = result * 31 + postalCode.hashCode()
        result = result * 31 + street.hashCode()
        result = result * 31 + (number?.hashCode() ?: 0)
        result = result * 31 + (complement?.hashCode() ?: 0)
        result = result * 31 + (neighborhood?.hashCode() ?: 0)
        result = result * 31 + (city?.hashCode() ?: 0)
        result = result * 31 + (stateCode?.hashCode() ?: 0)
        result = result * 31 + (firstName?.hashCode() ?: 0)
        result = result * 31 + (lastName?.hashCode() ?: 0)
        result = result * 31 + (phone?.hashCode() ?: 0)
        result = result * 31 + (mobilePhone?.hashCode() ?: 0)
        result = result * 31 + (references?.hashCode() ?: 0)
        result = result * 31 + (preferred?.hashCode() ?: 0)
        result = result * 31 + (ibgeCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Address(id=$id, postalCode=$postalCode, street=$street, number=$number, complement=$complement, " +
            "neighborhood=$neighborhood, city=$city, stateCode=$stateCode, firstName=$firstName, " +
            "lastName=$lastName, phone=$phone, mobilePhone=$mobilePhone, references=$references, " +
            "preferred=$preferred, ibgeCode=$ibgeCode)"

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Nullable strings are written directly with no presence flag, so any reader has to
            // take them in exactly this sequence.
            writeString(id)
            writeString(postalCode)
            writeString(street)
            writeString(number)
            writeString(complement)
            writeString(neighborhood)
            writeString(city)
            writeString(stateCode)
            writeString(firstName)
            writeString(lastName)
            writeString(phone)
            writeString(mobilePhone)
            writeString(references)
            // The nullable Boolean is written as a presence int and then the value: null writes 0,
            // true writes 1 then 1, false writes 1 then 0, so the flag must be read first.
            if(preferred == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (preferred) 1 else 0)
            }
            writeString(ibgeCode)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = ModelParcelCreator(28)
    }
}
