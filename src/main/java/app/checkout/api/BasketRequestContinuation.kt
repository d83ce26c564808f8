package app.checkout.api

import app.basket3.Address
import app.basket3.toBasket
import app.payment.CheckoutRepository
import sensor.SensorDataProvider
import shop.model.Basket

/**
 * Sensor data is fetched anew for this request. useAsBilling is not sent and is only passed on to
 * the basket mapper.
 */
internal suspend fun CheckoutRepository.basketAfterDelete(
    basketId: String,
    paymentId: String,
    useAsBilling: Boolean
): Basket {
    val response = api.deletePaymentInstrument(
        basketId = basketId,
        paymentId = paymentId,
        sensorData = SensorDataProvider.getSensorData()
    )

    return response!!.toBasket(useAsBilling)
}

internal suspend fun CheckoutRepository.basketAfterBillingUpdate(
    basketId: String,
    addressId: String,
    useAsBilling: Boolean
): Basket {
    // The body is a default-constructed Address, so the chosen address is given only by addressId.
    val address = Address()
    val response = api.updateBillingAddress(
        basketId = basketId,
        customerAddressId = addressId,
        addressStr = address,
        sensorData = SensorDataProvider.getSensorData()
    )

    return response!!.toBasket(useAsBilling)
}

/** Moved from FulfilmentSelectLambda's kind 0 (its other kinds are product searches). */
internal suspend fun CheckoutRepository.basketAfterShippingUpdate(
    basketId: String,
    addressId: String,
    useAsBilling: Boolean
): Basket {
    val address = Address()
    val sensor = SensorDataProvider.getSensorData()
    return api.updateShippingAddress(basketId, addressId, useAsBilling, address, sensor)!!.toBasket(false)
}
