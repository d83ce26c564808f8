/*
 * Produces a new SuggestionsPresenter on every get() call by reading a PreferencesHelper from the
 * stored provider and passing it to the constructor through newInstance. create and the
 * constructor only store the provider, so nothing is built until get() is called.
 */
package io.constructor.ui.suggestion;

import io.constructor.data.local.PreferencesHelper;

import app.inject.d_2;

public final class SuggestionsPresenter_Factory implements d_2 {
  private final nl.a_2 preferencesHelperProvider;

  public SuggestionsPresenter_Factory(nl.a_2 preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static SuggestionsPresenter_Factory create(nl.a_2 preferencesHelperProvider) {
    return new SuggestionsPresenter_Factory(preferencesHelperProvider);
  }

  public static SuggestionsPresenter newInstance(PreferencesHelper preferencesHelper) {
    return new SuggestionsPresenter(preferencesHelper);
  }

  @Override
  public SuggestionsPresenter get() {
    return newInstance((PreferencesHelper) preferencesHelperProvider.get());
  }
}
