/*
 * Shows a touchpad with volume and channel controls that send key presses through the
 * activity-scoped DeviceControlFragmentViewModel. Touches on the pad go to an injected
 * GestureDetectorCompat. The view observes the action exposed by the injected TouchpadListener,
 * sends it and clears it. Bar buttons send volume and channel keys with optional vibration. A
 * slider sends one volume key per change and tracks its last value in volumePrevValue.
 */
package com.pelsalio.remote_for_haier_ac.ui.control.touch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.GestureDetectorCompat;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.remotecontrol.TouchpadListener;
import com.google.android.material.slider.Slider;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class SubFragmentTouchPad extends Hilt_SubFragmentTouchPad {
    private static final String TAG = SubFragmentTouchPad.class.getSimpleName();
    /**
     * Activity-scoped and shared with sibling fragments; every key from this screen goes through
     * it.
     */
    private DeviceControlFragmentViewModel viewModel;
    /**
     * The slider's last value; configVolumeSeekbar starts it at the slider's starting value, so the
     * first drag down sends VOLUME_DOWN.
     */
    private int volumePrevValue = -1;
    /**
     * Read in onViewCreated and used for pad gestures and bar buttons; slider keys never vibrate.
     */
    private boolean doVibrate = true;

    @Inject
    public SubFragmentTouchPad() {
    }

    @Inject
    public TouchpadListener customTouchListener;

    @Inject
    public GestureDetectorCompat touchpadListener;

    @Inject
    public SharedPrefHelper sharedPrefHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(DeviceControlFragmentViewModel.class);
        // Runs in onCreate, before configTouchpad starts observing getAction in onViewCreated.
        customTouchListener.clearActions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_touch_pad, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        doVibrate = sharedPrefHelper.isFlagEnabled("allow_vibration_touch", true);
        configTouchpad(view);
        configVolumeSeekbar(view);
        configBarButtons(view);
    }

    private void configBarButtons(View view) {
        Button volup = view.findViewById(R.id.volup);
        Button voldown = view.findViewById(R.id.voldown);
        Button chup = view.findViewById(R.id.chup);
        Button chdown = view.findViewById(R.id.chdown);

        // Bar buttons call sendKeyTouchApps with the vibration setting, while the slider calls
        // sendSmartDeviceKey without it.
        volup.setOnClickListener(v -> viewModel.sendKeyTouchApps(ButtonKeyCode.VOLUME_UP.getValue(), doVibrate));
        voldown.setOnClickListener(v -> viewModel.sendKeyTouchApps(ButtonKeyCode.VOLUME_DOWN.getValue(), doVibrate));
        chup.setOnClickListener(v -> viewModel.sendKeyTouchApps(ButtonKeyCode.CHANNEL_UP.getValue(), doVibrate));
        chdown.setOnClickListener(v -> viewModel.sendKeyTouchApps(ButtonKeyCode.CHANNEL_DOWN.getValue(), doVibrate));
    }

    private void configVolumeSeekbar(View view) {
        ImageView volumeSeekBarIcon = view.findViewById(R.id.ic_volume);
        Slider volumeSeekBar = view.findViewById(R.id.volume_seekbar);
        // The value is set and volumePrevValue synced before the listener is added, so this
        // starting value sends no key.
        volumeSeekBar.setValue(20.0f);
        volumePrevValue = 20;

        volumeSeekBar.addOnChangeListener(((slider, value, fromUser) -> {
            // Zero or below always mutes and shows the mute icon, without comparing against the
            // previous value.
            if (value <= 0) {
                viewModel.sendSmartDeviceKey(ButtonKeyCode.VOLUME_MUTE.getValue(), false);
                volumeSeekBarIcon.setImageResource(R.drawable.ic_volume_mute);
            } else {
                // An equal value falls to VOLUME_UP. Each callback sends one key however far the
                // value moved, so 20 to 12 in one callback sends a single VOLUME_DOWN.
                if (value < volumePrevValue) {
                    viewModel.sendSmartDeviceKey(ButtonKeyCode.VOLUME_DOWN.getValue(), false);
                    volumeSeekBarIcon.setImageResource(R.drawable.ic_volume);
                } else {
                    viewModel.sendSmartDeviceKey(ButtonKeyCode.VOLUME_UP.getValue(), false);
                    volumeSeekBarIcon.setImageResource(R.drawable.ic_volume);
                }
            }
            // The cast drops any fraction, so 20.6 is stored as 20. After a mute this becomes 0,
            // so the next positive value sends VOLUME_UP.
            volumePrevValue = (int) value;
        }));
    }

    private void configTouchpad(View view) {
        customTouchListener
                .getAction()
                .observe(
                        getViewLifecycleOwner(),
                        k -> {
                            // Null values are skipped; a non-null action is sent with the
                            // vibration setting and then cleared.
                            if (k != null) {
                                viewModel.sendKeyTouchApps(k.getValue(), doVibrate);
                                customTouchListener.clearActions();
                            }
                        });

        LinearLayout touchpadLayout = view.findViewById(R.id.touchpad_layout);
        touchpadLayout.setOnTouchListener(
                (v, motionEvent) -> {
                    Log.d(SubFragmentTouchPad.TAG, "Got touch: " + motionEvent.toString());
                    touchpadListener.onTouchEvent(motionEvent);
                    // Returning true claims the whole gesture, so the pad also receives the moves
                    // and the release that follow a press.
                    return true;
                });
    }
}
