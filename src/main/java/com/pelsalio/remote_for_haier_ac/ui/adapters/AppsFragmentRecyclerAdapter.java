/*
 * Shows a list of app entries, each a pair whose first string is the visible label and whose
 * second string is handed back when the label is tapped. The owner calls config with the list and
 * setOnAppSelected with a callback before the list is displayed. onBindViewHolder copies one pair
 * into a holder, and the holder's click handler forwards the stored second string to that
 * callback. The list is held by reference, so later changes to it show only after the RecyclerView
 * rebinds.
 */
package com.pelsalio.remote_for_haier_ac.ui.adapters;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.ui.control.AppsFragment;

import java.util.List;

import javax.inject.Inject;

public class AppsFragmentRecyclerAdapter extends RecyclerView.Adapter<AppsFragmentRecyclerAdapter.ViewHolder> {

    private List<Pair<String, String>> appsList;
    public AppsFragment.IOnAppSelected onAppSelected;

    @Inject
    public AppsFragmentRecyclerAdapter() {}

    /**
     * Keeps the caller's list itself, not a copy, and getItemCount reads its size directly.
     */
    public void config(List<Pair<String, String>> data) {
        this.appsList = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Passing false for attachToRoot lets the RecyclerView add the row itself while the row
        // still takes the parent's layout params.
        View appView = inflater.inflate(R.layout.item_launch_app, parent, false);

        return new ViewHolder(appView);
    }

    @Override
    public void onBindViewHolder(@NonNull AppsFragmentRecyclerAdapter.ViewHolder holder, int position) {
        // Positions past the end of the list leave the holder unchanged; with two items, for
        // example, a bind at position 2 returns early.
        if (appsList.size() <= position) {
            return;
        }

        Pair<String, String> appsPositionPair = appsList.get(position);
        holder.getAppTextView().setText(appsPositionPair.first);
        // Stores the value in the holder so that the click handler, which fires later, opens the
        // app from the latest bind instead of looking up a position.
        holder.setAppButtonValue(appsPositionPair.second);
    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }

    public void setOnAppSelected(AppsFragment.IOnAppSelected onAppSelected) {
        this.onAppSelected = onAppSelected;
    }

    /**
     * The class is not static so that onClick can reach the adapter's onAppSelected field. Only
     * the text view is clickable, not the whole row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private String appButtonValue;
        private final TextView appTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            appTextView = itemView.findViewById(R.id.choose_app_text_view);
            appTextView.setOnClickListener(this);
        }

        public TextView getAppTextView() {
            return appTextView;
        }

        public void setAppButtonValue(String value) {
            this.appButtonValue = value;
        }

        @Override
        public void onClick(View v) {
            // The adapter's callback is read at tap time, so a callback set after binding still
            // receives the taps.
            onAppSelected.openApp(appButtonValue);
        }
    }
}
