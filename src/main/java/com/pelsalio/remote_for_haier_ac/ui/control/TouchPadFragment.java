/*
 * Hosts two injected child pages, a touch pad and a joystick, in a ViewPager2 with matching tabs.
 * Each time the view is created, configViewPager fills the page list once, then builds a new
 * FragmentStateAdapter on the child fragment manager and the view lifecycle. A TabLayoutMediator
 * labels tab 0 touch and every other tab joystick. Swiping is turned off, so the pages change only
 * through the tabs.
 */
package com.pelsalio.remote_for_haier_ac.ui.control;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.ui.control.touch.SubFragmentTouchJoystick;
import com.pelsalio.remote_for_haier_ac.ui.control.touch.SubFragmentTouchPad;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class TouchPadFragment extends Hilt_TouchPadFragment {
    private static final String TAG = TouchPadFragment.class
            .getSimpleName();
    @Inject
    public SubFragmentTouchPad subFragmentTouchPad;
    @Inject
    public SubFragmentTouchJoystick subFragmentTouchJoystick;
    @Inject
    public Context context;
    /**
     * Belongs to the fragment, so it outlives view recreation; that is why configViewPager checks
     * its size before adding.
     */
    private final ArrayList<Fragment> viewPagerControls = new ArrayList<>();
    private DeviceControlFragmentViewModel viewModel;

    @Inject
    public TouchPadFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(DeviceControlFragmentViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_touch, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configViewPager(view);
    }

    private void configViewPager(View view) {
        // Add the touch pad and joystick pages only once.
        if (viewPagerControls.size() < 2) {
            viewPagerControls.add(subFragmentTouchPad);
            viewPagerControls.add(subFragmentTouchJoystick);
        }

        // A new adapter for each view, tied to the view lifecycle, so it is released along with
        // the view instead of with the fragment.
        TouchControlCollectionAdapter adapter = new TouchControlCollectionAdapter(
                getChildFragmentManager(),
                getViewLifecycleOwner().getLifecycle());

        ViewPager2 viewPager = view.findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        viewPager.setUserInputEnabled(false);
        TabLayout tabLayout = view.findViewById(R.id.touch_tab_layout);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            if (position == 0) {
                tab.setText(context.getResources().getString(R.string.touch));
            } else {
                tab.setText(context.getResources().getString(R.string.joystick));
            }
        }).attach();
    }

    public class TouchControlCollectionAdapter extends FragmentStateAdapter {
        public TouchControlCollectionAdapter(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // A position past the end of the list falls back to the first page instead of
            // throwing.
            if (position >= viewPagerControls.size()) {
                return viewPagerControls.get(0);
            }
            return viewPagerControls.get(position);
        }

        @Override
        public int getItemCount() {
            // Equals 2 once configViewPager has run.
            return viewPagerControls.size();
        }
    }
}
