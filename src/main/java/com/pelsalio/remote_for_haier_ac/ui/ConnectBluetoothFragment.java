package com.pelsalio.remote_for_haier_ac.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.pelsalio.remote_for_haier_ac.ISimpleCallback;
import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectBluetoothFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.BluetoothDiscoveredDevice;
import com.pelsalio.remote_for_haier_ac.ui.adapters.ConnectBluetoothFragmentDevicesAdapter;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.bluetooth.DeviceInfoDialog;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.bluetooth.DialogConnectionBluetoothProgress;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.bluetooth.RequiredBluetoothPermissionDialog;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ConnectBluetoothFragment extends Hilt_ConnectBluetoothFragment {
  private static final String TAG = "ConnectBluetoothFragment";
  private ConnectBluetoothFragmentViewModel viewModel;
  private View subFragGrantBluetoothPermissions;
  private View subFragEnableBluetooth;
  private View subFragSearchBleDevice;
  private View subFragNotSupportedBluetooth;
  /**
   * Computed once, when the class loads, from the running API level. onViewCreated checks this set
   * before any discovery or connection is set up.
   */
  public static final String[] PERMISSIONS = getPermissions();

  // Dagger Hilt
  @Inject public RequiredBluetoothPermissionDialog bluetoothPermissionDialog;
  @Inject public DialogConnectionBluetoothProgress connectionProgressDialog;
  @Inject public DeviceInfoDialog deviceInfoDialog;
  /**
   * The two adapter fields share a type but are filled by separate provider calls. The previous
   * list gets connect and info listeners; the discovered list gets only a connect listener.
   */
  @Inject public ConnectBluetoothFragmentDevicesAdapter previousConnectedDevicesAdapter;
  @Inject public ConnectBluetoothFragmentDevicesAdapter discoveredDevicesAdapter;
  @Inject public Context context;

  private NavController navController;
  /**
   * Only attached when the previously connected list is non-empty.
   */
  private final SnapHelper snapHelper = new PagerSnapHelper();
  private ActivityResultLauncher<Intent> enableBluetoothLauncher;

  @Override public void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    // The view model is scoped to the activity, so its state and LiveData survive this fragment's
    // view being destroyed and rebuilt.
    viewModel = new ViewModelProvider(requireActivity()).get(ConnectBluetoothFragmentViewModel.class);
    // registerForActivityResult must be called before the fragment reaches STARTED, which is why
    // this is done here rather than in the click handler.
    enableBluetoothLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
              // The result code is not checked. Whether the user accepts or declines the enable
              // request, Bluetooth is re-initialised and the scan layout is shown.
              viewModel.initBluetooth();
              renderScanForDevicesLayout();
            });
  }

  @Override public void onDestroyView(){
    super.onDestroyView();
    // The dialog outlives the view, so it is emptied and hidden here to keep it from staying on
    // screen after the view is gone.
    if(connectionProgressDialog != null){
      // make sure resources are emptied.
      connectionProgressDialog.emptyResources();
      connectionProgressDialog.hide();
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_connect_bluetooth, container, false);
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Taken from the activity's nav host; it is used to pop back after a successful connection.
    navController = Navigation.findNavController(requireActivity(),R.id.nav_host_fragment);
    subFragNotSupportedBluetooth = view.findViewById(R.id.subfrag_not_supported_bluetooth);
    subFragGrantBluetoothPermissions = view.findViewById(R.id.subfrag_grant_bluetooth_permissions);
    subFragEnableBluetooth = view.findViewById(R.id.subfrag_enable_bluetooth);
    subFragSearchBleDevice = view.findViewById(R.id.subfrag_search_ble_device);

    // Check Bluetooth API support
    if (!viewModel.apiSupportBluetooth()) {
      renderNotSupportedLayout();
      return;
    }
    // Check if the required permissions are granted
    if (Utils.missingPermissions(PERMISSIONS, context)) {
      renderGrantBluetoothPermissionsLayout(view);
      return;
    }
    configBluetoothScreen(view);
  }

  /**
   * Sets up the progress dialog, the device lists, the layout and the observers, once the
   * permissions are there: from onViewCreated, or when the permission dialog reports a grant.
   */
  private void configBluetoothScreen(View view){
    // callback invoked when the cancel button in the progress dialog is clicked
    ISimpleCallback userInitiatedCancel = () -> {
      // Cancel only tears down an attempt that is still in progress. After CONNECTED or FAILED,
      // pressing it leaves the link untouched.
      if(viewModel.isBluetoothConnecting()){
        viewModel.disconnectBluetooth();
      }
    };
    // This must run before any doConnect, because doConnect updates and starts this dialog.
    connectionProgressDialog.config(requireActivity(),userInitiatedCancel);
    // This starts discovery even when configLayout then shows the enable-Bluetooth layout.
    configDevicesListLayout(view);
    configLayout(view); // initial config (Bluetooth enabled or not yet ?)
    // Observers are bound to the view lifecycle, so they stop with the view and are registered
    // again on every onViewCreated.
    subscribeObservers();
  }

  private void subscribeObservers(){
    // FAILED and BONDED stop the spinner but leave the dialog open with an explanatory message.
    // CONNECTED closes the dialog and leaves the screen. Other states are ignored.
    viewModel.getBluetoothConnectionState().observe(getViewLifecycleOwner(), state -> {
      switch (state){
        case FAILED: // connection failed case.
          connectionProgressDialog.stop();
          connectionProgressDialog.updateMessage(context.getResources().getString(R.string.failed_to_connect));
          break;
        case BONDED: // failed; the user is asked to unpair the target device
          connectionProgressDialog.stop();
          connectionProgressDialog.updateMessage(context.getResources().getString(R.string.failed_to_connect) + " " + context.getResources().getString(R.string.unpair_target_device));
          break;
        case CONNECTED: // succeed case
          connectionProgressDialog.updateMessage(context.getResources().getString(R.string.connection_succeeded));
          connectionProgressDialog.stop();
          connectionProgressDialog.hide();
          // pop the back stack back to the device control fragment.
          navController.popBackStack(R.id.deviceControlFragment,false);
          break;
        case CONNECTING: // still connecting yet.
          connectionProgressDialog.updateMessage(context.getResources().getString(R.string.trying_to_connect_to) + " " + viewModel.getTargetDeviceName());
          break;
        default:
          break;
      }
    });
  }

  private void configDevicesListLayout(View view){
    renderPreviouslyConnectedLayout(view);
    renderAvailableDevicesLayout(view);
    // add device manually dialog
    var addDeviceManuallyDialog = getManuallyConnectDialog();
    view.findViewById(R.id.add_ble_device_manually).setOnClickListener(v -> {
      addDeviceManuallyDialog.show();
      // With this set, back presses and outside touches do not close the dialog; only its cancel
      // button or a valid connect does.
      addDeviceManuallyDialog.setCancelable(false);
    });
    // initiate discovery.
    viewModel.startBluetoothDiscovery();
  }

  /**
   * Render/hydrate view/layout that shows a horizontal list of devices
   * that were connected previously.
   * @param view View instance
   */
  private void renderPreviouslyConnectedLayout(View view){
    List<BluetoothDiscoveredDevice> previousConnectedDevices = viewModel.getPreviousConnectedDevices();
    previousConnectedDevicesAdapter.config(previousConnectedDevices);
    // Listeners are set even when the list is empty, because the adapter is configured before the
    // size check.
    previousConnectedDevicesAdapter.setConnectListener(this::doConnect);
    previousConnectedDevicesAdapter.setInfoListener(this::info);
    // Hide the section when the list is empty
    if(previousConnectedDevices.size() == 0){
      View container = view.findViewById(R.id.container_previously_connected_devices);
      container.setVisibility(View.GONE);
      return;
    }
    // List is not empty; show it horizontally
    var layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
    var recyclerView = (RecyclerView)view.findViewById(R.id.previously_connected_devices_list);
    recyclerView.setAdapter(previousConnectedDevicesAdapter);
    recyclerView.setLayoutManager(layoutManager);
    // snapHelper snap by 1 scroll
    snapHelper.attachToRecyclerView(recyclerView);
    // Config dot indicator
    renderDotIndicator(view,layoutManager,recyclerView);
  }

  /**
   * Initiate connect to the device
   * @param device Device to be connected.
   */
  private void doConnect(BluetoothDiscoveredDevice device){
    // The dialog is shown before the connect request; the state observer then updates or closes
    // it.
    connectionProgressDialog.updateMessage(context.getResources().getString(R.string.trying_to_connect_to) + " " + viewModel.getTargetDeviceName());
    connectionProgressDialog.start();
    viewModel.connect(device);
  }

  /**
   * Render/hydrate view/layout that will show a list of discovered bluetooth devices.
   * @param view View instance.
   */
  private void renderAvailableDevicesLayout(View view){
    var recyclerView = (RecyclerView)view.findViewById(R.id.searching_ble_devices);
    var progressCircleLayout = (RelativeLayout) view.findViewById(R.id.searching_progress_layout);
    // Refresh bluetooth discovered devices list
    view.findViewById(R.id.btn_refresh_list).setOnClickListener(v -> viewModel.startBluetoothDiscovery());
    // config the devices adapter
    discoveredDevicesAdapter.config(viewModel.getDiscoveredDevices());
    discoveredDevicesAdapter.setConnectListener(this::doConnect);
    recyclerView.setAdapter(discoveredDevicesAdapter);
    // create LinearLayoutManager, so that items will be rendered one after each other.
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // register observers
    // update progress view whenever there a new change in the bluetooth discovery status.
    viewModel.getIsBluetoothScanning().observe(getViewLifecycleOwner(),
            isDiscovering -> discoveryUpdated(isDiscovering,progressCircleLayout));
    // notify if a new device is discovered.
    viewModel.getIsNotifyNewDevice().observe(getViewLifecycleOwner(),
            isNotify ->{
              // The flag is reset once handled so the same event is not applied twice, for example
              // when LiveData redelivers its last value to an observer on a rebuilt view.
              if(isNotify){
                discoveredDevicesAdapter.notifyItemInserted(viewModel.getDiscoveredDevices().size() - 1);
                viewModel.resetNotify(); // reset it back to false.
              }
            });
  }

  /**
   * This method invoked whenever a bluetooth discovery change its scanning status.
   * So we can hide or show the circular progress.
   * @param isDiscovering boolean flag to update view; regarding the isDiscovering status.
   * @param progress the progress bar indicator
   */
  private void discoveryUpdated(boolean isDiscovering, RelativeLayout progress) {
    // when the discovering started, we show the progress layout
    if (isDiscovering) progress.setVisibility(View.VISIBLE);
    else progress.setVisibility(View.GONE);
  }

  private void configLayout(View view){
    // Both the enabled check and the supported check come before any scan UI. Every path that
    // passes them ends on the scan layout.
    if(!viewModel.isBluetoothEnabled()){ // check if bluetooth is enabled, otherwise disabled view.
      renderEnableBluetoothLayout(view);
      return;
    }
    if(!viewModel.isBluetoothSupported()){ // check if device supports Bluetooth or not.
      renderNotSupportedLayout();
      return;
    }
    // Bluetooth is on and supported; render scan for devices view
    if(viewModel.isBluetoothConnected()){
      // drop an existing connection before scanning.
      Log.d(TAG,"bluetooth is connected, disconnecting it.");
      // An existing connection is dropped before the scan layout is shown.
      viewModel.disconnectBluetooth();
      renderScanForDevicesLayout();
    }else{
      renderScanForDevicesLayout();
    }
  }

  /**
   * Enable Bluetooth if not already enabled.
   */
  private void doEnableBluetooth(){
    // If Bluetooth was switched on elsewhere in the meantime, no system request is launched and
    // the layout just switches.
    if (viewModel.isBluetoothEnabled()) {
      renderScanForDevicesLayout();
    } else {
      enableBluetoothLauncher.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }
  }

  /**
   * Render/hydrate view/layout that tells the user to enable Bluetooth.
   * @param view Fragment View instance.
   */
  private void renderEnableBluetoothLayout(View view){
   // set visibility of the other sub-fragments to be disabled
    subFragGrantBluetoothPermissions.setVisibility(View.GONE);
    subFragEnableBluetooth.setVisibility(View.VISIBLE);
    subFragSearchBleDevice.setVisibility(View.GONE);
    subFragNotSupportedBluetooth.setVisibility(View.GONE);

    Button refreshBtn = (Button)view.findViewById(R.id.refresh_bluetooth_frag);
    Button enableBleButton = (Button)view.findViewById(R.id.enable_bluetooth);

    // Setup click listeners
    enableBleButton.setOnClickListener(v -> doEnableBluetooth());
    // The refresh button does the same as the enable button: it re-checks state and then either
    // switches layout or asks the system.
    refreshBtn.setOnClickListener(v -> doEnableBluetooth());
  }

  /**
   * Render/hydrate view/layout that guides the user to a dedicated granting permission dialogs.
   * @param view Fragment view instance.
   */
  private void renderGrantBluetoothPermissionsLayout(View view){
    // set visibility of the other sub-fragments to be disabled
    subFragGrantBluetoothPermissions.setVisibility(View.VISIBLE);
    subFragEnableBluetooth.setVisibility(View.GONE);
    subFragSearchBleDevice.setVisibility(View.GONE);
    subFragNotSupportedBluetooth.setVisibility(View.GONE);
    // Init
    Button refreshBtn = (Button)view.findViewById(R.id.refresh_permissions_bluetooth_frag);
    Button grantPermissionBtn = (Button)view.findViewById(R.id.btn_grant_bluetooth_permissions);

    // Observers
    // This observer is observing the permission dialog view model events,
    // So that we can listen on the permission dialog events and take an action
    // based on that event (granted or not). if permission dialog granted,
    // then configLayout() will render the required layout.
    viewModel.getIsDialogPermissionGranted().observe(getViewLifecycleOwner(),isPermissionDialogGranted -> {
      if(isPermissionDialogGranted){
        viewModel.initBluetooth();
        configBluetoothScreen(view);
      }
    });

    // click listeners
    grantPermissionBtn.setOnClickListener(v -> {
      // show dialog if it is not added.
      if(!bluetoothPermissionDialog.isAdded()){
        bluetoothPermissionDialog.show(getParentFragmentManager());
      }
    });
    refreshBtn.setOnClickListener(v -> {
      // show dialog if it is not added.
      if(!bluetoothPermissionDialog.isAdded()){
        bluetoothPermissionDialog.show(getParentFragmentManager());
      }
    });

  }

  /**
   * Render/hydrate view/layout that will show a list of nearby discoverable devices
   */
  private void renderScanForDevicesLayout(){
    // set visibility of the other sub-fragments to be disabled
    subFragGrantBluetoothPermissions.setVisibility(View.GONE);
    subFragEnableBluetooth.setVisibility(View.GONE);
    subFragSearchBleDevice.setVisibility(View.VISIBLE);
    subFragNotSupportedBluetooth.setVisibility(View.GONE);
  }

  /**
   * Render/hydrate view/layout that will be shown when the device is not supporting Bluetooth.
   */
  private void renderNotSupportedLayout(){
    // set visibility of the other sub-fragments to be disabled
    subFragGrantBluetoothPermissions.setVisibility(View.GONE);
    subFragEnableBluetooth.setVisibility(View.GONE);
    subFragSearchBleDevice.setVisibility(View.GONE);
    subFragNotSupportedBluetooth.setVisibility(View.VISIBLE);
  }

  /**
   * Open the device info dialog.
   * @param device Bluetooth device class.
   */
  public void info(BluetoothDiscoveredDevice device){
    // Removal is keyed by MAC address. The dismiss listener then refreshes the whole previous
    // list (a fresh copy from storage), because an item may have been removed while the dialog was open.
    deviceInfoDialog.config(() -> viewModel.removeBluetoothDevice(device.getAddress()),device);
    deviceInfoDialog.setOnDismissListener(dialogInterface -> {
      previousConnectedDevicesAdapter.config(viewModel.getPreviousConnectedDevices());
      previousConnectedDevicesAdapter.notifyDataSetChanged();
    });
    if(!deviceInfoDialog.isAdded()) deviceInfoDialog.show(getParentFragmentManager());
  }

  public static String[] getPermissions(){
    // VERSION_CODES.S is API 31. From that level, scanning and connecting need BLUETOOTH_SCAN and
    // BLUETOOTH_CONNECT; below it, only fine location is requested.
    if(Utils.verifyMinApiVersion(Build.VERSION_CODES.S)) // means android 12 or above.
      return new String[]{ // android 12 or above
              Manifest.permission.BLUETOOTH_CONNECT,
              Manifest.permission.ACCESS_FINE_LOCATION,
              Manifest.permission.BLUETOOTH_SCAN
      };
    return new String[]{ // android under 12; below Android S
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
  }

  /**
   * One dot is created per adapter item at call time. Dot index equals adapter position: with
   * three devices and first visible position 1, the alphas are 0.5, 1, 0.5.
   */
  private void renderDotIndicator(View view, LinearLayoutManager linearLayoutManager, RecyclerView recyclerView){
    var circlesLayout = (LinearLayout) view.findViewById(R.id.dot_indicator);
    // Create circles dynamically
    for (int i = 0; i < previousConnectedDevicesAdapter.getItemCount(); i++) {
      TextView circle = new TextView(getContext());
      circle.setText(Html.fromHtml("&#8226;")); // use html char for circle "•"
      circle.setTextSize(15f);
      circle.setTextColor(getResources().getColor(R.color.color_text));
      circlesLayout.addView(circle);
    }
    // Move the circle indicator
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Get the first visible item's position
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // Update circle opacity based on the position
        for (int i = 0; i < circlesLayout.getChildCount(); i++) {
          View circle = circlesLayout.getChildAt(i);
          // findFirstVisibleItemPosition returns NO_POSITION (-1) when nothing is visible, and no
          // dot matches it, so all dots drop to 0.5.
          circle.setAlpha(i == firstVisibleItemPosition ? 1 : 0.5f);
        }
      }
    });
  }

  /**
   * Return a dialog that allows the user manually to add device by its MAC
   * @return Alert dialog
   */
  private AlertDialog getManuallyConnectDialog(){
    var activity = requireActivity();
    var dialogView = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_manually_connect,null);
    var macInput = (EditText) dialogView.findViewById(R.id.row_manually_input_edit_text);
    macInput.requestFocus(); // in case keyboard is not showing up automatically.
    var tvSubtitle = (TextView) dialogView.findViewById(R.id.manually_sub_title);
    tvSubtitle.setText(getResources().getString(R.string.enter_device_mac_address));

    Button connectBtn = (Button)dialogView.findViewById(R.id.connect_manually);
    Button cancelBtn = (Button)dialogView.findViewById(R.id.cancel_dialog);
    // setup ui
    cancelBtn.setPaintFlags(cancelBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    // dialog obj
    var builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
    builder.setCancelable(false);
    builder.setView(dialogView);
    var dialog = builder.create();
    // The window background is made transparent so that the layout's own background is what shows.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    // listeners
    connectBtn.setOnClickListener(v -> { // connect
      var macAddress = String.valueOf(macInput.getText());
      // validate and call the listener.
      if(Utils.isValidMac(macAddress)){
        // Only the address is known for manual entry, so the display name is a fixed placeholder.
        var device = new BluetoothDiscoveredDevice(macAddress, "Unknown");
        doConnect(device);
        dialog.cancel();
        dialog.dismiss();
        connectionProgressDialog.start(); // connection started.
      }else{
        macInput.setError(getResources().getString(R.string.please_enter_valid_mac));
      }
    });
    cancelBtn.setOnClickListener(v -> dialog.cancel()); // cancel
    // return the dialog
    builder.setCancelable(false);
    builder.setView(dialogView);
    return dialog;
  }
}
