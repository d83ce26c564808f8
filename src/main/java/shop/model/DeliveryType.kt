package shop.model

/** How the order reaches the customer: shipped to an address, or picked up at a store. Missing altogether; written from its callers. */
enum class DeliveryType { SHIPPING, CLICK_AND_COLLECT }
