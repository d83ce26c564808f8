/*
 * Turns the object from retrofitProvider into a ConstructorApi. Each get pulls a value from the
 * provider, casts it to r0_2, and hands it to ApiModule.INSTANCE, so no module instance needs to
 * be passed in. The result goes through j_2.h before it is returned.
 */
package io.constructor.injection.module;

import io.constructor.data.remote.ConstructorApi;

import nl.a_2;

import app.util6.j_2;

import tw.r0_2;

import app.inject.d_2;

public final class ApiModule_ProvideConstructorApi$library_releaseFactory implements d_2 {
  private final a_2 retrofitProvider;

  public ApiModule_ProvideConstructorApi$library_releaseFactory(a_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConstructorApi get() {
    // The cast assumes the provider yields an r0_2; in DaggerAppComponent it is the Retrofit
    // provider.
    return provideConstructorApi$library_release((r0_2) retrofitProvider.get());
  }

  public static ApiModule_ProvideConstructorApi$library_releaseFactory create(
      a_2 retrofitProvider) {
    return new ApiModule_ProvideConstructorApi$library_releaseFactory(retrofitProvider);
  }

  public static ConstructorApi provideConstructorApi$library_release(r0_2 retrofit) {
    ConstructorApi api = ApiModule.INSTANCE.provideConstructorApi$library_release(retrofit);
    j_2.h(api);
    return api;
  }
}
