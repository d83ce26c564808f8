/*
 * Provides twelve zero-padded month labels, "01" through "12", built once.
 */
package shop.model

object MonthLabels {
    val monthLabels: ArrayList<String> = ArrayList((1..12).map { String.format("%02d", it) })
}
