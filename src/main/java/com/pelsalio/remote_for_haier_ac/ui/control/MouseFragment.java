/*
 * Hosts two injected mouse sub-fragments, a pointer one and a joystick one, in a ViewPager2 with a
 * tab strip. Swiping between pages is turned off, so the user switches pages only by tapping a
 * tab. The two instances are stored in a list that the pager adapter reads, so the pager is handed
 * the same objects each time it asks for a page. The ViewModel is fetched at activity scope but is
 * only stored here.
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
import com.pelsalio.remote_for_haier_ac.ui.control.mouse.SubFragmentJoystickMouse;
import com.pelsalio.remote_for_haier_ac.ui.control.mouse.SubFragmentMouse;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.ArrayList;

import javax.inject.Inject;

@AndroidEntryPoint
public class MouseFragment extends Hilt_MouseFragment {

    private static final String TAG = "MouseFragment";
    private DeviceControlFragmentViewModel viewModel;
    @Inject
    @ApplicationContext
    public Context context;
    @Inject
    public SubFragmentMouse subFragmentMouse;
    @Inject
    public SubFragmentJoystickMouse subFragmentJoystickMouse;
    /**
     * Lives as long as the fragment object, not just its view, so it survives view recreation.
     */
    private final ArrayList<Fragment> viewPagerControls = new ArrayList<>();

    @Inject
    public MouseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(DeviceControlFragmentViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mouse, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        configViewPager(view);
    }

    private void configViewPager(View view) {
        // onViewCreated can run again after the view is destroyed, for example when returning from
        // the back stack, and without this check the list would grow to 4 and then 6 entries.
        if (viewPagerControls.size() < 2) {
            viewPagerControls.add(subFragmentMouse);
            viewPagerControls.add(subFragmentJoystickMouse);

        }
        // The child fragment manager and the view lifecycle tie the pages to this fragment's
        // current view.
        MouseControlCollectionAdapter adapter = new MouseControlCollectionAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle());
        ViewPager2 viewPager = view.findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        viewPager.setUserInputEnabled(false);
        TabLayout tabLayout = view.findViewById(R.id.mouse_tab_layout);
        // Position 0 is titled mouse, 1 joystick, and anything else media; with two pages only the
        // first two titles appear.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            if (position == 0)
                tab.setText(context.getResources().getString(R.string.mouse));
            else if (position == 1)
                tab.setText(context.getResources().getString(R.string.joystick));
            else
                tab.setText(context.getResources().getString(R.string.media));
        }
        ).attach();
    }

    /**
     * A non-static inner class, so it reads the outer fragment's list directly.
     */
    public class MouseControlCollectionAdapter extends FragmentStateAdapter {
        public MouseControlCollectionAdapter(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Out-of-range positions fall back to the first page: with 2 entries, position 2
            // returns index 0.
            if (position >= viewPagerControls.size())
                return viewPagerControls.get(0);
            return viewPagerControls.get(position);
        }

        @Override
        public int getItemCount() {
            // The tab count follows the list size, which is 2 after configViewPager.
            return viewPagerControls.size();
        }

    }
}
