/*
 * Shows a full-screen onboarding dialog that pages through slides held by an activity-scoped view
 * model. onCreate fetches the view model. onCreateDialog then builds a ViewPager2 around the view
 * model's adapter, adds one dot per slide, and wires the previous, next, close and submit buttons.
 * A page-change callback keeps the buttons and dots in step with the current page. Only submit,
 * which is visible on the last page, reports confirmation through the view model.
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.domain.model.OnboardingSlider;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.OnBoardingDialogViewModel;

import java.util.List;

import javax.inject.Inject;

public class OnboardingDialogFragment extends CustomDialog {

    public static final String TAG = "OnboardingDialogFragment";

    private OnBoardingDialogViewModel viewModel;

    private ViewPager2 viewPager2;
    private Button btnSubmit;

    @Inject
    public OnboardingDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so it is shared with the activity and its
        // other fragments and outlives this fragment; onCreateDialog depends on it already being
        // set.
        viewModel = new ViewModelProvider(requireActivity()).get(OnBoardingDialogViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity fragmentActivity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity,
            android.R.style.Theme_NoTitleBar_Fullscreen);
        LayoutInflater inflater = fragmentActivity.getLayoutInflater();
        View view = inflater.inflate(R.layout.onboarding_template_dialog, null);
        viewPager2 = view.findViewById(R.id.view_pager);
        viewPager2.setPageTransformer(viewModel.getZoomTransformer());

        Button previousButton = view.findViewById(R.id.previous_button);
        Button nextButton = view.findViewById(R.id.next_button);
        Button btnClose = view.findViewById(R.id.btn_on_boarding_close);
        btnSubmit = view.findViewById(R.id.final_button);
        // The underline flag is ORed into the existing paint flags so the other flags stay set.
        btnSubmit.setPaintFlags(btnSubmit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        LinearLayout dotIndicator = getDotIndicator(view);

        // With three slides and position 2, previous is enabled, next is disabled, submit becomes
        // visible and the dots get alpha 0.5, 0.5, 1.0.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                previousButton.setEnabled(position != 0);
                nextButton.setEnabled(position != getSliders().size() - 1);

                if (position == getSliders().size() - 1) {
                    btnSubmit.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                    // shift when the last page is reached.
                    btnSubmit.setVisibility(View.INVISIBLE);
                }

                for (int i = 0; i < dotIndicator.getChildCount(); i++) {
                    dotIndicator.getChildAt(i).setAlpha(i == position ? 1.0f : 0.5f);
                }
            }
        });

        previousButton.setOnClickListener(v -> {
            viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1);
        });

        nextButton.setOnClickListener(v -> {
            viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
        });

        // The adapter gets the same slide list that the button and dot checks use, so the page
        // count, the last-page test and the dot count agree.
        viewModel.getAdapter().config(getSliders());
        viewPager2.setAdapter(viewModel.getAdapter());

        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        // MATCH_PARENT on both axes, together with the fullscreen theme, makes the dialog fill the
        // screen.
        alertDialog.getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
        );

        btnClose.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        // Unlike close, this path also marks the dialog as confirmed in the shared view model.
        btnSubmit.setOnClickListener(v -> {
            alertDialog.dismiss();
            viewModel.changeIsDialogConfirm(true);
        });

        return alertDialog;
    }

    /**
     * Adds one bullet TextView per slide to the layout's dot container and returns it; child index
     * i matches page i for the alpha update in the page callback.
     */
    private LinearLayout getDotIndicator(View view) {
        LinearLayout dotIndicator = view.findViewById(R.id.dot_indicator);

        for (int i = 0, sliderNumbers = getSliders().size(); i < sliderNumbers; i++) {
            TextView dot = new TextView(getContext());
            dot.setText(Html.fromHtml("&#8226;"));
            dot.setTextSize(35);
            dot.setTextColor(getResources().getColor(R.color.color_text));
            dotIndicator.addView(dot);
        }

        return dotIndicator;
    }

    private List<OnboardingSlider> getSliders() {
        return viewModel.getSliders();
    }

    @Override
    public void show(FragmentManager fragManager) {
        super.show(fragManager, TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter lives in the activity-scoped view model, so detaching it drops the pager's
        // link to it when this fragment is destroyed.
        viewPager2.setAdapter(null);
    }
}
