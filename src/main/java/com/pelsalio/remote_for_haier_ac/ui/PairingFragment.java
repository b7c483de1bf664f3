/*
 * Collects a pairing PIN for the device being connected, through a connection view model scoped to
 * the activity. On view creation it first leaves the screen, popping back to the device control
 * destination, when the model reports connected, or reports connecting as explicitly false.
 * Otherwise it sets a PIN hint by adapter type, focuses the field and asks for the soft keyboard.
 * Submit hands the typed PIN to the view model and Cancel cancels pairing; both then pop back to
 * the connect destination.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.v2.AndroidtvClientV2;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.lg.LgAdapter;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class PairingFragment extends Hilt_PairingFragment {
    private static final String TAG = "PairingFragment";

    private ConnectFragmentViewModel viewModel;
    private NavController navController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Because the model is scoped to the activity, any fragment of the same activity asking
        // for this class gets this instance and its pending connection state.
        viewModel = new ViewModelProvider(requireActivity()).get(ConnectFragmentViewModel.class);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pairing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);

        // A null value in either LiveData never triggers the exit. Only an explicit TRUE for
        // connected or an explicit FALSE for connecting does. For example, connected null and
        // connecting TRUE keep the PIN screen open.
        if ((viewModel.isConnected().getValue() != null
                && viewModel.isConnected().getValue().equals(Boolean.TRUE))
            || (viewModel.getIsConnecting().getValue() != null &&
                viewModel.getIsConnecting().getValue().equals(Boolean.FALSE))) {
            // With inclusive false, deviceControlFragment itself stays on top if it is on the back
            // stack.
            navController.popBackStack(R.id.deviceControlFragment, false);
            return;
        }

        EditText pairingPin = view.findViewById(R.id.pairing_pin);

        String currentAdapterTag = viewModel.getCurrentAdapterTag();

        // The hint's digit count follows the adapter: eight zeros for the LgAdapter tag, six for
        // the AndroidtvClientV2 tag, and four for any other tag. Because equals is called on the
        // constant, a null tag also gets four.
        if (LgAdapter.TAG.equals(currentAdapterTag)) {
            pairingPin.setHint("00000000");
        } else if (AndroidtvClientV2.TAG.equals(currentAdapterTag)) {
            pairingPin.setHint("000000");
        } else {
            pairingPin.setHint("0000");
        }

        pairingPin.requestFocus();

        // getContext can be null once the fragment is detached; the keyboard request is then
        // skipped instead of failing.
        Context context = getContext();
        if(context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(pairingPin, InputMethodManager.SHOW_IMPLICIT);
        }


        Button submit = view.findViewById(R.id.pairing_submit);
        submit.setOnClickListener(v-> {
            // The text is passed exactly as typed, including empty input; no length check is made
            // here.
            viewModel.connectWithPin(pairingPin.getText().toString());
            navController.popBackStack(R.id.connectFragment, false);
        });

        Button cancel = view.findViewById(R.id.pairing_cancel);
        // The underline flag is ORed onto the existing paint flags, so flags already set stay set.
        cancel.setPaintFlags(cancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        cancel.setOnClickListener(v-> {
            viewModel.cancelPairing();
            navController.popBackStack(R.id.connectFragment, false);
        });
    }
}
