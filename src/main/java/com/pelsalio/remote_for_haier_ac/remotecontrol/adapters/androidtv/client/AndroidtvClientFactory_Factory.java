/*
 * Dagger provider for AndroidtvClientFactory: get builds it with its no-argument constructor, then
 * field-injects the V1 and V2 clients through the members injector's static methods. The clients
 * come from the two providers given to create or to the constructor.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client;

import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.v1.AndroidtvClientV1;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.v2.AndroidtvClientV2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidtvClientFactory_Factory implements Factory<AndroidtvClientFactory> {
  private final Provider<AndroidtvClientV1> androidtvClientV1_Provider;

  private final Provider<AndroidtvClientV2> androidtvClientV2_Provider;

  public AndroidtvClientFactory_Factory(
      Provider<AndroidtvClientV1> androidtvClientV1_Provider,
      Provider<AndroidtvClientV2> androidtvClientV2_Provider) {
    this.androidtvClientV1_Provider = androidtvClientV1_Provider;
    this.androidtvClientV2_Provider = androidtvClientV2_Provider;
  }

  @Override
  public AndroidtvClientFactory get() {
    AndroidtvClientFactory instance = newInstance();
    AndroidtvClientFactory_MembersInjector.injectAndroidtvClientV1_(instance, androidtvClientV1_Provider.get());
    AndroidtvClientFactory_MembersInjector.injectAndroidtvClientV2_(instance, androidtvClientV2_Provider.get());
    return instance;
  }

  public static AndroidtvClientFactory_Factory create(
      Provider<AndroidtvClientV1> androidtvClientV1_Provider,
      Provider<AndroidtvClientV2> androidtvClientV2_Provider) {
    return new AndroidtvClientFactory_Factory(androidtvClientV1_Provider, androidtvClientV2_Provider);
  }

  public static AndroidtvClientFactory newInstance() {
    return new AndroidtvClientFactory();
  }
}
