/*
 * Holds one mapped button. It is either a codeSet/code pair for a key press or an app launch given
 * by namespace, app id and message. VizioAdapter.sendKey reads isApp to decide which fields apply.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vizio;

public class VizioButtonData {
    private int codeSet;
    private int code;
    private String appId;
    private String message;
    private int nameSpace;
    /**
     * Stays false for entries built from the code pair. Those entries keep appId and message null
     * and nameSpace 0.
     */
    private boolean isApp = false;

    VizioButtonData(int codeSet, int code) {
        this.codeSet = codeSet;
        this.code = code;
    }

    /**
     * Passing isApp as false here gives an entry that sendKey sends as a key press, with codeSet
     * and code both 0.
     */
    VizioButtonData(int nameSpace, String appId, String message, boolean isApp) {
        this.nameSpace = nameSpace;
        this.appId = appId;
        this.message = message;
        this.isApp = isApp;
    }

    public int getCodeSet() {
        return codeSet;
    }

    public int getCode() {
        return code;
    }

    public String getAppId() {
        return appId;
    }

    public String getMessage() {
        return message;
    }

    public int getNameSpace() {
        return nameSpace;
    }

    public boolean isApp() {
        return isApp;
    }

    @Override
    public String toString() {
        return "VizioButtonData{" +
                "codeSet=" + codeSet +
                ", code=" + code +
                ", appId='" + appId + '\'' +
                ", message='" + message + '\'' +
                ", nameSpace=" + nameSpace +
                ", isApp=" + isApp +
                '}';
    }

}
