/*
 * Builds AndroidtvAdapter instances for Dagger from six providers, one for each constructor
 * argument. create() wraps the providers in a factory. Each get() call asks every provider for a
 * value and passes the results to newInstance(), which calls the constructor directly. Whether two
 * adapters share a client factory, device or launcher adapter depends only on how those providers
 * are scoped.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.AndroidtvClientFactory;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv.FiretvAdapter;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidtvAdapter_Factory implements Factory<AndroidtvAdapter> {
  /**
   * Each field holds one provider and is read on every get(), never cached here.
   */
  private final Provider<AndroidtvClientFactory> androidtvClientFactoryProvider;

  private final Provider<ProtocolType> protocolTypeProvider;

  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<AndroidtvDevice> androidtvDeviceProvider;

  private final Provider<FiretvAdapter> launcherAdapterProvider;

  public AndroidtvAdapter_Factory(Provider<AndroidtvClientFactory> androidtvClientFactoryProvider,
      Provider<ProtocolType> protocolTypeProvider, Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<AndroidtvDevice> androidtvDeviceProvider,
      Provider<FiretvAdapter> launcherAdapterProvider) {
    this.androidtvClientFactoryProvider = androidtvClientFactoryProvider;
    this.protocolTypeProvider = protocolTypeProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.androidtvDeviceProvider = androidtvDeviceProvider;
    this.launcherAdapterProvider = launcherAdapterProvider;
  }

  @Override
  public AndroidtvAdapter get() {
    // The arguments are fetched in constructor order, so a new AndroidtvAdapter and a new client
    // from the factory are made on every call.
    return newInstance(androidtvClientFactoryProvider.get(), protocolTypeProvider.get(), eventsServiceProvider.get(), sharedPrefHelperProvider.get(), androidtvDeviceProvider.get(), launcherAdapterProvider.get());
  }

  public static AndroidtvAdapter_Factory create(
      Provider<AndroidtvClientFactory> androidtvClientFactoryProvider,
      Provider<ProtocolType> protocolTypeProvider, Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<AndroidtvDevice> androidtvDeviceProvider,
      Provider<FiretvAdapter> launcherAdapterProvider) {
    return new AndroidtvAdapter_Factory(androidtvClientFactoryProvider, protocolTypeProvider, eventsServiceProvider, sharedPrefHelperProvider, androidtvDeviceProvider, launcherAdapterProvider);
  }

  /**
   * The parameter order must match the AndroidtvAdapter constructor exactly.
   */
  public static AndroidtvAdapter newInstance(AndroidtvClientFactory androidtvClientFactory,
      ProtocolType protocolType, EventsService eventsService, SharedPrefHelper sharedPrefHelper,
      AndroidtvDevice androidtvDevice, FiretvAdapter launcherAdapter) {
    return new AndroidtvAdapter(androidtvClientFactory, protocolType, eventsService, sharedPrefHelper, androidtvDevice, launcherAdapter);
  }
}
