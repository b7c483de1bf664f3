/*
 * Installed in SingletonComponent, so both bindings are visible to every component below it.
 */
package com.pelsalio.remote_for_haier_ac.di.module;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.MainApplication;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;
import okhttp3.OkHttpClient;

/**
 * App-wide bindings: the application itself and the HTTP client of the Panasonic client.
 */
@Module
@InstallIn(SingletonComponent.class)
public class MainApplicationModule {

    @Provides @Singleton
    public MainApplication provideMainApplication(@ApplicationContext Context context) {
        // Scoped as a singleton, so this cast runs once; it requires the application context to be
        // the MainApplication, or a ClassCastException is thrown.
        return (MainApplication) context;
    }

    @Provides
    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient();
    }
}
