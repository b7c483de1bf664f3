/*
 * Wires the app's objects together with Dagger and Hilt: a root singleton component built once
 * from its modules, plus nested component classes for retained activity state, services,
 * activities, fragments, views and view models. Each nested component holds references to its
 * parents and reaches upward for shared objects such as the SharedPrefHelper or Controller
 * singletons, while building short-lived objects itself. Scoped objects are created lazily through
 * DoubleCheck-wrapped SwitchingProvider instances chosen by an integer id. Unscoped objects come
 * from private factory methods that return a new instance on every call. Hilt's runtime calls the
 * builders and inject methods.
 */
package com.pelsalio.remote_for_haier_ac;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.pelsalio.remote_for_haier_ac.common.CustomVibrator;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.common.ZoomOutPageTransformer;
import com.pelsalio.remote_for_haier_ac.di.module.AndroidtvAdapterModule;
import com.pelsalio.remote_for_haier_ac.di.module.AndroidtvAdapterModule_ProvideAndroidtvAdapterV1Factory;
import com.pelsalio.remote_for_haier_ac.di.module.AndroidtvAdapterModule_ProvideAndroidtvAdapterV2Factory;
import com.pelsalio.remote_for_haier_ac.di.module.AndroidtvAdapterModule_ProvideProtocolV1Factory;
import com.pelsalio.remote_for_haier_ac.di.module.AndroidtvAdapterModule_ProvideProtocolV2Factory;
import com.pelsalio.remote_for_haier_ac.di.module.MainActivityModule;
import com.pelsalio.remote_for_haier_ac.di.module.MainActivityModule_ProvideActivityFactory;
import com.pelsalio.remote_for_haier_ac.di.module.MainActivityModule_ProvideGestureDetectorCompatFactory;
import com.pelsalio.remote_for_haier_ac.di.module.MainActivityModule_ProvideGestureDetectorCompatMouseFactory;
import com.pelsalio.remote_for_haier_ac.di.module.MainActivityModule_ProvideMouseListenerFactory;
import com.pelsalio.remote_for_haier_ac.di.module.MainActivityModule_ProvideTouchpadListenerFactory;
import com.pelsalio.remote_for_haier_ac.di.module.MainApplicationModule;
import com.pelsalio.remote_for_haier_ac.di.module.MainApplicationModule_ProvideMainApplicationFactory;
import com.pelsalio.remote_for_haier_ac.di.module.MainApplicationModule_ProvideOkHttpClientFactory;
import com.pelsalio.remote_for_haier_ac.di.module.MovieDatabaseModule;
import com.pelsalio.remote_for_haier_ac.di.module.MovieDatabaseModule_ProvideMovieRepositoryFactory;
import com.pelsalio.remote_for_haier_ac.di.module.MovieDatabaseModule_ProvideMoviesDatabaseFactory;
import com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectBluetoothControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectLauncherAdapterUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.ControlBluetoothControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.ControlControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.GetControllerInfoUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.GetShowTitlesByPrefixUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.SyncNetflixShowsUseCase;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectBluetoothFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectBluetoothFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectableFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectableFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel_Factory;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel_MembersInjector;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.HomeFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.HomeFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.OnBoardingDialogViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.OnBoardingDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.SearchShowFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.SearchShowFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.SettingsFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.SettingsFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ShowsLauncherFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ShowsLauncherFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelsalio.remote_for_haier_ac.process.RemoteControlJsonFileProcessor;
import com.pelsalio.remote_for_haier_ac.remotecontrol.ACStatus;
import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller;
import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller_Factory;
import com.pelsalio.remote_for_haier_ac.remotecontrol.Controller_MembersInjector;
import com.pelsalio.remote_for_haier_ac.remotecontrol.InfraredRemote;
import com.pelsalio.remote_for_haier_ac.remotecontrol.MouseLayoutListener;
import com.pelsalio.remote_for_haier_ac.remotecontrol.TouchpadListener;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterFactory;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterFactory_Factory;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterFactory_MembersInjector;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.DemoAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.AndroidtvAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.AndroidtvDevice;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ProtocolType;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.AndroidtvClientFactory;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.AndroidtvClientFactory_Factory;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.AndroidtvClientFactory_MembersInjector;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.AndroidtvClient_MembersInjector;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.PairingClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.v1.AndroidtvClientV1;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.v1.AndroidtvClientV1_Factory;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.v2.AndroidtvClientV2;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.v2.AndroidtvClientV2_Factory;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ssl.AtvSSLSocket;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ssl.KeyStoreManager;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv.FiretvAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv.FiretvClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv.FiretvKeyboardController;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.lg.LgAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.lg.LgClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.lg.LgKeyboardController;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.mqtttv.MqttAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.mqtttv.MqttCustomClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.mqtttv.MqttKeyboardController;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.panasonic.PanasonicAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.panasonic.PanasonicClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.philips.PhilipsAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.philips.PhilipsClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.roku.RokuAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.roku.RokuKeyboardController;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.samsung.SamsungAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.samsung.SamsungClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.sharp.SharpAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.skyq.SkyQAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.sony.SonyAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.sony.SonyClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vestel.VestelAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vestel.VestelClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vestel.VestelKeyboardController;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vizio.VizioAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vizio.VizioClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.BluetoothController;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.DeviceStorage;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.client.BluetoothClient;
import com.pelsalio.remote_for_haier_ac.repository.MovieAppDatabase;
import com.pelsalio.remote_for_haier_ac.repository.MovieRepository;
import com.pelsalio.remote_for_haier_ac.service.AdmobCustomService;
import com.pelsalio.remote_for_haier_ac.service.BillingDataSource;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.pelsalio.remote_for_haier_ac.service.FirebaseCustomRemoteConfig;
import com.pelsalio.remote_for_haier_ac.service.RateAppService;
import com.pelsalio.remote_for_haier_ac.service.WatchVideoService;
import com.pelsalio.remote_for_haier_ac.service.discovery.ADBDiscoveryProvider;
import com.pelsalio.remote_for_haier_ac.service.discovery.BluetoothDiscoveryProvider;
import com.pelsalio.remote_for_haier_ac.service.discovery.DiscoveryListener;
import com.pelsalio.remote_for_haier_ac.service.discovery.NSDDiscoveryProvider;
import com.pelsalio.remote_for_haier_ac.service.discovery.SSDPDiscoveryProvider;
import com.pelsalio.remote_for_haier_ac.ui.ChooseRemoteFragment;
import com.pelsalio.remote_for_haier_ac.ui.ChooseRemoteFragment_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.ConnectBluetoothFragment;
import com.pelsalio.remote_for_haier_ac.ui.ConnectBluetoothFragment_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.ConnectFragment;
import com.pelsalio.remote_for_haier_ac.ui.ConnectFragment_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.ConnectableFragment_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.ContactFragment;
import com.pelsalio.remote_for_haier_ac.ui.ContactFragment_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.ErrorFragment;
import com.pelsalio.remote_for_haier_ac.ui.MainFragment;
import com.pelsalio.remote_for_haier_ac.ui.MainFragment_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.NoAdsFragment;
import com.pelsalio.remote_for_haier_ac.ui.NoAdsFragment_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.PairingFragment;
import com.pelsalio.remote_for_haier_ac.ui.ReconnectFragment;
import com.pelsalio.remote_for_haier_ac.ui.SearchShowsFragment;
import com.pelsalio.remote_for_haier_ac.ui.SettingsFragment;
import com.pelsalio.remote_for_haier_ac.ui.SettingsFragment_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.ShowsLauncherFragment;
import com.pelsalio.remote_for_haier_ac.ui.ShowsLauncherFragment_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.SplashFragment;
import com.pelsalio.remote_for_haier_ac.ui.SplashFragment_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.adapters.AppsFragmentRecyclerAdapter;
import com.pelsalio.remote_for_haier_ac.ui.adapters.ChooseRemoteFragmentRecyclerAdapter;
import com.pelsalio.remote_for_haier_ac.ui.adapters.ChooseRemoteFragmentRecyclerAdapter_Factory;
import com.pelsalio.remote_for_haier_ac.ui.adapters.ChooseRemoteFragmentRecyclerAdapter_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.adapters.ConnectBluetoothFragmentDevicesAdapter;
import com.pelsalio.remote_for_haier_ac.ui.adapters.ConnectFragmentDeviceListAdapter;
import com.pelsalio.remote_for_haier_ac.ui.adapters.OnboardingFragmentAdapter;
import com.pelsalio.remote_for_haier_ac.ui.control.AppsFragment;
import com.pelsalio.remote_for_haier_ac.ui.control.AppsFragment_Factory;
import com.pelsalio.remote_for_haier_ac.ui.control.AppsFragment_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.control.DeviceControlFragment;
import com.pelsalio.remote_for_haier_ac.ui.control.DeviceControlFragment_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.control.KeyboardFragment;
import com.pelsalio.remote_for_haier_ac.ui.control.MouseFragment;
import com.pelsalio.remote_for_haier_ac.ui.control.MouseFragment_Factory;
import com.pelsalio.remote_for_haier_ac.ui.control.MouseFragment_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.control.RemoteFragment;
import com.pelsalio.remote_for_haier_ac.ui.control.RemoteFragment_Factory;
import com.pelsalio.remote_for_haier_ac.ui.control.RemoteFragment_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.control.TouchPadFragment;
import com.pelsalio.remote_for_haier_ac.ui.control.TouchPadFragment_Factory;
import com.pelsalio.remote_for_haier_ac.ui.control.TouchPadFragment_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.control.mouse.SubFragmentJoystickMouse;
import com.pelsalio.remote_for_haier_ac.ui.control.mouse.SubFragmentMouse;
import com.pelsalio.remote_for_haier_ac.ui.control.mouse.SubFragmentMouse_Factory;
import com.pelsalio.remote_for_haier_ac.ui.control.mouse.SubFragmentMouse_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.control.touch.SubFragmentTouchJoystick;
import com.pelsalio.remote_for_haier_ac.ui.control.touch.SubFragmentTouchJoystick_Factory;
import com.pelsalio.remote_for_haier_ac.ui.control.touch.SubFragmentTouchJoystick_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.control.touch.SubFragmentTouchPad;
import com.pelsalio.remote_for_haier_ac.ui.control.touch.SubFragmentTouchPad_Factory;
import com.pelsalio.remote_for_haier_ac.ui.control.touch.SubFragmentTouchPad_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.ConfigureRemoteControlDialog;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.ConfigureRemoteControlDialog_Factory;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.ConfigureRemoteControlDialog_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.DialogConnectionProgress;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.DialogIsRemoteWorking;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.OnboardingDialogFragment;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.RedirectDialogToSearchDevice;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.RedirectDialogToSearchDevice_Factory;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.RedirectDialogToSearchDevice_MembersInjector;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.bluetooth.DeviceInfoDialog;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.bluetooth.DialogConnectionBluetoothProgress;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.bluetooth.RequiredBluetoothPermissionDialog;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.bluetooth.RequiredBluetoothPermissionDialog_Factory;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.bluetooth.RequiredBluetoothPermissionDialog_MembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds no state of its own; the private constructor prevents instances, so builder() is the only
 * entry point.
 */
