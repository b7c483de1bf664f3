/*
 * Supplies DeviceInfoDialog instances for dependency injection: one shared factory is created
 * lazily in a nested holder class, and every get() builds a new dialog through its no-argument
 * constructor.
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs.bluetooth;

import dagger.internal.Factory;

public final class DeviceInfoDialog_Factory implements Factory<DeviceInfoDialog> {
    @Override
    public DeviceInfoDialog get() {
        return newInstance();
    }

    public static DeviceInfoDialog_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DeviceInfoDialog newInstance() {
        return new DeviceInfoDialog();
    }

    private static final class InstanceHolder {
        private static final DeviceInfoDialog_Factory INSTANCE = new DeviceInfoDialog_Factory();
    }
}
