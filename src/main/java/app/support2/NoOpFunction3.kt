/*
 * A three-argument function that ignores its arguments and returns Unit.
 */
package app.support2

object NoOpFunction3 : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?) = Unit
}
