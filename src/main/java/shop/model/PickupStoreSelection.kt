/*
 * Pairs a pickup store's id with its name as a value.
 */
package shop.model

data class PickupStoreSelection(val id: String, val name: String)
