package app.account

import androidx.compose.runtime.Composer

/** Whether a lowered body runs: its arguments changed (or a recomposition is forced), or the composer can't skip. */
internal fun Composer.shouldExecute(parametersChanged: Boolean, flags: Int): Boolean =
    parametersChanged || flags and 1 != 0 || !skipping
