/*
 * Builds BluetoothController instances for Dagger's Factory interface from four providers. get()
 * pulls a value from each provider and passes them to newInstance, which calls the constructor.
 * The constructor runs configure, so each new instance may request its own HID profile proxy.
 * create wraps the providers, and newInstance builds a controller from ready values.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.client.BluetoothClient;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothController_Factory implements Factory<BluetoothController> {
  /**
   * Providers are read only inside get, not in the constructor, so each value is resolved on every
   * call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BluetoothClient> bluetoothClientProvider;

  private final Provider<DeviceStorage> connectedDevicesStorageProvider;

  private final Provider<EventsService> eventsServiceProvider;

  public BluetoothController_Factory(Provider<Context> contextProvider,
      Provider<BluetoothClient> bluetoothClientProvider,
      Provider<DeviceStorage> connectedDevicesStorageProvider,
      Provider<EventsService> eventsServiceProvider) {
    this.contextProvider = contextProvider;
    this.bluetoothClientProvider = bluetoothClientProvider;
    this.connectedDevicesStorageProvider = connectedDevicesStorageProvider;
    this.eventsServiceProvider = eventsServiceProvider;
  }

  @Override
  public BluetoothController get() {
    // Argument order must match the BluetoothController constructor: context, client, storage,
    // events service.
    return newInstance(contextProvider.get(), bluetoothClientProvider.get(), connectedDevicesStorageProvider.get(), eventsServiceProvider.get());
  }

  public static BluetoothController_Factory create(Provider<Context> contextProvider,
      Provider<BluetoothClient> bluetoothClientProvider,
      Provider<DeviceStorage> connectedDevicesStorageProvider,
      Provider<EventsService> eventsServiceProvider) {
    return new BluetoothController_Factory(contextProvider, bluetoothClientProvider, connectedDevicesStorageProvider, eventsServiceProvider);
  }

  public static BluetoothController newInstance(Context context, BluetoothClient bluetoothClient,
      DeviceStorage connectedDevicesStorage, EventsService eventsService) {
    return new BluetoothController(context, bluetoothClient, connectedDevicesStorage, eventsService);
  }
}
