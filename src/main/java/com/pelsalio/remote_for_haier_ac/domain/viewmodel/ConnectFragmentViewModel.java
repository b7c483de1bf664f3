/*
 * Holds the UI state for connecting to a controller found by SSDP discovery and publishes the
 * connection flags as LiveData. connect subscribes to the use case's connection stream and raises
 * isConnecting and lowers connectionProcessFinish for the length of the attempt. It writes each
 * emitted boolean into isConnected. Fragments read the host, friendly name and adapter tags
 * through GetControllerInfoUseCase, along with the destination stored by setRedirectAfterConnect.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.domain.usecase.ConnectControllerUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.GetControllerInfoUseCase;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterState;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ConnectFragmentViewModel extends ViewModel {

    private static final String TAG = ConnectFragmentViewModel.class.getSimpleName();

    private final ConnectControllerUseCase connectControllerUseCase;
    private final GetControllerInfoUseCase getControllerInfoUseCase;
    /**
     * Local copy of the connection flag, synced at construction, on connect results, on disconnect
     * and on every isConnected() call.
     */
    private final MutableLiveData<Boolean> isConnected = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> isConnecting = new MutableLiveData<>(false);
    /**
     * False while an attempt runs and true once the stream completes or fails, so it marks
     * "attempt over" whether or not the connection succeeded.
     */
    private final MutableLiveData<Boolean> connectionProcessFinish = new MutableLiveData<>(false);
    private final CompositeDisposable disposables = new CompositeDisposable();
    private int redirectAfterConnectFragmentId = R.id.deviceControlFragment;


    @Inject
    public ConnectFragmentViewModel(ConnectControllerUseCase connectControllerUseCase,
                             GetControllerInfoUseCase getControllerInfoUseCase) {
        this.connectControllerUseCase = connectControllerUseCase;
        this.getControllerInfoUseCase = getControllerInfoUseCase;
        // Seeds from the use case's current value; Boolean.TRUE.equals turns a null (unset) value
        // into false.
        this.setConnected(Boolean.TRUE.equals(connectControllerUseCase.isConnected().getValue()));
    }

    public void disconnect() {
        connectControllerUseCase.disconnect();
        this.setConnected(false);
    }

    public void connect(SSDPDevice ssdpDevice) {
        // doOnSubscribe sets isConnecting to true as soon as subscribe is called, so a second call
        // made while the first is pending only logs.
        if (Boolean.TRUE.equals(isConnecting.getValue())) {
            Log.w(TAG, "Please wait, still trying to connect.");
        } else {
            disposables.add(
                    connectControllerUseCase.connect(ssdpDevice)
                            .delay(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(__ -> {
                                setConnecting(true);
                                connectionProcessFinish.setValue(false);
                            })
                            .doOnComplete(() -> {
                                setConnecting(false);
                                connectionProcessFinish.setValue(true);
                            })
                            .doOnError(e -> {
                                setConnecting(false);
                                connectionProcessFinish.setValue(true);
                                Log.e(TAG, e.getMessage());
                            })
                            .subscribe(
                                    this::setConnected,
                                    e -> this.setConnected(false)
                            ));
        }
    }

    public void connectWithPin(String pin) {
        connectControllerUseCase.connectWithPin(pin);
    }

    public void cancelPairing() {
        connectControllerUseCase.cancelPairing();
    }

    public void setConnected(boolean connected) {
        this.isConnected.setValue(connected);
    }

    public LiveData<Boolean> isConnected() {
        // Narrows the stored flag before returning it: it stays true only if both the local value
        // and the use case are true. For example, local true with use case false or null becomes
        // false, and false is never raised to true.
        this.setConnected(Boolean.TRUE.equals(this.isConnected.getValue()) &&
                Boolean.TRUE.equals(connectControllerUseCase.isConnected().getValue()));
        return this.isConnected;
    }

    public void setConnecting(boolean connecting) {
        isConnecting.setValue(connecting);
    }

    public MutableLiveData<Boolean> getIsConnecting() {
        return isConnecting;
    }

    public LiveData<AdapterState> getAdapterConnectionState() {
        return connectControllerUseCase.getAdapterConnectionState();
    }

    public String getConnectedHost() {
        return getControllerInfoUseCase.getHost();
    }

    public String getConnectedFriendlyName() {
        return getControllerInfoUseCase.getFriendlyName();
    }

    public String getCurrentAdapterTag() {
        return getControllerInfoUseCase.getCurrentAdapterTag();
    }

    public String getOriginalAdapterTag() {
        return getControllerInfoUseCase.getOriginalAdapterTag();
    }

    public MutableLiveData<Boolean> getConnectionProcessFinish() {
        return connectionProcessFinish;
    }

    @Override
    protected void onCleared() {
        // Disposing ends any pending connection subscription, so its callbacks stop writing into
        // this cleared view model.
        disposables.dispose();
        disposables.clear();
    }

    public void setRedirectAfterConnect(int fragmentResId) {
        redirectAfterConnectFragmentId = fragmentResId;
    }

    public int getRedirectAfterConnectFragmentId() {
        return redirectAfterConnectFragmentId;
    }
}
