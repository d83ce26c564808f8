/*
 * Represents a paragraph as a required, untyped list of spans, extending BaseEntity.
 */
package shop.model

data class Paragraph(
    val spans: List<*>
) : BaseEntity()
