/*
 * Starts the ad service, logs launch info and applies the saved theme when the application is
 * created. Hilt injects eventsService and sharedPrefHelper during super.onCreate(), so the calls
 * after it can use them.
 */
package com.pelsalio.remote_for_haier_ac;

import android.os.Bundle;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.pelsalio.remote_for_haier_ac.service.AdmobCustomService;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import dagger.hilt.android.HiltAndroidApp;

import javax.inject.Inject;

@HiltAndroidApp
public class MainApplication extends Hilt_MainApplication {

    @Inject
    public EventsService eventsService;

    @Inject
    public SharedPrefHelper sharedPrefHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        AdmobCustomService.start(getApplicationContext());
        getInitInfo();
        // THEME_STATE_ID defaults to 0 when nothing has been saved.
        Utils.setTheme(sharedPrefHelper.getInt("THEME_STATE_ID", 0));
    }

    /**
     * Increments the stored launch count (0 on first launch becomes 1) and sends it with the
     * ads-free flag, both as strings, in an event_app_launch event.
     */
    private void getInitInfo() {
        int count = sharedPrefHelper.getInt("OPEN_COUNT", 0);
        count++;
        Log.i("START", "open: " + count);
        sharedPrefHelper.setIntValue("OPEN_COUNT", count);

        boolean isAdsFreeKey = sharedPrefHelper.isFlagEnabled("IS_ADS_FREE_KEY", false);

        Bundle params = new Bundle();
        params.putString("OPEN_COUNT", String.valueOf(count));
        params.putString("IS_ADS_FREE_KEY", String.valueOf(isAdsFreeKey));

        eventsService.saveLogEvent(params, "event_app_launch", "fetched_info", true);
    }
}
