/*
 * Shows a text field for typing to the connected device, plus an info dialog. The ViewModel comes
 * from the host activity's scope, so it is shared with any other fragment of that activity that
 * gets it the same way. onCreate must run before onViewCreated, because both the editor listener
 * and configKeyboardControl use that ViewModel. When the Done action fires, the text is sent only
 * if the current adapter tag matches the Fire TV adapter's tag, and the keyboard is closed through
 * the ViewModel in every case.
 */
package com.pelsalio.remote_for_haier_ac.ui.control;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv.FiretvAdapter;
import com.google.android.material.button.MaterialButton;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class KeyboardFragment extends Hilt_KeyboardFragment {

    private static final String TAG = "KeyboardFragment";
    private EditText keyboardEditControl;
    private DeviceControlFragmentViewModel viewModel;

    @Inject
    public KeyboardFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to requireActivity rather than to this fragment, so every fragment in the
        // activity sees the same instance and the same current adapter.
        viewModel = new ViewModelProvider(requireActivity()).get(DeviceControlFragmentViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_keyboard, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field stays null until this point, which is why requestKeyboardFocus checks it
        // before use.
        keyboardEditControl = view.findViewById(R.id.keyboard_control);
        keyboardEditControl.requestFocus();
        keyboardEditControl.setOnEditorActionListener(getOnEditorActionListener());
        viewModel.configKeyboardControl(keyboardEditControl);
        // The dialog is built once each time the view is created and reused for every tap on the
        // info button.
        AlertDialog infoDialog = getKeyboardInfoDialog();
        MaterialButton btnInfo = view.findViewById(R.id.btn_info);
        btnInfo.setOnClickListener(view1 -> infoDialog.show());
    }

    /**
     * Does nothing if called before onViewCreated has set the field.
     */
    public void requestKeyboardFocus() {
        if (keyboardEditControl != null) keyboardEditControl.requestFocus();
    }

    private TextView.OnEditorActionListener getOnEditorActionListener() {
        return (v, actionId, event) -> {
            // Returning true consumes the Done action; any other action returns false so the
            // editor's default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Por enquanto apenas o firetv recebe o texto do editText como comando.
                if (FiretvAdapter.TAG.equals(viewModel.getCurrentAdapterTag())) {
                    viewModel.sendText(keyboardEditControl.getText().toString());
                }

                // Runs whether or not text was sent, so the keyboard closes for every adapter.
                viewModel.closeKeyboardFromActivity();
                return true;
            }
            return false;

        };
    }

    private AlertDialog getKeyboardInfoDialog() {
        FragmentActivity context = requireActivity();
        // Inflated with a null parent because the dialog provides its own window, and the lint
        // warning for that is suppressed.
        @SuppressLint("InflateParams")
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_keyboard_info, null);
        Button btnConfirm = dialogView.findViewById(R.id.btn_confirm);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setView(dialogView);
        final AlertDialog keyboardInfoDialog = builder.create();
        // getWindow is used only after create(); a transparent background lets the inflated
        // layout's own shape show.
        keyboardInfoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The confirm button closes the dialog by cancelling it.
        btnConfirm.setOnClickListener(view -> keyboardInfoDialog.cancel());

        builder.setView(dialogView);
        return keyboardInfoDialog;
    }
}
