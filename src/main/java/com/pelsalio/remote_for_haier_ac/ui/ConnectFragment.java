/*
 * Runs the screen that finds and connects to a device on the local network. The SSDP, NSD and ADB
 * discovery providers all report to one shared DiscoveryListener, whose adapter fills the device
 * list. The user can also reconnect to the host saved in shared preferences or type an IP address,
 * and each of these choices ends in viewModel.connect. Observers on the view model's LiveData then
 * update the progress dialog, open the pairing screen, or pop back to the redirect target once
 * connected, and onComplete logs the result. A Wi-Fi broadcast receiver switches between the
 * device list and an enable-Wi-Fi message, and closeResources stops discovery and unregisters that
 * receiver.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.nsd.NsdManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.remote_for_haier_ac.ISimpleCallback;
import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.pelsalio.remote_for_haier_ac.domain.model.RemoteControlInstructions;
import com.pelsalio.remote_for_haier_ac.domain.model.RemoteControlModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.process.RemoteControlJsonFileProcessor;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterState;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.pelsalio.remote_for_haier_ac.service.discovery.ADBDiscoveryProvider;
import com.pelsalio.remote_for_haier_ac.service.discovery.DiscoveryListener;
import com.pelsalio.remote_for_haier_ac.service.discovery.NSDDiscoveryProvider;
import com.pelsalio.remote_for_haier_ac.service.discovery.SSDPDiscoveryProvider;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.DialogConnectionProgress;
import com.google.android.material.button.MaterialButton;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ConnectFragment extends Hilt_ConnectFragment {
    private static final String TAG = "ConnectFragment";

    @Inject
    public EventsService eventsService;
    @Inject
    public SharedPrefHelper sharedPrefHelper;
    @Inject
    public SSDPDiscoveryProvider ssdpDiscoveryProvider;

    @Inject
    public NSDDiscoveryProvider nsdDiscoveryProvider;

    @Inject
    public ADBDiscoveryProvider adbDiscoveryProvider;

    @Inject
    public DiscoveryListener discoveryListener;

    @Inject
    public DialogConnectionProgress connectionProgressDialog;

    @Inject
    public RemoteControlJsonFileProcessor processor;

    private FragmentActivity activity;
    /**
     * Created once per fragment instance. It is registered on the activity in onAttach, again in
     * onViewCreated if it was unregistered since, and unregistered in closeResources.
     */
    private final WifiReceiver wifiReceiver = new WifiReceiver();
    /**
     * True while wifiReceiver is registered on the activity, so onViewCreated registers it only if
     * closeResources has unregistered it since onAttach. It is reset only when the unregister call
     * succeeds.
     */
    private boolean wifiReceiverRegistered = false;
    /**
     * Set by setWifiStateListener together with txtEnableWifi; until then the receiver ignores
     * broadcasts.
     */
    private LinearLayout fragmentContainer;
    private TextView txtEnableWifi;
    private ConnectFragmentViewModel viewModel;
    private NavController navController;
    /**
     * Chooses the FAILED message in subscribeObservers. It is set true only when the saved
     * last-connected device is tapped, and set false by a list selection or a manual IP connect.
     */
    private boolean tryingLastConnected = false;

    public interface IAdapterStateChange {
        void onStateChanged(AdapterState state);
    }

    /**
     * Reacts to Wi-Fi supplicant and connectivity broadcasts by showing either the device list or
     * the enable-Wi-Fi prompt.
     */
    private class WifiReceiver extends BroadcastReceiver {
        private final IntentFilter filter = createIntentFilter();

        public WifiReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered in onAttach, before the view exists, so broadcasts that
            // arrive before setWifiStateListener has assigned both views must be dropped here.
            if (fragmentContainer == null || txtEnableWifi == null) {
                return;
            }

            final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            if (wifiManager.isWifiEnabled()) {
                txtEnableWifi.setVisibility(View.GONE);
                fragmentContainer.setVisibility(View.VISIBLE);

                // Starts SSDP discovery again each time Wi-Fi is reported enabled, even if
                // startDiscoveryProviders could not configure it.
                ConnectFragment.this.ssdpDiscoveryProvider.start();

            } else {
                txtEnableWifi.setVisibility(View.VISIBLE);
                fragmentContainer.setVisibility(View.GONE);
            }
        }

        public IntentFilter getFilter() {
            return this.filter;
        }

        private IntentFilter createIntentFilter() {
            final IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            return filter;
        }
    }

    /**
     * Argument key carrying a navigation destination id; onCreate copies it into the
     * activity-scoped view model, and the isConnected observer pops back to that destination.
     */
    public static final String REDIRECT_AFTER_CONNECT = "REDIRECT_AFTER_CONNECT";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so connection state and the redirect id
        // outlive this fragment's view.
        viewModel = new ViewModelProvider(requireActivity()).get(ConnectFragmentViewModel.class);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(REDIRECT_AFTER_CONNECT)) {
                int fragmentId = args.getInt(REDIRECT_AFTER_CONNECT);
                viewModel.setRedirectAfterConnect(fragmentId);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_connect, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (connectionProgressDialog != null) {
            connectionProgressDialog.emptyResources();
        }
        if (discoveryListener != null) {
            discoveryListener.destroy();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered against the activity rather than the fragment, so it must be unregistered
        // through the activity as well; closeResources does that with the activity field.
        requireActivity().registerReceiver(this.wifiReceiver, wifiReceiver.getFilter());
        wifiReceiverRegistered = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        closeResources();
    }

    /**
     * Called on detach, on entering pairing and on a successful connection, so it may run more
     * than once. Each provider is stopped, the progress dialog is hidden and the receiver is
     * unregistered, in that order. An exception at any step skips the steps after it and is only
     * logged. This includes a null activity field when onViewCreated never ran, and a repeated
     * unregister.
     */
    private void closeResources() {
        try {
            if (ssdpDiscoveryProvider != null) {
                ssdpDiscoveryProvider.stop();
            }
            if (nsdDiscoveryProvider != null) {
                nsdDiscoveryProvider.stop();
            }
            if (adbDiscoveryProvider != null) {
                adbDiscoveryProvider.stop();
            }
            if (connectionProgressDialog != null) {
                connectionProgressDialog.hide();
            }
            activity.unregisterReceiver(wifiReceiver);
            wifiReceiverRegistered = false;
        } catch (Exception exception) {
            Log.e(TAG, exception.getMessage());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored for closeResources and getManuallyConnectDialog; it must be set before
        // getManuallyConnectDialog runs, which setManuallyConnect does later in this method.
        activity = requireActivity();
        if (!wifiReceiverRegistered) {
            activity.registerReceiver(wifiReceiver, wifiReceiver.getFilter());
            wifiReceiverRegistered = true;
        }

        navController = Navigation.findNavController(
                activity, R.id.nav_host_fragment
        );

        // Arriving on this screen while still connected drops that connection first and logs it as
        // a forced disconnect, so every connection starts from this screen's flow.
        if (Boolean.TRUE.equals(viewModel.isConnected().getValue())) {
            viewModel.disconnect();
            Bundle params = new Bundle();
            params.putString("adapter_name", viewModel.getCurrentAdapterTag());
            eventsService.saveLogEvent(params, "connection_event", "force disconnect", false);
        }

        // Given to the progress dialog; when invoked it aborts only an attempt that is still in
        // progress and leaves an established connection alone.
        ISimpleCallback callback = () -> {
            if (Boolean.TRUE.equals(viewModel.getIsConnecting().getValue())) {
                viewModel.disconnect();
            }
        };


        connectionProgressDialog.config(activity, callback);

        Context context = requireContext();


        TextView deviceNotFoundTextView = view.findViewById(R.id.txt_no_device_found);

        discoveryListener.config(viewModel.getOriginalAdapterTag(), deviceNotFoundTextView);

        // A tap in the discovered-device list connects directly. The progress dialog is started by
        // the isConnecting observer here, not explicitly as in the other two connect paths.
        discoveryListener.getDiscoveredDeviceAdapter().setConnectListener(selectedDevice -> {
            Log.d(TAG, "Selected device:" + selectedDevice.friendlyName + " | " + selectedDevice.adapterTag);
            viewModel.connect(selectedDevice);

            tryingLastConnected = false;
        });

        RecyclerView recyclerView = view.findViewById(R.id.device_list);
        recyclerView.setAdapter(discoveryListener.getDiscoveredDeviceAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        renderLastConnectedLayout(view);
        // startDiscoveryProviders configures adbDiscoveryProvider with the listener, and only
        // after that is the provider handed to the listener.
        startDiscoveryProviders(context);
        discoveryListener.setAdbDiscoveryProvider(adbDiscoveryProvider);

        setManuallyConnect(view);

        setWifiStateListener(view);

        setConnectionInstructions(view);

        MaterialButton btnRefresh = view.findViewById(R.id.btn_refresh_list);
        // Clears the listener's results, restarts SSDP and stops ADB discovery; NSD keeps running
        // untouched.
        btnRefresh.setOnClickListener(buttonView -> {
            discoveryListener.refresh();
            ssdpDiscoveryProvider.restart();
            adbDiscoveryProvider.stop();
        });

        subscribeObservers();
    }

    /**
     * All observers use the view lifecycle owner, so they are removed with the view and re-added
     * each time onViewCreated runs.
     */
    private void subscribeObservers() {

        viewModel.getAdapterConnectionState().observe(getViewLifecycleOwner(), adapterState -> {
            Log.d(TAG, "State changed: " + adapterState.toString());

            switch (adapterState) {
                case CONNECTED: {
                    connectionProgressDialog.updateMessage(
                            getResources().getString(R.string.connection_succeeded)
                    );
                    break;
                }
                case FAILED: {
                    // After tapping the saved last-connected device, a failure shows a message
                    // specific to that case; other attempts show the generic failure text.
                    String message = tryingLastConnected ?
                            getResources().getString(R.string.connection_failed_open_tv) :
                            getResources().getString(R.string.failed_to_connect);
                    connectionProgressDialog.updateMessage(
                            message
                    );
                    break;
                }
                case ENABLE_DEBUG: {
                    connectionProgressDialog.updateMessage(
                            getResources().getString(R.string.enable_debug_message)
                    );
                    break;
                }
                case PAIRING: {
                    connectionProgressDialog.updateMessage(
                            getResources().getString(R.string.start_pairing)
                    );
                    // Discovery and the receiver are released before leaving for the pairing
                    // screen, just as on a successful connection.
                    closeResources();
                    navController.navigate(R.id.pairingFragment);
                    break;
                }
                case PAIR_TRY: {
                    connectionProgressDialog.updateMessage("Trying to pair.");
                    break;
                }
                case PAIR_CANCEL: {
                    connectionProgressDialog.updateMessage(
                            getResources().getString(R.string.pairing_was_canceled)
                    );
                    break;
                }
                case SUBSCRIBING: {
                    connectionProgressDialog.updateMessage(
                            getResources().getString(R.string.subscribing_client)
                    );
                    break;
                }
                case CONFIGURING: {
                    connectionProgressDialog.updateMessage(
                            getResources().getString(R.string.config_device)
                    );
                    break;
                }
                default: {
                    connectionProgressDialog.updateMessage(
                            getResources().getString(R.string.please_wait_trying_to_connect)
                    );
                }
            }
        });

        viewModel.getIsConnecting().observe(getViewLifecycleOwner(), isConnecting -> {
            if (isConnecting) {
                connectionProgressDialog.start();
            }
        });

        viewModel.isConnected().observe(getViewLifecycleOwner(), isConnected -> {
            if (isConnected) {
                closeResources();
                // Passing false keeps the redirect destination on the stack and pops only what
                // lies above it.
                navController.popBackStack(
                        viewModel.getRedirectAfterConnectFragmentId(),
                        false
                );
            }
        });

        // Fires once the view model reports the connection attempt finished, whether it succeeded
        // or failed.
        viewModel.getConnectionProcessFinish().observe(getViewLifecycleOwner(), isFinished -> {
            if (isFinished) {
                onComplete();
            }
        });

    }

    /**
     * Stops the progress dialog and logs the outcome. On success the host and friendly name are
     * saved first, and any save failure is added to the same bundle before the event is logged. On
     * failure the original adapter tag is logged instead of the current one.
     */
    private void onComplete() {
        connectionProgressDialog.stop();
        Bundle params = new Bundle();

        if (Boolean.TRUE.equals(viewModel.isConnected().getValue())) {
            // These saved values are what renderLastConnectedLayout reads to offer the last device
            // the next time this screen is shown.
            saveInfoToSharedPref(params);
            params.putString(
                    "adapter_name",
                    viewModel.getCurrentAdapterTag()
            );
            eventsService.saveLogEvent(params, "connection_event", "succeed connecting", true);
        } else {
            params.putString("adapter_name", viewModel.getOriginalAdapterTag());
            eventsService.saveLogEvent(params, "connection_event", "failed connecting", false);
        }
    }


    /**
     * Reads the host saved by saveInfoToSharedPref. With an empty or null host the whole section
     * is hidden and nothing is clickable. Otherwise it builds an SSDPDevice from the saved host
     * and friendly name, which the click handler connects to.
     */
    private void renderLastConnectedLayout(@NonNull View view) {
        String host = sharedPrefHelper.getValue("LAST_CONNECTED_HOST", "");
        LinearLayout linearLayout = view.findViewById(R.id.last_connected_devices);

        if (host == null || "".equals(host)) {
            linearLayout.setVisibility(View.GONE);
            return;
        }

        linearLayout.setVisibility(View.VISIBLE);

        RelativeLayout lastDeviceContainer = view.findViewById(R.id.last_device_container);
        String friendlyName = sharedPrefHelper.getValue("LAST_CONNECTED_FRIENDLY_NAME", "");
        SSDPDevice device = new SSDPDevice(host, friendlyName, true);

        TextView textViewHost = view.findViewById(R.id.last_device_host);
        TextView textViewFriendlyName = view.findViewById(R.id.last_device_friendly_name);

        textViewHost.setText(host);
        textViewFriendlyName.setText(friendlyName);

        lastDeviceContainer.setOnClickListener(clickedView -> {
            Log.d(TAG, "Selected device:" + device.friendlyName + " | " + device.adapterTag);
            tryingLastConnected = true;
            viewModel.connect(device);
            // This path starts the progress dialog itself as well as through the isConnecting
            // observer.
            connectionProgressDialog.start();
        });
    }

    /**
     * If the local IP address cannot be resolved, SSDP is neither configured nor started, and the
     * exception is only logged. NSD and ADB are configured regardless, but only NSD is started
     * here.
     */
    private void startDiscoveryProviders(Context context) {
        try {
            InetAddress inetAddress = Utils.getIpAddress(context);

            ssdpDiscoveryProvider.config(discoveryListener, viewModel.getOriginalAdapterTag(), inetAddress);
            ssdpDiscoveryProvider.start();
        } catch (UnknownHostException exception) {
            Log.e(TAG, exception.getMessage());
        }

        NsdManager nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        nsdDiscoveryProvider.config(nsdManager, discoveryListener);
        adbDiscoveryProvider.config(discoveryListener);

        nsdDiscoveryProvider.start();
    }

    /**
     * The guide button stays hidden unless the remote file yields instructions. The dialog is
     * built once here and shown again on every click.
     */
    private void setConnectionInstructions(View view) {
        RemoteControlInstructions instructions = getConnectionInstructions();

        Button buttonView = view.findViewById(R.id.btn_connection_guide);
        buttonView.setVisibility(View.GONE);

        if (instructions != null) {
            buttonView.setVisibility((View.VISIBLE));
            AlertDialog instructionsDialog = getRemoteInstructionsDialog(instructions);
            buttonView.setOnClickListener(clickedView -> instructionsDialog.show());
        }
    }

    private RemoteControlInstructions getConnectionInstructions() {
        try {
            // Returns null both when the file fails to load with an IOException and when the model
            // or its connectionInstructions field is null.
            RemoteControlModel model = processor.process("01");
            if (model != null && model.connectionInstructions != null) {
                return model.connectionInstructions;
            }
        } catch (IOException e) {
            Log.e(TAG, "Can't process remote file: " + e.getMessage());
        }
        return null;
    }

    /**
     * Only assigns the two views that WifiReceiver toggles; until this runs, the receiver returns
     * early.
     */
    private void setWifiStateListener(View view) {
        txtEnableWifi = view.findViewById(R.id.txt_enable_wifi);
        fragmentContainer = view.findViewById(R.id.connect_fragment_container);
    }

    private void setManuallyConnect(@NonNull View view) {
        // The dialog and its EditText are created once per view, so text typed earlier is still
        // there when the dialog is reopened.
        AlertDialog manuallyConnectDialog = getManuallyConnectDialog();
        Button connectManuallyButton = view.findViewById(R.id.btn_add_device_manually);
        connectManuallyButton.setOnClickListener(buttonView -> {
            manuallyConnectDialog.show();
            manuallyConnectDialog.setCancelable(false);
        });
    }

    private AlertDialog getRemoteInstructionsDialog(RemoteControlInstructions instructions) {
        FragmentActivity activity = requireActivity();

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View dialogView = layoutInflater.inflate(R.layout.dialog_connection_instructions, null);

        TextView title = dialogView.findViewById(R.id.connection_instructions_title);
        TextView info = dialogView.findViewById(R.id.connection_instructions_info);

        title.setText(instructions.title);
        info.setText(instructions.info);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();

        Button confirmButton = dialogView.findViewById(R.id.confirm_button);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        confirmButton.setOnClickListener(confirmClickView -> alertDialog.dismiss());

        return alertDialog;
    }

    private AlertDialog getManuallyConnectDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View dialogView = layoutInflater.inflate(R.layout.dialog_manually_connect, null);

        EditText editText = dialogView.findViewById(R.id.row_manually_input_edit_text);
        editText.requestFocus();

        TextView subTitle = dialogView.findViewById(R.id.manually_sub_title);
        subTitle.setText(getResources().getString(R.string.enter_device_ip_address));

        Button addButton = dialogView.findViewById(R.id.connect_manually);
        Button cancelButton = dialogView.findViewById(R.id.cancel_dialog);
        // Adds the underline flag to the cancel button's existing paint flags without clearing the
        // others.
        cancelButton.setPaintFlags(cancelButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();
        // A transparent window background lets the inflated layout draw its own shape instead of
        // the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Input accepted by SSDPDiscoveryProvider.isIPAddress becomes an SSDPDevice and starts a
        // connection. Any other input only sets an error on the field and leaves the dialog open.
        addButton.setOnClickListener(buttonView -> {
            String ip = String.valueOf(editText.getText());

            if (SSDPDiscoveryProvider.isIPAddress(ip)) {
                SSDPDevice deviceRecord = new SSDPDevice(ip);

                tryingLastConnected = false;
                viewModel.connect(deviceRecord);

                alertDialog.cancel();
                alertDialog.dismiss();
                connectionProgressDialog.start();
            } else {
                editText.setError(getResources().getString(R.string.enter_valid_ip));
            }
        });

        cancelButton.setOnClickListener(cancelClickView -> alertDialog.cancel());
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);

        return alertDialog;
    }

    /**
     * Writes the connected host and friendly name; any exception from the view model or the
     * preferences only adds a "failed host" entry to the bundle that onComplete then logs.
     */
    private void saveInfoToSharedPref(Bundle params) {

        try {
            sharedPrefHelper.setValue(
                    "LAST_CONNECTED_HOST",
                    viewModel.getConnectedHost()
            );
            sharedPrefHelper.setValue(
                    "LAST_CONNECTED_FRIENDLY_NAME",
                    viewModel.getConnectedFriendlyName()
            );
        } catch (Exception ignored) {
            params.putString("failed host", "failed");
        }
    }
}
