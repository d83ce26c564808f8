package shop.model

/** The filter types of the listing filters, under the name the filter handlers use. */
typealias FieldIdParameter = FilterAttribute
