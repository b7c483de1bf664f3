/*
 * Launches the app through AppHost, then prints the current destination's label and every visible
 * text. It draws the decor view into a bitmap saved as a PNG, and only then asserts the home
 * label, the drawer and home buttons, and a log free of exceptions. Because the output comes
 * first, a failed start still leaves its text and picture behind.
 */
package com.pelsalio.remote_for_haier_ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): the app from its launcher activity to the resumed home screen. Prints what
 * the screen shows and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsToTheHomeScreen() throws Exception {
        Activity activity = AppHost.launch().get();

        // The destination's label, not its id, is what gets printed and later compared with
        // R.string.label_main.
        CharSequence destination = Navigation.findNavController(activity, R.id.nav_host_fragment)
                .getCurrentDestination().getLabel();
        View window = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        AppHost.visibleTexts(window, texts);
        System.out.println("Screen: " + destination);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // The size is taken from the laid-out decor view, and a zero width or height would make
        // createBitmap throw. Native graphics mode lets draw() produce real pixels.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The target directory must already exist, because FileOutputStream does not create
        // missing directories.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertEquals(activity.getString(R.string.label_main), destination);
        for (int id : new int[]{R.id.btnMainFragment, R.id.btnNoAdsFragment, R.id.btnChooseRemoteFragment,
                R.id.btnShowsLauncherFragment, R.id.btnSettingsFragment, R.id.btnContactFragment,
                R.id.btn_main_choose_remote, R.id.btn_get_premium, R.id.btn_on_boarding}) {
            assertNotNull(activity.findViewById(id));
        }
        // Every entry ShadowLog recorded during the test is checked, and any entry that carries a
        // throwable fails the test with its tag and message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertNull(item.tag + ": " + item.msg, item.throwable);
        }
    }
}
