/*
 * Exposes AppModule.provideConfigMemoryHolder$library_release as a provider. On each call, get
 * runs the static helper, which asks the stored module for a holder and passes it to j_2.h.
 * DaggerAppComponent wraps this factory with b_2.b and reads configMemoryHolder through that
 * wrapper.
 */
package io.constructor.injection.module;

import io.constructor.data.memory.ConfigMemoryHolder;

import app.util6.j_2;

import app.inject.d_2;

public final class AppModule_ProvideConfigMemoryHolder$library_releaseFactory implements d_2 {
  private final AppModule module;

  public AppModule_ProvideConfigMemoryHolder$library_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ConfigMemoryHolder get() {
    return provideConfigMemoryHolder$library_release(module);
  }

  public static AppModule_ProvideConfigMemoryHolder$library_releaseFactory create(
      AppModule module) {
    return new AppModule_ProvideConfigMemoryHolder$library_releaseFactory(module);
  }

  public static ConfigMemoryHolder provideConfigMemoryHolder$library_release(AppModule instance) {
    ConfigMemoryHolder holder = instance.provideConfigMemoryHolder$library_release();
    j_2.h(holder);
    return holder;
  }
}
