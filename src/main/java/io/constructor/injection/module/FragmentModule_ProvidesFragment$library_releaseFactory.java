/*
 * Exposes FragmentModule.providesFragment$library_release as a provider. On each call, get runs
 * the static helper, which asks the module for the Fragment and passes it to j_2.h before
 * returning it. Each call to create builds a new factory.
 */
package io.constructor.injection.module;

import androidx.fragment.app.Fragment;

import app.util6.j_2;

import app.inject.d_2;

public final class FragmentModule_ProvidesFragment$library_releaseFactory implements d_2 {
  private final FragmentModule module;

  public FragmentModule_ProvidesFragment$library_releaseFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    return providesFragment$library_release(module);
  }

  public static FragmentModule_ProvidesFragment$library_releaseFactory create(
      FragmentModule module) {
    return new FragmentModule_ProvidesFragment$library_releaseFactory(module);
  }

  public static Fragment providesFragment$library_release(FragmentModule instance) {
    Fragment fragment = instance.providesFragment$library_release();
    j_2.h(fragment);
    return fragment;
  }
}
