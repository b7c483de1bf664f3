/*
 * Sets the four public injected fields of an existing Controller from their providers.
 * injectMembers fetches one value from each provider per call and assigns processor,
 * adapterFactory, vibrator and sharedPrefHelper in that order. The static setters can also be
 * called one by one, as Controller_Factory does.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol;

import com.pelsalio.remote_for_haier_ac.common.CustomVibrator;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.process.RemoteControlJsonFileProcessor;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Controller_MembersInjector implements MembersInjector<Controller> {
  private final Provider<RemoteControlJsonFileProcessor> processorProvider;

  private final Provider<AdapterFactory> adapterFactoryProvider;

  private final Provider<CustomVibrator> vibratorProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public Controller_MembersInjector(Provider<RemoteControlJsonFileProcessor> processorProvider,
      Provider<AdapterFactory> adapterFactoryProvider, Provider<CustomVibrator> vibratorProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.processorProvider = processorProvider;
    this.adapterFactoryProvider = adapterFactoryProvider;
    this.vibratorProvider = vibratorProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public static MembersInjector<Controller> create(
      Provider<RemoteControlJsonFileProcessor> processorProvider,
      Provider<AdapterFactory> adapterFactoryProvider, Provider<CustomVibrator> vibratorProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new Controller_MembersInjector(processorProvider, adapterFactoryProvider, vibratorProvider, sharedPrefHelperProvider);
  }

  @Override
  public void injectMembers(Controller instance) {
    injectProcessor(instance, processorProvider.get());
    injectAdapterFactory(instance, adapterFactoryProvider.get());
    injectVibrator(instance, vibratorProvider.get());
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
  }

  /**
   * Plain assignment to the public field; a null value is stored as given.
   */
  public static void injectProcessor(Controller instance,
      RemoteControlJsonFileProcessor processor) {
    instance.processor = processor;
  }

  public static void injectAdapterFactory(Controller instance, AdapterFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }

  public static void injectVibrator(Controller instance, CustomVibrator vibrator) {
    instance.vibrator = vibrator;
  }

  public static void injectSharedPrefHelper(Controller instance,
      SharedPrefHelper sharedPrefHelper) {
    instance.sharedPrefHelper = sharedPrefHelper;
  }
}
