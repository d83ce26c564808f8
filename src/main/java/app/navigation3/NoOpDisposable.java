/*
 * Disposable effect result whose dispose call does nothing.
 */
package app.navigation3;

import app.compose.DisposableEffectResult;

public final class NoOpDisposable implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
