/*
 * Obtains an a0_2, a Moshi instance and a PreferencesHelper from three providers and passes them
 * to NetworkModule.INSTANCE.provideRetrofit$library_release, returning its r0_2 result after
 * passing it to j_2.h. create and the constructor only store the providers. Nothing is requested
 * until get() runs, and each get() call asks every provider again and calls NetworkModule again.
 */
package io.constructor.injection.module;

import com.squareup.moshi.Moshi;

import io.constructor.data.local.PreferencesHelper;

import nl.a_2;

import app.util6.j_2;

import sv.a0_2;

import tw.r0_2;

import app.inject.d_2;

public final class NetworkModule_ProvideRetrofit$library_releaseFactory implements d_2 {
  private final a_2 okHttpClientProvider;

  private final a_2 moshiProvider;

  private final a_2 preferencesHelperProvider;

  public NetworkModule_ProvideRetrofit$library_releaseFactory(a_2 okHttpClientProvider, a_2 moshiProvider,
      a_2 preferencesHelperProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static NetworkModule_ProvideRetrofit$library_releaseFactory create(a_2 okHttpClientProvider,
      a_2 moshiProvider, a_2 preferencesHelperProvider) {
    return new NetworkModule_ProvideRetrofit$library_releaseFactory(okHttpClientProvider, moshiProvider, preferencesHelperProvider);
  }

  /**
   * This method is static so that callers already holding the three objects can skip the
   * providers; its parameters follow the same order in which get() reads its providers.
   */
  public static r0_2 provideRetrofit$library_release(a0_2 okHttpClient, Moshi moshi,
      PreferencesHelper preferencesHelper) {
    r0_2 retrofit = NetworkModule.INSTANCE.provideRetrofit$library_release(okHttpClient, moshi, preferencesHelper);
    j_2.h(retrofit);
    return retrofit;
  }

  @Override
  public r0_2 get() {
    return provideRetrofit$library_release((a0_2) okHttpClientProvider.get(), (Moshi) moshiProvider.get(), (PreferencesHelper) preferencesHelperProvider.get());
  }
}
