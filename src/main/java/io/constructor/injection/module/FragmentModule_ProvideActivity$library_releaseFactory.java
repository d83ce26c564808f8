/*
 * Exposes FragmentModule.provideActivity$library_release as a provider. Unlike the activity-module
 * factories, nothing checks the result here. get may return null, as the @Nullable marks state, so
 * callers must handle null.
 */
package io.constructor.injection.module;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.Nullable;

import app.inject.d_2;

public final class FragmentModule_ProvideActivity$library_releaseFactory implements d_2 {
  private final FragmentModule module;

  public FragmentModule_ProvideActivity$library_releaseFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public FragmentActivity get() {
    return provideActivity$library_release(module);
  }

  public static FragmentModule_ProvideActivity$library_releaseFactory create(
      FragmentModule module) {
    return new FragmentModule_ProvideActivity$library_releaseFactory(module);
  }

  @Nullable
  public static FragmentActivity provideActivity$library_release(FragmentModule instance) {
    return instance.provideActivity$library_release();
  }
}
