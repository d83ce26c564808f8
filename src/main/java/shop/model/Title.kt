/*
 * BaseEntity subclass that wraps one title string as a data class.
 */
package shop.model

data class Title(val title: String) : BaseEntity()
