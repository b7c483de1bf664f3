// Stand-in for info.mqtt.android.service.Ack (not served).
package info.mqtt.android.service;

/** When arrived messages are acknowledged; AUTO_ACK: as soon as the callback has them. */
public enum Ack {
    AUTO_ACK
}
