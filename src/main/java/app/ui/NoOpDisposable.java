/*
 * Disposable whose dispose does nothing, for effects with nothing to release.
 */
package app.ui;

import app.compose.EffectDisposable;

public final class NoOpDisposable implements EffectDisposable {
   @Override
   public final void dispose() {
   }
}
