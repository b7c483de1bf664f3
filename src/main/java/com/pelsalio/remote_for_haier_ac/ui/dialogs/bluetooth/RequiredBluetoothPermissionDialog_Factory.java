/*
 * Builds RequiredBluetoothPermissionDialog instances with their field dependencies filled in,
 * using a preference helper and a Context taken from the two providers passed in at construction.
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs.bluetooth;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequiredBluetoothPermissionDialog_Factory implements Factory<RequiredBluetoothPermissionDialog> {
    private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

    private final Provider<Context> contextProvider;

    public RequiredBluetoothPermissionDialog_Factory(Provider<SharedPrefHelper> sharedPrefHelperProvider,
            Provider<Context> contextProvider) {
        this.sharedPrefHelperProvider = sharedPrefHelperProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Each call creates a new dialog and queries both providers again. Because the fields are set
     * after construction, they are still null inside the constructor.
     */
    @Override
    public RequiredBluetoothPermissionDialog get() {
        RequiredBluetoothPermissionDialog instance = newInstance();
        RequiredBluetoothPermissionDialog_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
        RequiredBluetoothPermissionDialog_MembersInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    /**
     * Unlike the factories for the other dialogs, each call returns a new factory that wraps the
     * given providers.
     */
    public static RequiredBluetoothPermissionDialog_Factory create(
            Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<Context> contextProvider) {
        return new RequiredBluetoothPermissionDialog_Factory(
                sharedPrefHelperProvider, contextProvider);
    }

    /**
     * Returns a dialog whose two injected fields are still null; they have to be filled in
     * afterwards, as get() does.
     */
    public static RequiredBluetoothPermissionDialog newInstance() {
        return new RequiredBluetoothPermissionDialog();
    }
}
