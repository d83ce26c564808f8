/*
 * A BaseEntity pairing a title with a description, either of which may be null.
 */
package shop.model

data class DefinitionList(val title: String?, val description: String?) : BaseEntity()
