/*
 * Supplies DialogConnectionBluetoothProgress instances for dependency injection: create() returns
 * one shared factory created lazily in a nested holder, and each get() builds a new helper through
 * newInstance(). That helper still needs config() before it can be used.
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs.bluetooth;

import dagger.internal.Factory;

public final class DialogConnectionBluetoothProgress_Factory implements Factory<DialogConnectionBluetoothProgress> {
    @Override
    public DialogConnectionBluetoothProgress get() {
        return newInstance();
    }

    public static DialogConnectionBluetoothProgress_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DialogConnectionBluetoothProgress newInstance() {
        return new DialogConnectionBluetoothProgress();
    }

    private static final class InstanceHolder {
        private static final DialogConnectionBluetoothProgress_Factory INSTANCE = new DialogConnectionBluetoothProgress_Factory();
    }
}
