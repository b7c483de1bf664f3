/*
 * Picks the parser for a protocol version and hands it the listener: V1 gets PacketParserV1, and
 * every other value, null included, gets PacketParserV2, because V1.equals(null) is false.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.packet;

import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ProtocolType;

public class PacketParserFactory {

    public static PacketParser getParser(ProtocolType protocolVersion,  IPacketParseListener packetParseListener){
        if (ProtocolType.V1.equals(protocolVersion)) {
            return new PacketParserV1(packetParseListener);
        } else {
            return new PacketParserV2(packetParseListener);
        }
    }
}
