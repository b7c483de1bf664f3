/*
 * Parses one datagram as an SSDP message. It decodes only the filled bytes as UTF-8, splits on LF
 * or CRLF, keeps the first line as startLine, and stores each later line that has a name before a
 * colon.
 */
package com.pelsalio.remote_for_haier_ac.service.discovery.ssdp;

import java.net.DatagramPacket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One received SSDP message: its first line, its headers (names in upper case) and the address
 * it came from.
 */
public class SSDPPacket {

    public final String ipAddress;
    public final String startLine;
    public final Map<String, String> headers = new HashMap<>();

    public SSDPPacket(DatagramPacket packet) {
        ipAddress = packet.getAddress().getHostAddress();
        String text = new String(packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.UTF_8);
        String[] lines = text.split("\r?\n");
        startLine = lines[0].trim();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                // Splitting at the first colon keeps values such as a LOCATION URL with a port
                // intact. When a header repeats, the last value wins.
                headers.put(lines[i].substring(0, colon).trim().toUpperCase(), lines[i].substring(colon + 1).trim());
            }
        }
    }

    public String getHeader(String name) {
        return headers.get(name.toUpperCase());
    }
}
