/*
 * Activity-scoped module. It provides one TouchpadListener and one MouseLayoutListener per
 * activity, and wraps each in its own GestureDetectorCompat. The TouchListener and MouseListener
 * qualifiers tell the two detectors apart, because both have the same type.
 */
package com.pelsalio.remote_for_haier_ac.di.module;

import android.app.Activity;
import android.content.Context;

import androidx.core.view.GestureDetectorCompat;

import com.pelsalio.remote_for_haier_ac.di.qualifier.MouseListener;
import com.pelsalio.remote_for_haier_ac.di.qualifier.TouchListener;
import com.pelsalio.remote_for_haier_ac.remotecontrol.MouseLayoutListener;
import com.pelsalio.remote_for_haier_ac.remotecontrol.TouchpadListener;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.qualifiers.ActivityContext;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.android.scopes.ActivityScoped;

/**
 * Per-activity bindings: the activity itself and the touchpad and mouse gesture detectors.
 */
@Module
@InstallIn(ActivityComponent.class)
public class MainActivityModule {

    @Provides @ActivityContext
    public Activity provideActivity(Activity activity) {
        return activity;
    }

    @Provides @ActivityScoped
    public TouchpadListener provideTouchpadListener() {
        return new TouchpadListener();
    }

    @Provides @ActivityScoped @TouchListener
    public GestureDetectorCompat provideGestureDetectorCompat(@ApplicationContext Context context, TouchpadListener touchpadListener) {
        // The detector is built with the application context, not the activity.
        return new GestureDetectorCompat(context, touchpadListener);
    }

    @Provides @ActivityScoped
    public MouseLayoutListener provideMouseListener() {
        return new MouseLayoutListener();
    }

    /**
     * The MouseListener qualifier keeps this detector apart from the touchpad detector of the same
     * type.
     */
    @Provides @ActivityScoped @MouseListener
    public GestureDetectorCompat provideGestureDetectorCompatMouse(@ApplicationContext Context context, MouseLayoutListener mouseLayoutListener) {
        return new GestureDetectorCompat(context, mouseLayoutListener);
    }
}
