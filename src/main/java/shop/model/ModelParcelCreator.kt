package shop.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Parcelable creator shared by the app's own model types; [kind] selects the type that is built.
 * (The app kinds of the merged creator in ParcelCreator.kt, moved here; 28 and 29 serve Address and
 * BasketInstallment.)
 */
class ModelParcelCreator<T>(@JvmField val kind: Int) : Parcelable.Creator<T> {
    /**
     * Every branch reads fields in exactly the order they were written; adding, dropping or
     * reordering a read shifts every later field. Kotlin evaluates constructor arguments left to
     * right, so inline reads follow argument order.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(p: Parcel): T {
        return when (kind) {
            0 -> {
                val id = p.readString()!!
                val name = p.readString()
                val address = p.readString()
                // A nullable value starts with an int presence flag: 0 means null and nothing
                // follows, any other value means the payload comes next.
                val distance = if (p.readInt() == 0) null else p.readDouble()
                // A nullable list is the flag, then the element count, then each element through
                // its own creator. An empty list has count 0 and is still not null.
                val openingHours = if (p.readInt() == 0) null else run {
                    val n = p.readInt()
                    val list = ArrayList<ClickAndCollectStoreOpeningHours>(n)
                    for (index in 0 until n) {
                        list.add(ClickAndCollectStoreOpeningHours.CREATOR.createFromParcel(p))
                    }
                    list
                }
                val eta = p.readString()
                // A nullable Boolean takes two ints: the presence flag, then the value, where any
                // nonzero value is true.
                val isOpen = if (p.readInt() == 0) null else p.readInt() != 0
                val nextTimeOpen = p.readString()
                val openUntil = p.readString()
                val phone = p.readString()
                // A non-null Boolean is a single int with no presence flag.
                val enableClickAndCollect = p.readInt() != 0
                val items = if (p.readInt() == 0) null else run {
                    val n = p.readInt()
                    val list = ArrayList<ClickAndCollectProduct>(n)
                    for (index in 0 until n) {
                        list.add(ClickAndCollectProduct.CREATOR.createFromParcel(p))
                    }
                    list
                }
                ClickAndCollectStore(
                    id,
                    name,
                    address,
                    distance,
                    openingHours,
                    eta,
                    isOpen,
                    nextTimeOpen,
                    openUntil,
                    phone,
                    enableClickAndCollect,
                    items
                )
            }

            1 -> ClickAndCollectStoreOpeningHours(
                p.readString()!!,
                p.readString()!!
            )

            2 -> ClickAndCollectProduct(
                p.readString()!!,
                p.readString()!!,
                p.readString()!!,
                p.readString(),
                p.readString(),
                p.readInt() != 0,
                p.readInt()
            )

            // Only the last argument is a nullable Int: flag first, then the value only when the
            // flag is nonzero.
            3 -> CreditCardInput(
                p.readString()!!,
                p.readString()!!,
                p.readString()!!,
                p.readInt(),
                p.readInt(),
                p.readString()!!,
                p.readInt() != 0,
                if (p.readInt() == 0) null else p.readInt()
            )

            4 -> CreditCardPayment(
                p.readString()!!,
                p.readString()!!,
                p.readString()!!,
                if (p.readInt() == 0) null else p.readInt(),
                p.readInt() != 0,
                p.readString()!!,
                p.readString()!!,
                p.readInt(),
                p.readInt()
            )

            5 -> CreditCardPaymentMethodInput(
                p.readString()!!,
                CreditCardPayment.CREATOR.createFromParcel(p)
            )

            6 -> CustomerCreditCard(
                p.readString()!!,
                p.readString()!!,
                p.readString()!!,
                if (p.readInt() == 0) null else p.readInt()
            )

            7 -> CustomerCreditCardPaymentMethodInput(
                p.readString()!!,
                CustomerCreditCard.CREATOR.createFromParcel(p)
            )

            8 -> GiftCardPaymentMethodInput(
                p.readString(),
                p.readString()
            )

            // Dates are read as Serializable. A null reads back as null, and any non-Date object
            // fails the cast with ClassCastException.
            9 -> OxxoInfo(
                p.readString(),
                p.readString(),
                p.readString(),
                p.readSerializable() as Date?,
                p.readSerializable() as Date?
            )

            10 -> OxxoPaymentMethodInput(
                p.readString()!!
            )

            11 -> PaypalPaymentMethodInput(
                p.readString()!!
            )

            12 -> PixPaymentMethodInput(
                p.readString()!!
            )

            13 -> VoucherPaymentMethodInput(
                p.readString()!!
            )

            28 -> {
                val id = p.readString()
                val postalCode = p.readString()!!
                val street = p.readString()!!
                val number = p.readString()
                val complement = p.readString()
                val neighborhood = p.readString()
                val city = p.readString()
                val stateCode = p.readString()
                val firstName = p.readString()
                val lastName = p.readString()
                val phone = p.readString()
                val mobilePhone = p.readString()
                val references = p.readString()
                val preferred = if (p.readInt() == 0) null else p.readInt() != 0
                Address(preferred, id, postalCode, street, number, complement, neighborhood, city, stateCode,
                    firstName, lastName, phone, mobilePhone, references, p.readString())
            }

            29 -> BasketInstallment(p.readString()!!, p.readString()!!, p.readInt())

            else -> throw IllegalArgumentException("kind $kind")
        } as T
    }

    /**
     * arrayOfNulls builds an array of the concrete element type, matching createFromParcel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T> {
        return when (kind) {
            0 -> arrayOfNulls<ClickAndCollectStore>(size)
            1 -> arrayOfNulls<ClickAndCollectStoreOpeningHours>(size)
            2 -> arrayOfNulls<ClickAndCollectProduct>(size)
            3 -> arrayOfNulls<CreditCardInput>(size)
            4 -> arrayOfNulls<CreditCardPayment>(size)
            5 -> arrayOfNulls<CreditCardPaymentMethodInput>(size)
            6 -> arrayOfNulls<CustomerCreditCard>(size)
            7 -> arrayOfNulls<CustomerCreditCardPaymentMethodInput>(size)
            8 -> arrayOfNulls<GiftCardPaymentMethodInput>(size)
            9 -> arrayOfNulls<OxxoInfo>(size)
            10 -> arrayOfNulls<OxxoPaymentMethodInput>(size)
            11 -> arrayOfNulls<PaypalPaymentMethodInput>(size)
            12 -> arrayOfNulls<PixPaymentMethodInput>(size)
            13 -> arrayOfNulls<VoucherPaymentMethodInput>(size)
            28 -> arrayOfNulls<Address>(size)
            else -> arrayOfNulls<BasketInstallment>(size)
        } as Array<T>
    }
}
