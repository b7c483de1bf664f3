/*
 * Supplies DialogIsRemoteWorking instances: get and newInstance call the no-argument constructor,
 * since the dialog has no injected fields, and create returns one factory shared through a lazily
 * initialised holder class.
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DialogIsRemoteWorking_Factory implements Factory<DialogIsRemoteWorking> {
  @Override
  public DialogIsRemoteWorking get() {
    return newInstance();
  }

  public static DialogIsRemoteWorking_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DialogIsRemoteWorking newInstance() {
    return new DialogIsRemoteWorking();
  }

  private static final class InstanceHolder {
    private static final DialogIsRemoteWorking_Factory INSTANCE = new DialogIsRemoteWorking_Factory();
  }
}
