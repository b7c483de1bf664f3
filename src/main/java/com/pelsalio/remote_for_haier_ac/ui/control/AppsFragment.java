/*
 * Shows a screen of apps for the device being controlled. It reads the vibration preference, then
 * follows the Wi-Fi connection state from an activity-scoped view model and switches between a
 * message and a layout holding two key buttons and a three-column grid of apps. Every button and
 * grid tap goes through sendKeyTouchApps with the current vibration flag. onCreate must fetch the
 * view models, and both injected fields must be set, before onViewCreated runs, because it uses
 * all of them.
 */
package com.pelsalio.remote_for_haier_ac.ui.control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectableFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.ui.adapters.AppsFragmentRecyclerAdapter;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class AppsFragment extends Hilt_AppsFragment {

    private static final String TAG = "AppsFragment";
    @Inject
    public SharedPrefHelper sharedPrefHelper;
    @Inject
    public AppsFragmentRecyclerAdapter appsAdapter;
    private DeviceControlFragmentViewModel viewModelDeviceControlFragment;
    private ConnectableFragmentViewModel viewModelConnectableFragment;
    /**
     * Starts true and is overwritten in onViewCreated. The click lambdas read this field when
     * tapped, not when created, so they always use the latest value.
     */
    private boolean doVibrate = true; //peeks the last saved preference. This variable is checked before any vibration is performed.

    public interface IOnAppSelected {
        void openApp(String app);
    }

    /**
     * The factory builds the fragment with this empty constructor and sets the injected fields
     * afterwards.
     */
    @Inject
    public AppsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to the activity means other fragments of the same activity get these same view
        // model instances, and they survive this fragment being recreated.
        this.viewModelDeviceControlFragment = new ViewModelProvider(this.requireActivity()).get(DeviceControlFragmentViewModel.class);
        this.viewModelConnectableFragment = new ViewModelProvider(this.requireActivity()).get(ConnectableFragmentViewModel.class);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_apps, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read again on every view creation, so a changed setting applies when the view is
        // rebuilt. If the key was never saved, vibration stays on.
        this.doVibrate = this.sharedPrefHelper.isFlagEnabled("allow_vibration", true);

        TextView connectMessage = view.findViewById(R.id.connect_message_apps);
        // The original text is captured before the observer can replace it with no_apps_found, so
        // the disconnected branch can restore it.
        CharSequence connectText = connectMessage.getText();
        RelativeLayout layout = view.findViewById(R.id.layout_apps_container);
        // Bound to the view lifecycle, so the observer stops when the view is destroyed. Every
        // true value re-runs the wiring below.
        this.viewModelConnectableFragment.getWifiConnectionState().observe(getViewLifecycleOwner(), isConnected -> {
            if (isConnected) {
                // The apps list is read at each connection event and not observed. With zero apps,
                // the message changes to no_apps_found and the grid layout is hidden.
                if (this.viewModelDeviceControlFragment.getApps().size() == 0) {
                    connectMessage.setVisibility(View.VISIBLE);
                    connectMessage.setText(requireContext().getResources().getString(R.string.no_apps_found));
                    layout.setVisibility(View.GONE);
                } else {
                    connectMessage.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                    Button allAppsBtn = view.findViewById(R.id.btn_browse_all_apps);
                    allAppsBtn.setOnClickListener(_view -> this.viewModelDeviceControlFragment.sendKeyTouchApps(ButtonKeyCode.SHOW_ALL_APPS.getValue(), this.doVibrate));
                    Button launchAppsButton = view.findViewById(R.id.btn_launch_home);
                    launchAppsButton.setOnClickListener(_view -> this.viewModelDeviceControlFragment.sendKeyTouchApps(ButtonKeyCode.HOME.getValue(), this.doVibrate));

                    // Runs on every connected event, so the adapter and layout manager are set
                    // again each time.
                    this.setLaunchAppsRecyclerView(view);
                }
            } else {
                // The message text goes back to the connect text the layout started with.
                connectMessage.setText(connectText);
                connectMessage.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
            }
        });
    }

    private void setLaunchAppsRecyclerView(@NonNull View view) {
        // Three columns, so seven apps fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        // The adapter is injected, so this same instance is configured again whenever the view is
        // rebuilt.
        this.appsAdapter.config(this.viewModelDeviceControlFragment.getApps());
        // The value the adapter reports for a tapped item is passed straight to the same call the
        // two buttons use.
        this.appsAdapter.setOnAppSelected(
                item -> this.viewModelDeviceControlFragment.sendKeyTouchApps(item, this.doVibrate)
        );

        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewApps);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.appsAdapter);
    }

}
