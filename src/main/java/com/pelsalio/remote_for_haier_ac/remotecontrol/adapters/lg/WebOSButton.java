package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.lg;

/**
 * One webOS command: its type tells LgClient how to send the value (a ssap URI, a pointer-socket
 * button name, an app id or a channel word). Pointer moves also carry dx/dy; a show launch carries
 * the content id.
 */
public class WebOSButton {

    private final WebOSButtonType buttonType;
    private final String value;
    private final String contentId;
    private int x;
    private int y;
    private boolean drag;

    public WebOSButton(WebOSButtonType buttonType, String value) {
        this(buttonType, value, null);
    }

    public WebOSButton(WebOSButtonType buttonType, String value, String contentId) {
        this.buttonType = buttonType;
        this.value = value;
        this.contentId = contentId;
    }

    public WebOSButtonType getButtonType() {
        return buttonType;
    }

    public String getValue() {
        return value;
    }

    public String getContentId() {
        return contentId;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setDrag(boolean drag) {
        this.drag = drag;
    }

    @Override
    public String toString() {
        return buttonType + " " + value + (contentId != null ? " " + contentId : "")
                + (WebOSKeyMappings.MOVE.equals(value) ? " dx:" + x + " dy:" + y + " drag:" + drag : "");
    }
}
