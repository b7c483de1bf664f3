/*
 * Home screen that links to the remote chooser and the no-ads screen, and adapts its welcome text
 * and onboarding button to whether the device is a smart device. onCreate obtains a
 * fragment-scoped home view model and an activity-scoped onboarding view model, then fills the
 * onboarding slides once. In the smart-device case, onViewCreated shows the injected onboarding
 * dialog on request and navigates to the chooser when the shared view model reports the dialog as
 * confirmed.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.HomeFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.OnBoardingDialogViewModel;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.OnboardingDialogFragment;
import com.google.android.material.button.MaterialButton;

import javax.inject.Inject;

public class MainFragment extends Hilt_MainFragment {
    private static final String TAG = "MainFragment";

    @Inject
    public OnboardingDialogFragment onboardingDialogFragment;

    @Inject
    public Context context;

    private HomeFragmentViewModel viewModel;

    private OnBoardingDialogViewModel onboardingViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so it lives only as long as the fragment does.
        viewModel = new ViewModelProvider(this).get(HomeFragmentViewModel.class);

        // Scoped to the activity, so the same instance is returned to anything in this activity
        // that asks for it, and its slides and confirm flag outlive this fragment.
        onboardingViewModel = new ViewModelProvider(requireActivity()).get(OnBoardingDialogViewModel.class);
        // Must run after the onboarding view model is obtained, because configOnboarding uses it.
        configOnboarding(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = requireActivity();

        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);

        NavOptions navOptions = new NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_right)
                .setExitAnim(R.anim.slide_out_left)
                .setPopEnterAnim(R.anim.slide_in_left)
                .setPopExitAnim(R.anim.slide_out_right)
                .build();

        Button btnOnboarding = view.findViewById(R.id.btn_on_boarding);

        MaterialButton btnMainChooseRemote = view.findViewById(R.id.btn_main_choose_remote);
        btnMainChooseRemote.setOnClickListener((clickedView) -> navController.navigate(R.id.chooseRemoteFragment, getArguments(), navOptions));

        TextView txtMainNoAds = view.findViewById(R.id.txt_main_no_ads);
        MaterialButton btnGetPremium = view.findViewById(R.id.btn_get_premium);

        // The text comes from the injected context's resources rather than from getString on this
        // fragment.
        txtMainNoAds.setText(context.getResources().getString(R.string.enjoy_the_app_without_ads));
        btnGetPremium.setOnClickListener((clickedView) -> navController.navigate(R.id.noAdsFragment, getArguments(), navOptions));

        TextView txtWelcomeControl = view.findViewById(R.id.txt_welcome_control);

        if(viewModel.isSmartDevice()){
            txtWelcomeControl.setText(getResources().getString(R.string.control_the_tv_with_your_smartphone));

            // LiveData redelivers its last value to a new observer, so resetting the flag to false
            // right after navigating keeps a recreated view from navigating again.
            onboardingViewModel.getIsDialogConfirm().observe(getViewLifecycleOwner(), isDialogConfirm -> {
                if(isDialogConfirm) {
                    // Navigates without the slide options or this fragment's arguments, unlike the
                    // chooser button.
                    navController.navigate(R.id.chooseRemoteFragment);

                    onboardingViewModel.changeIsDialogConfirm(false);
                }
            });

            btnOnboarding.setOnClickListener((clickedView) -> {
                // The injected dialog is a single instance; showing it while it is already added
                // would add the same fragment twice, so repeated taps are ignored.
                if(!onboardingDialogFragment.isAdded()) {
                    onboardingDialogFragment.show(activity.getSupportFragmentManager());
                }
            });
        } else {
            // Non-smart devices get no onboarding button and no confirm observer.
            btnOnboarding.setVisibility(View.GONE);
            txtWelcomeControl.setText(getResources().getString(R.string.control_the_device_with_your_smartphone));
        }
    }

    private void configOnboarding(FragmentActivity activity) {
        // The refresh runs on every creation, before the initialized check.
        onboardingViewModel.refresh();

        // The five slides are added only while the view model reports itself uninitialized;
        // setting the flag afterwards keeps a later creation of this fragment from adding them
        // again while the same activity-scoped view model remains.
        if(!onboardingViewModel.isInitialized()) {
            onboardingViewModel.addSlider("Step 1", activity.getResources().getString(R.string.on_boarding_01), R.drawable.img_onboarding_01);
            onboardingViewModel.addSlider("Step 2", activity.getResources().getString(R.string.on_boarding_02), R.drawable.img_onboarding_02);
            onboardingViewModel.addSlider("Step 3", activity.getResources().getString(R.string.on_boarding_03), R.drawable.img_onboarding_03);
            onboardingViewModel.addSlider("Step 4", activity.getResources().getString(R.string.on_boarding_04), R.drawable.img_onboarding_04);
            onboardingViewModel.addSlider("Step 5", activity.getResources().getString(R.string.on_boarding_05), R.drawable.graphic_01);

            onboardingViewModel.setInitialized(true);
        }
    }
}
