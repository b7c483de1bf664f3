package com.pelsalio.remote_for_haier_ac.common.adb;

/**
 * Base64 encoder the ADB key payload needs; the served adblib does the protocol work.
 */
public interface AdbBase64 extends com.tananaev.adblib.AdbBase64 {
}
