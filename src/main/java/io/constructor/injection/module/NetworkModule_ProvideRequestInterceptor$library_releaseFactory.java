/*
 * Builds a RequestInterceptor on demand by taking a PreferencesHelper and a ConfigMemoryHolder
 * from two providers and passing them to NetworkModule.INSTANCE. get() reads both providers afresh
 * on every call and delegates to the static method, which callers that already hold both objects
 * can also use directly. The result is passed to j_2.h before being returned.
 */
package io.constructor.injection.module;

import io.constructor.data.interceptor.RequestInterceptor;
import io.constructor.data.local.PreferencesHelper;
import io.constructor.data.memory.ConfigMemoryHolder;

import nl.a_2;

import app.util6.j_2;

import app.inject.d_2;

public final class NetworkModule_ProvideRequestInterceptor$library_releaseFactory implements d_2 {
  private final a_2 prefHelperProvider;

  private final a_2 configMemoryHolderProvider;

  public NetworkModule_ProvideRequestInterceptor$library_releaseFactory(a_2 prefHelperProvider,
      a_2 configMemoryHolderProvider) {
    this.prefHelperProvider = prefHelperProvider;
    this.configMemoryHolderProvider = configMemoryHolderProvider;
  }

  public static NetworkModule_ProvideRequestInterceptor$library_releaseFactory create(a_2 prefHelperProvider,
      a_2 configMemoryHolderProvider) {
    return new NetworkModule_ProvideRequestInterceptor$library_releaseFactory(prefHelperProvider, configMemoryHolderProvider);
  }

  public static RequestInterceptor provideRequestInterceptor$library_release(
      PreferencesHelper prefHelper, ConfigMemoryHolder configMemoryHolder) {
    RequestInterceptor interceptor = NetworkModule.INSTANCE.provideRequestInterceptor$library_release(prefHelper, configMemoryHolder);
    j_2.h(interceptor);
    return interceptor;
  }

  @Override
  public RequestInterceptor get() {
    // Provider results are cast without checks, so a provider yielding the wrong type fails here
    // with ClassCastException.
    return provideRequestInterceptor$library_release((PreferencesHelper) prefHelperProvider.get(), (ConfigMemoryHolder) configMemoryHolderProvider.get());
  }
}
