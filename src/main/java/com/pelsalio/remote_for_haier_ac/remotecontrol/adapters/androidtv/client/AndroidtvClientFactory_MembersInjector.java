/*
 * Dagger field injector that fills the two client fields of an AndroidtvClientFactory from their
 * providers; its static inject methods are also called by AndroidtvClientFactory_Factory.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client;

import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.v1.AndroidtvClientV1;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.v2.AndroidtvClientV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AndroidtvClientFactory_MembersInjector implements MembersInjector<AndroidtvClientFactory> {
  private final Provider<AndroidtvClientV1> androidtvClientV1_Provider;

  private final Provider<AndroidtvClientV2> androidtvClientV2_Provider;

  public AndroidtvClientFactory_MembersInjector(
      Provider<AndroidtvClientV1> androidtvClientV1_Provider,
      Provider<AndroidtvClientV2> androidtvClientV2_Provider) {
    this.androidtvClientV1_Provider = androidtvClientV1_Provider;
    this.androidtvClientV2_Provider = androidtvClientV2_Provider;
  }

  public static MembersInjector<AndroidtvClientFactory> create(
      Provider<AndroidtvClientV1> androidtvClientV1_Provider,
      Provider<AndroidtvClientV2> androidtvClientV2_Provider) {
    return new AndroidtvClientFactory_MembersInjector(androidtvClientV1_Provider, androidtvClientV2_Provider);
  }

  @Override
  public void injectMembers(AndroidtvClientFactory instance) {
    injectAndroidtvClientV1_(instance, androidtvClientV1_Provider.get());
    injectAndroidtvClientV2_(instance, androidtvClientV2_Provider.get());
  }

  public static void injectAndroidtvClientV1_(AndroidtvClientFactory instance,
      AndroidtvClientV1 androidtvClientV1_) {
    // Assigns the field directly, which requires it to stay non-private and in this package.
    instance.androidtvClientV1_ = androidtvClientV1_;
  }

  public static void injectAndroidtvClientV2_(AndroidtvClientFactory instance,
      AndroidtvClientV2 androidtvClientV2_) {
    instance.androidtvClientV2_ = androidtvClientV2_;
  }
}
