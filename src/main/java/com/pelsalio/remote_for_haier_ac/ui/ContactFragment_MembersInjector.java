/*
 * Dagger members injector for ContactFragment: injectMembers fetches a WatchVideoService from the
 * stored provider on each call and assigns it to the public watchVideoService field through the
 * static setter, which can also be called on its own.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import com.pelsalio.remote_for_haier_ac.service.WatchVideoService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactFragment_MembersInjector implements MembersInjector<ContactFragment> {
  private final Provider<WatchVideoService> watchVideoServiceProvider;

  public ContactFragment_MembersInjector(Provider<WatchVideoService> watchVideoServiceProvider) {
    this.watchVideoServiceProvider = watchVideoServiceProvider;
  }

  public static MembersInjector<ContactFragment> create(
      Provider<WatchVideoService> watchVideoServiceProvider) {
    return new ContactFragment_MembersInjector(watchVideoServiceProvider);
  }

  @Override
  public void injectMembers(ContactFragment instance) {
    injectWatchVideoService(instance, watchVideoServiceProvider.get());
  }

  public static void injectWatchVideoService(ContactFragment instance,
      WatchVideoService watchVideoService) {
    instance.watchVideoService = watchVideoService;
  }
}
