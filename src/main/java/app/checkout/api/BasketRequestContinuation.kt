package app.checkout.api

import app.basket3.Address
import app.basket3.BasketMapper
import q8.a_2

/**
 * Sensor data is fetched anew for this request. useAsBilling is not sent and is only passed on to
 * BasketMapper.
 */
internal suspend fun PayPalController.basketAfterDelete(
    basketId: String,
    paymentId: String,
    useAsBilling: Boolean
): Basket {
    val response = holder.deletePaymentInstrument(
        basketId = basketId,
        paymentId = paymentId,
        sensorData = a_2.getSensorData()
    )

    return BasketMapper.toBasket(response, useAsBilling)
}

internal suspend fun PayPalController.basketAfterBillingUpdate(
    basketId: String,
    addressId: String,
    useAsBilling: Boolean
): Basket {
    // The body is a default-constructed Address, so the chosen address is given only by addressId.
    val address = Address()
    val response = holder.updateBillingAddress(
        basketId = basketId,
        customerAddressId = addressId,
        addressStr = address,
        sensorData = a_2.getSensorData()
    )

    return BasketMapper.toBasket(response, useAsBilling)
}
