/*
 * Describes the five control screens. Each one pairs a tab position with its navigation
 * destination id and with the drawables for its selected and unselected icon. Two static tables
 * let callers resolve a constant from either a tab position or a fragment id.
 */
package com.pelsalio.remote_for_haier_ac.common;

import android.os.Build;

import com.pelsalio.remote_for_haier_ac.R;

import java.util.HashMap;
import java.util.Map;

public enum ControlType {
    REMOTE_CONTROL(0, R.id.remoteFragment, R.drawable.remote_on, R.drawable.remote_off),
    TOUCHPAD(1, R.id.touchPadFragment, R.drawable.touch_on, R.drawable.touch_off),
    MOUSE(2, R.id.mouseFragment, R.drawable.mouse_on, R.drawable.mouse_off),
    APPS(3, R.id.appsFragment, R.drawable.apps_on, R.drawable.apps_off),
    KEYBOARD(4, R.id.keyboardFragment,R.drawable.keyboard_icon_2, R.drawable.keyboard_icon_1);

    /**
     * Both tables are declared before the static block, so they already exist when the block fills
     * them after the constants are built.
     */
    private static final Map<Integer, ControlType> lookupByPosition= new HashMap<>();
    private static final Map<Integer, ControlType> lookupByFragment= new HashMap<>();

    static {
        for(ControlType controlType : values()) {
            lookupByPosition.put(controlType.getPosition(), controlType);
            lookupByFragment.put(controlType.getFragmentId(), controlType);
        }
    }

    private final int position;
    private final int fragmentId;
    private final int iconOn;
    private final int iconOff;

     ControlType(int position, int fragmentId, int iconOn, int iconOff) {
       this.position = position;
       this.fragmentId = fragmentId;
       this.iconOn = iconOn;
       this.iconOff = iconOff;
    }

    public int getFragmentId() {
        return fragmentId;
    }

    public int getPosition() {
        return position;
    }

    public int getIconOn() {
        return iconOn;
    }

    public int getIconOff() {
        return iconOff;
    }

    /**
     * Positions run from 0 to 4; any other value, such as 5, yields null.
     */
    public static ControlType getByPosition(int position) {
        return lookupByPosition.get(position);
    }

    public static ControlType getByFragment(int fragmentId) {
        // Map.getOrDefault exists only from API 24; the older branch gets the same result, null
        // for an unknown id, using containsKey and get.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return lookupByFragment.getOrDefault(fragmentId, null);
        } else {
           if (lookupByFragment.containsKey(fragmentId)) {
               return lookupByFragment.get(fragmentId);
           } else {
               return null;
           }
        }
    }
}
