/*
 * Dagger factory for the V1 adapter binding. It keeps the module and one Provider for each
 * parameter of the module method. Each get() call pulls a value from every provider and passes
 * them to the static method, which calls the module's provideAndroidtvAdapterV1. Nothing here
 * caches a result: each get() builds a new adapter, so keeping one instance for @Singleton has to
 * happen wherever this factory is used.
 */
package com.pelsalio.remote_for_haier_ac.di.module;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.AndroidtvAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.AndroidtvDevice;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ProtocolType;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.AndroidtvClientFactory;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv.FiretvAdapter;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory that gets the V1 Android TV adapter by calling the module's provider method.
 */
public final class AndroidtvAdapterModule_ProvideAndroidtvAdapterV1Factory implements Factory<AndroidtvAdapter> {
  /**
   * The module instance whose provider method get() calls.
   */
  private final AndroidtvAdapterModule module;
  private final Provider<AndroidtvClientFactory> androidtvClientFactoryProvider;
  /**
   * Supplies the ProtocolType for this binding; the graph is expected to wire the V1-qualified
   * value here.
   */
  private final Provider<ProtocolType> protocolTypeProvider;
  private final Provider<EventsService> eventsServiceProvider;
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;
  private final Provider<AndroidtvDevice> androidtvDeviceProvider;
  /**
   * Supplies the FiretvAdapter that becomes the adapter's launcherAdapter.
   */
  private final Provider<FiretvAdapter> launcherAdapterProvider;

  /**
   * Only stores the providers; no dependency is resolved until get().
   */
  public AndroidtvAdapterModule_ProvideAndroidtvAdapterV1Factory(AndroidtvAdapterModule module, Provider<AndroidtvClientFactory> androidtvClientFactoryProvider, Provider<ProtocolType> protocolTypeProvider, Provider<EventsService> eventsServiceProvider, Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<AndroidtvDevice> androidtvDeviceProvider, Provider<FiretvAdapter> launcherAdapterProvider) {
    this.module = module;
    this.androidtvClientFactoryProvider = androidtvClientFactoryProvider;
    this.protocolTypeProvider = protocolTypeProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.androidtvDeviceProvider = androidtvDeviceProvider;
    this.launcherAdapterProvider = launcherAdapterProvider;
  }

  @Override
  public AndroidtvAdapter get() {
    // Each dependency is fetched from its provider at the time of the call, in the order of the
    // module method's parameters.
    return provideAndroidtvAdapterV1(module, androidtvClientFactoryProvider.get(), protocolTypeProvider.get(), eventsServiceProvider.get(), sharedPrefHelperProvider.get(), androidtvDeviceProvider.get(), launcherAdapterProvider.get());
  }

  /**
   * Static creator, equivalent to the constructor.
   */
  public static AndroidtvAdapterModule_ProvideAndroidtvAdapterV1Factory create(AndroidtvAdapterModule module, Provider<AndroidtvClientFactory> androidtvClientFactoryProvider, Provider<ProtocolType> protocolTypeProvider, Provider<EventsService> eventsServiceProvider, Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<AndroidtvDevice> androidtvDeviceProvider, Provider<FiretvAdapter> launcherAdapterProvider) {
    return new AndroidtvAdapterModule_ProvideAndroidtvAdapterV1Factory(module, androidtvClientFactoryProvider, protocolTypeProvider, eventsServiceProvider, sharedPrefHelperProvider, androidtvDeviceProvider, launcherAdapterProvider);
  }

  public static AndroidtvAdapter provideAndroidtvAdapterV1(AndroidtvAdapterModule instance, AndroidtvClientFactory androidtvClientFactory, ProtocolType protocolType, EventsService eventsService, SharedPrefHelper sharedPrefHelper, AndroidtvDevice androidtvDevice, FiretvAdapter launcherAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideAndroidtvAdapterV1(androidtvClientFactory, protocolType, eventsService, sharedPrefHelper, androidtvDevice, launcherAdapter));
  }
}
