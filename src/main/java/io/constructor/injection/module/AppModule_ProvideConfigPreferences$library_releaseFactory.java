/*
 * Produces the config SharedPreferences from AppModule. Each get first pulls a Context from
 * contextProvider and casts it, then passes the module and context to the static helper. That
 * helper calls the module and runs the result through j_2.h. DaggerAppComponent also calls the
 * static helper directly, with a context taken straight from the module.
 */
package io.constructor.injection.module;

import android.content.Context;
import android.content.SharedPreferences;

import nl.a_2;

import app.util6.j_2;

import app.inject.d_2;

public final class AppModule_ProvideConfigPreferences$library_releaseFactory implements d_2 {
  private final AppModule module;

  private final a_2 contextProvider;

  public AppModule_ProvideConfigPreferences$library_releaseFactory(AppModule module,
      a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The cast assumes contextProvider yields a Context, as the AppModule context factory does.
    return provideConfigPreferences$library_release(module, (Context) contextProvider.get());
  }

  public static AppModule_ProvideConfigPreferences$library_releaseFactory create(AppModule module,
      a_2 contextProvider) {
    return new AppModule_ProvideConfigPreferences$library_releaseFactory(module, contextProvider);
  }

  public static SharedPreferences provideConfigPreferences$library_release(AppModule instance,
      Context context) {
    SharedPreferences preferences = instance.provideConfigPreferences$library_release(context);
    j_2.h(preferences);
    return preferences;
  }
}
