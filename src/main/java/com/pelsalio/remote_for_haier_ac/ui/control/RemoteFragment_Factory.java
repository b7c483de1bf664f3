/*
 * Builds a RemoteFragment with its no-argument constructor, then sets its processor and preference
 * helper fields through the members injector's static setters. Each call to get() pulls new values
 * from both providers, so any sharing depends on how those providers are scoped.
 */
package com.pelsalio.remote_for_haier_ac.ui.control;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.process.RemoteControlJsonFileProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteFragment_Factory implements Factory<RemoteFragment> {
  private final Provider<RemoteControlJsonFileProcessor> processorProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public RemoteFragment_Factory(Provider<RemoteControlJsonFileProcessor> processorProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.processorProvider = processorProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public RemoteFragment get() {
    // Construction comes first because the dependencies are fields, not constructor arguments.
    RemoteFragment instance = newInstance();
    RemoteFragment_MembersInjector.injectProcessor(instance, processorProvider.get());
    RemoteFragment_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    return instance;
  }

  // Only stores the providers; nothing is resolved until get() is called.
  public static RemoteFragment_Factory create(
      Provider<RemoteControlJsonFileProcessor> processorProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new RemoteFragment_Factory(processorProvider, sharedPrefHelperProvider);
  }

  public static RemoteFragment newInstance() {
    return new RemoteFragment();
  }
}
