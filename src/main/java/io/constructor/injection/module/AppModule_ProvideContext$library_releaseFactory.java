/*
 * Exposes AppModule.provideContext$library_release as a provider. On each call, get runs the
 * static helper, which asks the module for a Context and passes it to j_2.h before returning it.
 */
package io.constructor.injection.module;

import android.content.Context;

import app.util6.j_2;

import app.inject.d_2;

public final class AppModule_ProvideContext$library_releaseFactory implements d_2 {
  private final AppModule module;

  public AppModule_ProvideContext$library_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext$library_release(module);
  }

  public static AppModule_ProvideContext$library_releaseFactory create(AppModule module) {
    return new AppModule_ProvideContext$library_releaseFactory(module);
  }

  public static Context provideContext$library_release(AppModule instance) {
    Context context = instance.provideContext$library_release();
    j_2.h(context);
    return context;
  }
}
