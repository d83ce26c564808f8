/*
 * A null key yields null; otherwise the result comes from the key and the UdmConfig storage.
 */
package app.cards

import com.braze.Braze

internal class UdmLookupLambda(private val key: String?, private val braze: Braze) {
    suspend operator fun invoke(scope: wn.c0_2): Any? =
        key?.let { com.braze.support.i_2.a(it, (braze.udm as UdmConfig).storage) }
}
