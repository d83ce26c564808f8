/*
 * Gives the two filter keys "brand" and "group_id" as a read-only set.
 */
package app.search.filter

val filterKeys: Set<String> = setOf("brand", "group_id")
