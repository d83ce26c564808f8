/*
 * Builds the a0_2 client from two providers. Each get pulls a value from both, casts them to c_2
 * and RequestInterceptor, and passes both to NetworkModule.INSTANCE. The result goes through j_2.h
 * before it is returned. In DaggerAppComponent, this factory and both input providers are wrapped
 * with b_2.b. The request interceptor there is built from the preference helper and the memory
 * holder.
 */
package io.constructor.injection.module;

import io.constructor.data.interceptor.RequestInterceptor;

import app.http.log.c_2;

import nl.a_2;

import app.util6.j_2;

import sv.a0_2;

import app.inject.d_2;

public final class NetworkModule_ProvideOkHttpClient$library_releaseFactory implements d_2 {
  /**
   * Must yield a c_2; in DaggerAppComponent it is the logging-interceptor provider.
   */
  private final a_2 httpLoggingInterceptorProvider;

  /**
   * Must yield a RequestInterceptor, or the cast in get fails with ClassCastException.
   */
  private final a_2 requestInterceptorProvider;

  public NetworkModule_ProvideOkHttpClient$library_releaseFactory(
      a_2 httpLoggingInterceptorProvider,
      a_2 requestInterceptorProvider) {
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
  }

  @Override
  public a0_2 get() {
    // Argument order follows the static method: the logging interceptor first, then the request
    // interceptor.
    return provideOkHttpClient$library_release((c_2) httpLoggingInterceptorProvider.get(), (RequestInterceptor) requestInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClient$library_releaseFactory create(
      a_2 httpLoggingInterceptorProvider,
      a_2 requestInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClient$library_releaseFactory(httpLoggingInterceptorProvider, requestInterceptorProvider);
  }

  public static a0_2 provideOkHttpClient$library_release(
      c_2 httpLoggingInterceptor, RequestInterceptor requestInterceptor) {
    a0_2 client = NetworkModule.INSTANCE.provideOkHttpClient$library_release(httpLoggingInterceptor, requestInterceptor);
    j_2.h(client);
    return client;
  }
}
