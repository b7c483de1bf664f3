/*
 * Asks the user for the Bluetooth-related runtime permissions and then for location to be switched
 * on, and reports success to the connection view model. onCreate() registers two result launchers,
 * one for the permission request and one for the location settings screen, and onCreateDialog()
 * connects the Next button to the permission request. The permission result goes to
 * checkPermission(), which either records a denial or moves on to the location check; the location
 * check and the settings result both lead to handlePermissionGranted(). A denial count kept in
 * shared preferences decides when Next is replaced by instructions to grant the permissions
 * manually.
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs.bluetooth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.location.LocationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.ConnectBluetoothFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.ui.ConnectBluetoothFragment;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.CustomDialog;

import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

public class RequiredBluetoothPermissionDialog extends CustomDialog {

    public static final String TAG = RequiredBluetoothPermissionDialog.class.getSimpleName();

    private TextView error, content;

    private Button btnNext;

    @Inject
    public SharedPrefHelper sharedPrefHelper;

    @Inject
    public Context context;

    /**
     * Copy of the stored denial counter; it is read again from preferences before each increment,
     * so it counts denials across dialog instances.
     */
    private int denyCount = 0;

    /**
     * Scoped to the activity, so the flag set here is seen by every other component that uses the
     * same activity's view model.
     */
    private ConnectBluetoothFragmentViewModel viewModel;
    private ActivityResultLauncher<String[]> multiplePermissionLauncher;
    private ActivityResultLauncher<Intent> enableLocationLauncher;

    @Inject
    public RequiredBluetoothPermissionDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(ConnectBluetoothFragmentViewModel.class);

        // Launchers are registered in onCreate(), before the fragment starts, as the Activity
        // Result API requires.
        this.multiplePermissionLauncher = registerForActivityResult(new ActivityResultContracts
                        .RequestMultiplePermissions(),
                this::checkPermission
        );

        // Context is checked first because isLocationEnabled() dereferences it; if location is
        // still off after the settings screen returns, nothing else happens.
        this.enableLocationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (context != null && isLocationEnabled()) {
                        handlePermissionGranted();
                    }
                });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_required_permission, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        error = view.findViewById(R.id.required_permission_error);
        content = view.findViewById(R.id.required_permission_content);
        btnNext = view.findViewById(R.id.btn_next);

        Button btnCancel = view.findViewById(R.id.btn_cancel);
        // Cancel only closes the dialog and leaves the view model unchanged.
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnCancel.setPaintFlags(btnCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        btnNext.setVisibility(View.VISIBLE);
        // Each press requests the whole ConnectBluetoothFragment.PERMISSIONS list again.
        btnNext.setOnClickListener(v -> multiplePermissionLauncher.launch(ConnectBluetoothFragment.PERMISSIONS));

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * One false value anywhere in the result map counts as a denial of the whole request.
     */
    public void checkPermission(Map<String, Boolean> isGranted) {
        if (isGranted.containsValue(false)) {
            Log.d(TAG, "At least one of the permissions was not granted, launching again...");
            if (sharedPrefHelper != null) {
                // Example: a stored value of 0 becomes 1 after the first denial, so Next stays
                // visible; the second denial stores 2 and brings up the manual message. If there
                // is no preference helper, the field keeps its previous value.
                denyCount = sharedPrefHelper.getInt("DENIED_REQUIRED_PERMISSION_COUNTER", 0);
                denyCount++;
                sharedPrefHelper.setIntValue("DENIED_REQUIRED_PERMISSION_COUNTER",
                        denyCount);
            }

            // From the second denial on, Next is hidden and the content text, with the app name
            // inserted, explains how to grant the permissions manually.
            if (denyCount >= 2) {
                String name = getString(R.string.app_name);
                content.setText(getString(R.string.allow_permissions_manually, name));
                btnNext.setVisibility(View.GONE);
            }
            // The error text is made visible on every denial, through a post to the view's queue.
            error.post(() -> error.setVisibility(View.VISIBLE));
        } else {
            checkLocationPermission();
        }
    }

    private void checkLocationPermission() {
        // If the context or the settings launcher is missing, the dialog simply closes and the
        // view model flag is not set.
        if (context != null && enableLocationLauncher != null) {
            if (isLocationEnabled()) {
                handlePermissionGranted();
            } else {
                Log.e(TAG, "not all permissions are granted.");
                // The result callback checks location once more and leaves the dialog open if it is
                // still off.
                enableLocationLauncher.launch(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        } else {
            dismiss();
        }
    }

    /**
     * Requires a non-null context; both callers check for it first.
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return LocationManagerCompat.isLocationEnabled(locationManager);
    }

    /**
     * Reached only after a location check has passed, from either checkLocationPermission() or the
     * settings result.
     */
    private void handlePermissionGranted() {
        dismiss();
        // Calls onDismiss() directly with the current dialog; requireNonNull throws if getDialog()
        // returns null at this point.
        onDismiss(Objects.requireNonNull(getDialog()));
        // all permissions granted, let the view model know
        viewModel.changeIsDialogPermissionGranted(true);
    }

    /**
     * Uses TAG as the fragment tag, so the fragment manager can find the dialog again by that
     * name.
     */
    @Override
    public void show(@NonNull FragmentManager fragManager) {
        super.show(fragManager, TAG);
    }
}
