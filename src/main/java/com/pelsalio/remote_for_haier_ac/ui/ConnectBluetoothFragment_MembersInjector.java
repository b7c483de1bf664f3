/*
 * Fills the six injected fields of a ConnectBluetoothFragment from Dagger providers: the
 * application context, the progress dialog, the permission dialog, the device info dialog and the
 * two device-list adapters. The providers are stored at construction, and injectMembers asks each
 * one for a value and hands it to a static setter that writes the field directly. The fragment
 * reads these fields in onCreate, onViewCreated and later callbacks without null checks, apart
 * from the progress dialog in onDestroyView, so injection has to finish before those callbacks
 * run.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.ui.adapters.ConnectBluetoothFragmentDevicesAdapter;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.bluetooth.DeviceInfoDialog;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.bluetooth.DialogConnectionBluetoothProgress;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.bluetooth.RequiredBluetoothPermissionDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectBluetoothFragment_MembersInjector implements MembersInjector<ConnectBluetoothFragment> {
  /**
   * Providers are stored instead of values, so each injectMembers call fetches values afresh
   * through get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<DialogConnectionBluetoothProgress> connectionProgressDialogProvider;

  private final Provider<RequiredBluetoothPermissionDialog> bluetoothPermissionDialogProvider;

  private final Provider<DeviceInfoDialog> deviceInfoDialogProvider;

  /**
   * Both adapter providers have the same type, so only their position tells them apart; this one
   * feeds the horizontal list of previously connected devices.
   */
  private final Provider<ConnectBluetoothFragmentDevicesAdapter> previousConnectedDevicesAdapterProvider;

  private final Provider<ConnectBluetoothFragmentDevicesAdapter> discoveredDevicesAdapterProvider;

  /**
   * Callers pass providers by position in the order context, progress dialog, permission dialog,
   * info dialog, previous adapter, discovered adapter; swapping the two adapter providers would
   * still compile but would swap which adapter backs which list.
   */
  public ConnectBluetoothFragment_MembersInjector(Provider<Context> contextProvider,
      Provider<DialogConnectionBluetoothProgress> connectionProgressDialogProvider,
      Provider<RequiredBluetoothPermissionDialog> bluetoothPermissionDialogProvider,
      Provider<DeviceInfoDialog> deviceInfoDialogProvider,
      Provider<ConnectBluetoothFragmentDevicesAdapter> previousConnectedDevicesAdapterProvider,
      Provider<ConnectBluetoothFragmentDevicesAdapter> discoveredDevicesAdapterProvider) {
    this.contextProvider = contextProvider;
    this.connectionProgressDialogProvider = connectionProgressDialogProvider;
    this.bluetoothPermissionDialogProvider = bluetoothPermissionDialogProvider;
    this.deviceInfoDialogProvider = deviceInfoDialogProvider;
    this.previousConnectedDevicesAdapterProvider = previousConnectedDevicesAdapterProvider;
    this.discoveredDevicesAdapterProvider = discoveredDevicesAdapterProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor.
   */
  public static MembersInjector<ConnectBluetoothFragment> create(Provider<Context> contextProvider,
      Provider<DialogConnectionBluetoothProgress> connectionProgressDialogProvider,
      Provider<RequiredBluetoothPermissionDialog> bluetoothPermissionDialogProvider,
      Provider<DeviceInfoDialog> deviceInfoDialogProvider,
      Provider<ConnectBluetoothFragmentDevicesAdapter> previousConnectedDevicesAdapterProvider,
      Provider<ConnectBluetoothFragmentDevicesAdapter> discoveredDevicesAdapterProvider) {
    return new ConnectBluetoothFragment_MembersInjector(contextProvider, connectionProgressDialogProvider, bluetoothPermissionDialogProvider, deviceInfoDialogProvider, previousConnectedDevicesAdapterProvider, discoveredDevicesAdapterProvider);
  }

  /**
   * Calls get() on each provider exactly once, in a fixed order, and assigns the result; any field
   * already set on the instance is overwritten.
   */
  @Override
  public void injectMembers(ConnectBluetoothFragment instance) {
    injectContext(instance, contextProvider.get());
    injectConnectionProgressDialog(instance, connectionProgressDialogProvider.get());
    injectBluetoothPermissionDialog(instance, bluetoothPermissionDialogProvider.get());
    injectDeviceInfoDialog(instance, deviceInfoDialogProvider.get());
    injectPreviousConnectedDevicesAdapter(instance, previousConnectedDevicesAdapterProvider.get());
    injectDiscoveredDevicesAdapter(instance, discoveredDevicesAdapterProvider.get());
  }

  /**
   * Each static setter writes a single field with no null check, so a null from a provider is
   * stored as-is.
   */
  public static void injectContext(ConnectBluetoothFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectConnectionProgressDialog(ConnectBluetoothFragment instance,
      DialogConnectionBluetoothProgress connectionProgressDialog) {
    instance.connectionProgressDialog = connectionProgressDialog;
  }

  public static void injectBluetoothPermissionDialog(ConnectBluetoothFragment instance,
      RequiredBluetoothPermissionDialog bluetoothPermissionDialog) {
    instance.bluetoothPermissionDialog = bluetoothPermissionDialog;
  }

  public static void injectDeviceInfoDialog(ConnectBluetoothFragment instance,
      DeviceInfoDialog deviceInfoDialog) {
    instance.deviceInfoDialog = deviceInfoDialog;
  }

  public static void injectPreviousConnectedDevicesAdapter(ConnectBluetoothFragment instance,
      ConnectBluetoothFragmentDevicesAdapter previousConnectedDevicesAdapter) {
    instance.previousConnectedDevicesAdapter = previousConnectedDevicesAdapter;
  }

  /**
   * Sets the adapter that the fragment uses for the list of newly discovered devices.
   */
  public static void injectDiscoveredDevicesAdapter(ConnectBluetoothFragment instance,
      ConnectBluetoothFragmentDevicesAdapter discoveredDevicesAdapter) {
    instance.discoveredDevicesAdapter = discoveredDevicesAdapter;
  }
}
