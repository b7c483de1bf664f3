/*
 * Registers ConnectBluetoothFragmentViewModel with Hilt's view-model lookup under its fully
 * qualified class name. BindsModule puts the instance into a String-keyed ViewModel map, and
 * KeyModule adds the same name to a String set.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConnectBluetoothFragmentViewModel_HiltModules {
  private ConnectBluetoothFragmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectBluetoothFragmentViewModel")
    public abstract ViewModel binds(ConnectBluetoothFragmentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the map key in BindsModule character for character, or the set and the map
      // would name different view models.
      return "com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectBluetoothFragmentViewModel";
    }
  }
}
