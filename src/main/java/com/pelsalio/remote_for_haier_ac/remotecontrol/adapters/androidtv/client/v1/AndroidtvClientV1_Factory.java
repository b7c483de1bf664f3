/*
 * Builds AndroidtvClientV1 instances for Dagger in two steps. get() first calls the constructor
 * with the socket, events service and preferences taken from their providers, and then sets the
 * pairing client through the parent class's member injector. Because of this order, the pairing
 * client is not set while the constructor runs. Each call to get() builds a new client; whether
 * its dependencies are shared is decided by the providers.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.v1;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.AndroidtvClient_MembersInjector;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.PairingClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ssl.AtvSSLSocket;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidtvClientV1_Factory implements
    Factory<AndroidtvClientV1> {
  private final Provider<AtvSSLSocket> atvSSLSocketProvider;
  private final Provider<EventsService> eventsServiceProvider;
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;
  /**
   * The pairing client has its own provider because it is set on a field after construction and is
   * not a constructor argument.
   */
  private final Provider<PairingClient> pairingClientProvider;

  public AndroidtvClientV1_Factory(
      Provider<AtvSSLSocket> atvSSLSocketProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<PairingClient> pairingClientProvider) {
    this.atvSSLSocketProvider = atvSSLSocketProvider;
    this.eventsServiceProvider = eventsServiceProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.pairingClientProvider = pairingClientProvider;
  }

  @Override
  public AndroidtvClientV1 get() {
    // All three constructor dependencies are resolved from the providers at the moment get() runs.
    AndroidtvClientV1 instance = newInstance(atvSSLSocketProvider.get(), eventsServiceProvider.get(), sharedPrefHelperProvider.get());
    // This must happen before openPairingClient is used, because that method calls the pairing
    // client directly.
    AndroidtvClient_MembersInjector.injectPairingClient(instance, pairingClientProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static AndroidtvClientV1_Factory create(
      Provider<AtvSSLSocket> atvSSLSocketProvider,
      Provider<EventsService> eventsServiceProvider,
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<PairingClient> pairingClientProvider) {
    return new AndroidtvClientV1_Factory(atvSSLSocketProvider, eventsServiceProvider, sharedPrefHelperProvider, pairingClientProvider);
  }

  /**
   * Calls the constructor without the pairing client, so a client built here has no pairing client
   * until something injects it.
   */
  public static AndroidtvClientV1 newInstance(AtvSSLSocket socket, EventsService eventsService,
      SharedPrefHelper sharedPrefHelper) {
    return new AndroidtvClientV1(socket, eventsService, sharedPrefHelper);
  }
}
