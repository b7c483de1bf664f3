/*
 * Registers OnBoardingDialogViewModel with Dagger in two ways. KeyModule adds the view model's
 * fully qualified class name to a set of strings, and BindsModule puts the view model into a map
 * of ViewModel keyed by that same name.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnBoardingDialogViewModel_HiltModules {
  private OnBoardingDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelsalio.remote_for_haier_ac.domain.viewmodel.OnBoardingDialogViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {

    private BindsModule() {
    }

    /**
     * The map key is the same string that KeyModule.provide() contributes to the set.
     */
    @Binds
    @IntoMap
    @StringKey("com.pelsalio.remote_for_haier_ac.domain.viewmodel.OnBoardingDialogViewModel")
    public abstract ViewModel binds(OnBoardingDialogViewModel vm);
  }
}
