/*
 * Builds an AppComponent from one AppModule and wires the app-wide object graph. The constructor
 * runs initialize, which creates each provider from ones made before it. The chain runs context,
 * config preferences, preference helper and memory holder, then request interceptor, HTTP client,
 * Moshi, the object behind the API, the API itself, and finally the DataManager. Most public
 * accessors read from these providers, but preferenceHelper and context call the AppModule
 * factories' static methods directly on each call. Instances come only from builder(),
 * appModule(...) and build().
 */
package io.constructor.injection.component;

import android.content.Context;
import android.content.SharedPreferences;

import io.constructor.data.DataManager;
import io.constructor.data.DataManager_Factory;
import io.constructor.data.local.PreferencesHelper;
import io.constructor.data.memory.ConfigMemoryHolder;
import io.constructor.data.remote.ConstructorApi;
import io.constructor.injection.module.ApiModule;
import io.constructor.injection.module.ApiModule_ProvideConstructorApi$library_releaseFactory;
import io.constructor.injection.module.AppModule;
import io.constructor.injection.module.AppModule_ProvideConfigMemoryHolder$library_releaseFactory;
import io.constructor.injection.module.AppModule_ProvideConfigPreferences$library_releaseFactory;
import io.constructor.injection.module.AppModule_ProvideContext$library_releaseFactory;
import io.constructor.injection.module.AppModule_ProvidePreferenceHelper$library_releaseFactory;
import io.constructor.injection.module.NetworkModule;
import io.constructor.injection.module.NetworkModule_ProvideHttpLoggingInterceptor$library_releaseFactory;
import io.constructor.injection.module.NetworkModule_ProvideMoshi$library_releaseFactory;
import io.constructor.injection.module.NetworkModule_ProvideOkHttpClient$library_releaseFactory;
import io.constructor.injection.module.NetworkModule_ProvideRequestInterceptor$library_releaseFactory;
import io.constructor.injection.module.NetworkModule_ProvideRetrofit$library_releaseFactory;

import java.util.Objects;

import nl.a_2;

import app.util6.j_2;

import app.inject.b_2;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept after initialize because preferenceHelper, context and constructorSdkSharedPreferences go
   * back to the module on every call instead of through a stored provider.
   */
  private final AppModule appModule;

  private a_2 provideHttpLoggingInterceptor$library_releaseProvider;

  private a_2 providePreferenceHelper$library_releaseProvider;

  private a_2 provideConfigMemoryHolder$library_releaseProvider;

  private a_2 provideRequestInterceptor$library_releaseProvider;

  private a_2 provideOkHttpClient$library_releaseProvider;

  private a_2 provideMoshi$library_releaseProvider;

  private a_2 provideRetrofit$library_releaseProvider;

  private a_2 dataManagerProvider;

  private a_2 provideConstructorApi$library_releaseProvider;

  private a_2 provideConfigPreferences$library_releaseProvider;

  private a_2 provideContext$library_releaseProvider;

  /**
   * Order matters: each create call captures provider fields already assigned, so moving a line
   * above the one that fills its input would hand a null provider to that factory.
   */
  private void initialize(AppModule appModule) {
    this.provideHttpLoggingInterceptor$library_releaseProvider = b_2.b(NetworkModule_ProvideHttpLoggingInterceptor$library_releaseFactory.create());
    // The context provider is assigned inside this statement, so it exists before the
    // config-preferences factory captures it.
    this.provideConfigPreferences$library_releaseProvider = AppModule_ProvideConfigPreferences$library_releaseFactory.create(appModule, provideContext$library_releaseProvider = AppModule_ProvideContext$library_releaseFactory.create(appModule));
    // This same preference-helper provider feeds both the request interceptor and the Retrofit
    // factory below.
    this.providePreferenceHelper$library_releaseProvider = AppModule_ProvidePreferenceHelper$library_releaseFactory.create(appModule, provideConfigPreferences$library_releaseProvider);
    this.provideConfigMemoryHolder$library_releaseProvider = b_2.b(AppModule_ProvideConfigMemoryHolder$library_releaseFactory.create(appModule));
    this.provideRequestInterceptor$library_releaseProvider = b_2.b(NetworkModule_ProvideRequestInterceptor$library_releaseFactory.create(providePreferenceHelper$library_releaseProvider, provideConfigMemoryHolder$library_releaseProvider));
    this.provideOkHttpClient$library_releaseProvider = b_2.b(NetworkModule_ProvideOkHttpClient$library_releaseFactory.create(provideHttpLoggingInterceptor$library_releaseProvider, provideRequestInterceptor$library_releaseProvider));
    this.provideMoshi$library_releaseProvider = b_2.b(NetworkModule_ProvideMoshi$library_releaseFactory.create());
    this.provideRetrofit$library_releaseProvider = b_2.b(NetworkModule_ProvideRetrofit$library_releaseFactory.create(provideOkHttpClient$library_releaseProvider, provideMoshi$library_releaseProvider, providePreferenceHelper$library_releaseProvider));
    this.provideConstructorApi$library_releaseProvider = b_2.b(ApiModule_ProvideConstructorApi$library_releaseFactory.create(provideRetrofit$library_releaseProvider));
    // DataManager gets the same Moshi provider that the HTTP stack uses, so both draw from one
    // source.
    this.dataManagerProvider = b_2.b(DataManager_Factory.create(provideConstructorApi$library_releaseProvider, provideMoshi$library_releaseProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ConstructorApi constructorApi() {
    // The provider yields an untyped value, hence the cast; dataManager and configMemoryHolder
    // follow the same pattern.
    return (ConstructorApi) provideConstructorApi$library_releaseProvider.get();
  }

  @Override
  public DataManager dataManager() {
    return (DataManager) dataManagerProvider.get();
  }

  @Override
  public PreferencesHelper preferenceHelper() {
    // Skips providePreferenceHelper$library_releaseProvider. Each call asks the module for a
    // context, then preferences, then a helper.
    return AppModule_ProvidePreferenceHelper$library_releaseFactory.providePreferenceHelper$library_release(appModule, constructorSdkSharedPreferences());
  }

  @Override
  public ConfigMemoryHolder configMemoryHolder() {
    return (ConfigMemoryHolder) provideConfigMemoryHolder$library_releaseProvider.get();
  }

  @Override
  public Context context() {
    return AppModule_ProvideContext$library_releaseFactory.provideContext$library_release(appModule);
  }

  /**
   * Private so instances come only from Builder.build; the module is stored before initialize
   * runs.
   */
  private DaggerAppComponent(AppModule appModule) {
    this.appModule = appModule;
    initialize(appModule);
  }

  private SharedPreferences constructorSdkSharedPreferences() {
    // Uses the static factory methods so context and preferences come straight from appModule;
    // only preferenceHelper calls this.
    return AppModule_ProvideConfigPreferences$library_releaseFactory.provideConfigPreferences$library_release(appModule, AppModule_ProvideContext$library_releaseFactory.provideContext$library_release(appModule));
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module fails here with NullPointerException rather than later in build.
      this.appModule = Objects.requireNonNull(appModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      // The argument is still null-checked even though it is then dropped.
      Objects.requireNonNull(networkModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      Objects.requireNonNull(apiModule);
      return this;
    }

    public AppComponent build() {
      // If appModule was never set, it is still null when passed to j_2.g together with
      // AppModule.class.
      j_2.g(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
