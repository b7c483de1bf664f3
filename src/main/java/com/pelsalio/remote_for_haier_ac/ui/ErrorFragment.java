package com.pelsalio.remote_for_haier_ac.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.pelsalio.remote_for_haier_ac.R;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Shown by ErrorUtils.fatalError. Both its button and back return to the home screen, because
 * going back to the screen that failed would only fail again.
 */
@AndroidEntryPoint
public class ErrorFragment extends Hilt_ErrorFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_error, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NavController navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);

        Button btnBackHome = view.findViewById(R.id.btn_back_home);
        // The home screen is the graph's start, so it is always on the back stack.
        btnBackHome.setOnClickListener(v -> navController.popBackStack(R.id.mainFragment, false));

        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        navController.popBackStack(R.id.mainFragment, false);
                    }
                });
    }
}
