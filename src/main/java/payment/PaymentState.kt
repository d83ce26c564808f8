package payment

/** A payment's state (Paid carries the order once it has been paid); written from Paid.kt, its one implementation. */
interface PaymentState
