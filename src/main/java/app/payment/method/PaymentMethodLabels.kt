package app.payment.method

import androidx.annotation.StringRes
import app.order.compose.labelRes
import shop.model.PaymentMethod

/** A payment method's name: the label the orders show for it ([labelRes]). */
@StringRes
fun paymentMethodLabelRes(type: PaymentMethod): Int = type.labelRes()
