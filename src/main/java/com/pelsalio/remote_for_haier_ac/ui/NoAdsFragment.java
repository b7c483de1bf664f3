/*
 * Shows the ad-free purchase screen. onViewCreated reads a stored purchase flag and the billing
 * product details, then takes one of three branches: it shows a congratulations text when the flag
 * is set, calls ErrorUtils.fatalError when billing data is missing, or shows the offer with its
 * price and wires the pay button to start the purchase flow. The two @Inject fields are filled
 * through the Hilt base class before the view callbacks use them. getPremiumString builds the
 * offer text and falls back to a price-less string if that fails.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.ErrorUtils;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.service.BillingDataSource;
import com.android.billingclient.api.SkuDetails;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class NoAdsFragment extends Hilt_NoAdsFragment {

    private static final String TAG = "NoAdsFragment";

    @Inject public SharedPrefHelper sharedPrefHelper;
    @Inject public BillingDataSource billingDataSource;

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_no_ads, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = requireActivity();
        // Here the nav controller is used only to report fatal errors; lookup by the activity
        // finds the host fragment's controller even before this view is attached.
        NavController navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);

        // The early return stops the code below from calling methods on a missing billing source.
        if (billingDataSource == null) {
            ErrorUtils.fatalError(navController,"BillingDataSource is null", TAG);
            return;
        }

        SkuDetails adsFreeVersionSku = billingDataSource.getAdsFreeVersionSku();

        Button adsFreeButton = view.findViewById(R.id.button_pay_ads_free);
        TextView congrats = view.findViewById(R.id.txt_congrats_ads_free);
        TextView noAdsDesc = view.findViewById(R.id.no_ads_desc);
        LinearLayout main = view.findViewById(R.id.main_content);

        // The purchased flag is checked first, so a user who already bought sees the
        // congratulations text even when product details are unavailable. An absent key reads as
        // false.
        if (sharedPrefHelper.isFlagEnabled("IS_ADS_FREE_KEY", false)) {
            congrats.setVisibility(View.VISIBLE);
            main.setVisibility(View.GONE);
        } else if (adsFreeVersionSku == null) {
            ErrorUtils.fatalError(navController, "adsFreeVersionSku is null", TAG);
        } else {
            congrats.setVisibility(View.GONE);
            main.setVisibility(View.VISIBLE);

            // The description carries the product's localized price when formatting succeeds.
            noAdsDesc.setText(getPremiumString(adsFreeVersionSku));

            // The listener captures the activity fetched at view creation, and each click starts
            // the purchase flow against that same activity.
            adsFreeButton.setOnClickListener(v -> {
                billingDataSource.launchBillingFlow(activity);
            });
        }
    }

    /**
     * Any exception while fetching the price or formatting the priced resource falls back to the
     * plain string, so the screen always gets some description.
     */
    private String getPremiumString(SkuDetails adsFreeVersionSku) {
        try {
            return requireContext().getResources().getString(
                    R.string.enjoy_the_app_without_ads_for_only,
                    adsFreeVersionSku.getPrice());
        } catch (Exception ex) {
            return requireContext().getResources().getString(R.string.enjoy_the_app_without_ads);
        }
    }
}
