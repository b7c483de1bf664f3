/*
 * Registers ShowsLauncherFragmentViewModel with Dagger under its fully qualified class name.
 * BindsModule puts the instance into a string-keyed ViewModel map, and KeyModule adds the same
 * string to a key set, so both literals must match exactly.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShowsLauncherFragmentViewModel_HiltModules {
  /**
   * Only groups the two nested modules.
   */
  private ShowsLauncherFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelsalio.remote_for_haier_ac.domain.viewmodel.ShowsLauncherFragmentViewModel")
    public abstract ViewModel binds(ShowsLauncherFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelsalio.remote_for_haier_ac.domain.viewmodel.ShowsLauncherFragmentViewModel";
    }
  }
}
