/*
 * Selects which transport, Bluetooth or Wi-Fi, mouse commands are tagged with.
 */
package com.pelsalio.remote_for_haier_ac.domain.model;

public enum ControlState {
    BLUETOOTH,
    WIFI
}
