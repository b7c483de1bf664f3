/*
 * Turns touches on a pad layout into remote mouse moves and clicks, sent through the
 * activity-scoped DeviceControlFragmentViewModel. Move events give an offset from the pad's
 * centre, scaled down by a strength slider, and every other touch event goes to the injected
 * gesture detector. Clicks arrive separately as ClickType values observed from the injected
 * MouseLayoutListener. Each handled value is sent as a left or right click, and the listener is
 * then cleared.
 */
package com.pelsalio.remote_for_haier_ac.ui.control.mouse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.GestureDetectorCompat;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.remotecontrol.MouseLayoutListener;
import com.google.android.material.slider.Slider;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SubFragmentMouse extends Hilt_SubFragmentMouse {

    @Inject
    public GestureDetectorCompat mouseLayoutListener;

    @Inject
    public MouseLayoutListener mouseLayoutClickListener;

    private DeviceControlFragmentViewModel viewModel;

    @Inject
    public SubFragmentMouse() {
        // Empty constructor is required for Fragment
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity())
                .get(DeviceControlFragmentViewModel.class);
        // Clears pending clicks before configMouse starts observing, because LiveData gives each
        // new observer its current value at once.
        mouseLayoutClickListener.clearClicks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.subfragment_pager_mouse, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        configMouse(view);
    }

    private void configMouse(View v) {
        Slider seekBar = v.findViewById(R.id.seekbar_mouse_strength);
        seekBar.setValueTo(50);
        seekBar.setValue(30);
        LinearLayout mouseLayout = v.findViewById(R.id.mouse_layout);
        // The observer is tied to the view lifecycle, so it goes away with the view and a
        // recreated view adds only one new observer. Any non-null type other than LEFT is sent as
        // a right click.
        mouseLayoutClickListener.getClickType().observe(getViewLifecycleOwner(), clickType -> {
            if (clickType != null) {
                if (clickType.equals(MouseLayoutListener.ClickType.LEFT)) {
                    viewModel.sendMouseLeftClick();
                } else {
                    viewModel.sendMouseRightClick();
                }
                mouseLayoutClickListener.clearClicks();
            }
        });
        mouseLayout.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                // Offset of the touch from the layout's centre, before scaling. With width 400, a
                // touch at x 300 gives 100 to the right.
                float moveX = motionEvent.getX();
                float moveY = motionEvent.getY();
                float actualMoveX = moveX - (view.getWidth() / 2f);
                float actualMoveY = moveY - (view.getHeight() / 2f);
                // Example with the slider at 30 (divisor 21) on a 400 by 600 pad, with a move at
                // (300, 150): the offsets 100 and -150 become moves of 4 and -7, each truncated
                // toward zero.
                int modifier = (int) (50 - seekBar.getValue() + 1);
                viewModel.moveMouse((int) (actualMoveX / modifier), (int) actualMoveY / modifier);
            } else {
                mouseLayoutListener.onTouchEvent(motionEvent);
            }
            // Returning true consumes each event, which keeps the later move events of the gesture
            // coming to this listener.
            return true;
        });
    }

}
