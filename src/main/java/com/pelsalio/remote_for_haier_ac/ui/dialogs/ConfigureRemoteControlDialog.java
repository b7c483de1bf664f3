/*
 * Shows a setup hint for the chosen TV remote adapter and stores the user's "don't show again"
 * choice. The caller passes the adapter tag through config before showing, and onCreate restores
 * that tag after recreation. onCreateDialog then picks the instruction text by comparing the tag
 * with each adapter's TAG. The checkbox, Next and Cancel all write the checkbox state into the
 * SHOW_CONFIGURE_CHECKBOX flag through the injected SharedPrefHelper, and both buttons then
 * dismiss.
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv.FiretvAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.lg.LgAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.mqtttv.MqttAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.philips.PhilipsAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.roku.RokuAdapter;

import javax.inject.Inject;

public class ConfigureRemoteControlDialog extends CustomDialog {

    public final static String TAG = "ConfigureRemoteControlDialog";
    /**
     * Empty until config runs; an empty or unknown tag matches no branch below, so the layout's
     * own texts stay in place.
     */
    private String adapterTag = "";

    /**
     * Set by the members injector when the dialog comes from its factory; a dialog built another
     * way keeps null here, and every flag write below is then skipped.
     */
    @Inject
    public SharedPrefHelper sharedPrefHelper;

    @Inject
    public ConfigureRemoteControlDialog() {
    }

    /**
     * Must be called before show so that onCreateDialog sees the right tag; the value survives
     * recreation through onSaveInstanceState.
     */
    public void config(@NonNull String remoteAdapterTag) {
        this.adapterTag = remoteAdapterTag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored here because onCreate runs before onCreateDialog; without it a recreated dialog
        // would fall back to the empty tag and show no adapter text.
        if (savedInstanceState != null) {
            adapterTag = savedInstanceState.getString("adapterTag", adapterTag);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("adapterTag", adapterTag);
    }

    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View modalConfig = this.getLayoutInflater().inflate(R.layout.dialog_configure_remote_control, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(modalConfig);
        final AlertDialog alert = builder.create();

        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextView txtConfigurationInstructions = modalConfig.findViewById(R.id.txt_configuration_instructions);
        final CheckBox checkBox = modalConfig.findViewById(R.id.checkBox);
        Button btnNext = modalConfig.findViewById(R.id.btn_next);
        Button btnCancel = modalConfig.findViewById(R.id.btn_cancel);

        btnCancel.setPaintFlags(btnCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Each branch sets that adapter's instructions, with MqttAdapter mapped to the Hisense
        // text; the Fire TV branch leaves the checkbox text as the layout defines it.
        if (LgAdapter.TAG.equals(adapterTag)) {
            txtConfigurationInstructions.setText(getString(R.string.lgtv_configuration_instructions));
            checkBox.setText(getString(R.string.do_not_show_this_dialog_again));
        } else if (PhilipsAdapter.TAG.equals(adapterTag)) {
            txtConfigurationInstructions.setText(getString(R.string.philipstv_configuration_instructions));
            checkBox.setText(getString(R.string.do_not_show_this_dialog_again));
        } else if (RokuAdapter.TAG.equals(adapterTag)) {
            txtConfigurationInstructions.setText(getString(R.string.rokutv_configuration_instructions));
            checkBox.setText(getString(R.string.do_not_show_this_dialog_again));
        } else if (MqttAdapter.TAG.equals(adapterTag)) {
            txtConfigurationInstructions.setText(getString(R.string.hisensetv_configuration_instructions));
            checkBox.setText(getString(R.string.do_not_show_this_dialog_again));
        } else if (FiretvAdapter.TAG.equals(adapterTag)) {
            txtConfigurationInstructions.setText(getString(R.string.firetv_configuration_instructions));
        }

        // Writes on every toggle, so the choice is stored even if the dialog goes away without a
        // button press.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (sharedPrefHelper != null) {
                sharedPrefHelper.setFlag("SHOW_CONFIGURE_CHECKBOX", isChecked);
            }
        });

        // Writes the current state again before dismissing; Cancel does the same, so both exits
        // store an identical value.
        btnNext.setOnClickListener(view -> {
            if (sharedPrefHelper != null) {
                sharedPrefHelper.setFlag("SHOW_CONFIGURE_CHECKBOX", checkBox.isChecked());
            }
            dismiss();
        });

        btnCancel.setOnClickListener(view -> {
            if (sharedPrefHelper != null) {
                sharedPrefHelper.setFlag("SHOW_CONFIGURE_CHECKBOX", checkBox.isChecked());
            }
            dismiss();
        });

        return alert;
    }

    /**
     * Always passes TAG, so CustomDialog's guard and the fragment manager see one tag per dialog
     * type.
     */
    @Override
    public void show(@NonNull FragmentManager fragManager) {
        super.show(fragManager, TAG);
    }
}
