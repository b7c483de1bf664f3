/*
 * A RecyclerView adapter whose pages come from the slide list handed to config: the page count and
 * each bind read that same list, and every page is inflated from item_onboarding_slide, whose
 * three views its holder finds once.
 */
package com.pelsalio.remote_for_haier_ac.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.domain.model.OnboardingSlider;

import java.util.List;

import javax.inject.Inject;

/**
 * One onboarding page per slide: its title, image and text.
 */
public class OnboardingFragmentAdapter extends RecyclerView.Adapter<OnboardingFragmentAdapter.ViewHolder> {

    /**
     * Shared with the caller, so later changes to that list reach the pages only once the
     * RecyclerView is told of them; nothing here notifies it.
     */
    private List<OnboardingSlider> sliders;

    /**
     * Empty so the injector can supply an instance; it holds no slides until config runs.
     */
    @Inject
    public OnboardingFragmentAdapter() {
    }

    /**
     * Keeps the list by reference. Call this before the adapter is attached.
     */
    public void config(List<OnboardingSlider> sliders) {
        this.sliders = sliders;
    }

    @Override
    public int getItemCount() {
        // One page per slide, so three slides give three pages.
        return sliders.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboarding_slide, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes straight into the list, so page 0 shows the first slide.
        OnboardingSlider slider = sliders.get(position);
        holder.title.setText(slider.getTitle());
        holder.text.setText(slider.getText());
        // getImageSrc is used as a drawable resource id.
        holder.image.setImageResource(slider.getImageSrc());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title, text;
        private final ImageView image;

        public ViewHolder(View view) {
            super(view);
            // Found once per holder, so each bind sets the views without searching the layout
            // again.
            title = view.findViewById(R.id.onboarding_title);
            text = view.findViewById(R.id.onboarding_text);
            image = view.findViewById(R.id.onboarding_image);
        }
    }
}
