/*
 * Shows network devices found over SSDP, with each row showing the device's friendly name and IP
 * address, and reports the tapped row's device to a connect listener. config stores the caller's
 * list by reference, and onBindViewHolder gives each holder its device. The holder's click handler
 * reads that device when the row is tapped.
 */
package com.pelsalio.remote_for_haier_ac.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;

import java.util.ArrayList;

import javax.inject.Inject;

public class ConnectFragmentDeviceListAdapter extends RecyclerView.Adapter<ConnectFragmentDeviceListAdapter.ViewHolder> {

    public interface ListResultListener {
        void result(SSDPDevice selected);
    }

    private ArrayList<SSDPDevice> dataSource;
    private ListResultListener connectListener;

    @Inject
    public ConnectFragmentDeviceListAdapter() {
    }

    /**
     * Keeps the caller's list, not a copy, so additions appear once the RecyclerView is notified.
     */
    public void config(ArrayList<SSDPDevice> data) {
        dataSource = data;
    }

    public void setConnectListener(ListResultListener listener) {
        this.connectListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_wifi_discovered_device, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SSDPDevice item = dataSource.get(position);
        holder.setDevice(item);
    }

    /**
     * RecyclerView uses this id only when stable ids are enabled, and this adapter does not enable
     * them.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtName, txtHost;
        private SSDPDevice device;

        public ViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.device_friendly_name);
            txtHost = view.findViewById(R.id.device_host);

            // The whole row is the tap target. The lambda reads device at tap time, so it reports
            // the device from the latest setDevice call.
            view.setOnClickListener(v -> {
                connectListener.result(device);
            });
        }

        public void setDevice(SSDPDevice d) {
            txtName.setText(d.friendlyName);
            txtHost.setText(d.ipAddress);

            device = d;
        }

    }
}
