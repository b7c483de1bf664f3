/*
 * Offers a dialog asking the user to watch a rewarded ad, shown at most once per service instance
 * after a given click count. The counted showWatchVideoDialog checks the count and
 * isDisplayedDialog. getWatchVideoDialog builds the non-cancelable dialog, whose yes button hands
 * the Activity to AdmobCustomService.showRewardedAd. Either button closes it, and the dismissal
 * sets isDisplayedDialog, so the counted overload won't show it again. The no-argument overload
 * skips both checks.
 */
package com.pelsalio.remote_for_haier_ac.service;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.pelsalio.remote_for_haier_ac.R;

import javax.inject.Inject;

public class WatchVideoService {

    private final Activity activity;
    private final AdmobCustomService admobCustomService;

    /**
     * Set only by the dismiss listener. A dialog that is open but not yet dismissed leaves it
     * false.
     */
    private boolean isDisplayedDialog = false;

    @Inject
    public WatchVideoService(Activity activity, AdmobCustomService admobCustomService) {
        this.activity = activity;
        this.admobCustomService = admobCustomService;
    }

    public void showWatchVideoDialog(int buttonClickCounter, int clicksBeforeShowDialog) {
        // Example: with clicksBeforeShowDialog 3, the dialog appears only on the third click, and
        // only if no earlier dialog from this instance was dismissed.
        if (buttonClickCounter == clicksBeforeShowDialog && !isDisplayedDialog) {
            this.showWatchVideoDialog();
        }
    }

    public void showWatchVideoDialog() {
        AlertDialog watchVideoDialog = getWatchVideoDialog(activity);
        watchVideoDialog.show();
        // Back presses and outside touches cannot close it; only the two buttons do.
        watchVideoDialog.setCancelable(false);
    }

    private AlertDialog getWatchVideoDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_watch_reward_ad, null);

        Button watchRewardYes = view.findViewById(R.id.watch_reward_yes);
        Button watchRewardNo = view.findViewById(R.id.watch_reward_no);

        watchRewardNo.setPaintFlags(watchRewardNo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        builder.setCancelable(false);
        builder.setView(view);

        AlertDialog dialog = builder.create();

        // for rounded corners
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        watchRewardYes.setOnClickListener(it -> {
            // The rewarded ad is requested before the dialog closes.
            admobCustomService.showRewardedAd(activity);
            dialog.cancel();
            dialog.dismiss();
        });
        // Both buttons close the dialog the same way, so either one triggers the dismiss listener
        // and blocks later counted shows.
        watchRewardNo.setOnClickListener(it -> {
            dialog.cancel();
            dialog.dismiss();
        });
        dialog.setOnDismissListener(dialogInterface -> isDisplayedDialog = true);

        builder.setCancelable(false);
        builder.setView(view);

        return dialog;
    }
}
