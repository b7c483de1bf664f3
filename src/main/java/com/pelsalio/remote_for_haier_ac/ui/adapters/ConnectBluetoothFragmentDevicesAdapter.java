/*
 * Lists Bluetooth devices, each row showing a name and a note, and offers two callbacks. Tapping a
 * row calls the connect listener, and tapping the settings icon calls the info listener, both with
 * the device bound to that row. Rows for devices marked as discovered show the address and hide
 * the settings icon; other rows show a last-connected text built from a formatted date. config
 * stores the caller's list by reference, and both listeners are set through setters before any
 * taps arrive.
 */
package com.pelsalio.remote_for_haier_ac.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.remotecontrol.bluetooth.BluetoothDiscoveredDevice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.FormatFlagsConversionMismatchException;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ConnectBluetoothFragmentDevicesAdapter extends RecyclerView.Adapter<ConnectBluetoothFragmentDevicesAdapter.ViewHolder> {
    private static final String TAG = "ConnectBluetoothFragmentDevicesAdapter";

    private ListResultListener connectListener;
    private ListResultListener infoListener;
    private List<BluetoothDiscoveredDevice> devices;


    @Inject
    public ConnectBluetoothFragmentDevicesAdapter() {
    }

    /**
     * Logs the count and keeps the list itself, so getItemCount and binding read the caller's
     * current contents.
     */
    public void config(List<BluetoothDiscoveredDevice> foundDevices) {
        Log.d(TAG, "Amount of devices: " + foundDevices.size());
        devices = foundDevices;
    }

    public void setConnectListener(ListResultListener listener) {
        this.connectListener = listener;
    }

    public void setInfoListener(ListResultListener listener) {
        this.infoListener = listener;
    }

    @NonNull
    @Override
    public ConnectBluetoothFragmentDevicesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View itemView = inflater.inflate(R.layout.item_ble_available_device, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ConnectBluetoothFragmentDevicesAdapter.ViewHolder holder, int position) {
        // Binding relies on position being within the current list size.
        holder.setDevice(devices.get(position));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public interface ListResultListener {
        void result(BluetoothDiscoveredDevice selected);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView name, note;
        private final ImageView settings;
        private BluetoothDiscoveredDevice device;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.connect_select_list_item_name);
            note = itemView.findViewById(R.id.connect_select_list_item_note);
            settings = itemView.findViewById(R.id.connect_select_list_item_settings);
            // Both lambdas read the device field at tap time, so a recycled holder reports the
            // device from its latest setDevice call.
            settings.setOnClickListener(v -> {
                infoListener.result(device);
            });

            itemView.setOnClickListener(v -> {
                connectListener.result(device);
            });
        }

        public void setDevice(BluetoothDiscoveredDevice device) {
            this.device = device;
            name.setText(device.getName());

            // Boolean.TRUE.equals treats a null discovered flag the same as false, which takes the
            // last-connected branch.
            if (Boolean.TRUE.equals(device.getDiscovered())) {
                settings.setVisibility(View.GONE);
                note.setText(device.getAddress());
            } else {
                settings.setVisibility(View.VISIBLE);
                note.setText(getLastConnectedString(device));
            }
        }

        private String getLastConnectedString(BluetoothDiscoveredDevice device) {
            // Locale.US keeps digits and month names from following the device locale; the date
            // pattern itself comes from a string resource.
            String lastConnected = new SimpleDateFormat(itemView.getResources().getString(R.string.connect_select_item_last_format), Locale.US)
                    .format(new Date(device.getLastConnected()));
            String never = itemView.getResources().getString(R.string.connect_select_item_never);
            // A value of -1 marks a device that was never connected; the date is still formatted
            // first and is then replaced by the "never" text.
            if (device.getLastConnected() == -1) lastConnected = never;
            // If the resource string's format flags do not match a string argument, String.format
            // throws, and the fallback appends the value after a space instead.
            try {
                return String.format(itemView.getResources().getString(R.string.connect_select_item_last), lastConnected);
            } catch (FormatFlagsConversionMismatchException e) {
                return (itemView.getResources().getString(R.string.connect_select_item_last) + " " + lastConnected);
            }
        }

    }
}
