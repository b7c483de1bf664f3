package com.pelsalio.remote_for_haier_ac.ui.control;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.AdmobCustomService;
import com.pelsalio.remote_for_haier_ac.service.FirebaseCustomRemoteConfig;
import com.pelsalio.remote_for_haier_ac.service.RateAppService;
import com.pelsalio.remote_for_haier_ac.service.WatchVideoService;
import com.pelsalio.remote_for_haier_ac.ui.ConnectableFragment_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.ConfigureRemoteControlDialog;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.DialogIsRemoteWorking;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.RedirectDialogToSearchDevice;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceControlFragment_MembersInjector implements MembersInjector<DeviceControlFragment> {
  private final Provider<AdmobCustomService> admobCustomServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<FirebaseCustomRemoteConfig> firebaseCustomRemoteConfigProvider;

  private final Provider<ConfigureRemoteControlDialog> configureRemoteDialogProvider;

  private final Provider<RedirectDialogToSearchDevice> redirectDialogToSearchDeviceProvider;

  private final Provider<DialogIsRemoteWorking> dialogIsRemoteWorkingFragmentProvider;

  private final Provider<RateAppService> rateAppServiceProvider;

  private final Provider<WatchVideoService> watchVideoServiceProvider;

  private final Provider<RemoteFragment> remoteFragmentProvider;

  private final Provider<TouchPadFragment> touchPadFragmentProvider;

  private final Provider<AppsFragment> appsFragmentProvider;

  private final Provider<MouseFragment> mouseFragmentProvider;

  private final Provider<KeyboardFragment> keyboardFragmentProvider;

  public DeviceControlFragment_MembersInjector(
      Provider<AdmobCustomService> admobCustomServiceProvider,
      Provider<Context> contextProvider, Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<FirebaseCustomRemoteConfig> firebaseCustomRemoteConfigProvider,
      Provider<ConfigureRemoteControlDialog> configureRemoteDialogProvider,
      Provider<RedirectDialogToSearchDevice> redirectDialogToSearchDeviceProvider,
      Provider<DialogIsRemoteWorking> dialogIsRemoteWorkingFragmentProvider,
      Provider<RateAppService> rateAppServiceProvider,
      Provider<WatchVideoService> watchVideoServiceProvider,
      Provider<RemoteFragment> remoteFragmentProvider,
      Provider<TouchPadFragment> touchPadFragmentProvider,
      Provider<AppsFragment> appsFragmentProvider, Provider<MouseFragment> mouseFragmentProvider,
      Provider<KeyboardFragment> keyboardFragmentProvider) {
    this.admobCustomServiceProvider = admobCustomServiceProvider;
    this.contextProvider = contextProvider;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.firebaseCustomRemoteConfigProvider = firebaseCustomRemoteConfigProvider;
    this.configureRemoteDialogProvider = configureRemoteDialogProvider;
    this.redirectDialogToSearchDeviceProvider = redirectDialogToSearchDeviceProvider;
    this.dialogIsRemoteWorkingFragmentProvider = dialogIsRemoteWorkingFragmentProvider;
    this.rateAppServiceProvider = rateAppServiceProvider;
    this.watchVideoServiceProvider = watchVideoServiceProvider;
    this.remoteFragmentProvider = remoteFragmentProvider;
    this.touchPadFragmentProvider = touchPadFragmentProvider;
    this.appsFragmentProvider = appsFragmentProvider;
    this.mouseFragmentProvider = mouseFragmentProvider;
    this.keyboardFragmentProvider = keyboardFragmentProvider;
  }

  public static MembersInjector<DeviceControlFragment> create(
      Provider<AdmobCustomService> admobCustomServiceProvider,
      Provider<Context> contextProvider, Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<FirebaseCustomRemoteConfig> firebaseCustomRemoteConfigProvider,
      Provider<ConfigureRemoteControlDialog> configureRemoteDialogProvider,
      Provider<RedirectDialogToSearchDevice> redirectDialogToSearchDeviceProvider,
      Provider<DialogIsRemoteWorking> dialogIsRemoteWorkingFragmentProvider,
      Provider<RateAppService> rateAppServiceProvider,
      Provider<WatchVideoService> watchVideoServiceProvider,
      Provider<RemoteFragment> remoteFragmentProvider,
      Provider<TouchPadFragment> touchPadFragmentProvider,
      Provider<AppsFragment> appsFragmentProvider, Provider<MouseFragment> mouseFragmentProvider,
      Provider<KeyboardFragment> keyboardFragmentProvider) {
    return new DeviceControlFragment_MembersInjector(admobCustomServiceProvider, contextProvider, sharedPrefHelperProvider, firebaseCustomRemoteConfigProvider, configureRemoteDialogProvider, redirectDialogToSearchDeviceProvider, dialogIsRemoteWorkingFragmentProvider, rateAppServiceProvider, watchVideoServiceProvider, remoteFragmentProvider, touchPadFragmentProvider, appsFragmentProvider, mouseFragmentProvider, keyboardFragmentProvider);
  }

  @Override
  public void injectMembers(DeviceControlFragment instance) {
    ConnectableFragment_MembersInjector.injectAdmobCustomService(instance, admobCustomServiceProvider.get());
    ConnectableFragment_MembersInjector.injectContext(instance, contextProvider.get());
    ConnectableFragment_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    ConnectableFragment_MembersInjector.injectFirebaseCustomRemoteConfig(instance, firebaseCustomRemoteConfigProvider.get());
    injectConfigureRemoteDialog(instance, configureRemoteDialogProvider.get());
    injectRedirectDialogToSearchDevice(instance, redirectDialogToSearchDeviceProvider.get());
    injectDialogIsRemoteWorkingFragment(instance, dialogIsRemoteWorkingFragmentProvider.get());
    injectRateAppService(instance, rateAppServiceProvider.get());
    injectWatchVideoService(instance, watchVideoServiceProvider.get());
    injectRemoteFragment(instance, remoteFragmentProvider.get());
    injectTouchPadFragment(instance, touchPadFragmentProvider.get());
    injectAppsFragment(instance, appsFragmentProvider.get());
    injectMouseFragment(instance, mouseFragmentProvider.get());
    injectKeyboardFragment(instance, keyboardFragmentProvider.get());
  }

  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.control.DeviceControlFragment.configureRemoteDialog")
  public static void injectConfigureRemoteDialog(DeviceControlFragment instance,
      ConfigureRemoteControlDialog configureRemoteDialog) {
    instance.configureRemoteDialog = configureRemoteDialog;
  }

  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.control.DeviceControlFragment.redirectDialogToSearchDevice")
  public static void injectRedirectDialogToSearchDevice(DeviceControlFragment instance,
      RedirectDialogToSearchDevice redirectDialogToSearchDevice) {
    instance.redirectDialogToSearchDevice = redirectDialogToSearchDevice;
  }

  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.control.DeviceControlFragment.dialogIsRemoteWorkingFragment")
  public static void injectDialogIsRemoteWorkingFragment(DeviceControlFragment instance,
      DialogIsRemoteWorking dialogIsRemoteWorkingFragment) {
    instance.dialogIsRemoteWorkingFragment = dialogIsRemoteWorkingFragment;
  }

  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.control.DeviceControlFragment.rateAppService")
  public static void injectRateAppService(DeviceControlFragment instance,
      RateAppService rateAppService) {
    instance.rateAppService = rateAppService;
  }

  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.control.DeviceControlFragment.watchVideoService")
  public static void injectWatchVideoService(DeviceControlFragment instance,
      WatchVideoService watchVideoService) {
    instance.watchVideoService = watchVideoService;
  }

  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.control.DeviceControlFragment.remoteFragment")
  public static void injectRemoteFragment(DeviceControlFragment instance,
      RemoteFragment remoteFragment) {
    instance.remoteFragment = remoteFragment;
  }

  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.control.DeviceControlFragment.touchPadFragment")
  public static void injectTouchPadFragment(DeviceControlFragment instance,
      TouchPadFragment touchPadFragment) {
    instance.touchPadFragment = touchPadFragment;
  }

  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.control.DeviceControlFragment.appsFragment")
  public static void injectAppsFragment(DeviceControlFragment instance, AppsFragment appsFragment) {
    instance.appsFragment = appsFragment;
  }

  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.control.DeviceControlFragment.mouseFragment")
  public static void injectMouseFragment(DeviceControlFragment instance,
      MouseFragment mouseFragment) {
    instance.mouseFragment = mouseFragment;
  }

  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.control.DeviceControlFragment.keyboardFragment")
  public static void injectKeyboardFragment(DeviceControlFragment instance,
      KeyboardFragment keyboardFragment) {
    instance.keyboardFragment = keyboardFragment;
  }
}
