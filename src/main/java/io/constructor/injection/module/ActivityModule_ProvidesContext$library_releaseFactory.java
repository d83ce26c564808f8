/*
 * Exposes ActivityModule.providesContext$library_release as a provider. On each call, get runs the
 * static helper, which asks the module for a Context and passes it to j_2.h before returning it.
 * Each call to create builds a new factory.
 */
package io.constructor.injection.module;

import android.content.Context;

import app.util6.j_2;

import app.inject.d_2;

public final class ActivityModule_ProvidesContext$library_releaseFactory implements d_2 {
  private final ActivityModule module;

  public ActivityModule_ProvidesContext$library_releaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext$library_release(module);
  }

  public static ActivityModule_ProvidesContext$library_releaseFactory create(
      ActivityModule module) {
    return new ActivityModule_ProvidesContext$library_releaseFactory(module);
  }

  public static Context providesContext$library_release(ActivityModule instance) {
    Context context = instance.providesContext$library_release();
    j_2.h(context);
    return context;
  }
}
