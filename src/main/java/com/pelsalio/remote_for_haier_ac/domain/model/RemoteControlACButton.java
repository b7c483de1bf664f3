/*
 * Plain data record for one AC remote button, holding its name, type, frequency, codes and pattern
 * type, with public fields filled in directly.
 */
package com.pelsalio.remote_for_haier_ac.domain.model;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.pelsalio.irsupport.patterns.PatternType;

import java.util.Arrays;

public class RemoteControlACButton {
    public String name;
    public String btnType;
    public Integer freq;
    public String hexCode;
    public String val;
    public PatternType patternType;
    public int[] irCode;
    public transient Rect rect; // Transient to skip in persisting

    @NonNull
    @Override
    public String toString() {
        // The val field is left out of the printed text, and irCode is expanded element by element
        // through Arrays.toString, which prints null when the array is null.
        return "RemoteControlACButton{" +
                "name='" + name + '\'' +
                ", btnType='" + btnType + '\'' +
                ", freq=" + freq +
                ", hexCode='" + hexCode + '\'' +
                ", patternType=" + patternType +
                ", irCode=" + Arrays.toString(irCode) +
                ", rect=" + rect +
                '}';
    }
}
