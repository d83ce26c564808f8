package shop.model

/** A listing cell's slot when the product has no pickup store to show (missing altogether; written from its caller). */
object NoBadge : SlotContent
