/*
 * Six kinds of button action; WebOSKeyMappings tags each mapped key with one of them.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.lg;

public enum WebOSButtonType {
    INPUT_CONTROL, NORMAL_COMMAND, LAUNCH_APP, OPEN_CHANNEL, MUTE, LAUNCH_SHOW
}
