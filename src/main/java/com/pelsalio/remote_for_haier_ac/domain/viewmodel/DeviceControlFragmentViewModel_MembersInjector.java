/*
 * Sets the acStatus field of DeviceControlFragmentViewModel after the object exists. injectMembers
 * asks the provider for a value on each call and passes it to the static injectAcStatus, which the
 * view model factory also calls directly.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import com.pelsalio.remote_for_haier_ac.remotecontrol.ACStatus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceControlFragmentViewModel_MembersInjector implements MembersInjector<DeviceControlFragmentViewModel> {
  private final Provider<ACStatus> acStatusProvider;

  public DeviceControlFragmentViewModel_MembersInjector(Provider<ACStatus> acStatusProvider) {
    this.acStatusProvider = acStatusProvider;
  }

  public static MembersInjector<DeviceControlFragmentViewModel> create(
      Provider<ACStatus> acStatusProvider) {
    return new DeviceControlFragmentViewModel_MembersInjector(acStatusProvider);
  }

  @Override
  public void injectMembers(DeviceControlFragmentViewModel instance) {
    injectAcStatus(instance, acStatusProvider.get());
  }

  public static void injectAcStatus(DeviceControlFragmentViewModel instance, ACStatus acStatus) {
    // Writes the public field directly, so the field must stay public and non-final for this
    // assignment to compile.
    instance.acStatus = acStatus;
  }
}
