/*
 * Supplies a Moshi from NetworkModule.INSTANCE. create returns one stateless factory kept in
 * InstanceHolder. Each get asks the module again and passes the result to j_2.h.
 * DaggerAppComponent wraps this factory with b_2.b.
 */
package io.constructor.injection.module;

import com.squareup.moshi.Moshi;

import app.util6.j_2;

import app.inject.d_2;

public final class NetworkModule_ProvideMoshi$library_releaseFactory implements d_2 {
  @Override
  public Moshi get() {
    return provideMoshi$library_release();
  }

  public static NetworkModule_ProvideMoshi$library_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi$library_release() {
    Moshi moshi = NetworkModule.INSTANCE.provideMoshi$library_release();
    j_2.h(moshi);
    return moshi;
  }

  public static final class InstanceHolder {
    private static final NetworkModule_ProvideMoshi$library_releaseFactory INSTANCE = new NetworkModule_ProvideMoshi$library_releaseFactory();

    private InstanceHolder() {
    }
  }
}
