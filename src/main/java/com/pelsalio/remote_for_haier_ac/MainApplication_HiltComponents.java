/*
 * Declares the dependency-injection component tree for the app. The singleton root sits at the
 * top, with retained-activity and service levels below it. Below those come activity and
 * view-model levels, then fragment and view levels, and lastly views inside fragments. Each child
 * level is attached through a small module that names it as a subcomponent and binds its concrete
 * Builder to the matching Hilt builder interface, so a parent can hand out child builders by
 * interface. The injector interfaces a level implements decide which Android classes it can fill.
 * The modules listed on each level decide which bindings it and its descendants can see.
 */
package com.pelsalio.remote_for_haier_ac;

import com.pelsalio.remote_for_haier_ac.di.module.AndroidtvAdapterModule;
import com.pelsalio.remote_for_haier_ac.di.module.MainActivityModule;
import com.pelsalio.remote_for_haier_ac.di.module.MainApplicationModule;
import com.pelsalio.remote_for_haier_ac.di.module.MovieDatabaseModule;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectBluetoothFragmentViewModel_HiltModules;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectFragmentViewModel_HiltModules;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectableFragmentViewModel_HiltModules;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel_HiltModules;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.HomeFragmentViewModel_HiltModules;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.OnBoardingDialogViewModel_HiltModules;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.SearchShowFragmentViewModel_HiltModules;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.SettingsFragmentViewModel_HiltModules;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ShowsLauncherFragmentViewModel_HiltModules;
import com.pelsalio.remote_for_haier_ac.ui.ChooseRemoteFragment_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.ConnectBluetoothFragment_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.ConnectFragment_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.ContactFragment_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.ErrorFragment_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.MainFragment_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.NoAdsFragment_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.PairingFragment_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.ReconnectFragment_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.SearchShowsFragment_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.SettingsFragment_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.ShowsLauncherFragment_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.SplashFragment_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.control.AppsFragment_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.control.DeviceControlFragment_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.control.KeyboardFragment_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.control.MouseFragment_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.control.RemoteFragment_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.control.TouchPadFragment_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.control.mouse.SubFragmentJoystickMouse_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.control.mouse.SubFragmentMouse_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.control.touch.SubFragmentTouchJoystick_GeneratedInjector;
import com.pelsalio.remote_for_haier_ac.ui.control.touch.SubFragmentTouchPad_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holder for the nested component and module types; it carries no state of its own.
 */
public final class MainApplication_HiltComponents {
  /**
   * The private constructor means the holder is never instantiated; only its nested types are
   * used.
   */
  private MainApplication_HiltComponents() {
  }

