package app.common

/** What the customer is told about picking up at the store (the basket's pickup messages). Missing altogether; written from its callers. */
class PickupDetails(val messages: List<String>)
