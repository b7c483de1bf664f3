/*
 * Tracks the launcher adapter connection for the shows screen and decides whether a show may start
 * without a reward. connect subscribes to the use case's connection stream, which drives the
 * connecting, connected and finished LiveData flags. launchShow raises a launch counter persisted
 * in preferences. canWatchShow checks that counter and a stored reward timestamp against remote
 * config limits.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.domain.model.Movie;
import com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectLauncherAdapterUseCase;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterState;
import com.pelsalio.remote_for_haier_ac.service.FirebaseCustomRemoteConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ShowsLauncherFragmentViewModel extends ViewModel {
    private static final String TAG = ShowsLauncherFragmentViewModel.class.getSimpleName();
    public static int MIN_COUNTER_BEFORE_REWARD = 3;
    public static int MIN_TIME_BEFORE_REWARD = 15;

    private final ConnectLauncherAdapterUseCase connectLauncherAdapterUseCase;
    private final SharedPrefHelper sharedPrefHelper;
    private final FirebaseCustomRemoteConfig remoteConfig;


    /**
     * Stored through getFloat and setValue under SHOWS_LAUNCH_COUNTER, and only changed by
     * launchShow, which adds 1.
     */
    private float showsLaunchCounter;
    private final MutableLiveData<Boolean> isLauncherConnected = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> isLauncherConnecting = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> launcherConnectionProcessFinish = new MutableLiveData<>(false);

    private final CompositeDisposable disposables = new CompositeDisposable();

    private final MutableLiveData<Movie> movie = new MutableLiveData<>();


    @Inject public ShowsLauncherFragmentViewModel(

            ConnectLauncherAdapterUseCase connectLauncherAdapterUseCase,
            SharedPrefHelper sharedPrefHelper,
            FirebaseCustomRemoteConfig remoteConfig


    ) {
        this.connectLauncherAdapterUseCase = connectLauncherAdapterUseCase;
        this.sharedPrefHelper = sharedPrefHelper;
        this.remoteConfig = remoteConfig;

        // Initialize flag for the observer
        setConnected(Boolean.TRUE.equals(connectLauncherAdapterUseCase.isConnected().getValue()));

        showsLaunchCounter = sharedPrefHelper.getFloat("SHOWS_LAUNCH_COUNTER", 0);

    }




    public void disconnect(boolean duringConnection) {
        connectLauncherAdapterUseCase.disconnect(duringConnection);
        // The flag is cleared at once, without waiting for the use case to confirm the disconnect.
        setConnected(false);
    }


    public void connect() {
        // A call made while an attempt is running only logs a warning instead of subscribing
        // again.
        if (Boolean.TRUE.equals(isLauncherConnecting.getValue())) {
            Log.w(TAG, "Please wait, still trying to connect.");
            return;
        }
        // Each value is held back 500 ms and then delivered on the main thread, where
        // LiveData.setValue must run. doOnSubscribe runs on the thread calling connect, so connect
        // must be called from the main thread.
        disposables.add(
                connectLauncherAdapterUseCase.connect()
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> {
                    setConnecting(true);
                    launcherConnectionProcessFinish.setValue(false);
                })
                .doOnComplete(() -> {
                    // Completion and error both clear connecting and set finished, so observers
                    // see true however the attempt ends; the error subscriber also sets connected
                    // to false.
                    setConnecting(false);
                    launcherConnectionProcessFinish.setValue(true);
                })
                .doOnError(e -> {
                    setConnecting(false);
                    launcherConnectionProcessFinish.setValue(true);
                    Log.e(TAG, e.getMessage());
                })
                .subscribe(
                        this::setConnected,
                        err -> setConnected(false)
                )
        );
    }


    public void setConnected(boolean isConnected) {
        isLauncherConnected.setValue(isConnected);
    }

    public LiveData<Boolean> isConnected() {
        // The flag stays true only while both it and the use case report true; for example, a
        // local true with the adapter false becomes false and is pushed to observers.
        setConnected(Boolean.TRUE.equals(isLauncherConnected.getValue()) && Boolean.TRUE.equals(connectLauncherAdapterUseCase.isConnected().getValue()));
        return isLauncherConnected;
    }

    public void setConnecting(boolean isConnecting) {
        isLauncherConnecting.setValue(isConnecting);
    }

    public MutableLiveData<Boolean> getIsLauncherConnecting() {
        return isLauncherConnecting;
    }

    public LiveData<AdapterState> getLauncherAdapterConnectionState() {
        return connectLauncherAdapterUseCase.getAdapterLauncherConnectionState();
    }

    public void launchShow(String showsUUID) {
        // The counter is raised before it is saved, so the stored value already counts this
        // launch.
        showsLaunchCounter++;
        sharedPrefHelper.setValue("SHOWS_LAUNCH_COUNTER", showsLaunchCounter);
        connectLauncherAdapterUseCase.launchShow(showsUUID);
    }

    public MutableLiveData<Boolean> getLauncherConnectionProcessFinish() {
        return launcherConnectionProcessFinish;
    }

    public LiveData<Movie> getMovie() {
        return movie;

    }


    @Override
    protected void onCleared() {
        // Cancels a pending connect subscription so its callbacks stop writing LiveData.
        disposables.dispose();
        disposables.clear();
    }

    public boolean canWatchShow() {
        // With a remote limit of 3, counts 0 to 3 pass here, and a count of 4 goes on to the
        // reward check.
        if (showsLaunchCounter <= (remoteConfig.getIntValue("min_shows_launcher_before_video"))) {
            return true;
        } else if (sharedPrefHelper.contains("LAST_WATCHED_REWARD_TIMESTAMP_SHOWS_LAUNCHER")) {
            long lastTimestamp;
            try {
                lastTimestamp = sharedPrefHelper.getLong("LAST_WATCHED_REWARD_TIMESTAMP_SHOWS_LAUNCHER", System.currentTimeMillis());
            } catch (ClassCastException e) {
                // older versions may have stored the timestamp as a float
                lastTimestamp = (long) sharedPrefHelper.getFloat("LAST_WATCHED_REWARD_TIMESTAMP_SHOWS_LAUNCHER", System.currentTimeMillis());
            }

            // allowed while the last reward is still recent enough
            return (compareMinutesPassed(lastTimestamp, System.currentTimeMillis()) < remoteConfig.getIntValue("min_shows_launcher_time_before_video"));
        }
        // Past the limit with no recorded reward, the show is refused.
        return false;
    }

    private static long compareMinutesPassed(long lastUpdated, long nowEpoch) {
        long diff = nowEpoch - lastUpdated;
        // Integer division truncates, so 119,999 ms gives 1. A reward from 1,200,000 ms ago gives
        // 20, which fails a limit of 15.
        return diff / (60 * 1000);
    }
}
