/*
 * Sets RemoteFragment's two @Inject fields, processor and sharedPrefHelper, on an instance that
 * already exists. injectMembers takes one value from each provider and hands it to the static
 * setters, which write the public fields directly. The factory calls those same setters, so both
 * paths fill the fields the same way.
 */
package com.pelsalio.remote_for_haier_ac.ui.control;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.process.RemoteControlJsonFileProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteFragment_MembersInjector implements MembersInjector<RemoteFragment> {
  private final Provider<RemoteControlJsonFileProcessor> processorProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public RemoteFragment_MembersInjector(Provider<RemoteControlJsonFileProcessor> processorProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.processorProvider = processorProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  public static MembersInjector<RemoteFragment> create(
      Provider<RemoteControlJsonFileProcessor> processorProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new RemoteFragment_MembersInjector(processorProvider, sharedPrefHelperProvider);
  }

  @Override
  public void injectMembers(RemoteFragment instance) {
    // The processor is set before the preference helper; RemoteFragment reads neither until
    // onViewCreated.
    injectProcessor(instance, processorProvider.get());
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
  }

  // Static, so the factory can inject without building a members injector.
  public static void injectProcessor(RemoteFragment instance,
      RemoteControlJsonFileProcessor processor) {
    instance.processor = processor;
  }

  public static void injectSharedPrefHelper(RemoteFragment instance,
      SharedPrefHelper sharedPrefHelper) {
    instance.sharedPrefHelper = sharedPrefHelper;
  }
}