public final class DaggerMainApplication_HiltComponents_SingletonC {
  private DaggerMainApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call, and builders share nothing, so two builders that are
   * each built produce two independent singleton graphs.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the root component exists. Setters may be called in any order
   * and more than once, and the last non-null value wins. Only ApplicationContextModule has no
   * default, so build() fails unless applicationContextModule(...) was called first.
   */
  public static final class Builder {
    private AndroidtvAdapterModule androidtvAdapterModule;

    private ApplicationContextModule applicationContextModule;

    private MainApplicationModule mainApplicationModule;

    private Builder() {
    }

    public Builder androidtvAdapterModule(AndroidtvAdapterModule androidtvAdapterModule) {
      // checkNotNull throws NullPointerException on a null module, so null can never overwrite a
      // module already set; not calling the setter at all leaves the field null until build()
      // substitutes a new default instance.
      this.androidtvAdapterModule = Preconditions.checkNotNull(androidtvAdapterModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // This module supplies every Context and the Application used anywhere in the graph, which
      // is why build() demands it instead of creating a default.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is 
     * deprecated and you can safely remove the call to it.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // The argument is checked for null and then dropped: the component keeps no field for this
      // module, so the call has no effect beyond rejecting null.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    public Builder mainApplicationModule(MainApplicationModule mainApplicationModule) {
      this.mainApplicationModule = Preconditions.checkNotNull(mainApplicationModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is 
     * deprecated and you can safely remove the call to it.
     */
    @Deprecated
    public Builder movieDatabaseModule(MovieDatabaseModule movieDatabaseModule) {
      // Same pattern: MovieDatabaseModule is reached only through static factory calls in
      // SwitchingProvider cases 18 and 19, so no instance is stored and the argument is only
      // checked for null.
      Preconditions.checkNotNull(movieDatabaseModule);
      return this;
    }

    /**
     * Fills in defaults for the two optional modules, then enforces the required one. Example: a
     * caller that sets only applicationContextModule gets new AndroidtvAdapterModule() and new
     * MainApplicationModule(); a caller that sets nothing gets an IllegalStateException from
     * checkBuilderRequirement, before SingletonCImpl is constructed.
     */
    public MainApplication_HiltComponents.SingletonC build() {
      if (androidtvAdapterModule == null) {
        this.androidtvAdapterModule = new AndroidtvAdapterModule();
      }
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (mainApplicationModule == null) {
        this.mainApplicationModule = new MainApplicationModule();
      }
      // Each build() returns a new SingletonCImpl, so objects scoped here are single per component
      // instance, not per process.
      return new SingletonCImpl(androidtvAdapterModule, applicationContextModule, mainApplicationModule);
    }
  }

  /**
   * Application-lifetime graph. Scoped bindings live in the Provider fields below and are created
   * at most once, on their first get(). Every private no-argument method builds a new, unscoped
   * object each time it runs; for example, two callers of eventsService() receive two different
   * EventsService instances.
   */
  private static final class SingletonCImpl extends MainApplication_HiltComponents.SingletonC {
    private final AndroidtvAdapterModule androidtvAdapterModule;

    private final ApplicationContextModule applicationContextModule;

    private final MainApplicationModule mainApplicationModule;

    /**
     * Self-reference handed to each SwitchingProvider and child builder so they can reach this
     * component's fields and private factory methods.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Many bindings below read this provider, so they all share one SharedPrefHelper; like every
     * provider field, it must be assigned in initialize() before any get() that depends on it
     * runs.
     */
    private Provider<SharedPrefHelper> sharedPrefHelperProvider;

    private Provider<FirebaseCustomRemoteConfig> firebaseCustomRemoteConfigProvider;

    private Provider<AdmobCustomService> admobCustomServiceProvider;

    /**
     * Scoped MainApplication produced by MainApplicationModule from the application Context;
     * within this class only case 3, AppOpenManager, reads it.
     */
    private Provider<MainApplication> provideMainApplicationProvider;

    private Provider<AppOpenManager> appOpenManagerProvider;

    /**
     * Two ProtocolType singletons and two AndroidtvAdapter singletons coexist. Because they share
     * a type, they are told apart only by their field and switch id: 7 and 6 for V1, 9 and 8 for
     * V2. Controller receives both adapters, V1 first.
     */
    private Provider<ProtocolType> provideProtocolV1Provider;

    private Provider<AndroidtvAdapter> provideAndroidtvAdapterV1Provider;

    private Provider<ProtocolType> provideProtocolV2Provider;

    private Provider<AndroidtvAdapter> provideAndroidtvAdapterV2Provider;

    /**
     * Scoped AdapterFactory that holds one instance of each brand adapter; Controller reads it
     * during member injection.
     */
    private Provider<AdapterFactory> adapterFactoryProvider;

    /**
     * Scoped Controller. The use cases in cases 13 to 17 and 20 all wrap this same instance, as
     * does MainActivity, so any state Controller keeps is seen by every one of them.
     */
    private Provider<Controller> controllerProvider;

    /**
     * One DialogConnectionProgress for the life of the component; ConnectFragment and
     * ShowsLauncherFragment are both injected with this same object.
     */
    private Provider<DialogConnectionProgress> dialogConnectionProgressProvider;

    private Provider<BillingDataSource> billingDataSourceProvider;

    private Provider<ConnectBluetoothControllerUseCase> connectBluetoothControllerUseCaseProvider;

    private Provider<GetControllerInfoUseCase> getControllerInfoUseCaseProvider;

    private Provider<ConnectControllerUseCase> connectControllerUseCaseProvider;

    private Provider<ControlControllerUseCase> controlControllerUseCaseProvider;

    private Provider<ControlBluetoothControllerUseCase> controlBluetoothControllerUseCaseProvider;

    /**
     * The repository's case 18 calls the database provider (case 19), so the database object is
     * built lazily the first time the repository is requested, not at startup.
     */
    private Provider<MovieRepository> provideMovieRepositoryProvider;

    private Provider<MovieAppDatabase> provideMoviesDatabaseProvider;

    private Provider<ConnectLauncherAdapterUseCase> connectLauncherAdapterUseCaseProvider;

    /**
     * The modules are stored before initialize() because SwitchingProvider cases read them through
     * this component once get() is first called.
     */
    private SingletonCImpl(AndroidtvAdapterModule androidtvAdapterModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        MainApplicationModule mainApplicationModuleParam) {
      this.androidtvAdapterModule = androidtvAdapterModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.mainApplicationModule = mainApplicationModuleParam;
      initialize(androidtvAdapterModuleParam, applicationContextModuleParam, mainApplicationModuleParam);

    }

    /**
     * Unscoped: each call constructs a new EventsService from the application Context, so every
     * adapter, client, service and fragment that asks for one gets its own instance.
     */
    private EventsService eventsService() {
      return new EventsService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Also unscoped; each AtvSSLSocket built below gets its own KeyStoreManager.
     */
    private KeyStoreManager keyStoreManager() {
      return new KeyStoreManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private AtvSSLSocket atvSSLSocket() {
      return new AtvSSLSocket(keyStoreManager());
    }

    /**
     * pairingClient() calls atvSSLSocket() again, so a PairingClient never shares its AtvSSLSocket
     * with the AndroidtvClientV1 or V2 it is injected into; the client and its pairing client each
     * hold a separate socket and KeyStoreManager.
     */
    private PairingClient pairingClient() {
      return new PairingClient(atvSSLSocket());
    }

    /**
     * The factory builds the client from a fresh socket, a fresh EventsService and the shared
     * SharedPrefHelper; the pairing client member is set afterwards, so the client is fully wired
     * only once injectAndroidtvClientV1 returns.
     */
    private AndroidtvClientV1 androidtvClientV1() {
      return injectAndroidtvClientV1(AndroidtvClientV1_Factory.newInstance(atvSSLSocket(), eventsService(), sharedPrefHelperProvider.get()));
    }

    /**
     * Same wiring as the V1 client, using the V2 class; the two clients share SharedPrefHelper and
     * nothing else.
     */
    private AndroidtvClientV2 androidtvClientV2() {
      return injectAndroidtvClientV2(AndroidtvClientV2_Factory.newInstance(atvSSLSocket(), eventsService(), sharedPrefHelperProvider.get()));
    }

    /**
     * Each call yields a new AndroidtvClientFactory that carries a new V1 and a new V2 client.
     * Cases 6 and 8 both call it, so the V1 and V2 adapters hold separate factories, four
     * AndroidtvClient objects in total.
     */
    private AndroidtvClientFactory androidtvClientFactory() {
      return injectAndroidtvClientFactory(AndroidtvClientFactory_Factory.newInstance());
    }

    private FiretvClient firetvClient() {
      return new FiretvClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), eventsService(), sharedPrefHelperProvider.get());
    }

    /**
     * Each call creates a FiretvAdapter with its own FiretvClient and a new
     * FiretvKeyboardController. Cases 6 and 8 and injectAdapterFactory all call it, so three
     * separate FiretvAdapter objects exist once all three callers have run.
     */
    private FiretvAdapter firetvAdapter() {
      return new FiretvAdapter(firetvClient(), eventsService(), sharedPrefHelperProvider.get(), new FiretvKeyboardController());
    }

    private BluetoothClient bluetoothClient() {
      return new BluetoothClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private DeviceStorage deviceStorage() {
      return new DeviceStorage(sharedPrefHelperProvider.get());
    }

    /**
     * Unscoped, but reached only from case 5, so one BluetoothController exists per Controller; it
     * receives a new BluetoothClient and a DeviceStorage backed by the shared SharedPrefHelper.
     */
    private BluetoothController bluetoothController() {
      return new BluetoothController(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), bluetoothClient(), deviceStorage(), eventsService());
    }

    /**
     * Like BluetoothController, reached only through the scoped Controller in case 5.
     */
    private InfraredRemote infraredRemote() {
      return new InfraredRemote(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Unscoped: Controller, MainActivity, ConnectFragment and RemoteFragment each receive a
     * distinct RemoteControlJsonFileProcessor built from the application Context.
     */
    private RemoteControlJsonFileProcessor remoteControlJsonFileProcessor() {
      return new RemoteControlJsonFileProcessor(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * The brand adapters below follow one pattern: an unscoped client where the brand has one, a
     * fresh EventsService, the shared SharedPrefHelper and, for LG, MQTT, Roku and Vestel, a new
     * keyboard controller. Apart from FiretvAdapter, each is reached only from
     * injectAdapterFactory, so each exists once per AdapterFactory.
     */
    private LgClient lgClient() {
      return new LgClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), eventsService(), sharedPrefHelperProvider.get());
    }

    private LgAdapter lgAdapter() {
      return new LgAdapter(lgClient(), eventsService(), sharedPrefHelperProvider.get(), new LgKeyboardController());
    }

    private MqttCustomClient mqttCustomClient() {
      return new MqttCustomClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), eventsService(), sharedPrefHelperProvider.get());
    }

    private MqttAdapter mqttAdapter() {
      return new MqttAdapter(mqttCustomClient(), eventsService(), sharedPrefHelperProvider.get(), new MqttKeyboardController());
    }

    /**
     * Panasonic's client is the one client here built with an OkHttpClient; the module method runs
     * once per client construction, and whether it returns a shared or a new OkHttpClient is up to
     * MainApplicationModule.
     */
    private PanasonicClient panasonicClient() {
      return new PanasonicClient(eventsService(), MainApplicationModule_ProvideOkHttpClientFactory.provideOkHttpClient(mainApplicationModule));
    }

    private PanasonicAdapter panasonicAdapter() {
      return new PanasonicAdapter(panasonicClient(), eventsService(), sharedPrefHelperProvider.get());
    }

    private PhilipsClient philipsClient() {
      return new PhilipsClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), eventsService(), sharedPrefHelperProvider.get());
    }

    private PhilipsAdapter philipsAdapter() {
      return new PhilipsAdapter(philipsClient(), eventsService(), sharedPrefHelperProvider.get());
    }

    /**
     * Roku, Sharp, SkyQ and Demo adapters take no separate client object, only EventsService and
     * SharedPrefHelper, with Roku also getting a keyboard controller.
     */
    private RokuAdapter rokuAdapter() {
      return new RokuAdapter(eventsService(), sharedPrefHelperProvider.get(), new RokuKeyboardController());
    }

    private SamsungClient samsungClient() {
      return new SamsungClient(eventsService(), sharedPrefHelperProvider.get());
    }

    private SamsungAdapter samsungAdapter() {
      return new SamsungAdapter(samsungClient(), eventsService(), sharedPrefHelperProvider.get());
    }

    private SharpAdapter sharpAdapter() {
      return new SharpAdapter(eventsService(), sharedPrefHelperProvider.get());
    }

    private SkyQAdapter skyQAdapter() {
      return new SkyQAdapter(eventsService(), sharedPrefHelperProvider.get());
    }

    /**
     * Sony and Vestel clients need no Context or preferences, only their own EventsService.
     */
    private SonyClient sonyClient() {
      return new SonyClient(eventsService());
    }

    private SonyAdapter sonyAdapter() {
      return new SonyAdapter(sonyClient(), eventsService(), sharedPrefHelperProvider.get());
    }

    private VestelClient vestelClient() {
      return new VestelClient(eventsService());
    }

    private VestelAdapter vestelAdapter() {
      return new VestelAdapter(vestelClient(), eventsService(), sharedPrefHelperProvider.get(), new VestelKeyboardController());
    }

    private VizioClient vizioClient() {
      return new VizioClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), eventsService(), sharedPrefHelperProvider.get());
    }

