/*
 * Supplies DialogConnectionProgress objects: get returns a new one on each call, and create hands
 * out one shared factory held in a nested class that the JVM initialises on first access.
 */
package com.pelsalio.remote_for_haier_ac.ui.dialogs;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DialogConnectionProgress_Factory implements Factory<DialogConnectionProgress> {
  @Override
  public DialogConnectionProgress get() {
    return newInstance();
  }

  public static DialogConnectionProgress_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DialogConnectionProgress newInstance() {
    return new DialogConnectionProgress();
  }

  private static final class InstanceHolder {
    private static final DialogConnectionProgress_Factory INSTANCE = new DialogConnectionProgress_Factory();
  }
}
