/*
 * Checks that Hilt injection reaches the application and fragments created by a FragmentManager.
 * HostActivity supplies an activity component and Hilt's view-model factory without MainActivity's
 * screens. createdByFragmentManager takes each fragment only as far as CREATED, which passes
 * through attach, where the Hilt bases inject, so the test reads fields rather than views.
 */
package com.pelsalio.remote_for_haier_ac;

import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalio.remote_for_haier_ac.ui.ShowsLauncherFragment;
import com.pelsalio.remote_for_haier_ac.ui.SplashFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HiltInjectionTest {

    /** An ActivityC host with Hilt's view-model factory, without MainActivity's screens. */
    public static class HostActivity extends FragmentActivity
            implements GeneratedComponentManagerHolder {
        /**
         * One manager per activity instance. Fragments added to this activity look up the activity
         * component through it.
         */
        private final ActivityComponentManager componentManager = new ActivityComponentManager(this);

        @Override
        public GeneratedComponentManager<?> componentManager() {
            return componentManager;
        }

        @Override
        public Object generatedComponent() {
            return componentManager.generatedComponent();
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // Hilt's activity factory wraps the default one, so Hilt view models asked for by the
            // activity or its fragments can be built.
            return DefaultViewModelFactories.getActivityFactory(this,
                    super.getDefaultViewModelProviderFactory());
        }
    }

    private static <T extends Fragment> T createdByFragmentManager(FragmentManager fm, Class<T> type) {
        // The fragment comes from the manager's FragmentFactory, as the system would create it,
        // rather than from a direct constructor call.
        T fragment = type.cast(fm.getFragmentFactory().instantiate(type.getClassLoader(), type.getName()));
        // With no container, no view is created. commitNow applies the transaction before
        // returning, and the CREATED cap goes past attach without starting the fragment.
        fm.beginTransaction().add(fragment, null).setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow();
        return fragment;
    }

    @Test
    public void applicationIsInjectedOnCreateAndFragmentsOnAttach() {
        // The cast only works if Robolectric's application is MainApplication, which it takes from
        // the manifest when no other application is configured.
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.eventsService);
        assertNotNull(app.sharedPrefHelper);

        FragmentManager fm =
                Robolectric.buildActivity(HostActivity.class).setup().get().getSupportFragmentManager();
        // Entry points whose source named a plain base: only their Hilt_ base injects them.
        assertNotNull(createdByFragmentManager(fm, SplashFragment.class).appOpenManager);
        // Several fields on one instance are checked, so a partly injected fragment fails too.
        ShowsLauncherFragment shows = createdByFragmentManager(fm, ShowsLauncherFragment.class);
        assertNotNull(shows.admobCustomService);
        assertNotNull(shows.sharedPrefHelper);
        assertNotNull(shows.connectionProgressDialog);
    }
}
