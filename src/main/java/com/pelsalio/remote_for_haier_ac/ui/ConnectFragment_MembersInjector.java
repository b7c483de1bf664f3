/*
 * Fills ConnectFragment's eight @Inject fields from Provider objects handed over at construction.
 * injectMembers asks each provider for a value once per call, in a fixed order, and passes it to a
 * static method that assigns the matching public field. The same static methods can also set one
 * field on their own without the other providers.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.process.RemoteControlJsonFileProcessor;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.pelsalio.remote_for_haier_ac.service.discovery.ADBDiscoveryProvider;
import com.pelsalio.remote_for_haier_ac.service.discovery.DiscoveryListener;
import com.pelsalio.remote_for_haier_ac.service.discovery.NSDDiscoveryProvider;
import com.pelsalio.remote_for_haier_ac.service.discovery.SSDPDiscoveryProvider;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.DialogConnectionProgress;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectFragment_MembersInjector implements MembersInjector<ConnectFragment> {
  /**
   * One provider per injected field. Whether get() returns a new object or a shared one depends on
   * how the binding is provided, not on this class.
   */
  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<SSDPDiscoveryProvider> ssdpDiscoveryProvider;

  private final Provider<NSDDiscoveryProvider> nsdDiscoveryProvider;

  private final Provider<ADBDiscoveryProvider> adbDiscoveryProvider;

  private final Provider<DiscoveryListener> discoveryListenerProvider;

  private final Provider<DialogConnectionProgress> connectionProgressDialogProvider;

  private final Provider<RemoteControlJsonFileProcessor> processorProvider;

  public ConnectFragment_MembersInjector(Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<SSDPDiscoveryProvider> ssdpDiscoveryProvider,
      Provider<NSDDiscoveryProvider> nsdDiscoveryProvider,
      Provider<ADBDiscoveryProvider> adbDiscoveryProvider,
      Provider<DiscoveryListener> discoveryListenerProvider,
      Provider<DialogConnectionProgress> connectionProgressDialogProvider,
      Provider<RemoteControlJsonFileProcessor> processorProvider) {
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.ssdpDiscoveryProvider = ssdpDiscoveryProvider;
    this.nsdDiscoveryProvider = nsdDiscoveryProvider;
    this.adbDiscoveryProvider = adbDiscoveryProvider;
    this.discoveryListenerProvider = discoveryListenerProvider;
    this.connectionProgressDialogProvider = connectionProgressDialogProvider;
    this.processorProvider = processorProvider;
  }

  /**
   * Static factory that only forwards all eight providers to the constructor.
   */
  public static MembersInjector<ConnectFragment> create(
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<SSDPDiscoveryProvider> ssdpDiscoveryProvider,
      Provider<NSDDiscoveryProvider> nsdDiscoveryProvider,
      Provider<ADBDiscoveryProvider> adbDiscoveryProvider,
      Provider<DiscoveryListener> discoveryListenerProvider,
      Provider<DialogConnectionProgress> connectionProgressDialogProvider,
      Provider<RemoteControlJsonFileProcessor> processorProvider) {
    return new ConnectFragment_MembersInjector(eventsServiceProvider, sharedPrefHelperProvider, ssdpDiscoveryProvider, nsdDiscoveryProvider, adbDiscoveryProvider, discoveryListenerProvider, connectionProgressDialogProvider, processorProvider);
  }

  /**
   * Each call asks every provider again, so injecting twice may assign new objects. If a provider
   * throws, the fields after it in this order stay unset.
   */
  @Override
  public void injectMembers(ConnectFragment instance) {
    injectEventsService(instance, eventsServiceProvider.get());
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    injectSsdpDiscoveryProvider(instance, ssdpDiscoveryProvider.get());
    injectNsdDiscoveryProvider(instance, nsdDiscoveryProvider.get());
    injectAdbDiscoveryProvider(instance, adbDiscoveryProvider.get());
    injectDiscoveryListener(instance, discoveryListenerProvider.get());
    injectConnectionProgressDialog(instance, connectionProgressDialogProvider.get());
    injectProcessor(instance, processorProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a null from the provider is stored as is.
   */
  public static void injectEventsService(ConnectFragment instance,
      EventsService eventsService) {
    instance.eventsService = eventsService;
  }

  public static void injectSharedPrefHelper(ConnectFragment instance,
      SharedPrefHelper sharedPrefHelper) {
    instance.sharedPrefHelper = sharedPrefHelper;
  }

  public static void injectSsdpDiscoveryProvider(ConnectFragment instance,
      SSDPDiscoveryProvider ssdpDiscoveryProvider) {
    instance.ssdpDiscoveryProvider = ssdpDiscoveryProvider;
  }

  public static void injectNsdDiscoveryProvider(ConnectFragment instance,
      NSDDiscoveryProvider nsdDiscoveryProvider) {
    instance.nsdDiscoveryProvider = nsdDiscoveryProvider;
  }

  public static void injectAdbDiscoveryProvider(ConnectFragment instance,
      ADBDiscoveryProvider adbDiscoveryProvider) {
    instance.adbDiscoveryProvider = adbDiscoveryProvider;
  }

  /**
   * The same DiscoveryListener instance is then shared with the providers through their config
   * calls in ConnectFragment.
   */
  public static void injectDiscoveryListener(ConnectFragment instance,
      DiscoveryListener discoveryListener) {
    instance.discoveryListener = discoveryListener;
  }

  public static void injectConnectionProgressDialog(ConnectFragment instance,
      DialogConnectionProgress connectionProgressDialog) {
    // ConnectFragment configures this dialog with the activity and a cancel callback in
    // onViewCreated before using it.
    instance.connectionProgressDialog = connectionProgressDialog;
  }

  /**
   * Used by ConnectFragment only to read connection instructions from the remote file.
   */
  public static void injectProcessor(ConnectFragment instance,
      RemoteControlJsonFileProcessor processor) {
    instance.processor = processor;
  }
}
