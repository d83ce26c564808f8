/*
 * Supplies the c_2 logging interceptor from NetworkModule.INSTANCE. The factory holds no state, so
 * create returns one shared instance kept in InstanceHolder. The JVM builds that instance only
 * when create first touches it. Each get still asks the module again and passes the result to
 * j_2.h.
 */
package io.constructor.injection.module;

import app.http.log.c_2;

import app.util6.j_2;

import app.inject.d_2;

public final class NetworkModule_ProvideHttpLoggingInterceptor$library_releaseFactory implements d_2 {
  @Override
  public c_2 get() {
    return provideHttpLoggingInterceptor$library_release();
  }

  public static NetworkModule_ProvideHttpLoggingInterceptor$library_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static c_2 provideHttpLoggingInterceptor$library_release() {
    c_2 interceptor = NetworkModule.INSTANCE.provideHttpLoggingInterceptor$library_release();
    j_2.h(interceptor);
    return interceptor;
  }

  public static final class InstanceHolder {
    private static final NetworkModule_ProvideHttpLoggingInterceptor$library_releaseFactory INSTANCE = new NetworkModule_ProvideHttpLoggingInterceptor$library_releaseFactory();

    private InstanceHolder() {
    }
  }
}
