/*
 * Creates Controller instances for Dagger. get() takes one value from each of the eight providers,
 * passes four of them to the constructor and then sets the four injected fields. Because those
 * fields are set only after the constructor returns, the constructor must not use processor,
 * adapterFactory, vibrator or sharedPrefHelper. create only stores the providers: nothing is built
 * until get() runs, and every call to get() builds a new Controller.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol;

import com.pelsalio.remote_for_haier_ac.common.CustomVibrator;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.process.RemoteControlJsonFileProcessor;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterFactory;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.AndroidtvAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.BluetoothController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Controller_Factory implements Factory<Controller> {
  /**
   * atv_1 and atv_2 come from separate providers of the same type, so the constructor receives
   * whatever each provider returns.
   */
  private final Provider<AndroidtvAdapter> atv_1Provider;

  private final Provider<AndroidtvAdapter> atv_2Provider;

  private final Provider<BluetoothController> bluetoothControllerProvider;

  private final Provider<InfraredRemote> infraredRemoteProvider;

  private final Provider<RemoteControlJsonFileProcessor> processorProvider;

  private final Provider<AdapterFactory> adapterFactoryProvider;

  private final Provider<CustomVibrator> vibratorProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public Controller_Factory(Provider<AndroidtvAdapter> atv_1Provider,
      Provider<AndroidtvAdapter> atv_2Provider,
      Provider<BluetoothController> bluetoothControllerProvider,
      Provider<InfraredRemote> infraredRemoteProvider,
      Provider<RemoteControlJsonFileProcessor> processorProvider,
      Provider<AdapterFactory> adapterFactoryProvider, Provider<CustomVibrator> vibratorProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.atv_1Provider = atv_1Provider;
    this.atv_2Provider = atv_2Provider;
    this.bluetoothControllerProvider = bluetoothControllerProvider;
    this.infraredRemoteProvider = infraredRemoteProvider;
    this.processorProvider = processorProvider;
    this.adapterFactoryProvider = adapterFactoryProvider;
    this.vibratorProvider = vibratorProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  @Override
  public Controller get() {
    // Field injection follows construction and uses the same static setters as
    // Controller_MembersInjector.
    Controller instance = newInstance(atv_1Provider.get(), atv_2Provider.get(), bluetoothControllerProvider.get(), infraredRemoteProvider.get());
    Controller_MembersInjector.injectProcessor(instance, processorProvider.get());
    Controller_MembersInjector.injectAdapterFactory(instance, adapterFactoryProvider.get());
    Controller_MembersInjector.injectVibrator(instance, vibratorProvider.get());
    Controller_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    return instance;
  }

  public static Controller_Factory create(Provider<AndroidtvAdapter> atv_1Provider,
      Provider<AndroidtvAdapter> atv_2Provider,
      Provider<BluetoothController> bluetoothControllerProvider,
      Provider<InfraredRemote> infraredRemoteProvider,
      Provider<RemoteControlJsonFileProcessor> processorProvider,
      Provider<AdapterFactory> adapterFactoryProvider, Provider<CustomVibrator> vibratorProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new Controller_Factory(atv_1Provider, atv_2Provider, bluetoothControllerProvider, infraredRemoteProvider, processorProvider, adapterFactoryProvider, vibratorProvider, sharedPrefHelperProvider);
  }

  /**
   * Builds a Controller from its constructor arguments only. The injected fields stay null until
   * they are set separately.
   */
  public static Controller newInstance(AndroidtvAdapter atv_1, AndroidtvAdapter atv_2,
      BluetoothController bluetoothController, InfraredRemote infraredRemote) {
    return new Controller(atv_1, atv_2, bluetoothController, infraredRemote);
  }
}
