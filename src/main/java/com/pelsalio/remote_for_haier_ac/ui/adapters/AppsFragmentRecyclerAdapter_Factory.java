/*
 * Supplies AppsFragmentRecyclerAdapter instances for Dagger. create returns one shared factory
 * held in a nested holder class that is initialised on first access, and each get call builds a
 * new adapter through newInstance because the adapter has no dependencies.
 */
package com.pelsalio.remote_for_haier_ac.ui.adapters;

import dagger.internal.Factory;

public final class AppsFragmentRecyclerAdapter_Factory implements Factory<AppsFragmentRecyclerAdapter> {
  @Override
  public AppsFragmentRecyclerAdapter get() {
    return newInstance();
  }

  public static AppsFragmentRecyclerAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppsFragmentRecyclerAdapter newInstance() {
    return new AppsFragmentRecyclerAdapter();
  }

  private static final class InstanceHolder {
    private static final AppsFragmentRecyclerAdapter_Factory INSTANCE = new AppsFragmentRecyclerAdapter_Factory();
  }
}
