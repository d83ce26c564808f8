package app.basket3

/**
 * The body of the basket's address updates. The chosen customer address is named by the
 * customer_address_id query parameter, so the body carries no fields.
 */
class Address
