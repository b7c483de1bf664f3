/*
 * Holds the slides of an onboarding pager dialog, its injected adapter and page transformer, and a
 * LiveData flag that records whether the dialog was confirmed. refresh() must run before any
 * addSlider() call, because it creates the list that addSlider() appends to and clears the
 * initialized flag. Each added slide notifies the adapter of its inserted position. Once
 * setInitialized(true) is called, addSlider() only logs a warning, so slides are added once per
 * refresh.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.ZoomOutPageTransformer;
import com.pelsalio.remote_for_haier_ac.domain.model.OnboardingSlider;
import com.pelsalio.remote_for_haier_ac.ui.adapters.OnboardingFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OnBoardingDialogViewModel extends ViewModel {

    private static final String TAG = OnBoardingDialogViewModel.class.getSimpleName();

    /**
     * Starts at false, so observers see an unconfirmed dialog until changeIsDialogConfirm() is
     * called.
     */
    private final MutableLiveData<Boolean> isDialogConfirm = new MutableLiveData<>(false);
    private boolean initialized = false;
    private final OnboardingFragmentAdapter adapter;
    private final ZoomOutPageTransformer zoomTransformer;
    /**
     * Stays null until refresh() assigns a new empty list.
     */
    private List<OnboardingSlider> sliders;

    @Inject
    public OnBoardingDialogViewModel(
            OnboardingFragmentAdapter adapter,
            ZoomOutPageTransformer zoomTransformer
    ) {
        this.adapter = adapter;
        this.zoomTransformer = zoomTransformer;
    }

    public void refresh() {
        initialized = false;
        this.sliders = new ArrayList<>();
    }

    public LiveData<Boolean> getIsDialogConfirm() {
        return isDialogConfirm;
    }

    public void changeIsDialogConfirm(boolean value) {
        isDialogConfirm.setValue(value);
    }

    public OnboardingFragmentAdapter getAdapter() {
        return adapter;
    }

    public ZoomOutPageTransformer getZoomTransformer() {
        return zoomTransformer;
    }

    public void addSlider(String header, String body, int imageResourceId) {
        if (!initialized) {
            OnboardingSlider slide = new OnboardingSlider(header, body, imageResourceId);
            sliders.add(slide);
            // The new slide is always last, so its position is size minus one; for example, the
            // third slide added is reported at index 2.
            adapter.notifyItemInserted(sliders.size() - 1);
        } else {
            Log.w(TAG, "Sliders already initialized.");
        }
    }

    /**
     * Returns the list itself rather than a copy, so later addSlider() calls show up in it.
     */
    public List<OnboardingSlider> getSliders() {
        return sliders;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
