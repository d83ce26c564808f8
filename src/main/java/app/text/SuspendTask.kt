/*
 * Returns a suspend lambda that passes a new BasketOwner built from all five arguments to
 * ScopeRunner.runScoped.
 */
package app.text

import app.concurrent.ScopeRunner

fun SuspendTask(firstArg: Any?, secondArg: Any?, config: SliderState, state: TextSpanInfo, lifecycle: Float): suspend () -> Unit = {
    ScopeRunner.runScoped(BasketOwner(firstArg, secondArg, config, state, lifecycle, null))
}
