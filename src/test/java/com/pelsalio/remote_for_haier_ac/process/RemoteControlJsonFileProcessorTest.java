/*
 * Runs RemoteControlJsonFileProcessor over JSON served as a raw resource. It checks how IR codes,
 * pattern types, frequencies and scaled on-screen rectangles come out for rButtons and btnData.
 * The process helper wraps the application context so that its Resources know only the name rc_99
 * and return the test JSON for any raw resource opened.
 */
package com.pelsalio.remote_for_haier_ac.process;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Rect;

import com.pelsalio.irsupport.patterns.PatternType;
import com.pelsalio.remote_for_haier_ac.domain.model.RemoteControlACButton;
import com.pelsalio.remote_for_haier_ac.domain.model.RemoteControlButton;
import com.pelsalio.remote_for_haier_ac.domain.model.RemoteControlModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteControlJsonFileProcessorTest {

    /**
     * Four header words, then four body words, all hex.
     */
    private static final String PRONTO = "0000 006D 0000 0002 0156 00AB 0015 05ED";

    @Test
    public void prontoCodesAndFrequencyPrecedence() throws Exception {
        RemoteControlModel model = process("{'metaData':{'freq':36000,'isPatternTypeIntervals':true},'rButtons':["
                + "{'name':'own','freq':40000,'hexCode':'" + PRONTO + "'},{'name':'model','hexCode':'" + PRONTO + "'},"
                + "{'name':'none'}],'btnData':[{'name':'p','btnType':'ir','hexCode':'" + PRONTO + "'},"
                + "{'name':'comma','btnType':'ir','hexCode':'0000, 0073, 0000, 0001, 0022, 0011'},"
                + "{'name':'bad','btnType':'ir','hexCode':'0000 00ZZ 0000 0001 0022 0011'},"
                + "{'name':'AC_MODES','btnType':'val','val':'CH','hexCode':'" + PRONTO + "'}]}");

        // Pronto words after the four header words are cycles, whatever isPatternTypeIntervals says.
        List<RemoteControlButton> buttons = model.rButtons;
        // Each body word is read as hex: 0x0156 = 342, 0x00AB = 171, 0x0015 = 21 and 0x05ED =
        // 1517.
        assertArrayEquals(new int[]{342, 171, 21, 1517}, buttons.get(0).irCode);
        assertEquals(PatternType.Cycles, buttons.get(0).patternType);
        // Button frequency, then the model's.
        assertEquals(Integer.valueOf(40000), buttons.get(0).freq);
        assertEquals(Integer.valueOf(36000), buttons.get(1).freq);
        // A button without hexCode is still listed, with a null irCode, so the indexes follow the
        // JSON order.
        assertNull(buttons.get(2).irCode);

        // btnData ignores the model's frequency: from the second word, 3600 when it is not hex.
        List<RemoteControlACButton> data = model.btnData;
        // The frequency falls as the second word rises: 0x6D (109) gives 38028, and 0x73 (115)
        // below gives 36044.
        assertEquals(Integer.valueOf(38028), data.get(0).freq);
        // Commas between the words are accepted, and 0x22 and 0x11 give 34 and 17.
        assertArrayEquals(new int[]{34, 17}, data.get(1).irCode);
        assertEquals(Integer.valueOf(36044), data.get(1).freq);
        assertEquals(Integer.valueOf(3600), data.get(2).freq);
        // A non-hex frequency word does not stop the body from being parsed.
        assertArrayEquals(new int[]{34, 17}, data.get(2).irCode);
        // A val button keeps a null irCode even though it carries a hexCode.
        assertNull(data.get(3).irCode);
    }

    @Test
    public void decimalIntervalsAndScaledRects() throws Exception {
        RemoteControlModel model = process("{'metaData':{'transformIrCode':false,'isPatternTypeIntervals':true},"
                + "'rButtons':[{'name':'a','rectStartX':101,'rectEndX':200,'rectStartY':10,'rectEndY':21,"
                + "'freq':38000,'hexCode':'9000 4500 560'}]}");
        RemoteControlButton button = model.rButtons.get(0);
        // The words are taken as plain decimal durations here. Unlike the Pronto case, the pattern
        // type follows isPatternTypeIntervals and is Intervals.
        assertArrayEquals(new int[]{9000, 4500, 560}, button.irCode);
        assertEquals(PatternType.Intervals, button.patternType);

        // Truncated toward zero: 101 * 1.5 = 151.5, 21 * 0.5 = 10.5.
        new RemoteControlJsonFileProcessor(RuntimeEnvironment.getApplication()).process(model.rButtons, 1.5f, 0.5f);
        assertEquals(new Rect(151, 5, 300, 10), button.rect);
    }

    /** Processes json (with ' for ") as the raw file rc_99. */
    private static RemoteControlModel process(String json) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Resources resources = new Resources(app.getAssets(), app.getResources().getDisplayMetrics(),
                app.getResources().getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String defPackage) {
                // Every other name gets 0, which Resources uses for "not found". So process("99")
                // only finds its file if it asks for rc_99.
                return "rc_99".equals(name) ? 1 : 0;
            }

            @Override
            public InputStream openRawResource(int id) {
                // Returns a fresh stream on every call, whatever the id. The single quotes are
                // swapped for double quotes so the JSON in the tests needs no escaping.
                return new ByteArrayInputStream(json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
            }
        };
        return new RemoteControlJsonFileProcessor(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        }).process("99");
    }
}
