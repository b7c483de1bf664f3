/*
 * Moves the remote mouse from an on-screen joystick and sends left and right clicks from two
 * buttons, all through the activity-scoped DeviceControlFragmentViewModel. onCreate fetches the
 * view model before any view exists, onCreateView inflates the layout, and onViewCreated wires up
 * the joystick, the strength slider and the buttons. The slider sets how much each joystick
 * reading is scaled down before it reaches moveMouse.
 */
package com.pelsalio.remote_for_haier_ac.ui.control.mouse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel;
import com.google.android.material.slider.Slider;

import io.github.controlwear.virtual.joystick.android.JoystickView;

import javax.inject.Inject;

public class SubFragmentJoystickMouse extends Hilt_SubFragmentJoystickMouse {

    private DeviceControlFragmentViewModel viewModel;

    @Inject
    public SubFragmentJoystickMouse() {
        // Empty constructor is required for Fragment
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so this fragment shares one instance with any
        // other fragment that asks the same activity for it.
        viewModel = new ViewModelProvider(requireActivity())
                .get(DeviceControlFragmentViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.subfragment_pager_joystick, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        configJoystick(v);
        Button leftClickBtn = v.findViewById(R.id.btn_mouse_left_click);
        Button rightClickBtn = v.findViewById(R.id.btn_mouse_right_click);
        leftClickBtn.setOnClickListener(v1 -> viewModel.sendMouseLeftClick());
        rightClickBtn.setOnClickListener(v1 -> viewModel.sendMouseRightClick());
    }

    private void configJoystick(View v) {
        Slider seekBar = v.findViewById(R.id.seekbar_mouse_strength);
        seekBar.setValueTo(50);
        seekBar.setValue(30);
        JoystickView joystick = v.findViewById(R.id.joystickView);
        // Readings with strength below 20 are dropped as a dead zone. The 17 passed with the
        // listener is the library's callback interval in milliseconds.
        joystick.setOnMoveListener((angle, strength) -> {
            if (strength < 20) {
                return;
            }
            double hyp = strength ^ 2;
            int mouseAxisX = (int) (hyp * Math.cos(Math.toRadians(angle)));
            int mouseAxisY = (int) (hyp * Math.sin(Math.toRadians(angle)));
            // The divisor comes from the slider. At the starting value 30 it is 50 - 30 + 1 = 21,
            // and at 50 it is 1, so higher slider values give bigger moves. With the upper limit
            // set to 50, the divisor stays at least 1.
            int modifier = (int) (50 - seekBar.getValue() + 1);
            viewModel.moveMouse(mouseAxisX / modifier, -mouseAxisY / modifier);
        }, 17);
    }
}
