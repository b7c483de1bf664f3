/*
 * Fills MainActivity's five injected fields for Dagger. It keeps one Provider per field, supplied
 * through the constructor or create. injectMembers asks each provider for a value and hands it to
 * a static helper, which assigns it straight onto the activity's public field. The helpers can
 * also be called alone to set a single field.
 */
package com.pelsalio.remote_for_haier_ac;

import com.pelsalio.remote_for_haier_ac.process.RemoteControlJsonFileProcessor;
import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;
import com.pelsalio.remote_for_haier_ac.service.AdmobCustomService;
import com.pelsalio.remote_for_haier_ac.service.FirebaseCustomRemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AdmobCustomService> admobCustomServiceProvider;

  private final Provider<AppOpenManager> appOpenManagerProvider;

  private final Provider<FirebaseCustomRemoteConfig> firebaseCustomRemoteConfigProvider;

  private final Provider<Controller> controllerProvider;

  private final Provider<RemoteControlJsonFileProcessor> processorProvider;

  public MainActivity_MembersInjector(Provider<AdmobCustomService> admobCustomServiceProvider,
      Provider<AppOpenManager> appOpenManagerProvider,
      Provider<FirebaseCustomRemoteConfig> firebaseCustomRemoteConfigProvider,
      Provider<Controller> controllerProvider,
      Provider<RemoteControlJsonFileProcessor> processorProvider) {
    this.admobCustomServiceProvider = admobCustomServiceProvider;
    this.appOpenManagerProvider = appOpenManagerProvider;
    this.firebaseCustomRemoteConfigProvider = firebaseCustomRemoteConfigProvider;
    this.controllerProvider = controllerProvider;
    this.processorProvider = processorProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<MainActivity> create(
      Provider<AdmobCustomService> admobCustomServiceProvider,
      Provider<AppOpenManager> appOpenManagerProvider,
      Provider<FirebaseCustomRemoteConfig> firebaseCustomRemoteConfigProvider,
      Provider<Controller> controllerProvider,
      Provider<RemoteControlJsonFileProcessor> processorProvider) {
    return new MainActivity_MembersInjector(admobCustomServiceProvider, appOpenManagerProvider, firebaseCustomRemoteConfigProvider, controllerProvider, processorProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set in a fixed order: ad service, app-open manager, remote config, controller,
    // processor. Each provider is queried once per call.
    injectAdmobCustomService(instance, admobCustomServiceProvider.get());
    injectAppOpenManager(instance, appOpenManagerProvider.get());
    injectFirebaseCustomRemoteConfig(instance, firebaseCustomRemoteConfigProvider.get());
    injectController(instance, controllerProvider.get());
    injectProcessor(instance, processorProvider.get());
  }

  /**
   * Assigns directly, which needs the target field to be non-private and visible from this
   * package.
   */
  public static void injectAdmobCustomService(MainActivity instance,
      AdmobCustomService admobCustomService) {
    instance.admobCustomService = admobCustomService;
  }

  public static void injectAppOpenManager(MainActivity instance, AppOpenManager appOpenManager) {
    instance.appOpenManager = appOpenManager;
  }

  public static void injectFirebaseCustomRemoteConfig(MainActivity instance,
      FirebaseCustomRemoteConfig firebaseCustomRemoteConfig) {
    instance.firebaseCustomRemoteConfig = firebaseCustomRemoteConfig;
  }

  public static void injectController(MainActivity instance, Controller controller) {
    instance.controller = controller;
  }

  public static void injectProcessor(MainActivity instance,
      RemoteControlJsonFileProcessor processor) {
    instance.processor = processor;
  }
}