  /**
   * Lowest level, created per view that lives inside a fragment and attached under FragmentC
   * through ViewWithFragmentCBuilderModule. It lists no modules, so such views only see bindings
   * from the fragment level and above.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Dagger creates this subcomponent through the nested Builder. Extending Hilt's builder
     * interface is what lets Hilt's view manager ask for it without knowing this class.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * One instance per fragment. It implements an injector interface for each listed fragment, so a
   * fragment missing from this list has no inject method here. FragmentEntryPoint lets the
   * fragment obtain its default view-model factory. ViewWithFragmentComponentBuilderEntryPoint
   * lets the view manager fetch the builder for ViewWithFragmentC from this level.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements ChooseRemoteFragment_GeneratedInjector,
      ConnectBluetoothFragment_GeneratedInjector,
      ConnectFragment_GeneratedInjector,
      ContactFragment_GeneratedInjector,
      ErrorFragment_GeneratedInjector,
      MainFragment_GeneratedInjector,
      NoAdsFragment_GeneratedInjector,
      PairingFragment_GeneratedInjector,
      ReconnectFragment_GeneratedInjector,
      SearchShowsFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      ShowsLauncherFragment_GeneratedInjector,
      SplashFragment_GeneratedInjector,
      AppsFragment_GeneratedInjector,
      DeviceControlFragment_GeneratedInjector,
      KeyboardFragment_GeneratedInjector,
      MouseFragment_GeneratedInjector,
      RemoteFragment_GeneratedInjector,
      TouchPadFragment_GeneratedInjector,
      SubFragmentJoystickMouse_GeneratedInjector,
      SubFragmentMouse_GeneratedInjector,
      SubFragmentTouchJoystick_GeneratedInjector,
      SubFragmentTouchPad_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * This Builder is exposed to fragment code only as FragmentComponentBuilder, through
     * FragmentCBuilderModule on ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Views attached directly to an activity get this level, a child of ActivityC via
   * ViewCBuilderModule. They see activity bindings but none from FragmentC.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Per-view-model level, a child of ActivityRetainedC via ViewModelCBuilderModule. Each
   * BindsModule contributes one view model's binding, and the factory module with
   * ViewModelFactoriesEntryPoint lets HiltViewModelFactory look them up. The matching KeyModule
   * for each view model is listed on ActivityRetainedC instead, so adding a view model means
   * listing both halves.
   */
  @Subcomponent(
      modules = {
          ConnectBluetoothFragmentViewModel_HiltModules.BindsModule.class,
          ConnectFragmentViewModel_HiltModules.BindsModule.class,
          ConnectableFragmentViewModel_HiltModules.BindsModule.class,
          DeviceControlFragmentViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeFragmentViewModel_HiltModules.BindsModule.class,
          OnBoardingDialogViewModel_HiltModules.BindsModule.class,
          SearchShowFragmentViewModel_HiltModules.BindsModule.class,
          SettingsFragmentViewModel_HiltModules.BindsModule.class,
          ShowsLauncherFragmentViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Hilt's view-model factory reaches this Builder as ViewModelComponentBuilder and builds one
    // ViewModelC for each view model it creates.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity level holding MainActivityModule's bindings and the main activity's injector. It
   * exposes builders for FragmentC and ViewC through their entry points and builder modules. It
   * also exposes the default view-model factory and the creator entry point that the activity uses
   * to reach retained view-model machinery.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          MainActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // The Builder is bound to ActivityComponentBuilder by ActivityCBuilderModule, which is
    // installed on ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * This level survives activity recreation and is the parent of both ActivityC and ViewModelC.
   * Because the two are siblings, view models cannot see activity-level bindings such as those
   * from MainActivityModule. The KeyModule entries register which view models exist, and the
   * lifecycle module with its entry point exposes the retained lifecycle.
   */
  @Subcomponent(
      modules = {
          ConnectBluetoothFragmentViewModel_HiltModules.KeyModule.class,
          ConnectFragmentViewModel_HiltModules.KeyModule.class,
          ConnectableFragmentViewModel_HiltModules.KeyModule.class,
          DeviceControlFragmentViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeFragmentViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          OnBoardingDialogViewModel_HiltModules.KeyModule.class,
          SearchShowFragmentViewModel_HiltModules.KeyModule.class,
          SettingsFragmentViewModel_HiltModules.KeyModule.class,
          ShowsLauncherFragmentViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Reached as ActivityRetainedComponentBuilder through ActivityRetainedCBuilderModule on
    // SingletonC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A sibling of ActivityRetainedC under the root with no modules of its own, so injected services
   * see only singleton bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * The service component manager obtains this Builder as ServiceComponentBuilder through the
     * root's entry point.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AndroidtvAdapterModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          MainApplicationModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          MovieDatabaseModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MainApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Each builder module here does two things. It declares one child level as a subcomponent of
   * whichever component installs the module, and it binds the child's concrete Builder to Hilt's
   * generic builder type. Moving a module to another component's module list changes the parent of
   * that level.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(
        MainApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  @Module(
      subcomponents = MainApplication_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Used by the fragment component manager through ActivityC's
     * FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(MainApplication_HiltComponents.FragmentC.Builder builder);
  }

  @Module(
      subcomponents = MainApplication_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Served to the view manager through ActivityC's ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(MainApplication_HiltComponents.ViewC.Builder builder);
  }

  @Module(
      subcomponents = MainApplication_HiltComponents.ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Lets HiltViewModelFactory, which is reached from the retained level, start a ViewModelC for
     * each view model.
     */
    @Binds
    ViewModelComponentBuilder bind(MainApplication_HiltComponents.ViewModelC.Builder builder);
  }

  @Module(
      subcomponents = MainApplication_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Requested by the activity component manager through ActivityRetainedC's builder entry point.
     */
    @Binds
    ActivityComponentBuilder bind(MainApplication_HiltComponents.ActivityC.Builder builder);
  }

  @Module(
      subcomponents = MainApplication_HiltComponents.ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Installed on SingletonC, so the retained level is built from the application root.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        MainApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  @Module(
      subcomponents = MainApplication_HiltComponents.ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Installed on SingletonC, making ServiceC a direct child of the root.
     */
    @Binds
    ServiceComponentBuilder bind(MainApplication_HiltComponents.ServiceC.Builder builder);
  }
}
