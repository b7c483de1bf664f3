package com.pelsalio.remote_for_haier_ac.ui.control;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KeyboardFragment_Factory implements Factory<KeyboardFragment> {
  @Override
  public KeyboardFragment get() {
    return newInstance();
  }

  public static KeyboardFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KeyboardFragment newInstance() {
    return new KeyboardFragment();
  }

  private static final class InstanceHolder {
    private static final KeyboardFragment_Factory INSTANCE = new KeyboardFragment_Factory();
  }
}
