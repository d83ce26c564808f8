/*
 * Exposes ActivityModule.provideActivity$library_release as a provider. On each call, get runs the
 * static helper, which asks the module for the Activity and passes it to j_2.h before returning
 * it. Each call to create builds a new factory.
 */
package io.constructor.injection.module;

import android.app.Activity;

import app.util6.j_2;

import app.inject.d_2;

public final class ActivityModule_ProvideActivity$library_releaseFactory implements d_2 {
  private final ActivityModule module;

  public ActivityModule_ProvideActivity$library_releaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity$library_release(module);
  }

  public static ActivityModule_ProvideActivity$library_releaseFactory create(
      ActivityModule module) {
    return new ActivityModule_ProvideActivity$library_releaseFactory(module);
  }

  public static Activity provideActivity$library_release(ActivityModule instance) {
    Activity activity = instance.provideActivity$library_release();
    j_2.h(activity);
    return activity;
  }
}
