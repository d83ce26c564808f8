/*
 * Builds a PreferencesHelper from SharedPreferences. Each get takes preferences from
 * preferencesProvider and casts them, then calls the static helper, which asks AppModule for the
 * helper and passes it to j_2.h. DaggerAppComponent.preferenceHelper also calls that static helper
 * directly, bypassing this provider.
 */
package io.constructor.injection.module;

import android.content.SharedPreferences;

import io.constructor.data.local.PreferencesHelper;

import nl.a_2;

import app.util6.j_2;

import app.inject.d_2;

public final class AppModule_ProvidePreferenceHelper$library_releaseFactory implements d_2 {
  private final AppModule module;

  private final a_2 preferencesProvider;

  public AppModule_ProvidePreferenceHelper$library_releaseFactory(AppModule module,
      a_2 preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PreferencesHelper get() {
    // The cast assumes the provider yields SharedPreferences, as the config-preferences factory
    // does.
    return providePreferenceHelper$library_release(module, (SharedPreferences) preferencesProvider.get());
  }

  public static AppModule_ProvidePreferenceHelper$library_releaseFactory create(AppModule module,
      a_2 preferencesProvider) {
    return new AppModule_ProvidePreferenceHelper$library_releaseFactory(module, preferencesProvider);
  }

  public static PreferencesHelper providePreferenceHelper$library_release(AppModule instance,
      SharedPreferences preferences) {
    PreferencesHelper helper = instance.providePreferenceHelper$library_release(preferences);
    j_2.h(helper);
    return helper;
  }
}
