/*
 * Inflates the media pager layout and, once its view exists, looks up the direction-pad buttons
 * and the home, back and OK buttons in it. Unlike the mouse sub-fragments beside it, this class
 * extends plain Fragment, takes no injected values and fetches no view model.
 */
package com.pelsalio.remote_for_haier_ac.ui.control.mouse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.pelsalio.remote_for_haier_ac.R;

public class SubFragmentMedia extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.subfragment_pager_media, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activateBleControl(view);
    }

    /**
     * Every findViewById here needs the view passed to onViewCreated, so this runs only after
     * inflation has finished.
     */
    private void activateBleControl(View v) {
        ImageButton btnDPadLeft = v.findViewById(R.id.dpad_left_btn);
        ImageButton btnDPadRight = v.findViewById(R.id.dpad_right_btn);
        ImageButton btnDPadUp = v.findViewById(R.id.dpad_up_btn);
        ImageButton btnDPadDown = v.findViewById(R.id.dpad_down_btn);
        Button btnHomeMedia = v.findViewById(R.id.dpad_home_btn);
        Button btnBackMedia = v.findViewById(R.id.dpad_back_btn);
        Button btnOkMedia = v.findViewById(R.id.dpad_ok_btn);

    }
}
