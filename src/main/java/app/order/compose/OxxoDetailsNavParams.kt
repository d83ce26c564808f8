package app.order.compose

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import shop.model.OxxoInfo

/**
 * Parcelize generates the Parcelable code, so OxxoInfo must be parcelable too. oxxoInfo may be
 * null.
 */
@Parcelize
data class OxxoDetailsNavParams(val orderId: String, val oxxoInfo: OxxoInfo?) : Parcelable
