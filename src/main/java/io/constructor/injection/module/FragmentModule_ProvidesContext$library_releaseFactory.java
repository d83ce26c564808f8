/*
 * Exposes FragmentModule.providesContext$library_release as a provider. Unlike the other context
 * factories, the result is returned without any check. get may return null, as the @Nullable marks
 * state, so callers must handle null.
 */
package io.constructor.injection.module;

import android.content.Context;

import org.jetbrains.annotations.Nullable;

import app.inject.d_2;

public final class FragmentModule_ProvidesContext$library_releaseFactory implements d_2 {
  private final FragmentModule module;

  public FragmentModule_ProvidesContext$library_releaseFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public Context get() {
    return providesContext$library_release(module);
  }

  public static FragmentModule_ProvidesContext$library_releaseFactory create(
      FragmentModule module) {
    return new FragmentModule_ProvidesContext$library_releaseFactory(module);
  }

  @Nullable
  public static Context providesContext$library_release(FragmentModule instance) {
    return instance.providesContext$library_release();
  }
}
