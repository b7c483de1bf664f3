package com.pelsalio.remote_for_haier_ac.ui.control;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.ui.control.mouse.SubFragmentJoystickMouse;
import com.pelsalio.remote_for_haier_ac.ui.control.mouse.SubFragmentMouse;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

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
public final class MouseFragment_MembersInjector implements MembersInjector<MouseFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<SubFragmentMouse> subFragmentMouseProvider;

  private final Provider<SubFragmentJoystickMouse> subFragmentJoystickMouseProvider;

  public MouseFragment_MembersInjector(Provider<Context> contextProvider,
      Provider<SubFragmentMouse> subFragmentMouseProvider,
      Provider<SubFragmentJoystickMouse> subFragmentJoystickMouseProvider) {
    this.contextProvider = contextProvider;
    this.subFragmentMouseProvider = subFragmentMouseProvider;
    this.subFragmentJoystickMouseProvider = subFragmentJoystickMouseProvider;
  }

  public static MembersInjector<MouseFragment> create(Provider<Context> contextProvider,
      Provider<SubFragmentMouse> subFragmentMouseProvider,
      Provider<SubFragmentJoystickMouse> subFragmentJoystickMouseProvider) {
    return new MouseFragment_MembersInjector(contextProvider, subFragmentMouseProvider, subFragmentJoystickMouseProvider);
  }

  @Override
  public void injectMembers(MouseFragment instance) {
    injectContext(instance, contextProvider.get());
    injectSubFragmentMouse(instance, subFragmentMouseProvider.get());
    injectSubFragmentJoystickMouse(instance, subFragmentJoystickMouseProvider.get());
  }

  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.control.MouseFragment.context")
  public static void injectContext(MouseFragment instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.control.MouseFragment.subFragmentMouse")
  public static void injectSubFragmentMouse(MouseFragment instance,
      SubFragmentMouse subFragmentMouse) {
    instance.subFragmentMouse = subFragmentMouse;
  }

  @InjectedFieldSignature("com.pelsalio.remote_for_haier_ac.ui.control.MouseFragment.subFragmentJoystickMouse")
  public static void injectSubFragmentJoystickMouse(MouseFragment instance,
      SubFragmentJoystickMouse subFragmentJoystickMouse) {
    instance.subFragmentJoystickMouse = subFragmentJoystickMouse;
  }
}
