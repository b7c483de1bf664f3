/*
 * Lists numbered remote-control images and navigates to the device control screen when one is
 * tapped. config fills a list of two-digit index strings, and onBindViewHolder turns each one into
 * a drawable name with the rc_ prefix and loads it with Glide. The holder's click handler passes
 * the tapped position to the NavController. The NavController is held only weakly and is handed to
 * each holder when the holder is created, so setNavController must be called before holders are
 * created for taps to navigate.
 */
package com.pelsalio.remote_for_haier_ac.ui.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.ControlType;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

public class ChooseRemoteFragmentRecyclerAdapter extends RecyclerView.Adapter<ChooseRemoteFragmentRecyclerAdapter.ViewHolder> {
    private static final String TAG = "ChooseRemoteFragmentRecyclerAdapter";
    /**
     * Joined with the padded index to form drawable names such as rc_01.
     */
    public final static String REMOTE_FILE_PREFIX = "rc_";

    /**
     * config appends to this list, so calling config twice adds the indexes again after the
     * existing ones.
     */
    private final ArrayList<String> remoteControlsIndex = new ArrayList<>();
    private WeakReference<NavController> navController;

    @Inject
    public Context context;

    @Inject
    public ChooseRemoteFragmentRecyclerAdapter() {}

    /**
     * Pads single digits to two places; for example, remotesCounter 12 yields 01 through 09 and
     * then 10, 11 and 12.
     */
    public void config(int remotesCounter) {
        for (int i = 0; i < remotesCounter; ++i) {
            String indexString = (i + 1 < 10) ? "0" + (i + 1) : String.valueOf(i + 1);
            remoteControlsIndex.add(indexString);
        }
    }

    public void setNavController(NavController navController) {
        this.navController = new WeakReference<>(navController);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View itemView = inflater.inflate(R.layout.item_choose_remote_control, parent, false);

        // Each holder keeps the WeakReference object the adapter holds at this moment. A later
        // setNavController creates a new reference that existing holders never see.
        return new ViewHolder(itemView, navController);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseRemoteFragmentRecyclerAdapter.ViewHolder holder, int position) {
        if (remoteControlsIndex.size() <= position) {
            return;
        }
        holder.setPosition(position);

        // When no context was injected, the image load is skipped and the holder keeps whatever
        // image it showed before.
        if (context != null) {
            // getIdentifier returns 0 when no drawable with the built name exists.
            int resId = context.getResources().getIdentifier(REMOTE_FILE_PREFIX + remoteControlsIndex.get(position), "drawable", context.getPackageName());
            Glide.with(context)
                    .load(resId)
                    .into(holder.remoteControlImage);
        }
    }

    @Override
    public int getItemCount() {
        return remoteControlsIndex.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Built once per holder, with slide animations for entering and leaving the control screen
         * and for popping back.
         */
        private final NavOptions navOptions = new NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_right)
                .setExitAnim(R.anim.slide_out_left)
                .setPopEnterAnim(R.anim.slide_in_left)
                .setPopExitAnim(R.anim.slide_out_right)
                .build();

        private final WeakReference<NavController> navController;
        private final ImageView remoteControlImage;
        /**
         * Holds the zero-based position from the last bind and is sent as remoteModel, so the
         * image rc_01 maps to remoteModel 0.
         */
        private int position;

        public ViewHolder(View itemView, WeakReference<NavController> navController) {
            super(itemView);
            this.navController = navController;
            remoteControlImage = itemView.findViewById(R.id.image_choose_remote_control);

            remoteControlImage.setOnClickListener(this);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putInt("controlType", ControlType.REMOTE_CONTROL.getPosition());
            bundle.putInt("remoteModel", position);
            // The reference can be cleared once the NavController is garbage-collected; a tap then
            // only logs an error.
            if (navController.get() != null) {
                navController.get().navigate(R.id.deviceControlFragment, bundle, navOptions);
            } else {
                Log.e(TAG, "navController.get() is null.");
            }
        }
    }
}
