/*
 * Rebuilds objects from an Android Parcel. The integer kind fixed at construction chooses both
 * what createFromParcel reads and which element type newArray allocates. Kinds 14 and 28 read one
 * string and parse it. Kinds 15 and 20 read values in a fixed order, and 16 to 22 otherwise hand
 * the parcel to the target's own constructor. Kinds 23 to 27, and every unmatched kind, walk a
 * header-delimited block of numbered fields through ParcelReader, reading nested parcelables
 * through their types' CREATOR fields. No state is kept between calls.
 */
package shop.model

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import app.result.ResultParcel
import com.google.android.gms.fido.common.Transport
import safeparcel.ParcelReader
import java.util.Date

/** Parcelable creator shared by several types; [kind] selects the type that is built. */
class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any?> {
    /**
     * Reads start at the parcel's current position, so the caller must place the parcel at the
     * start of this object's data; the Parcel read calls below advance that position as they go.
     */
    override fun createFromParcel(p: Parcel): Any? {
        return when (kind) {
            14 -> {
                // A null string fails at the !! with a NullPointerException before any parsing. A
                // string that does not parse has its TransportParseException rethrown inside a
                // RuntimeException.
                val string = p.readString()
                try {
                    Transport.fromString(string!!)
                } catch (failure: transport.TransportParseException) {
                    throw RuntimeException(failure)
                }
            }

            15 -> {
                val parcel = ResultParcel(p)
                // The flag byte is read only after the ResultParcel constructor returns, so it
                // comes from wherever that constructor leaves the position. Any nonzero byte sets
                // isFlagged, and zero clears it.
                parcel.isFlagged = p.readByte() != 0.toByte()
                parcel
            }

            // Kinds 16 to 19, 21 and 22 leave all reading to the target type's Parcel constructor.
            16 -> parcels.ParcelBlob(p)
            17 -> parcels.ParcelIndex(p)
            18 -> parcels.ParcelKey(p)
            19 -> parcels.ParcelLabel(p)
            // Kotlin evaluates arguments left to right, so the parcel is read as three ints, then
            // four strings, in exactly this order. The last three arguments are fixed at null,
            // null and false and never come from the parcel.
            20 -> parcels.ParcelVariant(
                p.readInt(),
                p.readInt(),
                p.readInt(),
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                null,
                null,
                false
            )

            21 -> parcels.ParcelDescriptor(p)
            22 -> parcels.ParcelRecord(p)
            23 -> {
                // The header yields valueEnd, the position where this object's fields stop. The
                // loop below reads one field header and its value at a time until the position
                // reaches it; kinds 24 to 27 and the fallback follow the same pattern.
                val valueEnd = ParcelReader.readObjectHeader(p)
                // mask records which field ids were present. A field that is not sent keeps its
                // default here (0 or null), and its id stays out of the set. A repeated id
                // overwrites the earlier value and leaves the set unchanged.
                val mask = HashSet<Int>()
                var value1 = 0
                var value2: ArrayList<accounts.AccountEntry>? = null
                var code = 0
                var value3: accounts.AccountLists? = null
                // Each field header carries its id in the low bits; unknown ids are skipped.
                while (valueEnd > p.dataPosition()) {
                    // c is the whole field header, and it is passed along with the parcel to every
                    // ParcelReader call for that field.
                    val c = p.readInt()
                    when (c.toChar()) {
                        '\u0001' -> {
                            value1 = ParcelReader.readInt(p, c)
                            mask.add(1)
                        }

                        '\u0002' -> {
                            value2 = ParcelReader.readTypedArrayList(p, c, accounts.AccountEntry.CREATOR)
                            mask.add(2)
                        }

                        '\u0003' -> {
                            code = ParcelReader.readInt(p, c)
                            mask.add(3)
                        }

                        '\u0004' -> {
                            value3 = ParcelReader.readParcelable(p, c, accounts.AccountLists.CREATOR) as accounts.AccountLists?
                            mask.add(4)
                        }

                        else -> {
                            // Any id other than 1 to 4 goes to skipField with its header, so its
                            // value reaches neither the object nor the mask.
                            ParcelReader.skipField(p, c)
                        }
                    }
                }
                // The loop stops once the position is at or past valueEnd, so a mismatch here can
                // only mean a read ran beyond the block. In that case no object is returned and
                // OverreadException is thrown.
                if (p.dataPosition() != valueEnd) {
                    throw parcelerrors.OverreadException("Overread allowed size end=$valueEnd", p)
                }
                // Example: a block holding only fields 1 and 3 yields mask {1, 3}, with value2 and
                // value3 left null and value1 and code taken from the parcel.
                accounts.AccountBundle(mask, value1, value2, code, value3)
            }

            24 -> {
                val valueEnd = ParcelReader.readObjectHeader(p)
                var value1: ArrayList<String>? = null
                var value2: ArrayList<String>? = null
                var value3: ArrayList<String>? = null
                var code = 0
                var value4: ArrayList<String>? = null
                var value5: ArrayList<String>? = null
                while (valueEnd > p.dataPosition()) {
                    val c = p.readInt()
                    // Field 1 is the int code and fields 2 to 6 are string lists in order. No mask
                    // is kept, so a missing list stays null and a missing code stays 0.
                    when (c.toChar()) {
                        '\u0001' -> code = ParcelReader.readInt(p, c)
                        '\u0002' -> value1 = ParcelReader.readStringArrayList(p, c)
                        '\u0003' -> value2 = ParcelReader.readStringArrayList(p, c)
                        '\u0004' -> value3 = ParcelReader.readStringArrayList(p, c)
                        '\u0005' -> value4 = ParcelReader.readStringArrayList(p, c)
                        '\u0006' -> value5 = ParcelReader.readStringArrayList(p, c)
                        else -> ParcelReader.skipField(p, c)
                    }
                }
                // Here the end-position check goes to ParcelReader.checkOverread, not the inline
                // comparison used for kinds 23, 25 and 26.
                ParcelReader.checkOverread(p, valueEnd)
                accounts.AccountLists(code, value1, value2, value3, value4, value5)
            }

            25 -> {
                val valueEnd = ParcelReader.readObjectHeader(p)
                val mask = HashSet<Int>()
                var code = 0
                // Field 2 is a nested TransferPayload read through TransferPayload.CREATOR. Fields
                // 3 to 5 are strings, and the mask again lists each id seen.
                var value1: accounts.TransferPayload? = null
                var value2: String? = null
                var value3: String? = null
                var value4: String? = null
                while (valueEnd > p.dataPosition()) {
                    val c = p.readInt()
                    when (c.toChar()) {
                        '\u0001' -> {
                            code = ParcelReader.readInt(p, c)
                            mask.add(1)
                        }

                        '\u0002' -> {
                            value1 = ParcelReader.readParcelable(p, c, accounts.TransferPayload.CREATOR) as accounts.TransferPayload?
                            mask.add(2)
                        }

                        '\u0003' -> {
                            value2 = ParcelReader.readString(p, c)
                            mask.add(3)
                        }

                        '\u0004' -> {
                            value3 = ParcelReader.readString(p, c)
                            mask.add(4)
                        }

                        '\u0005' -> {
                            value4 = ParcelReader.readString(p, c)
                            mask.add(5)
                        }

                        else -> ParcelReader.skipField(p, c)
                    }
                }
                if (p.dataPosition() != valueEnd) {
                    throw parcelerrors.OverreadException("Overread allowed size end=$valueEnd", p)
                }
                // After the mask, arguments follow field-id order: code from field 1, the payload
                // from 2, then the strings from 3, 4 and 5.
                val value5 = accounts.AccountEntry(
                    mask,
                    code,
                    value1,
                    value2,
                    value3,
                    value4
                )
                value5
            }

            26 -> {
                val valueEnd = ParcelReader.readObjectHeader(p)
                // Fields 1 and 3 are ints, 2 a string, 4 a byte array, 5 a PendingIntent and 6 a
                // nested DeviceStatus. Absent ones stay 0 or null and out of the mask.
                val mask = HashSet<Int>()
                var value1 = 0
                var value2: String? = null
                var value3 = 0
                var value4: ByteArray? = null
                var value5: PendingIntent? = null
                var value6: accounts.DeviceStatus? = null
                while (valueEnd > p.dataPosition()) {
                    val c = p.readInt()
                    when (c.toChar()) {
                        '\u0001' -> {
                            value1 = ParcelReader.readInt(p, c)
                            mask.add(1)
                        }

                        '\u0002' -> {
                            value2 = ParcelReader.readString(p, c)
                            mask.add(2)
                        }

                        '\u0003' -> {
                            value3 = ParcelReader.readInt(p, c)
                            mask.add(3)
                        }

                        '\u0004' -> {
                            value4 = ParcelReader.readByteArray(p, c)
                            mask.add(4)
                        }

                        '\u0005' -> {
                            value5 = ParcelReader.readParcelable(
                                p,
                                c,
                                PendingIntent.CREATOR
                            ) as PendingIntent?
                            mask.add(5)
                        }

                        '\u0006' -> {
                            value6 = ParcelReader.readParcelable(p, c, accounts.DeviceStatus.CREATOR) as accounts.DeviceStatus?
                            mask.add(6)
                        }

                        else -> ParcelReader.skipField(p, c)
                    }
                }
                if (p.dataPosition() != valueEnd) {
                    throw parcelerrors.OverreadException("Overread allowed size end=$valueEnd", p)
                }
                // After the mask, constructor arguments come in field-id order 1 to 6.
                val value7 = accounts.TransferPayload(
                    mask,
                    value1,
                    value2,
                    value3,
                    value4,
                    value5,
                    value6
                )
                value7
            }

            27 -> {
                // Kind 27 keeps no mask, so DeviceStatus cannot tell an absent field from one sent
                // as 0, false or 0L.
                val valueEnd = ParcelReader.readObjectHeader(p)
                var value1 = 0
                var value2 = false
                var value3 = false
                var value4: Long = 0
                while (valueEnd > p.dataPosition()) {
                    val c = p.readInt()
                    when (c.toChar()) {
                        '\u0001' -> {
                            value1 = ParcelReader.readInt(p, c)
                        }

                        '\u0002' -> {
                            value2 = ParcelReader.readBoolean(p, c)
                        }

                        '\u0003' -> {
                            // The variable names do not follow field order: value4 holds the long
                            // from field 3, and value3 holds the boolean from field 4.
                            value4 = ParcelReader.readLong(p, c)
                        }

                        '\u0004' -> {
                            value3 = ParcelReader.readBoolean(p, c)
                        }

                        else -> {
                            ParcelReader.skipField(p, c)
                        }
                    }
                }
                ParcelReader.checkOverread(p, valueEnd)
                // Passing value4 before value3 restores field-id order. For fields 1=5, 2=true,
                // 3=99, 4=false, the call is DeviceStatus(5, true, 99, false).
                accounts.DeviceStatus(value1, value2, value4, value3)
            }

            28 -> {
                // The string goes to fromString as read. A parse failure surfaces as a
                // RuntimeException wrapping the AttachmentParseException.
                val c = p.readString()
                try {
                    authenticator.AuthenticatorAttachment.fromString(c)
                } catch (failure: authenticator.AttachmentParseException) {
                    throw RuntimeException(failure)
                }
            }

            else -> {
                // Every kind not matched above, including 0 to 13, negative kinds and anything
                // past 28, reads a Flags block. Its only known field is id 1, a boolean that stays
                // false when absent.
                val valueEnd = ParcelReader.readObjectHeader(p)
                var value1 = false
                while (valueEnd > p.dataPosition()) {
                    val c = p.readInt()
                    if (c.toChar() == '\u0001') {
                        value1 = ParcelReader.readBoolean(p, c)
                    } else {
                        ParcelReader.skipField(p, c)
                    }
                }
                ParcelReader.checkOverread(p, valueEnd)
                authenticator.Flags(value1)
            }
        }
    }

