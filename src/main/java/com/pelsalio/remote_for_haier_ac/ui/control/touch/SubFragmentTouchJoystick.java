/*
 * Turns touches on a joystick view into remote key presses sent through the activity-scoped
 * DeviceControlFragmentViewModel. A GestureDetector sees every touch first and maps single tap,
 * double tap and long press to ENTER, BACK and HOME. ACTION_DOWN also starts an RxJava repeater
 * whose ticks read the knob position and send DPAD keys while the knob sits near an edge. The
 * repeater is held in disposable and ends on release, on the next press, when the Wi-Fi state
 * turns false, and in onDestroyView. isMoved is shared by the repeater and the long-press callback
 * so that a drag does not also send HOME.
 */
package com.pelsalio.remote_for_haier_ac.ui.control.touch;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectableFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel;
import com.google.android.material.slider.Slider;

import dagger.hilt.android.AndroidEntryPoint;
import io.github.controlwear.virtual.joystick.android.JoystickView;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@AndroidEntryPoint
public class SubFragmentTouchJoystick extends Hilt_SubFragmentTouchJoystick {
    private static final String TAG = "SubFragmentTouchJoystick";
    private DeviceControlFragmentViewModel viewModelDeviceControlFragment;
    private ConnectableFragmentViewModel viewModelConnectableFragment;
    /**
     * Strength slider. Its value is read on each ACTION_DOWN, so a change takes effect on the next
     * press.
     */
    private Slider seekBar;
    /**
     * The current repeat subscription. It is null until the first press and is replaced on each
     * press once stopRepeat has ended the old one.
     */
    private Disposable disposable;
    /**
     * Set when a repeat tick sends a DPAD key and cleared on ACTION_UP or ACTION_CANCEL. While it
     * is set, a long press does not send HOME.
     */
    private boolean isMoved = false;
    /**
     * Only tap, double-tap and long-press keys use this; repeat ticks always send without
     * vibration.
     */
    private boolean doVibrate = true;

    @Inject
    public SubFragmentTouchJoystick() {
    }

    @Inject
    public SharedPrefHelper sharedPrefHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity() scopes both view models to the host activity, so they outlive this
        // view and are shared with sibling fragments.
        viewModelDeviceControlFragment =
                new ViewModelProvider(requireActivity()).get(DeviceControlFragmentViewModel.class);
        viewModelConnectableFragment =
                new ViewModelProvider(requireActivity()).get(ConnectableFragmentViewModel.class);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_touch_joystick, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        doVibrate = sharedPrefHelper.isFlagEnabled("allow_vibration_touch", true);
        configJoystick(view);
    }

    @Override
    public void onDestroyView() {
        // Ends any repeat before the view goes, so no tick reads the joystick or sends a key
        // afterwards.
        stopRepeat();
        super.onDestroyView();
    }

    /**
     * Does nothing when disposable is null or already disposed. Disposing also runs doOnDispose,
     * which recenters the knob.
     */
    private void stopRepeat() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void configJoystick(View view) {
        seekBar = view.findViewById(R.id.seekbar_touch_strength);
        // With an upper bound of 10 the repeat period is at most 1000 ms; the starting value 3
        // gives 300 ms.
        seekBar.setValueTo(10.0f);
        seekBar.setValue(3.0f);
        JoystickView joystickView = view.findViewById(R.id.joystickView);
        GestureDetector gestureDetector = new GestureDetector(requireActivity(),
                new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // Fires only after the double-tap window passes without a second tap, so a
                        // double tap does not also send ENTER.
                        viewModelDeviceControlFragment.sendSmartDeviceKey(ButtonKeyCode.ENTER.getValue(), doVibrate);
                        return false;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        viewModelDeviceControlFragment.sendSmartDeviceKey(ButtonKeyCode.BACK.getValue(), doVibrate);
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        if (!isMoved) {
                            viewModelDeviceControlFragment.sendSmartDeviceKey(ButtonKeyCode.HOME.getValue(), doVibrate);
                        }
                    }
                });

        // Built once per view; the observer below attaches or removes this same listener each time
        // the connection state changes.
        View.OnTouchListener touchListener = getTouchListener(joystickView, gestureDetector);
        viewModelConnectableFragment
                .getWifiConnectionState()
                .observe(
                        getViewLifecycleOwner(),
                        b -> {
                            // False removes the listener and stops any running repeat, so no keys
                            // are sent while disconnected.
                            if (b) {
                                joystickView.setOnTouchListener(touchListener);
                            } else {
                                joystickView.setOnTouchListener(null);
                                stopRepeat();
                            }
                        });
    }

    private View.OnTouchListener getTouchListener(JoystickView joystick, GestureDetector gestureDetector) {
        return (v, event) -> {
            gestureDetector.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The slider value times 100 gives the period in milliseconds; for example,
                    // 3.0 gives 300.
                    long interval = (long) (seekBar.getValue() * 100);
                    stopRepeat();
                    // The first tick comes 200 ms after the press, then every interval ms; with
                    // 300, ticks fall at 200, 500, 800 ms and so on until the repeater is
                    // disposed.
                    disposable =
                            Observable.intervalRange(0L, 1L, 200L, 500L, TimeUnit.MILLISECONDS)
                                    .concatWith(Observable.interval(interval, TimeUnit.MILLISECONDS))
                                    .doOnDispose(joystick::resetButtonPosition)
                                    .doOnComplete(joystick::resetButtonPosition)
                                    .subscribe(
                                            t -> {
                                                int normalizedX = joystick.getNormalizedX();
                                                int normalizedY = joystick.getNormalizedY();

                                                // The edge bands are 0 to 10 (LEFT or UP) and 90 to
                                                // 100 (RIGHT or DOWN), and values from 11 to 89 send
                                                // nothing. X and Y are checked separately, so x=95,
                                                // y=5 sends DPAD_RIGHT and then DPAD_UP on the same
                                                // tick.
                                                if (normalizedX >= 0 && normalizedX < 11) {
                                                    viewModelDeviceControlFragment.sendSmartDeviceKey(
                                                            ButtonKeyCode.DPAD_LEFT.getValue(), false);
                                                    isMoved = true;
                                                } else if (normalizedX >= 90 && normalizedX < 101) {
                                                    viewModelDeviceControlFragment.sendSmartDeviceKey(
                                                            ButtonKeyCode.DPAD_RIGHT.getValue(), false);
                                                    isMoved = true;
                                                }

                                                if (normalizedY >= 0 && normalizedY < 11) {
                                                    viewModelDeviceControlFragment.sendSmartDeviceKey(
                                                            ButtonKeyCode.DPAD_UP.getValue(), false);
                                                    isMoved = true;
                                                } else if (normalizedY >= 90 && normalizedY < 101) {
                                                    viewModelDeviceControlFragment.sendSmartDeviceKey(
                                                            ButtonKeyCode.DPAD_DOWN.getValue(), false);
                                                    isMoved = true;
                                                }
                                            });
                    // DOWN is consumed here without reaching the joystick. Returning true keeps
                    // the rest of the gesture coming to this listener.
                    return true;

                case MotionEvent.ACTION_MOVE:
                    // Lets the knob follow the finger; the repeater reads the new position on its
                    // next tick.
                    return joystick.onTouchEvent(event);

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Recenters at once and clears isMoved so that the next press can send HOME by
                    // long press again.
                    joystick.resetButtonPosition();
                    isMoved = false;

                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }

                    return true;
            }

            // Other actions, such as extra pointers, go to the joystick unchanged.
            return joystick.onTouchEvent(event);
        };
    }
}
