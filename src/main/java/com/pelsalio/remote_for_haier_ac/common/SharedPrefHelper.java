/*
 * Stores app settings in one private SharedPreferences file and exposes typed getters and setters
 * keyed by the constants below. The preferences and editor live in static fields set by the
 * constructor, so every instance shares them. Before the first construction, the guarded calls
 * return the default or do nothing; contains and getIdentifier have no guard and need the
 * constructor to have run. getIdentifier creates a random MAC-style identifier on first use and
 * saves it, so later calls return the same value.
 */
package com.pelsalio.remote_for_haier_ac.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class SharedPrefHelper {

    private static final String TAG = "SharedPrefHelper";
    /**
     * Key under which getIdentifier stores the generated identifier.
     */
    public static final String IDENTIFIER_PREF = "remote_identifier";
    public static final String CONFIGURED_DEVICE_HOST = "CONFIGURED_DEVICE_HOST";
    public static final String CONFIGURED_INPUT_DEVICE_NAME = "CONFIGURED_INPUT_DEVICE_NAME";
    public static final String LAST_CONNECTED_HOST = "LAST_CONNECTED_HOST";
    public static final String LAST_CONNECTED_MAC = "LAST_CONNECTED_MAC";
    public static final String LAST_CONNECTED_FRIENDLY_NAME = "LAST_CONNECTED_FRIENDLY_NAME";
    public static final String LG_CLIENT_KEY = "LG_CLIENT_KEY";
    public static final String FIRETV_PRIVATE_KEY = "FIRETV_PRIVATE_KEY";
    public static final String FIRETV_PUBLIC_KEY = "FIRETV_PUBLIC_KEY";
    public static final String IS_DEVICE_FIRETV_CONFIGURED = "IS_DEVICE_FIRETV_CONFIGURED";
    public static final String IS_DEVICE_FIRETV_DEFAULT_CONFIGURED = "IS_DEVICE_FIRETV_DEFAULT_CONFIGURED";
    public static final String VIZIO_TOKEN = "VIZIO_TOKEN";
    public static final String SAMSUNG_TOKEN = "SAMSUNG_TOKEN";
    public static final String DENIED_REQUIRED_PERMISSION_COUNTER = "DENIED_REQUIRED_PERMISSION_COUNTER";
    public static final String IS_ADS_FREE = "IS_ADS_FREE_KEY";
    public static final String THEME_STATE_ID = "THEME_STATE_ID";
    public static final String REMOTE_SIZE = "REMOTE_SIZE";
    public static final String ALLOW_BOUNCE = "allow_bounce";
    public static final String ALLOW_SHAKE = "allow_shake";
    public static final String ALLOW_VIBRATE = "allow_vibration";
    public static final String ALLOW_VIBRATE_TOUCH = "allow_vibration_touch";
    public static final String DISPLAY_BUTTON_GUIDELINES = "display_button_guidelines";
    public static final String IGNORE_RATE_DIALOG = "rc_opt_out";
    public static final String IGNORE_SHOW_LAUNCHER_HELP_DIALOG = "IGNORE_SHOW_LAUNCHER_HELP_CHECKBOX";
    public static final String IGNORE_SEARCH_DEVICES_DIALOG = "DONT_SHOW_DIALOG_CHECKBOX";
    public static final String IGNORE_SEARCH_BLE_DEVICES_DIALOG = "DONT_SHOW_BLE_REDIRECT_CHECKBOX";
    public static final String SHOW_CONFIGURE_DIALOG = "SHOW_CONFIGURE_CHECKBOX";
    public static final String SHOWED_IS_REMOTE_WORKING_DIALOG = "SHOWED_IS_REMOTE_WORKING_DIALOG";
    public static final String SHOWED_IS_REMOTE_WORKING_DIALOG02 = "SHOWED_IS_REMOTE_WORKING_DIALOG02";
    public static final String OPEN_COUNT = "OPEN_COUNT";
    public static final String LAST_WATCHED_REWARD_TIMESTAMP = "LAST_WATCHED_REWARD_TIMESTAMP";
    public static final String LAST_WATCHED_REWARD_TIMESTAMP_SHOWS_LAUNCHER = "LAST_WATCHED_REWARD_TIMESTAMP_SHOWS_LAUNCHER";
    public static final String SHOWS_LAUNCH_COUNTER = "SHOWS_LAUNCH_COUNTER";
    /**
     * Static, so every instance and call site reads the same file; each constructor call reassigns
     * it.
     */
    private static SharedPreferences settings = null;
    /**
     * One shared editor; each setter puts a single value and applies it at once, so no edits stay
     * pending between calls.
     */
    private static SharedPreferences.Editor editor = null;
    private static final String PREF_FILE = "remote_control_prefs";

   @Inject
   public SharedPrefHelper(Context context) {
        settings = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        editor = settings.edit();
    }

    public boolean isFlagEnabled(String pref_name, boolean default_val) {
        if(settings==null) return default_val;
        return settings.getBoolean(pref_name, default_val);
    }

    public boolean contains(String identifierPref) {
        return settings.contains(identifierPref);
    }

    public void setFlag(String pref_name, boolean value) {
        if (editor == null) return;
        // apply() updates the in-memory values at once and writes to disk asynchronously, so a
        // read that follows sees the new value without waiting.
        editor.putBoolean(pref_name, value).apply();
    }

    public void setField(String pref_name, String value) {
        if (editor == null) return;
        editor.putString(pref_name, value).apply();
    }

    /**
     * value is unboxed, so passing null throws NullPointerException.
     */
    public void setValue(String pref_name, Long value) {
        if (editor == null) return;
        editor.putLong(pref_name, value).apply();
    }

    public void setValue(String pref_name, float value) {
        if (editor == null) return;
        editor.putFloat(pref_name, value).apply();
    }

    public  void setIntValue(String pref_name, int value) {
        if (editor == null) return;
        editor.putInt(pref_name, value).apply();
    }

    /**
     * default_val is unboxed for getLong, so a null default throws NullPointerException once the
     * preferences are loaded; before that it is returned as is, null included.
     */
    public Long getLong(String pref_name, Long default_val) {
        if(settings==null)return default_val;
        return settings.getLong(pref_name, default_val);
    }

    /**
     * Reading a key that was stored under another type, such as a string, throws
     * ClassCastException.
     */
    public int getInt(String pref_name, int default_val) {
        if(settings==null)return default_val;
        return settings.getInt(pref_name, default_val);
    }

    public float getFloat(String pref_name, float default_val) {
        if (settings == null) return default_val;
        return settings.getFloat(pref_name, default_val);
    }

    public void setValue(String pref_name, String value) {
        if(editor == null) return;
        editor.putString(pref_name, value).apply();
    }

    public String getValue(String pref_name, String default_val) {
        if(settings==null)return default_val;
        return settings.getString(pref_name, default_val);
    }

    /**
     * Generates the identifier only when none is stored, then saves it through setField, so the
     * first call writes and later calls only read.
     */
    public String getIdentifier() {
        String ident = settings.getString(IDENTIFIER_PREF, null);
        if(ident == null){
            ident = randomMACAddress();
            setField(IDENTIFIER_PREF, ident);
        }
        return ident;
    }

    private static String randomMACAddress(){
        SecureRandom rand = new SecureRandom();
        byte[] macAddr = new byte[6];
        rand.nextBytes(macAddr);
        // Setting bit 1 of the first octet marks the address as locally administered, and clearing
        // bit 0 below marks it unicast; e.g. a random 0x3d becomes 0x3f, then 0x3e.
        macAddr[0] = (byte)(macAddr[0] | 2);
        macAddr[0] = (byte)(macAddr[0] & ~1);
        // Six octets of two hex digits plus five colons make 17 characters, e.g.
        // "3e:a1:00:ff:12:7c", so a capacity of 18 is enough.
        StringBuilder sb = new StringBuilder(18);
        for(byte b : macAddr){
            if(sb.length() > 0)
                sb.append(":");
            // With a Byte argument, %02x prints the unsigned value, so a negative byte such as -1
            // becomes "ff" rather than a sign-extended string.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
