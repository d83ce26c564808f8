package app.catalog.filter

/**
 * A variant's variation_values: the value id chosen for each variation attribute (e.g. color).
 */
typealias VariationValues = Map<String, String>
