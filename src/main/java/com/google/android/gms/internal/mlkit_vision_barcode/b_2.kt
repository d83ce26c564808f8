package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * R8's shared helpers filed under a library package (as `androidx.datastore.preferences.protobuf.r1_2`): a
 * data class's hash step and text appends, as `app/button/ButtonInputColors.java` calls them. Missing
 * altogether; written from its callers, with only the members the built ones call.
 */
object b_2 {
    /** One step of a data class's hash: the hash so far plus [value]'s, times [multiplier]. */
    @JvmStatic
    fun e(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier

    /** Appends a value, a label, a value and a label. */
    @JvmStatic
    fun B(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
        builder.append(first).append(second).append(third).append(fourth)
    }
}
