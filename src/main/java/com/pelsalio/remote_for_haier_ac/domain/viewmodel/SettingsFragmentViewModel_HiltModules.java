/*
 * Registers SettingsFragmentViewModel with Dagger under its fully qualified class name.
 * BindsModule puts the instance into a string-keyed ViewModel map, and KeyModule adds the same
 * string to a key set, so the two literals must stay identical.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsFragmentViewModel_HiltModules {
  /**
   * Only groups the two nested modules.
   */
  private SettingsFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelsalio.remote_for_haier_ac.domain.viewmodel.SettingsFragmentViewModel")
    public abstract ViewModel binds(SettingsFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelsalio.remote_for_haier_ac.domain.viewmodel.SettingsFragmentViewModel";
    }
  }
}
