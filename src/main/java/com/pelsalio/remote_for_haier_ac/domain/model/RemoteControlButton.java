/*
 * Plain data record for one remote button, holding its name, key code and irCode data, plus the
 * corner coordinates of its rectangle stored as separate integers beside a non-persisted Rect.
 */
package com.pelsalio.remote_for_haier_ac.domain.model;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.pelsalio.irsupport.patterns.PatternType;

public class RemoteControlButton {
    public String name;
    public int rectStartX;
    public int rectEndX;
    public int rectStartY;
    public int rectEndY;
    public String keyCode;
    public int []irCode;
    public Integer freq;
    public String hexCode;
    public PatternType patternType;
    public transient Rect rect; // Transient to skip in persisting

    @NonNull
    @Override
    public String toString() {
        // Only the name, the rectangle coordinates, keyCode and rect are printed; irCode, freq,
        // hexCode and patternType are left out.
        return "RemoteControlButton{" +
                "name='" + name + '\'' +
                ", rectStartX=" + rectStartX +
                ", rectEndX=" + rectEndX +
                ", rectStartY=" + rectStartY +
                ", rectEndY=" + rectEndY +
                ", keyCode='" + keyCode + '\'' +
                ", rect=" + rect +
                '}';
    }

}
