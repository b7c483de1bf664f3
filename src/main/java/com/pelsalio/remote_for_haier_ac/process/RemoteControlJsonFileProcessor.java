/*
 * Loads a remote-control description from the raw resource "rc_" plus an id, parses it with Moshi
 * into a RemoteControlModel, then converts each button's textual IR code into an int array,
 * choosing a PatternType and filling a missing carrier frequency. Codes are read either as Pronto
 * hex or as plain decimal lists. Both are split on ", " when the text contains a comma, else on
 * single spaces. A second process overload scales button rectangles into Rect objects. Buttons are
 * changed in place and re-added, in order, to new lists.
 */
package com.pelsalio.remote_for_haier_ac.process;

import android.content.Context;
import android.graphics.Rect;

import com.pelsalio.irsupport.patterns.PatternType;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.pelsalio.remote_for_haier_ac.domain.model.RemoteControlACButton;
import com.pelsalio.remote_for_haier_ac.domain.model.RemoteControlButton;
import com.pelsalio.remote_for_haier_ac.domain.model.RemoteControlModel;
import com.applovin.impl.sdk.utils.StringUtils;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class RemoteControlJsonFileProcessor {

    private final Context context;

    @Inject
    public RemoteControlJsonFileProcessor(Context context) {
        this.context = context;
    }

    /**
     * Returns null when Moshi yields null, and then no buttons are converted.
     */
    public RemoteControlModel process(String id) throws IOException {
        StringBuilder buf = Utils.readRawFile("rc_" + id, context);
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<RemoteControlModel> jsonAdapter = moshi.adapter(RemoteControlModel.class);
        RemoteControlModel model = jsonAdapter.fromJson(buf.toString());
        if (model != null) {
            // Only plain buttons receive the model-wide frequency as a fallback; AC buttons below
            // fall back straight to their own code's header.
            model.rButtons = processIrCode(model.metaData.freq, model.metaData.transformIrCode, model.metaData.isPatternTypeIntervals, model.rButtons);
            if (model.btnData != null) for (int i = 0; i < model.btnData.size(); i++) {
                // Only btnData entries typed "ir" are converted; the set stores the same object
                // processAcIrCode was given.
                if ("ir".equals(model.btnData.get(i).btnType)) {
                    RemoteControlACButton rb = processAcIrCode(model.btnData.get(i), model.metaData.transformIrCode, model.metaData.isPatternTypeIntervals);
                    model.btnData.set(i, rb);
                }
            }
        }

        return model;
    }

    /**
     * A button whose hexCode fails StringUtils.isValidString comes back untouched; otherwise
     * irCode, patternType and possibly freq are filled on it.
     */
    private RemoteControlACButton processAcIrCode(RemoteControlACButton button, boolean isTransformIrCode, boolean isPatternTypeIntervals) {
        String hexCode = button.hexCode;
        if (StringUtils.isValidString(hexCode)) {
            PatternType patternType;
            int[] irCode;
            if (isTransformIrCode) {
                irCode = prontoHex2Raw(hexCode);
            } else {
                irCode = processIrCodeToArray(hexCode);
            }
            // Intervals is chosen only for untransformed codes with the intervals flag;
            // Pronto-converted codes always get Cycles.
            if (isPatternTypeIntervals && !isTransformIrCode) {
                patternType = PatternType.Intervals;
            } else {
                patternType = PatternType.Cycles;
            }
            // The frequency comes from the code's second word read as hex, whatever
            // isTransformIrCode says.
            if (button.freq == null || button.freq == 0) {
                button.freq = resolveFrequency(hexCode);
            }
            button.irCode = irCode;
            button.patternType = patternType;
        }
        return button;
    }

    /**
     * The frequency fallback order is the button's own freq, then freqM, then resolveFrequency.
     * Buttons with an invalid hexCode are still added unchanged.
     */
    private List<RemoteControlButton> processIrCode(Integer freqM, boolean isTransformIrCode, boolean isPatternTypeIntervals, List<RemoteControlButton> remoteControlButtons) {
        List<RemoteControlButton> result = new ArrayList<>();
        int[] irCode;
        PatternType patternType;
        for (RemoteControlButton button : remoteControlButtons) {
            String hexCode = button.hexCode;
            if (StringUtils.isValidString(hexCode)) {
                if (isTransformIrCode) {
                    irCode = prontoHex2Raw(hexCode);
                } else {
                    irCode = processIrCodeToArray(hexCode);
                }
                if (isPatternTypeIntervals && !isTransformIrCode) {
                    patternType = PatternType.Intervals;
                } else {
                    patternType = PatternType.Cycles;
                }
                if (button.freq == null || button.freq == 0) {
                    if (freqM == null || freqM == 0) {
                        button.freq = resolveFrequency(hexCode);
                    } else {
                        button.freq = freqM;
                    }
                }
                button.irCode = irCode;
                button.patternType = patternType;
            }
            result.add(button);
        }
        return result;
    }

    public List<RemoteControlButton> process(List<RemoteControlButton> remoteControlButtons,
                                             float wFactor, float hFactor) {
        List<RemoteControlButton> result = new ArrayList<>();
        for (RemoteControlButton button : remoteControlButtons) {
            // X coordinates scale by wFactor and Y by hFactor, for example rectStartX 100 with
            // wFactor 1.5 gives 150.
            int startX = calcDrawPoint(button.rectStartX, wFactor);
            int startY = calcDrawPoint(button.rectStartY, hFactor);
            int endX = calcDrawPoint(button.rectEndX, wFactor);
            int endY = calcDrawPoint(button.rectEndY, hFactor);
            button.rect = new Rect(startX, startY, endX, endY);
            result.add(button);
        }
        return result;
    }

    private int calcDrawPoint(int pixels, float factor) {
        // The cast truncates toward zero, so 101 * 0.5 = 50.5 becomes 50.
        return (int) (pixels * factor);
    }

    private static int[] prontoHex2Raw(String irData) {
        // Example: "0000 006D 0022 0002 0155 00AA" splits on spaces, and after four words are
        // dropped it yields [341, 170].
        String regEx = irData.contains(",") ? ", " : " ";
        List<String> list = new ArrayList<>(Arrays.asList(irData.split(regEx)));

        // Drop the four Pronto header words; the rest are hex durations
        list.remove(0);

        try {
            // remove runs before parseInt, so this word is dropped even when parsing fails and the
            // catch only prints the error.
            Integer.parseInt(list.remove(0), 16);
        } catch (Exception e) {
            e.printStackTrace();
        }

        list.remove(0);
        list.remove(0);

        // Tokens here are not caught, so a non-hex word throws NumberFormatException out of the
        // method.
        for (int i = 0; i < list.size(); i++)
            list.set(i, Integer.toString(Integer.parseInt(list.get(i), 16)));

        int[] buf = new int[list.size()];
        int i = 0;
        for (String val : list)
            buf[i++] = Integer.parseInt(val);
        return buf;
    }

    /**
     * Tokens must be decimal integers, for example "9000, 4500, 560" gives [9000, 4500, 560]; any
     * other token throws NumberFormatException.
     */
    private static int[] processIrCodeToArray(String irAsString) {
        String regEx = irAsString.contains(",") ? ", " : " ";
        List<String> list = new ArrayList<>(Arrays.asList(irAsString.split(regEx)));
        int[] buf = new int[list.size()];
        int i = 0;
        for (String val : list)
            buf[i++] = Integer.parseInt(val);
        return buf;
    }

    // Carrier frequency from the second Pronto word
    private static int resolveFrequency(String irData) {
        // This default is returned when the code has fewer than two words or its second word is
        // not hex.
        int frequency = 3600;
        try {
            String regEx = irData.contains(",") ? ", " : " ";
            List<String> list = new ArrayList<>(Arrays.asList(irData.split(regEx)));
            list.remove(0);
            // Example: 0x006D = 109, 109 * 0.241246 ≈ 26.2958, and 1000000 / 26.2958 ≈ 38028 after
            // the int cast.
            double frequencyK = Integer.parseInt(list.remove(0), 16) * 0.241246;
            frequency = (int) (1000000 / frequencyK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return frequency;
    }

}
