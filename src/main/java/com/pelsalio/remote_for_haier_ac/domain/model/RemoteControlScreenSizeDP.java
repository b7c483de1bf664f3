/*
 * Width, height and a changeToDp flag, read as the model's screenSizeDP.
 */
package com.pelsalio.remote_for_haier_ac.domain.model;

public class RemoteControlScreenSizeDP {
    public boolean changeToDp;
    public float w;
    public float h;
}
