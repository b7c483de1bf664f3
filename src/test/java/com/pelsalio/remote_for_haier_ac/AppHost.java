/*
 * Test helper that starts the app under Robolectric the way a device would, and collects what a
 * view tree shows. launch() returns a controller whose activity is resumed with its posted work
 * already run. visibleTexts() appends to the caller's list and recurses through ViewGroups, so the
 * caller owns the list and its order.
 */
package com.pelsalio.remote_for_haier_ac;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The host's part of a start, as Android does it: the manifest's content providers (androidx
 * startup, Firebase), which Robolectric does not create, then the launcher activity of the
 * manifest up to resumed.
 */
public final class AppHost {

    private AppHost() {
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The provider list is read from the package manager, so whatever the merged manifest
        // declares is what gets created here.
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers) {
            // Passing the manifest's ProviderInfo gives each provider its declared authority when
            // it is created.
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent names the launcher class, and asSubclass fails at once if that class
        // is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, post-create, resume and visible. Idling the main looper
        // then runs work posted during start-up before the controller is returned.
        ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) launcher, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The texts of every visible TextView below view, in layout order. */
    public static void visibleTexts(View view, List<String> out) {
        // A hidden or gone view hides its whole subtree, so recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass, buttons included, contributes its text, and empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), out);
            }
        }
    }
}
