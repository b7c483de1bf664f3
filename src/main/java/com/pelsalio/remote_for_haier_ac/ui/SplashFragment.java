/*
 * Shows a five-second countdown, then a Continue button that returns to the destination recorded
 * in appOpenManager. onViewCreated marks appOpenManager as redirected from the splash, hides the
 * button, sets its click handler and starts the timer. The timer's onFinish reveals the button,
 * and onDestroyView cancels the timer so its callbacks stop once the view is gone.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.pelsalio.remote_for_haier_ac.AppOpenManager;
import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.Log;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SplashFragment extends Hilt_SplashFragment {
    private static final String TAG = "SplashFragment";
    /**
     * In seconds; createTimer multiplies it by 1000 for the total and ticks every 1000 ms.
     */
    private static final long COUNTER_TIME = 5;
    private NavController navController;
    private long secondsRemaining;
    /**
     * Kept so onDestroyView can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Inject
    public AppOpenManager appOpenManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);
        // Set on every view creation of this screen, before the timer starts.
        appOpenManager.setRedirectedFromSplash(true);

        Button btnContinue = view.findViewById(R.id.continueToApp);
        TextView timerView = view.findViewById(R.id.timer);

        btnContinue.setVisibility(View.GONE);

        // With no activity attached, no listener is set, so the button does nothing even after it
        // appears.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            btnContinue.setOnClickListener(
                    v -> {
                        try {
                            // With false, the last viewed destination stays on the stack and only
                            // the entries above it are popped; if this throws, the activity's back
                            // handling is used instead.
                            navController.popBackStack(appOpenManager.getLastViewedFragId(), false);
                        } catch (Exception ignored) {
                            activity.onBackPressed();
                        }
                    }
            );
        }

        // A failure is only logged, and the Continue button then stays hidden.
        try {
            createTimer(timerView, btnContinue);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void createTimer(@NonNull TextView counterTextView, @NonNull Button btnContinue) {
        countDownTimer =
                new CountDownTimer(COUNTER_TIME * 1000, 1000) {
                    // Countdown is counting down every second
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Adding 1 rounds the display up: with 4999 ms left it shows 4999/1000 + 1
                        // = 5, and with 999 ms left it shows 1.
                        secondsRemaining = ((millisUntilFinished / 1000) + 1);
                        counterTextView.setText("App is done loading in: " + secondsRemaining);
                    }

                    // Timer is finished
                    @Override
                    public void onFinish() {
                        secondsRemaining = 0;
                        counterTextView.setText("Done loading app.");

                        // This is the only place the button becomes visible.
                        btnContinue.setVisibility(View.VISIBLE);
                    }
                };
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulling the field makes a second onDestroyView skip the cancel.
            countDownTimer = null;
        }
        super.onDestroyView();
    }
}
