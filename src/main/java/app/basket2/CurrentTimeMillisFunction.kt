/*
 * Supplies wall-clock milliseconds as a () -> Long value.
 */
package app.basket2

object CurrentTimeMillisFunction : () -> Long {
    override operator fun invoke(): Long = System.currentTimeMillis()
}
