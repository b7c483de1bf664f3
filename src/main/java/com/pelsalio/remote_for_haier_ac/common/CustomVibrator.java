/*
 * Wraps the device vibrator to give a short haptic tick, choosing how to look up the vibrator by
 * platform version once, at construction. Below API 23 no vibrator is held and vibrate() does
 * nothing.
 */
package com.pelsalio.remote_for_haier_ac.common;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import javax.inject.Inject;

public class CustomVibrator {

    private final Vibrator vibrator;

    @Inject
    public CustomVibrator(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31 the default vibrator comes from VibratorManager.
            VibratorManager vibratorManager = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            vibrator = vibratorManager.getDefaultVibrator();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            vibrator = context.getSystemService(Vibrator.class);
        } else {
            vibrator = null;
        }
    }

    public void vibrate() {
       if (vibrator == null) {
            return;
       }
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A 50 ms pulse at amplitude 75 on the 1–255 scale; older APIs accept only a duration.
            vibrator.vibrate(VibrationEffect.createOneShot(50, 75));
       } else {
            vibrator.vibrate(50);
       }
    }
}
