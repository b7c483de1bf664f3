package com.pelsalio.remote_for_haier_ac.ui.control;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.ui.control.mouse.SubFragmentJoystickMouse;
import com.pelsalio.remote_for_haier_ac.ui.control.mouse.SubFragmentMouse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MouseFragment_Factory implements Factory<MouseFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<SubFragmentMouse> subFragmentMouseProvider;

  private final Provider<SubFragmentJoystickMouse> subFragmentJoystickMouseProvider;

  public MouseFragment_Factory(Provider<Context> contextProvider,
      Provider<SubFragmentMouse> subFragmentMouseProvider,
      Provider<SubFragmentJoystickMouse> subFragmentJoystickMouseProvider) {
    this.contextProvider = contextProvider;
    this.subFragmentMouseProvider = subFragmentMouseProvider;
    this.subFragmentJoystickMouseProvider = subFragmentJoystickMouseProvider;
  }

  @Override
  public MouseFragment get() {
    MouseFragment instance = newInstance();
    MouseFragment_MembersInjector.injectContext(instance, contextProvider.get());
    MouseFragment_MembersInjector.injectSubFragmentMouse(instance, subFragmentMouseProvider.get());
    MouseFragment_MembersInjector.injectSubFragmentJoystickMouse(instance, subFragmentJoystickMouseProvider.get());
    return instance;
  }

  public static MouseFragment_Factory create(Provider<Context> contextProvider,
      Provider<SubFragmentMouse> subFragmentMouseProvider,
      Provider<SubFragmentJoystickMouse> subFragmentJoystickMouseProvider) {
    return new MouseFragment_Factory(contextProvider, subFragmentMouseProvider, subFragmentJoystickMouseProvider);
  }

  public static MouseFragment newInstance() {
    return new MouseFragment();
  }
}
