/*
 * Drives the real app from launch to the IR remote screen, taps button areas at touch points
 * computed from the model's JSON, and checks what reaches the IR emitter. Each test must call
 * openRemote first: it opens a model and loads that model's raw JSON into the model field, which
 * press, guidePixel and sentNames all read. sentNames converts every btnData Pronto code the same
 * way and matches it against each recorded transmission, so assertions compare code names rather
 * than timing arrays. guidePixel renders the buttons layout to a bitmap to see whether a guide is
 * drawn.
 */
package com.pelsalio.remote_for_haier_ac.ui.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.pelsalio.remote_for_haier_ac.AppHost;
import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.DeviceControlFragmentViewModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * The IR remote and AC jobs from the app's start: home, choose remote, tap a model, tap its button
 * areas; the codes leave through ConsumerIrManager (IrEmitterShadow records them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IrEmitterShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IrRemoteJobTest {

    private Activity activity;
    private JSONObject model;

    @Before
    public void noCodesSentYet() {
        // SENT is static, so without this a test would also see codes sent in an earlier one.
        IrEmitterShadow.SENT.clear();
    }

    @Test
    public void tappedButtonAreaTransmitsItsProntoCodeAndTheSliderRescales() throws Exception {
        activity = AppHost.launch().get();
        activity.findViewById(R.id.btn_main_choose_remote).performClick();
        openRemote(0);
        assertEquals(activity.getString(R.string.label_device_control),
                Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getLabel());

        press("POWER");
        // rc_01 AC_POWER_ON: 006D gives 38028 Hz; 0156 = 342 cycles = 8993 us, 0015 = 552, 0040 = 1683.
        assertEquals(1, IrEmitterShadow.SENT.size());
        // Each recorded entry holds the carrier frequency first, then the on and off durations in
        // microseconds, as IrEmitterShadow stores them.
        assertArrayEquals(new int[]{38028, 8993, 4497, 552, 1683, 552, 552, 552, 1683, 552, 552, 552, 552, 552,
                552, 552, 552, 552, 1683, 552, 1683, 552, 1683, 552, 1683, 552, 1683, 552, 552, 552, 552, 552, 552,
                552, 1683, 552, 39892}, IrEmitterShadow.SENT.get(0));
        // A non-zero ARGB value means something was drawn at the left edge of the POWER area.
        assertNotEquals(0, guidePixel("POWER"));

        // The largest remote: the image fills the width and the button areas follow it.
        ImageView image = activity.findViewById(R.id.remote_image_view);
        // The image keeps a 360 by 640 aspect; the delta of 1 absorbs integer rounding of the
        // height.
        assertEquals(image.getWidth() * 640 / 360, image.getHeight(), 1);
        ((Slider) activity.findViewById(R.id.slider_remote_size)).setValue(10);
        idle();
        // At slider value 10 the image is as wide as its grandparent view.
        assertEquals(((View) image.getParent().getParent()).getWidth(), image.getWidth());
        press("POWER");
        // POWER toggles, so the second press sends the off code. The button areas, rescaled with
        // the image, still catch the tap.
        assertEquals(Arrays.asList("AC_POWER_ON", "AC_POWER_OFF"), sentNames());
        assertNotEquals(0, guidePixel("POWER"));
    }

    @Test
    public void acKeysFollowAndShowTheAcState() throws Exception {
        activity = AppHost.launch().get();
        activity.findViewById(R.id.btn_main_choose_remote).performClick();
        openRemote(0);
        // Trace: POWER turns on, and TEMP + twice raises 23 to 24 and then 25. MODE switches cool
        // to heat and POWER turns off; the last TEMP + and MODE then send nothing.
        for (String key : new String[]{"POWER", "TEMP +", "TEMP +", "MODE", "POWER", "TEMP +", "MODE"}) {
            press(key);
        }
        // Starts cool, 23 degrees (middle of 16-30), fan 1; with power off keys send nothing.
        assertEquals(Arrays.asList("AC_POWER_ON", "C_24_1", "C_25_1", "H_25_1", "AC_POWER_OFF"), sentNames());
        // With power off, the details bar shows at alpha 0.7 and the swing icon, swing being off,
        // at 0.5.
        assertBar("25", "1", R.drawable.ic_sun, 0.7f, 0.5f);
        // Every tap counts once an emitter exists, sent or not.
        DeviceControlFragmentViewModel viewModel = new ViewModelProvider((androidx.fragment.app.FragmentActivity) activity)
                .get(DeviceControlFragmentViewModel.class);
        // Seven taps were made and the counter reads 7, though only five codes were sent.
        assertEquals(Integer.valueOf(7), viewModel.getSuccessSendKeyCounter().getValue());

        IrEmitterShadow.SENT.clear();
        // FAN raises fan 1 to 2 and SWING sends its own code. MODE then moves from H to W, so the
        // MODE pressed while off left the mode at H.
        for (String key : new String[]{"POWER", "FAN", "SWING", "MODE", "TEMP -"}) {
            press(key);
        }
        // Starting from 24, six presses reach 30, and the seventh stays at 30 but still sends
        // W_30_2, so 30 is the upper bound.
        for (int i = 0; i < 7; i++) {
            press("TEMP +");
        }
        assertEquals(Arrays.asList("AC_POWER_ON", "H_25_2", "swing_on", "W_25_2", "W_24_2", "W_25_2", "W_26_2",
                "W_27_2", "W_28_2", "W_29_2", "W_30_2", "W_30_2"), sentNames());
        // With power and swing on, both alphas are back to 1.
        assertBar("30", "2", R.drawable.ic_wind, 1f, 1f);
        // No log entry may carry a throwable, so an exception the app caught and logged still
        // fails the test.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertNull(item.tag + ": " + item.msg, item.throwable);
        }
    }

    @Test
    public void secondModelSendsItsOwnCodesWithoutGuides() throws Exception {
        activity = AppHost.launch().get();
        activity.findViewById(R.id.btn_main_choose_remote).performClick();
        openRemote(0);
        press("POWER");

        // Settings: button guides off; then the second remote from the drawer.
        activity.findViewById(R.id.btnSettingsFragment).performClick();
        idle();
        // Clicking the switch turns the button guides off; the effect is checked later, on the
        // second model.
        activity.findViewById(R.id.switch_buttons_guidelines).performClick();
        activity.findViewById(R.id.btnChooseRemoteFragment).performClick();
        // openRemote reloads model from rc_02, so press and sentNames now use the second model's
        // JSON.
        openRemote(1);
        ImageView image = activity.findViewById(R.id.remote_image_view);
        // rc_02's image keeps a 360 by 440 aspect.
        assertEquals(image.getWidth() * 440 / 360, image.getHeight(), 1);

        IrEmitterShadow.SENT.clear();
        // rc_02 has no fan in its codes: C_24_1 is missing, so C_24 is sent.
        press("TEMP +");
        press("POWER");
        // Power stayed on from the first model, and so did 23 degrees. TEMP + gives 24, falls back
        // to C_24, and POWER then sends off.
        assertEquals(Arrays.asList("C_24", "AC_POWER_OFF"), sentNames());
        // 0 is a fully transparent pixel: with guides off, nothing is drawn there.
        assertEquals(0, guidePixel("POWER"));
    }

    /** The list shows one image per rc_NN model; tapping the one at index opens it. */
    private void openRemote(int index) throws Exception {
        idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Exactly two rc_NN models are expected in the list.
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView image = list.getChildAt(i).findViewById(R.id.image_choose_remote_control);
            // Polls up to 100 settle rounds per visible row until Glide has set its drawable.
            for (int wait = 0; wait < 100 && image.getDrawable() == null; wait++) {
                settle();
            }
            assertNotNull(image.getDrawable());
        }
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so index
        // must be on screen.
        list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.image_choose_remote_control).performClick();
        settle();
        // Only index 0 maps to rc_01; any other index reads rc_02.
        int raw = index == 0 ? R.raw.rc_01 : R.raw.rc_02;
        try (InputStream in = activity.getResources().openRawResource(raw)) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // file as one token.
            model = new JSONObject(new Scanner(in).useDelimiter("\\A").next());
        }
    }

    /** Taps the middle of the named button's area, scaled from the model's size to the image. */
    private void press(String name) throws Exception {
        JSONObject button = find(model.getJSONArray("rButtons"), name);
        ImageView image = activity.findViewById(R.id.remote_image_view);
        // Example: an area from 100 to 300 in a model 360 wide, on a 720-pixel image, gives x =
        // 200 * 720 / 360 = 400.
        float x = (button.getInt("rectStartX") + button.getInt("rectEndX")) / 2f * image.getWidth()
                / model.getJSONObject("screenSizeDP").getInt("w");
        float y = (button.getInt("rectStartY") + button.getInt("rectEndY")) / 2f * image.getHeight()
                / model.getJSONObject("screenSizeDP").getInt("h");
        View area = activity.findViewById(R.id.remote_buttons_layout);
        // Down and up share one timestamp, so the tap has no hold time. idle then runs whatever
        // the tap posted.
        long t = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The drawn guide's pixel on the left edge of the named button's area (0 when none). */
    private int guidePixel(String name) throws Exception {
        JSONObject button = find(model.getJSONArray("rButtons"), name);
        View area = activity.findViewById(R.id.remote_buttons_layout);
        Bitmap bitmap = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(bitmap));
        // x is the area's left edge. The y midpoint is halved with integer division before
        // scaling, so an odd sum rounds down.
        return bitmap.getPixel(button.getInt("rectStartX") * area.getWidth() / model.getJSONObject("screenSizeDP").getInt("w"),
                (button.getInt("rectStartY") + button.getInt("rectEndY")) / 2 * area.getHeight()
                        / model.getJSONObject("screenSizeDP").getInt("h"));
    }

    /** The btnData names of the sent codes, each Pronto code converted to {frequency, us...}. */
    private List<String> sentNames() throws Exception {
        List<String> names = new ArrayList<>();
        JSONArray data = model.getJSONArray("btnData");
        for (int[] sent : IrEmitterShadow.SENT) {
            for (int i = 0; i < data.length(); i++) {
                // Word 1 is the carrier word and words 4 onward are durations. Words 0, 2 and 3
                // are skipped, so code needs words.length - 3 slots.
                String[] words = data.getJSONObject(i).optString("hexCode").split(" ");
                if (words.length < 4) continue;
                int[] code = new int[words.length - 3];
                // 0x006D = 109 gives 1000000 / (109 * 0.241246), which truncates to 38028.
                code[0] = (int) (1000000 / (Integer.parseInt(words[1], 16) * 0.241246));
                for (int w = 4; w < words.length; w++) {
                    // Cycle counts become microseconds rounded to the nearest whole, unlike the
                    // truncated frequency.
                    code[w - 3] = (int) Math.round(Integer.parseInt(words[w], 16) * 1e6 / code[0]);
                }
                // Every matching entry adds its name, so names follow the order of SENT, and a
                // code shared by two entries would add both.
                if (Arrays.equals(code, sent)) names.add(data.getJSONObject(i).getString("name"));
            }
        }
        return names;
    }

    private void assertBar(String degrees, String fan, int modeIcon, float barAlpha, float swingAlpha) {
        assertEquals(degrees, ((TextView) activity.findViewById(R.id.ac_celsius_text)).getText().toString());
        assertEquals(fan, ((TextView) activity.findViewById(R.id.ac_fan_speed_text)).getText().toString());
        // getCreatedFromResId tells which drawable resource the mode icon was set from.
        assertEquals(modeIcon, shadowOf(((ImageView) activity.findViewById(R.id.ac_mode_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(barAlpha, activity.findViewById(R.id.ac_details_bar).getAlpha(), 0.01f);
        assertEquals(swingAlpha, activity.findViewById(R.id.ac_swing_icon).getAlpha(), 0.01f);
    }

    private static JSONObject find(JSONArray array, String name) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            if (name.equals(array.getJSONObject(i).getString("name"))) return array.getJSONObject(i);
        }
        // A missing button fails the test with the button's name as the message.
        throw new AssertionError(name);
    }

    /** Lets Glide's threads finish loading images. */
    private static void settle() throws InterruptedException {
        // Ten rounds of 30 ms give Glide's background threads real time, and each idle runs what
        // they posted to the main looper.
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(30);
        }
        idle();
    }

    private static void idle() {
        // Runs the main looper's tasks that are due, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
