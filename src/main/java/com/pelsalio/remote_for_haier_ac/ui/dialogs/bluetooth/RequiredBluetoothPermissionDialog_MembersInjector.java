/*
 * Fills the two injectable fields of an existing RequiredBluetoothPermissionDialog by assigning
 * its public fields directly. injectMembers() takes a value from each provider and passes it to
 * the static helpers, which the dialog's factory also calls after construction.
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs.bluetooth;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequiredBluetoothPermissionDialog_MembersInjector implements MembersInjector<RequiredBluetoothPermissionDialog> {
    private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

    private final Provider<Context> contextProvider;

    public RequiredBluetoothPermissionDialog_MembersInjector(
            Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<Context> contextProvider) {
        this.sharedPrefHelperProvider = sharedPrefHelperProvider;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<RequiredBluetoothPermissionDialog> create(
            Provider<SharedPrefHelper> sharedPrefHelperProvider, Provider<Context> contextProvider) {
        return new RequiredBluetoothPermissionDialog_MembersInjector(
                sharedPrefHelperProvider, contextProvider);
    }

    /**
     * Sets the preference helper before the context, and queries the providers again on every
     * call.
     */
    @Override
    public void injectMembers(RequiredBluetoothPermissionDialog instance) {
        injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
        injectContext(instance, contextProvider.get());
    }

    /**
     * Assigns without a null check; if the provider returns null, the dialog takes its
     * null-handling paths, for example skipping the denial counter.
     */
    public static void injectSharedPrefHelper(RequiredBluetoothPermissionDialog instance,
            SharedPrefHelper sharedPrefHelper) {
        instance.sharedPrefHelper = sharedPrefHelper;
    }

    public static void injectContext(RequiredBluetoothPermissionDialog instance, Context context) {
        instance.context = context;
    }
}
