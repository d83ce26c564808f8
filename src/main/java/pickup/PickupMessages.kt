package pickup

/** The pickup's messages (rich-text lines) that the delivery section shows under the store. In no file: written from its callers. */
class PickupMessages(val messages: List<Any>)