    private VizioAdapter vizioAdapter() {
      return new VizioAdapter(vizioClient(), eventsService(), sharedPrefHelperProvider.get());
    }

    private DemoAdapter demoAdapter() {
      return new DemoAdapter(eventsService(), sharedPrefHelperProvider.get());
    }

    /**
     * Unscoped; Controller is the only receiver of a CustomVibrator in this component.
     */
    private CustomVibrator customVibrator() {
      return new CustomVibrator(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Creates every scoped provider without calling get(), so no singleton is built here; each
     * object appears on first demand. Each SwitchingProvider id must match its switch case. The
     * ids are not in field order (FirebaseCustomRemoteConfig is 2, AdmobCustomService is 1), and
     * pairing a field with the wrong id would hand out the wrong type through an unchecked cast,
     * failing only at the use site with ClassCastException.
     */
    private void initialize(final AndroidtvAdapterModule androidtvAdapterModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final MainApplicationModule mainApplicationModuleParam) {
      // DoubleCheck memoizes: the first get() runs the switch case, and later calls return that
      // same object. It locks around creation, so concurrent first calls on different threads
      // still yield one instance; if creation throws, nothing is cached and the next get()
      // retries.
      this.sharedPrefHelperProvider = DoubleCheck.provider(new SwitchingProvider<SharedPrefHelper>(singletonCImpl, 0));
      this.firebaseCustomRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseCustomRemoteConfig>(singletonCImpl, 2));
      this.admobCustomServiceProvider = DoubleCheck.provider(new SwitchingProvider<AdmobCustomService>(singletonCImpl, 1));
      this.provideMainApplicationProvider = DoubleCheck.provider(new SwitchingProvider<MainApplication>(singletonCImpl, 4));
      this.appOpenManagerProvider = DoubleCheck.provider(new SwitchingProvider<AppOpenManager>(singletonCImpl, 3));
      this.provideProtocolV1Provider = DoubleCheck.provider(new SwitchingProvider<ProtocolType>(singletonCImpl, 7));
      this.provideAndroidtvAdapterV1Provider = DoubleCheck.provider(new SwitchingProvider<AndroidtvAdapter>(singletonCImpl, 6));
      this.provideProtocolV2Provider = DoubleCheck.provider(new SwitchingProvider<ProtocolType>(singletonCImpl, 9));
      this.provideAndroidtvAdapterV2Provider = DoubleCheck.provider(new SwitchingProvider<AndroidtvAdapter>(singletonCImpl, 8));
      this.adapterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<AdapterFactory>(singletonCImpl, 10));
      this.controllerProvider = DoubleCheck.provider(new SwitchingProvider<Controller>(singletonCImpl, 5));
      this.dialogConnectionProgressProvider = DoubleCheck.provider(new SwitchingProvider<DialogConnectionProgress>(singletonCImpl, 11));
      this.billingDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<BillingDataSource>(singletonCImpl, 12));
      this.connectBluetoothControllerUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ConnectBluetoothControllerUseCase>(singletonCImpl, 13));
      this.getControllerInfoUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetControllerInfoUseCase>(singletonCImpl, 14));
      this.connectControllerUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ConnectControllerUseCase>(singletonCImpl, 15));
      this.controlControllerUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ControlControllerUseCase>(singletonCImpl, 16));
      this.controlBluetoothControllerUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ControlBluetoothControllerUseCase>(singletonCImpl, 17));
      // The database provider is assigned before the repository provider, but neither is resolved
      // here, so only assignment before the first get() matters, not the order between them.
      this.provideMoviesDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<MovieAppDatabase>(singletonCImpl, 19));
      this.provideMovieRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MovieRepository>(singletonCImpl, 18));
      this.connectLauncherAdapterUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ConnectLauncherAdapterUseCase>(singletonCImpl, 20));
    }

    @Override
    public void injectMainApplication(MainApplication mainApplication) {
      injectMainApplication2(mainApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * EventsService is a new instance while SharedPrefHelper is the shared singleton; the same
     * instance that was passed in is returned.
     */
    private MainApplication injectMainApplication2(MainApplication instance) {
      MainApplication_MembersInjector.injectEventsService(instance, eventsService());
      MainApplication_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
      return instance;
    }

    /**
     * Member injection runs after construction, so code in the client's constructor sees the
     * pairing client member unset; it is available only once this method returns.
     */
    private AndroidtvClientV1 injectAndroidtvClientV1(AndroidtvClientV1 instance) {
      AndroidtvClient_MembersInjector.injectPairingClient(instance, pairingClient());
      return instance;
    }

    private AndroidtvClientV2 injectAndroidtvClientV2(AndroidtvClientV2 instance) {
      AndroidtvClient_MembersInjector.injectPairingClient(instance, pairingClient());
      return instance;
    }

    /**
     * Injects one new V1 and one new V2 client, each with its own PairingClient and socket, into
     * the factory instance passed in.
     */
    private AndroidtvClientFactory injectAndroidtvClientFactory(AndroidtvClientFactory instance) {
      AndroidtvClientFactory_MembersInjector.injectAndroidtvClientV1_(instance, androidtvClientV1());
      AndroidtvClientFactory_MembersInjector.injectAndroidtvClientV2_(instance, androidtvClientV2());
      return instance;
    }

    /**
     * Builds thirteen adapters eagerly, in the listed order, the first time AdapterFactory is
     * requested. A constructor that throws stops injection partway; the exception leaves
     * DoubleCheck's get() with nothing cached, so the next request starts again from a new
     * AdapterFactory.
     */
    private AdapterFactory injectAdapterFactory(AdapterFactory instance) {
      AdapterFactory_MembersInjector.injectFiretvAdapter(instance, firetvAdapter());
      AdapterFactory_MembersInjector.injectLgAdapter(instance, lgAdapter());
      AdapterFactory_MembersInjector.injectMqttAdapter(instance, mqttAdapter());
      AdapterFactory_MembersInjector.injectPanasonicAdapter(instance, panasonicAdapter());
      AdapterFactory_MembersInjector.injectPhilipsAdapter(instance, philipsAdapter());
      AdapterFactory_MembersInjector.injectRokuAdapter(instance, rokuAdapter());
      AdapterFactory_MembersInjector.injectSamsungAdapter(instance, samsungAdapter());
      AdapterFactory_MembersInjector.injectSharpAdapter(instance, sharpAdapter());
      AdapterFactory_MembersInjector.injectSkyQAdapter(instance, skyQAdapter());
      AdapterFactory_MembersInjector.injectSonyAdapter(instance, sonyAdapter());
      AdapterFactory_MembersInjector.injectVestelAdapter(instance, vestelAdapter());
      AdapterFactory_MembersInjector.injectVizioAdapter(instance, vizioAdapter());
      AdapterFactory_MembersInjector.injectDemoAdapter(instance, demoAdapter());
      return instance;
    }

    /**
     * By the time this runs, case 5 has already resolved both Android TV adapters, a
     * BluetoothController and an InfraredRemote as constructor arguments. The
     * adapterFactoryProvider.get() here then triggers case 10, so the first Controller request is
     * the point where the whole adapter tree is built.
     */
    private Controller injectController(Controller instance) {
      Controller_MembersInjector.injectProcessor(instance, remoteControlJsonFileProcessor());
      Controller_MembersInjector.injectAdapterFactory(instance, adapterFactoryProvider.get());
      Controller_MembersInjector.injectVibrator(instance, customVibrator());
      Controller_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
      return instance;
    }

    /**
     * One Provider class serves every scoped binding of this component; the int id selects the
     * construction code in get(). Instances reach back into the component through singletonCImpl,
     * so get() must not run before initialize() has assigned every field that a case reads.
     */
    private static final class SwitchingProvider<T extends Object> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each case returns the raw object through an unchecked cast to T, so correctness rests on
        // the id paired with each field in initialize().
        switch (id) {
          case 0: // com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper 
          return (T) new SharedPrefHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // com.pelsalio.remote_for_haier_ac.service.AdmobCustomService 
          // AdmobCustomService first pulls FirebaseCustomRemoteConfig (case 2) and
          // SharedPrefHelper (case 0), so requesting the ad service also creates those two
          // singletons if they do not exist yet.
          return (T) new AdmobCustomService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.firebaseCustomRemoteConfigProvider.get(), singletonCImpl.sharedPrefHelperProvider.get());

          case 2: // com.pelsalio.remote_for_haier_ac.service.FirebaseCustomRemoteConfig 
          // The remote-config singleton keeps an EventsService of its own, created here.
          return (T) new FirebaseCustomRemoteConfig(singletonCImpl.eventsService());

          case 3: // com.pelsalio.remote_for_haier_ac.AppOpenManager 
          // Requesting AppOpenManager resolves its arguments in order: MainApplication (case 4),
          // AdmobCustomService (case 1, which in turn pulls cases 2 and 0),
          // FirebaseCustomRemoteConfig (already built by then, so the cached one) and a new
          // EventsService.
          return (T) new AppOpenManager(singletonCImpl.provideMainApplicationProvider.get(), singletonCImpl.admobCustomServiceProvider.get(), singletonCImpl.firebaseCustomRemoteConfigProvider.get(), singletonCImpl.eventsService());

          case 4: // com.pelsalio.remote_for_haier_ac.MainApplication 
          // MainApplicationModule turns the application Context into the MainApplication instance;
          // this case only memoizes what the module returns.
          return (T) MainApplicationModule_ProvideMainApplicationFactory.provideMainApplication(singletonCImpl.mainApplicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.pelsalio.remote_for_haier_ac.remotecontrol.Controller 
          return (T) singletonCImpl.injectController(Controller_Factory.newInstance(singletonCImpl.provideAndroidtvAdapterV1Provider.get(), singletonCImpl.provideAndroidtvAdapterV2Provider.get(), singletonCImpl.bluetoothController(), singletonCImpl.infraredRemote()));

          case 6: // com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.AndroidtvAdapter 
          // V1 adapter: the module method receives a new AndroidtvClientFactory, the V1 protocol
          // singleton, a new EventsService, the shared preferences, a new AndroidtvDevice and a
          // new FiretvAdapter. Case 8 mirrors this with the V2 protocol and the V2 module method,
          // so each adapter also has its own AndroidtvDevice.
          return (T) AndroidtvAdapterModule_ProvideAndroidtvAdapterV1Factory.provideAndroidtvAdapterV1(singletonCImpl.androidtvAdapterModule, singletonCImpl.androidtvClientFactory(), singletonCImpl.provideProtocolV1Provider.get(), singletonCImpl.eventsService(), singletonCImpl.sharedPrefHelperProvider.get(), new AndroidtvDevice(), singletonCImpl.firetvAdapter());

          case 7: // com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ProtocolType 
          // The module decides the ProtocolType value; this case only memoizes it, and case 9 does
          // the same for V2.
          return (T) AndroidtvAdapterModule_ProvideProtocolV1Factory.provideProtocolV1(singletonCImpl.androidtvAdapterModule);

          case 8: // com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.AndroidtvAdapter 
          return (T) AndroidtvAdapterModule_ProvideAndroidtvAdapterV2Factory.provideAndroidtvAdapterV2(singletonCImpl.androidtvAdapterModule, singletonCImpl.androidtvClientFactory(), singletonCImpl.provideProtocolV2Provider.get(), singletonCImpl.eventsService(), singletonCImpl.sharedPrefHelperProvider.get(), new AndroidtvDevice(), singletonCImpl.firetvAdapter());

          case 9: // com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ProtocolType 
          return (T) AndroidtvAdapterModule_ProvideProtocolV2Factory.provideProtocolV2(singletonCImpl.androidtvAdapterModule);

          case 10: // com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterFactory 
          // AdapterFactory is created empty by its factory and populated afterwards by member
          // injection.
          return (T) singletonCImpl.injectAdapterFactory(AdapterFactory_Factory.newInstance());

          case 11: // com.pelsalio.remote_for_haier_ac.ui.dialogs.DialogConnectionProgress 
          // A single DialogConnectionProgress is returned for the whole life of this component.
          return (T) new DialogConnectionProgress();

          case 12: // com.pelsalio.remote_for_haier_ac.service.BillingDataSource 
          // BillingDataSource receives the Application rather than a plain Context; both come from
          // ApplicationContextModule.
          return (T) new BillingDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.sharedPrefHelperProvider.get());

          case 13: // com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectBluetoothControllerUseCase 
          // Use cases are singletons wrapping the same Controller; whichever use case is requested
          // first triggers Controller construction and, with it, the full adapter tree.
          return (T) new ConnectBluetoothControllerUseCase(singletonCImpl.controllerProvider.get());

          case 14: // com.pelsalio.remote_for_haier_ac.domain.usecase.GetControllerInfoUseCase 
          return (T) new GetControllerInfoUseCase(singletonCImpl.controllerProvider.get());

          case 15: // com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectControllerUseCase 
          return (T) new ConnectControllerUseCase(singletonCImpl.controllerProvider.get());

          case 16: // com.pelsalio.remote_for_haier_ac.domain.usecase.ControlControllerUseCase 
          return (T) new ControlControllerUseCase(singletonCImpl.controllerProvider.get());

          case 17: // com.pelsalio.remote_for_haier_ac.domain.usecase.ControlBluetoothControllerUseCase 
          return (T) new ControlBluetoothControllerUseCase(singletonCImpl.controllerProvider.get());

          case 18: // com.pelsalio.remote_for_haier_ac.repository.MovieRepository 
          // Reads case 19 first, so the database singleton always exists before the repository
          // that wraps it.
          return (T) MovieDatabaseModule_ProvideMovieRepositoryFactory.provideMovieRepository(singletonCImpl.provideMoviesDatabaseProvider.get());

          case 19: // com.pelsalio.remote_for_haier_ac.repository.MovieAppDatabase 
          return (T) MovieDatabaseModule_ProvideMoviesDatabaseFactory.provideMoviesDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 20: // com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectLauncherAdapterUseCase 
          return (T) new ConnectLauncherAdapterUseCase(singletonCImpl.controllerProvider.get());

          // Unreachable while the ids in initialize() stay within 0 to 20; any other id fails with
          // an AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Takes no inputs from the caller, so build() can be called at once.
   */
  private static final class ActivityRetainedCBuilder implements MainApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public MainApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Retained-scope component that survives configuration changes of one activity and parents the
   * activity and view-model components built from it; it owns only the retained lifecycle object.
   */
  private static final class ActivityRetainedCImpl extends MainApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The lifecycle is memoized per retained component, so every getActivityRetainedLifecycle()
      // call on one ActivityRetainedCImpl returns the same object, while a different retained
      // component gets its own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call creates a builder bound to this retained component; the activity must be set on
      // it before build().
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-switch scheme as the singleton component's provider, with a single case.
     */
    private static final class SwitchingProvider<T extends Object> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * service(...) must be called before build(); otherwise build() throws IllegalStateException.
   */
  private static final class ServiceCBuilder implements MainApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Keeps only its parent: the Service is checked by the builder but not stored, and no inject
   * methods are declared, so a service using this component gets nothing from this graph.
   */
  private static final class ServiceCImpl extends MainApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  private static final class ActivityCBuilder implements MainApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // A new MainActivityModule is created for each activity component, so activity-scoped
      // listeners and gesture detectors are never shared between two activity instances.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, new MainActivityModule(), activity);
    }
  }

  /**
   * Activity-lifetime component under one retained component. It keeps four memoized objects, a
   * touchpad listener and a mouse listener from MainActivityModule and a gesture detector wrapping
   * each, which fragment components reach through activityCImpl.
   */
  private static final class ActivityCImpl extends MainApplication_HiltComponents.ActivityC {
    private final MainActivityModule mainActivityModule;

    private final Activity activity;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private Provider<TouchpadListener> provideTouchpadListenerProvider;

    private Provider<GestureDetectorCompat> provideGestureDetectorCompatProvider;

    private Provider<MouseLayoutListener> provideMouseListenerProvider;

    private Provider<GestureDetectorCompat> provideGestureDetectorCompatMouseProvider;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, MainActivityModule mainActivityModuleParam,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.mainActivityModule = mainActivityModuleParam;
      this.activity = activityParam;
      initialize(mainActivityModuleParam, activityParam);

    }

    /**
     * Passes the stored Activity through MainActivityModule and returns the result;
     * WatchVideoService and RateAppService get their Activity this way, whereas the gesture
     * detectors here are built with the application Context.
     */
    private Activity activityContextActivity() {
      return MainActivityModule_ProvideActivityFactory.provideActivity(mainActivityModule, activity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivityModule mainActivityModuleParam,
        final Activity activityParam) {
      // Provider 1 reads provider 0 and provider 3 reads provider 2, so a detector's first get()
      // also creates its listener, and each detector wraps the same listener object that the
      // sub-fragments are injected with.
      this.provideTouchpadListenerProvider = DoubleCheck.provider(new SwitchingProvider<TouchpadListener>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
      this.provideGestureDetectorCompatProvider = DoubleCheck.provider(new SwitchingProvider<GestureDetectorCompat>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1));
      this.provideMouseListenerProvider = DoubleCheck.provider(new SwitchingProvider<MouseLayoutListener>(singletonCImpl, activityRetainedCImpl, activityCImpl, 2));
      this.provideGestureDetectorCompatMouseProvider = DoubleCheck.provider(new SwitchingProvider<GestureDetectorCompat>(singletonCImpl, activityRetainedCImpl, activityCImpl, 3));
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the set of view-model keys with a new ViewModelCBuilder; Hilt's default factory uses
      // the keys to pick which ViewModel classes go through the view-model component and the
      // builder to create that component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Nine keys, one per view-model class, each produced by that class's key module; the size
      // hint of 9 matches the nine add calls and the nine entries in
      // ViewModelCImpl.getHiltViewModelMap().
      return SetBuilder.<String>newSetBuilder(9).add(ConnectBluetoothFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ConnectFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ConnectableFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceControlFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HomeFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OnBoardingDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SearchShowFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingsFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ShowsLauncherFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a fresh builder on each call; the activity component is not passed on, so view
      // models cannot reach activity-scoped objects.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // New builder per call carrying all three ancestors, so fragment injection can reach
      // singleton and activity-scoped objects.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // New builder per call; the resulting view components inject nothing.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * All five members come from the singleton component: four are shared scoped objects and the
     * processor is a new instance. Getting the Controller here builds the full adapter tree if no
     * use case has already done so.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectAdmobCustomService(instance, singletonCImpl.admobCustomServiceProvider.get());
      MainActivity_MembersInjector.injectAppOpenManager(instance, singletonCImpl.appOpenManagerProvider.get());
      MainActivity_MembersInjector.injectFirebaseCustomRemoteConfig(instance, singletonCImpl.firebaseCustomRemoteConfigProvider.get());
      MainActivity_MembersInjector.injectController(instance, singletonCImpl.controllerProvider.get());
      MainActivity_MembersInjector.injectProcessor(instance, singletonCImpl.remoteControlJsonFileProcessor());
      return instance;
    }

    /**
     * Reaches the module and sibling providers through activityCImpl, and the application Context
     * through activityCImpl.singletonCImpl.
     */
    private static final class SwitchingProvider<T extends Object> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // com.pelsalio.remote_for_haier_ac.remotecontrol.TouchpadListener 
          return (T) MainActivityModule_ProvideTouchpadListenerFactory.provideTouchpadListener(activityCImpl.mainActivityModule);

          case 1: // androidx.core.view.GestureDetectorCompat 
          // The touchpad detector is built with the application Context, not the Activity,
          // together with the memoized TouchpadListener from case 0.
          return (T) MainActivityModule_ProvideGestureDetectorCompatFactory.provideGestureDetectorCompat(activityCImpl.mainActivityModule, ApplicationContextModule_ProvideContextFactory.provideContext(activityCImpl.singletonCImpl.applicationContextModule), activityCImpl.provideTouchpadListenerProvider.get());

          case 2: // com.pelsalio.remote_for_haier_ac.remotecontrol.MouseLayoutListener 
          return (T) MainActivityModule_ProvideMouseListenerFactory.provideMouseListener(activityCImpl.mainActivityModule);

          case 3: // androidx.core.view.GestureDetectorCompat 
          // The mouse detector follows the same pattern, wrapping the memoized MouseLayoutListener
          // from case 2.
          return (T) MainActivityModule_ProvideGestureDetectorCompatMouseFactory.provideGestureDetectorCompatMouse(activityCImpl.mainActivityModule, ApplicationContextModule_ProvideContextFactory.provideContext(activityCImpl.singletonCImpl.applicationContextModule), activityCImpl.provideMouseListenerProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * fragment(...) must be called before build(); otherwise build() throws IllegalStateException.
   */
  private static final class FragmentCBuilder implements MainApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * One instance per injected fragment. It holds no fragment-scoped objects, so each inject method
   * builds its unscoped members afresh and reads singletons or activity-scoped objects from its
   * ancestors.
   */
  private static final class FragmentCImpl extends MainApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectChooseRemoteFragment(ChooseRemoteFragment chooseRemoteFragment) {
      injectChooseRemoteFragment2(chooseRemoteFragment);
    }

    @Override
    public void injectConnectBluetoothFragment(ConnectBluetoothFragment connectBluetoothFragment) {
      injectConnectBluetoothFragment2(connectBluetoothFragment);
    }

    @Override
    public void injectConnectFragment(ConnectFragment connectFragment) {
      injectConnectFragment2(connectFragment);
    }

    @Override
    public void injectContactFragment(ContactFragment contactFragment) {
      injectContactFragment2(contactFragment);
    }

    @Override
    public void injectErrorFragment(ErrorFragment errorFragment) {
    }

    @Override
    public void injectMainFragment(MainFragment mainFragment) {
      injectMainFragment2(mainFragment);
    }

    @Override
    public void injectNoAdsFragment(NoAdsFragment noAdsFragment) {
      injectNoAdsFragment2(noAdsFragment);
    }

    @Override
    public void injectPairingFragment(PairingFragment pairingFragment) {
    }

    @Override
    public void injectReconnectFragment(ReconnectFragment reconnectFragment) {
    }

    @Override
    public void injectSearchShowsFragment(SearchShowsFragment searchShowsFragment) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
      injectSettingsFragment2(settingsFragment);
    }

    @Override
    public void injectShowsLauncherFragment(ShowsLauncherFragment showsLauncherFragment) {
      injectShowsLauncherFragment2(showsLauncherFragment);
    }

    @Override
    public void injectSplashFragment(SplashFragment splashFragment) {
      injectSplashFragment2(splashFragment);
    }

    @Override
    public void injectAppsFragment(AppsFragment appsFragment) {
      injectAppsFragment2(appsFragment);
    }

    @Override
    public void injectDeviceControlFragment(DeviceControlFragment deviceControlFragment) {
      injectDeviceControlFragment2(deviceControlFragment);
    }

    @Override
    public void injectKeyboardFragment(KeyboardFragment keyboardFragment) {
    }

    @Override
    public void injectMouseFragment(MouseFragment mouseFragment) {
      injectMouseFragment2(mouseFragment);
    }

    @Override
    public void injectRemoteFragment(RemoteFragment remoteFragment) {
      injectRemoteFragment2(remoteFragment);
    }

    @Override
    public void injectTouchPadFragment(TouchPadFragment touchPadFragment) {
      injectTouchPadFragment2(touchPadFragment);
    }

    @Override
    public void injectSubFragmentJoystickMouse(SubFragmentJoystickMouse subFragmentJoystickMouse) {
    }

    @Override
    public void injectSubFragmentMouse(SubFragmentMouse subFragmentMouse) {
      injectSubFragmentMouse2(subFragmentMouse);
    }

    @Override
    public void injectSubFragmentTouchJoystick(SubFragmentTouchJoystick subFragmentTouchJoystick) {
      injectSubFragmentTouchJoystick2(subFragmentTouchJoystick);
    }

    @Override
    public void injectSubFragmentTouchPad(SubFragmentTouchPad subFragmentTouchPad) {
      injectSubFragmentTouchPad2(subFragmentTouchPad);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, so fragment-owned view models use the same key set
      // and a fresh view-model builder from the same retained component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call builds a view-with-fragment builder tied to this fragment component; the view
      // must be set before build().
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    private ChooseRemoteFragmentRecyclerAdapter injectChooseRemoteFragmentRecyclerAdapter(
        ChooseRemoteFragmentRecyclerAdapter instance) {
      // The recycler adapter gets the application Context as a member after construction, not
      // through its constructor.
      ChooseRemoteFragmentRecyclerAdapter_MembersInjector.injectContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      return instance;
    }

    private ChooseRemoteFragment injectChooseRemoteFragment2(ChooseRemoteFragment instance) {
      ChooseRemoteFragment_MembersInjector.injectAdmobCustomService(instance, singletonCImpl.admobCustomServiceProvider.get());
      // A new recycler adapter is built on every injection, while the ad service is the shared
      // singleton.
      ChooseRemoteFragment_MembersInjector.injectChooseRemoteFragmentRecyclerAdapter(instance, chooseRemoteFragmentRecyclerAdapter());
      return instance;
    }

    private RequiredBluetoothPermissionDialog injectRequiredBluetoothPermissionDialog(
        RequiredBluetoothPermissionDialog instance) {
      RequiredBluetoothPermissionDialog_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
      RequiredBluetoothPermissionDialog_MembersInjector.injectContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      return instance;
    }

    /**
     * Two separate ConnectBluetoothFragmentDevicesAdapter instances are created, so the previously
     * connected list and the discovered list never share an adapter; the progress dialog, the info
     * dialog and the permission dialog are new on every injection.
     */
    private ConnectBluetoothFragment injectConnectBluetoothFragment2(
        ConnectBluetoothFragment instance) {
      ConnectBluetoothFragment_MembersInjector.injectContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      ConnectBluetoothFragment_MembersInjector.injectConnectionProgressDialog(instance, new DialogConnectionBluetoothProgress());
      ConnectBluetoothFragment_MembersInjector.injectBluetoothPermissionDialog(instance, requiredBluetoothPermissionDialog());
      ConnectBluetoothFragment_MembersInjector.injectDeviceInfoDialog(instance, new DeviceInfoDialog());
      ConnectBluetoothFragment_MembersInjector.injectPreviousConnectedDevicesAdapter(instance, new ConnectBluetoothFragmentDevicesAdapter());
      ConnectBluetoothFragment_MembersInjector.injectDiscoveredDevicesAdapter(instance, new ConnectBluetoothFragmentDevicesAdapter());
      return instance;
    }

    /**
     * Each DiscoveryListener wraps its own new ConnectFragmentDeviceListAdapter.
     */
    private DiscoveryListener discoveryListener() {
      return new DiscoveryListener(new ConnectFragmentDeviceListAdapter());
    }

    /**
     * The three discovery providers (SSDP, NSD, ADB) and the listener are new per fragment, while
     * the progress dialog is the component-wide singleton also given to ShowsLauncherFragment.
     */
    private ConnectFragment injectConnectFragment2(ConnectFragment instance) {
      ConnectFragment_MembersInjector.injectEventsService(instance, singletonCImpl.eventsService());
      ConnectFragment_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
      ConnectFragment_MembersInjector.injectSsdpDiscoveryProvider(instance, new SSDPDiscoveryProvider());
      ConnectFragment_MembersInjector.injectNsdDiscoveryProvider(instance, new NSDDiscoveryProvider());
      ConnectFragment_MembersInjector.injectAdbDiscoveryProvider(instance, new ADBDiscoveryProvider());
      ConnectFragment_MembersInjector.injectDiscoveryListener(instance, discoveryListener());
      ConnectFragment_MembersInjector.injectConnectionProgressDialog(instance, singletonCImpl.dialogConnectionProgressProvider.get());
      ConnectFragment_MembersInjector.injectProcessor(instance, singletonCImpl.remoteControlJsonFileProcessor());
      return instance;
    }

    /**
     * Built with the Activity rather than the application Context, together with the shared ad
     * service; ContactFragment and DeviceControlFragment each receive their own WatchVideoService.
     */
    private WatchVideoService watchVideoService() {
      return new WatchVideoService(activityCImpl.activityContextActivity(), singletonCImpl.admobCustomServiceProvider.get());
    }

    private ContactFragment injectContactFragment2(ContactFragment instance) {
      ContactFragment_MembersInjector.injectWatchVideoService(instance, watchVideoService());
      return instance;
    }

    private MainFragment injectMainFragment2(MainFragment instance) {
      // A new OnboardingDialogFragment is created on every injection.
      MainFragment_MembersInjector.injectOnboardingDialogFragment(instance, new OnboardingDialogFragment());
      MainFragment_MembersInjector.injectContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      return instance;
    }

    private NoAdsFragment injectNoAdsFragment2(NoAdsFragment instance) {
      NoAdsFragment_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
      // BillingDataSource is a singleton, so every NoAdsFragment sees the same billing object.
      NoAdsFragment_MembersInjector.injectBillingDataSource(instance, singletonCImpl.billingDataSourceProvider.get());
      return instance;
    }

    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      SettingsFragment_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
      return instance;
    }

    /**
     * The ConnectableFragment members are set first, then ShowsLauncherFragment's own. The ad
     * service is injected twice, once for each class's member, and both receive the same
     * singleton.
     */
    private ShowsLauncherFragment injectShowsLauncherFragment2(ShowsLauncherFragment instance) {
      ConnectableFragment_MembersInjector.injectAdmobCustomService(instance, singletonCImpl.admobCustomServiceProvider.get());
      ConnectableFragment_MembersInjector.injectContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      ConnectableFragment_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
      ConnectableFragment_MembersInjector.injectFirebaseCustomRemoteConfig(instance, singletonCImpl.firebaseCustomRemoteConfigProvider.get());
      ShowsLauncherFragment_MembersInjector.injectOnboardingDialogFragment(instance, new OnboardingDialogFragment());
      ShowsLauncherFragment_MembersInjector.injectConnectionProgressDialog(instance, singletonCImpl.dialogConnectionProgressProvider.get());
      ShowsLauncherFragment_MembersInjector.injectAdmobCustomService(instance, singletonCImpl.admobCustomServiceProvider.get());
      return instance;
    }

    private SplashFragment injectSplashFragment2(SplashFragment instance) {
      // Reads the AppOpenManager singleton, which on first request also builds the ad service,
      // remote config and MainApplication it depends on.
      SplashFragment_MembersInjector.injectAppOpenManager(instance, singletonCImpl.appOpenManagerProvider.get());
      return instance;
    }

    /**
     * Used both when Hilt injects an attached AppsFragment and by appsFragment() when
     * DeviceControlFragment needs a child instance; each call gets a new recycler adapter.
     */
    private AppsFragment injectAppsFragment2(AppsFragment instance) {
      AppsFragment_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
      AppsFragment_MembersInjector.injectAppsAdapter(instance, new AppsFragmentRecyclerAdapter());
      return instance;
    }

    private ConfigureRemoteControlDialog injectConfigureRemoteControlDialog(
        ConfigureRemoteControlDialog instance) {
      ConfigureRemoteControlDialog_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
      return instance;
    }

    /**
     * Takes the Activity, a new EventsService and the shared preferences; only
     * DeviceControlFragment receives one.
     */
    private RateAppService rateAppService() {
      return new RateAppService(activityCImpl.activityContextActivity(), singletonCImpl.eventsService(), singletonCImpl.sharedPrefHelperProvider.get());
    }

    private RedirectDialogToSearchDevice injectRedirectDialogToSearchDevice(
        RedirectDialogToSearchDevice instance) {
      RedirectDialogToSearchDevice_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
      return instance;
    }

    private RemoteFragment injectRemoteFragment2(RemoteFragment instance) {
      // The processor is a new instance per RemoteFragment injection, separate from the one
      // Controller holds.
      RemoteFragment_MembersInjector.injectProcessor(instance, singletonCImpl.remoteControlJsonFileProcessor());
      RemoteFragment_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
      return instance;
    }

    /**
     * injectCustomTouchListener receives the TouchpadListener and injectTouchpadListener receives
     * the GestureDetectorCompat from activity case 1. Both are activity-scoped, so every touchpad
     * sub-fragment in one activity shares them.
     */
    private SubFragmentTouchPad injectSubFragmentTouchPad2(SubFragmentTouchPad instance) {
      SubFragmentTouchPad_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
      SubFragmentTouchPad_MembersInjector.injectCustomTouchListener(instance, activityCImpl.provideTouchpadListenerProvider.get());
      SubFragmentTouchPad_MembersInjector.injectTouchpadListener(instance, activityCImpl.provideGestureDetectorCompatProvider.get());
      return instance;
    }

    /**
     * Creates and injects a new RemoteFragment directly, so DeviceControlFragment holds a fully
     * injected child before any transaction attaches it.
     */
    private RemoteFragment remoteFragment() {
      return injectRemoteFragment2(RemoteFragment_Factory.newInstance());
    }

    private SubFragmentTouchJoystick injectSubFragmentTouchJoystick2(
        SubFragmentTouchJoystick instance) {
      SubFragmentTouchJoystick_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
      return instance;
    }

    private SubFragmentTouchPad subFragmentTouchPad() {
      return injectSubFragmentTouchPad2(SubFragmentTouchPad_Factory.newInstance());
    }

    private SubFragmentTouchJoystick subFragmentTouchJoystick() {
      return injectSubFragmentTouchJoystick2(SubFragmentTouchJoystick_Factory.newInstance());
    }

    /**
     * Each TouchPadFragment gets new touchpad and joystick sub-fragments, already injected, before
     * they are handed to it.
     */
    private TouchPadFragment injectTouchPadFragment2(TouchPadFragment instance) {
      TouchPadFragment_MembersInjector.injectContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      TouchPadFragment_MembersInjector.injectSubFragmentTouchPad(instance, subFragmentTouchPad());
      TouchPadFragment_MembersInjector.injectSubFragmentTouchJoystick(instance, subFragmentTouchJoystick());
      return instance;
    }

    private TouchPadFragment touchPadFragment() {
      return injectTouchPadFragment2(TouchPadFragment_Factory.newInstance());
    }

    /**
     * injectMouseLayoutClickListener receives the MouseLayoutListener and
     * injectMouseLayoutListener receives the mouse GestureDetectorCompat from activity case 3,
     * both shared across one activity.
     */
    private SubFragmentMouse injectSubFragmentMouse2(SubFragmentMouse instance) {
      SubFragmentMouse_MembersInjector.injectMouseLayoutClickListener(instance, activityCImpl.provideMouseListenerProvider.get());
      SubFragmentMouse_MembersInjector.injectMouseLayoutListener(instance, activityCImpl.provideGestureDetectorCompatMouseProvider.get());
      return instance;
    }

    private SubFragmentMouse subFragmentMouse() {
      return injectSubFragmentMouse2(SubFragmentMouse_Factory.newInstance());
    }

    private MouseFragment injectMouseFragment2(MouseFragment instance) {
      MouseFragment_MembersInjector.injectContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      MouseFragment_MembersInjector.injectSubFragmentMouse(instance, subFragmentMouse());
      // SubFragmentJoystickMouse is created with new and not injected here, consistent with its
      // empty inject method.
      MouseFragment_MembersInjector.injectSubFragmentJoystickMouse(instance, new SubFragmentJoystickMouse());
      return instance;
    }

    private MouseFragment mouseFragment() {
      return injectMouseFragment2(MouseFragment_Factory.newInstance());
    }

    /**
     * Injecting one DeviceControlFragment builds a whole tree. The ConnectableFragment members
     * come first, then two dialogs from factories, a new DialogIsRemoteWorking, and RateAppService
     * and WatchVideoService bound to the Activity. Then come five child fragments;
     * TouchPadFragment and MouseFragment each bring two sub-fragments, so nine fragment objects
     * are created per injection, not counting the three dialogs.
     */
    private DeviceControlFragment injectDeviceControlFragment2(DeviceControlFragment instance) {
      ConnectableFragment_MembersInjector.injectAdmobCustomService(instance, singletonCImpl.admobCustomServiceProvider.get());
      ConnectableFragment_MembersInjector.injectContext(instance, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      ConnectableFragment_MembersInjector.injectSharedPrefHelper(instance, singletonCImpl.sharedPrefHelperProvider.get());
      ConnectableFragment_MembersInjector.injectFirebaseCustomRemoteConfig(instance, singletonCImpl.firebaseCustomRemoteConfigProvider.get());
      DeviceControlFragment_MembersInjector.injectConfigureRemoteDialog(instance, configureRemoteControlDialog());
      DeviceControlFragment_MembersInjector.injectRedirectDialogToSearchDevice(instance, redirectDialogToSearchDevice());
      DeviceControlFragment_MembersInjector.injectDialogIsRemoteWorkingFragment(instance, new DialogIsRemoteWorking());
      DeviceControlFragment_MembersInjector.injectRateAppService(instance, rateAppService());
      DeviceControlFragment_MembersInjector.injectWatchVideoService(instance, watchVideoService());
      DeviceControlFragment_MembersInjector.injectRemoteFragment(instance, remoteFragment());
      DeviceControlFragment_MembersInjector.injectTouchPadFragment(instance, touchPadFragment());
      DeviceControlFragment_MembersInjector.injectAppsFragment(instance, appsFragment());
      DeviceControlFragment_MembersInjector.injectMouseFragment(instance, mouseFragment());
      DeviceControlFragment_MembersInjector.injectKeyboardFragment(instance, new KeyboardFragment());
      return instance;
    }

    private AppsFragment appsFragment() {
      return injectAppsFragment2(AppsFragment_Factory.newInstance());
    }

    /**
     * These helpers pair a factory newInstance() with the matching member injector, so each
     * returns a new, fully injected object on every call.
     */
    private RedirectDialogToSearchDevice redirectDialogToSearchDevice() {
      return injectRedirectDialogToSearchDevice(RedirectDialogToSearchDevice_Factory.newInstance());
    }

    private ConfigureRemoteControlDialog configureRemoteControlDialog() {
      return injectConfigureRemoteControlDialog(ConfigureRemoteControlDialog_Factory.newInstance());
    }

    private ChooseRemoteFragmentRecyclerAdapter chooseRemoteFragmentRecyclerAdapter() {
      return injectChooseRemoteFragmentRecyclerAdapter(ChooseRemoteFragmentRecyclerAdapter_Factory.newInstance());
    }

    private RequiredBluetoothPermissionDialog requiredBluetoothPermissionDialog() {
      return injectRequiredBluetoothPermissionDialog(RequiredBluetoothPermissionDialog_Factory.newInstance());
    }
  }

  /**
   * view(...) must be called before build(); otherwise build() throws IllegalStateException.
   */
  private static final class ViewWithFragmentCBuilder implements MainApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Stores its ancestors but not the View and declares no inject methods, so views inside a
   * fragment get nothing from this component.
   */
  private static final class ViewWithFragmentCImpl extends MainApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Same contract as the fragment-bound view builder, but without a fragment ancestor.
   */
  private static final class ViewCBuilder implements MainApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Like the fragment-bound view component, it keeps its ancestors only and injects nothing.
   */
  private static final class ViewCImpl extends MainApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Both the SavedStateHandle and the ViewModelLifecycle must be set; build() throws
   * IllegalStateException if either is missing.
   */
  private static final class ViewModelCBuilder implements MainApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * One instance per ViewModel creation. The providers here are not wrapped in DoubleCheck, so
   * every get() builds a new view model; keeping one instance across configuration changes is left
   * to the ViewModelStore that holds the result.
   */
  private static final class ViewModelCImpl extends MainApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<ConnectBluetoothFragmentViewModel> connectBluetoothFragmentViewModelProvider;

    private Provider<ConnectFragmentViewModel> connectFragmentViewModelProvider;

    private Provider<ConnectableFragmentViewModel> connectableFragmentViewModelProvider;

    private Provider<DeviceControlFragmentViewModel> deviceControlFragmentViewModelProvider;

    private Provider<HomeFragmentViewModel> homeFragmentViewModelProvider;

    private Provider<OnBoardingDialogViewModel> onBoardingDialogViewModelProvider;

    private Provider<SearchShowFragmentViewModel> searchShowFragmentViewModelProvider;

    private Provider<SettingsFragmentViewModel> settingsFragmentViewModelProvider;

    private Provider<ShowsLauncherFragmentViewModel> showsLauncherFragmentViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * A new BluetoothDiscoveryProvider per call, built from the application Context; only case 0
     * uses it.
     */
    private BluetoothDiscoveryProvider bluetoothDiscoveryProvider() {
      return new BluetoothDiscoveryProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Both movie use cases are new on every call but wrap the one MovieRepository singleton.
     */
    private GetShowTitlesByPrefixUseCase getShowTitlesByPrefixUseCase() {
      return new GetShowTitlesByPrefixUseCase(singletonCImpl.provideMovieRepositoryProvider.get());
    }

    private SyncNetflixShowsUseCase syncNetflixShowsUseCase() {
      return new SyncNetflixShowsUseCase(singletonCImpl.provideMovieRepositoryProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Plain SwitchingProvider objects without memoization; ids 0 to 8 follow the field order and
      // the switch cases below.
      this.connectBluetoothFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.connectFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.connectableFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.deviceControlFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.homeFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.onBoardingDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.searchShowFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.settingsFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.showsLauncherFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Maps each view-model class name to its provider. The raw Provider casts widen the typed
      // providers to Provider<ViewModel>. The nine entries match the nine keys that
      // ActivityCImpl.getViewModelKeys() adds.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(9).put("com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectBluetoothFragmentViewModel", ((Provider) connectBluetoothFragmentViewModelProvider)).put("com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectFragmentViewModel", ((Provider) connectFragmentViewModelProvider)).put("com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectableFragmentViewModel", ((Provider) connectableFragmentViewModelProvider)).put("com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel", ((Provider) deviceControlFragmentViewModelProvider)).put("com.pelsalio.remote_for_haier_ac.domain.viewmodel.HomeFragmentViewModel", ((Provider) homeFragmentViewModelProvider)).put("com.pelsalio.remote_for_haier_ac.domain.viewmodel.OnBoardingDialogViewModel", ((Provider) onBoardingDialogViewModelProvider)).put("com.pelsalio.remote_for_haier_ac.domain.viewmodel.SearchShowFragmentViewModel", ((Provider) searchShowFragmentViewModelProvider)).put("com.pelsalio.remote_for_haier_ac.domain.viewmodel.SettingsFragmentViewModel", ((Provider) settingsFragmentViewModelProvider)).put("com.pelsalio.remote_for_haier_ac.domain.viewmodel.ShowsLauncherFragmentViewModel", ((Provider) showsLauncherFragmentViewModelProvider)).build();
    }

    /**
     * Same id-switch scheme as the other components, but reaching singletons through
     * singletonCImpl and per-view-model helpers through viewModelCImpl.
     */
    private static final class SwitchingProvider<T extends Object> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectBluetoothFragmentViewModel 
          // Pulls two singleton use cases and a new BluetoothDiscoveryProvider; the use cases wrap
          // the scoped Controller, so this view model drives the same Controller as MainActivity.
          return (T) new ConnectBluetoothFragmentViewModel(singletonCImpl.connectBluetoothControllerUseCaseProvider.get(), singletonCImpl.getControllerInfoUseCaseProvider.get(), viewModelCImpl.bluetoothDiscoveryProvider());

          case 1: // com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectFragmentViewModel 
          return (T) new ConnectFragmentViewModel(singletonCImpl.connectControllerUseCaseProvider.get(), singletonCImpl.getControllerInfoUseCaseProvider.get());

          case 2: // com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectableFragmentViewModel 
          return (T) new ConnectableFragmentViewModel(singletonCImpl.connectControllerUseCaseProvider.get(), singletonCImpl.connectBluetoothControllerUseCaseProvider.get(), singletonCImpl.getControllerInfoUseCaseProvider.get());

          case 3: // com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel 
          // Constructed with four singleton use cases and the preferences, then given a new
          // ACStatus by member injection, so two DeviceControlFragmentViewModel instances never
          // share an ACStatus.
          return (T) viewModelCImpl.injectDeviceControlFragmentViewModel(DeviceControlFragmentViewModel_Factory.newInstance(singletonCImpl.controlControllerUseCaseProvider.get(), singletonCImpl.controlBluetoothControllerUseCaseProvider.get(), singletonCImpl.getControllerInfoUseCaseProvider.get(), singletonCImpl.connectControllerUseCaseProvider.get(), singletonCImpl.sharedPrefHelperProvider.get()));

          case 4: // com.pelsalio.remote_for_haier_ac.domain.viewmodel.HomeFragmentViewModel 
          return (T) new HomeFragmentViewModel(singletonCImpl.getControllerInfoUseCaseProvider.get());

          case 5: // com.pelsalio.remote_for_haier_ac.domain.viewmodel.OnBoardingDialogViewModel 
          // Holds its own new pager adapter and page transformer and depends on no singleton.
          return (T) new OnBoardingDialogViewModel(new OnboardingFragmentAdapter(), new ZoomOutPageTransformer());

          case 6: // com.pelsalio.remote_for_haier_ac.domain.viewmodel.SearchShowFragmentViewModel 
          // The first SearchShowFragmentViewModel requested also triggers construction of the
          // repository and database through cases 18 and 19, because both use cases need the
          // repository.
          return (T) new SearchShowFragmentViewModel(singletonCImpl.sharedPrefHelperProvider.get(), singletonCImpl.firebaseCustomRemoteConfigProvider.get(), viewModelCImpl.getShowTitlesByPrefixUseCase(), viewModelCImpl.syncNetflixShowsUseCase());

          case 7: // com.pelsalio.remote_for_haier_ac.domain.viewmodel.SettingsFragmentViewModel 
          return (T) new SettingsFragmentViewModel(singletonCImpl.connectBluetoothControllerUseCaseProvider.get(), singletonCImpl.getControllerInfoUseCaseProvider.get(), singletonCImpl.connectControllerUseCaseProvider.get());

          case 8: // com.pelsalio.remote_for_haier_ac.domain.viewmodel.ShowsLauncherFragmentViewModel 
          // The launcher use case wraps the same Controller, so creating this view model may be
          // what first builds the Controller and its adapter tree.
          return (T) new ShowsLauncherFragmentViewModel(singletonCImpl.connectLauncherAdapterUseCaseProvider.get(), singletonCImpl.sharedPrefHelperProvider.get(), singletonCImpl.firebaseCustomRemoteConfigProvider.get());

          // Unreachable while the ids in initialize() stay within 0 to 8.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Member injection runs after the constructor, so the view model's constructor sees the
     * ACStatus member unset.
     */
    private DeviceControlFragmentViewModel injectDeviceControlFragmentViewModel(
        DeviceControlFragmentViewModel instance) {
      DeviceControlFragmentViewModel_MembersInjector.injectAcStatus(instance, acStatus());
      return instance;
    }

    private ACStatus acStatus() {
      return new ACStatus();
    }
  }
}
