package shop.model

/** A stores lookup around a place the user chose, kept to be run again (missing altogether). */
data class PlaceRequest(val place: Place2)
