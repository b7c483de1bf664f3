/*
 * Shows the remembered device's name and host while an activity-scoped connectable view model
 * retries the connection. onViewCreated starts reconnect() and observes isReConnected; a true
 * value pops back to the device control destination. Cancel clears the should-reconnect flag,
 * cancels the attempt and leaves the same way. If popBackStack throws on either exit, both fall
 * back to the activity's back press.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectableFragmentViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ReconnectFragment extends Hilt_ReconnectFragment {
    private static final String TAG = "ReconnectFragment";

    private ConnectableFragmentViewModel viewModelConnectableFragment;
    private NavController navController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so this screen reads the same connected name, host and reconnect
        // state that other fragments of that activity hold.
        viewModelConnectableFragment = new ViewModelProvider(requireActivity()).get(ConnectableFragmentViewModel.class);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_reconnect, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);

        TextView deviceName = view.findViewById(R.id.device_name);
        TextView deviceIp = view.findViewById(R.id.device_ip);

        deviceName.setText(viewModelConnectableFragment.getConnectedFriendlyName());
        deviceIp.setText(viewModelConnectableFragment.getConnectedHost());

        // getActivity can return null. The result is read once, and both listeners check that
        // captured reference rather than asking the fragment again at click time.
        FragmentActivity activity = getActivity();

        Button cancelBtn = view.findViewById(R.id.btn_cancel);
        cancelBtn.setPaintFlags(cancelBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        cancelBtn.setOnClickListener(v -> {
            viewModelConnectableFragment.setShouldReconnect(false);
            viewModelConnectableFragment.cancelReConnect();

            // If the navigation call throws, the activity's back press is used instead. When no
            // activity was present at view creation, the exit is skipped.
            try {
                navController.popBackStack(R.id.deviceControlFragment, false);
            } catch (Exception ex) {
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });

        // Reconnecting starts before the observer is attached. LiveData still delivers its latest
        // value to a newly active observer, so a result that is already set is not missed.
        viewModelConnectableFragment.reconnect();
        viewModelConnectableFragment.isReConnected().observe(getViewLifecycleOwner(), reconnected -> {
            // A false value leaves the user on this screen, waiting for a later true or for
            // Cancel.
            if (reconnected) {
                try {
                    navController.popBackStack(R.id.deviceControlFragment, false);
                } catch (Exception ex) {
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            }
        });
    }
}
