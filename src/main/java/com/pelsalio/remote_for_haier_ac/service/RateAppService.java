/*
 * Decides when to ask the user for a rating, then shows either the Play in-app review flow or, if
 * the review request fails, a custom rate dialog built from a layout. showRateDialog is the entry
 * point: it acts only on the exact press count and only while the "rc_opt_out" preference flag is
 * unset. doShow then requests review info asynchronously and picks the path in the completion
 * callback. The in-app path and the dialog's buttons all set that flag, so later calls return
 * early. rateDialogReference holds the open static dialog weakly, so a repeat failure while it is
 * on screen adds no second dialog.
 */
package com.pelsalio.remote_for_haier_ac.service;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class RateAppService {
    private static final String TAG = RateAppService.class.getSimpleName();
    private final Context context;
    private final EventsService eventsService;
    private final SharedPrefHelper sharedPrefHelper;
    /**
     * Null until the first static dialog is shown. After that it is cleared on dismiss rather than
     * nulled, so get() returning null means no dialog is on screen.
     */
    private WeakReference<AlertDialog> rateDialogReference = null;

    @Inject
    public RateAppService(Activity activityContext, EventsService eventsService, SharedPrefHelper sharedPrefHelper) {
        this.context = activityContext;
        this.eventsService = eventsService;
        this.sharedPrefHelper = sharedPrefHelper;
    }

    public void showRateDialog(int pressCounter, int clicksBeforeRateDialog) {
        // This tests equality, not a threshold. With clicksBeforeRateDialog 5, only the fifth
        // press can show the dialog, and presses 6 and later do nothing.
        if (pressCounter != clicksBeforeRateDialog) {
            return;
        }
        if (sharedPrefHelper.isFlagEnabled("rc_opt_out", false)) {
            return;
        }

        doShow();
    }

    private void doShow() {
        // The builder is created up front so the failure branch of the asynchronous callback can
        // pass it to showStaticRateUsDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);

        ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // Runs once the review-info request completes. Success launches the Play flow, and failure
        // falls back to the static dialog and logs a "static rate" event.
        request.addOnCompleteListener((task) -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow((Activity) context, reviewInfo);
                flow.addOnCompleteListener((complete) -> {
                    Log.d(TAG, "Continue app flow after rate dialog call.");
                    eventsService.saveLogEvent(new Bundle(), "rate_app", "dynamic rate", true);
                });
                // The opt-out flag is set right after launching, before the flow completes and
                // whatever the user does in it, so the prompt is not offered again.
                setIgnoreRateDialog();
            } else {
                Log.w(TAG, "Couldn't show rate dialog. show static rate instead.");
                eventsService.saveLogEvent(new Bundle(), "rate_app", "static rate", true);
                showStaticRateUsDialog(builder);
            }
        });
    }

    private void showStaticRateUsDialog(AlertDialog.Builder builder) {
        // A dialog still on screen from an earlier call is reused, so no duplicate is stacked on
        // top of it.
        if (rateDialogReference != null && rateDialogReference.get() != null) {
            return;
        }

        LayoutInflater li = LayoutInflater.from(context);
        View layout = li.inflate(R.layout.dialog_rate_us, null);
        builder.setView(layout);
        builder.setCancelable(true);

        final Button rateNowBtn = layout.findViewById(R.id.rate_now_btn);
        Button rateNoBtn = layout.findViewById(R.id.rate_no_btn);

        ImageView image = layout.findViewById(R.id.stars_image);
        // Tapping the stars image does the same as the rate-now button.
        image.setOnClickListener(it -> openPlayStoreRate());

        rateNowBtn.setOnClickListener(it -> openPlayStoreRate());

        // Choosing "no" opts out permanently, then closes the dialog through the weak reference.
        rateNoBtn.setOnClickListener(it -> {
            RateAppService.this.setIgnoreRateDialog();
            AlertDialog dialog = rateDialogReference.get();
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        // Underline text
        rateNoBtn.setPaintFlags(rateNoBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Clearing the reference on dismiss lets a later failed review request open a fresh
        // dialog.
        builder.setOnDismissListener(dialogInterface -> rateDialogReference.clear());

        AlertDialog dialog = builder.show();

        // for rounded corners
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The reference is stored after show(); the button listeners read it only when clicked,
        // and by then it is set.
        rateDialogReference = new WeakReference<>(dialog);
    }

    /**
     * Opens the store page through the market: scheme. If no app handles that scheme,
     * ActivityNotFoundException switches to the web URL. It then opts out and dismisses any open
     * static dialog.
     */
    private void openPlayStoreRate() {
        final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
        this.setIgnoreRateDialog();
        AlertDialog dialog = rateDialogReference.get();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * This is the only write of the opt-out flag that showRateDialog reads; the read uses a
     * default of false, so an unset flag means the dialog may show.
     */
    private void setIgnoreRateDialog() {
        sharedPrefHelper.setFlag("rc_opt_out", true);
    }
}