    /**
     * The suppression covers casting each typed array to Array<Any?>. The array keeps its concrete
     * element type at runtime, so only that type or null can be stored in it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            // Each kind maps to the type createFromParcel builds for it, and the else branch
            // matches the Flags fallback.
            14 -> arrayOfNulls<Transport>(size)
            15 -> arrayOfNulls<ResultParcel>(size)
            16 -> arrayOfNulls<parcels.ParcelBlob>(size)
            17 -> arrayOfNulls<parcels.ParcelIndex>(size)
            18 -> arrayOfNulls<parcels.ParcelKey>(size)
            19 -> arrayOfNulls<parcels.ParcelLabel>(size)
            20 -> arrayOfNulls<parcels.ParcelVariant>(size)
            21 -> arrayOfNulls<parcels.ParcelDescriptor>(size)
            22 -> arrayOfNulls<parcels.ParcelRecord>(size)
            23 -> arrayOfNulls<accounts.AccountBundle>(size)
            24 -> arrayOfNulls<accounts.AccountLists>(size)
            25 -> arrayOfNulls<accounts.AccountEntry>(size)
            26 -> arrayOfNulls<accounts.TransferPayload>(size)
            27 -> arrayOfNulls<accounts.DeviceStatus>(size)
            28 -> arrayOfNulls<authenticator.AuthenticatorAttachment>(size)
            else -> arrayOfNulls<authenticator.Flags>(size)
        } as Array<Any?>
    }
}
