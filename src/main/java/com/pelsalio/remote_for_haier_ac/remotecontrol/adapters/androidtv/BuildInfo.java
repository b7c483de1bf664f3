/*
 * Plain data holder for a device's build fields, which are public and set directly, with
 * toString() listing every field for logging.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv;

public class BuildInfo {
    public String fingerprint;
    public String id;
    public String manufacturer;
    public String model;
    /**
     * This field holds the numeric SDK level, unlike the string fields above it.
     */
    public int sdk;

    @Override
    public String toString() {
        return "BuildInfo{" +
                "fingerprint='" + fingerprint + '\'' +
                ", id='" + id + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", model='" + model + '\'' +
                ", sdk=" + sdk +
                '}';
    }
}
