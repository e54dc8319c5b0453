/*
 * Stand-in for TrueTime (an NTP clock library that no registry serves): the members the app
 * calls, doing one plain SNTP query to the host named by the system property "truetime.host"
 * (default time.google.com). initialize throws IOException where no server answers.
 */
package com.instacart.library.truetime;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;

public class TrueTime {

    private static final long SECONDS_1900_TO_1970 = 2208988800L;

    private static final TrueTime instance = new TrueTime();
    private static volatile long offset;
    private static volatile boolean initialized;

    public static TrueTime build() {
        return instance;
    }

    /**
     * The host comes from the system property "truetime.host" (optionally written "host:port"),
     * whereas the real TrueTime takes it from withNtpHost on the builder.
     */
    public void initialize() throws IOException {
        String host = System.getProperty("truetime.host", "time.google.com");
        int port = 123;
        if (host.contains(":")) {
            port = Integer.parseInt(host.substring(host.indexOf(':') + 1));
            host = host.substring(0, host.indexOf(':'));
        }
        byte[] buffer = new byte[48];
        buffer[0] = 0x1B; // version 3, client mode
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(5000);
            long sent = System.currentTimeMillis();
            socket.send(new DatagramPacket(buffer, buffer.length, InetAddress.getByName(host), port));
            DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
            socket.receive(answer);
            long received = System.currentTimeMillis();
            long transmitted = timestamp(buffer, 40);
            offset = transmitted + (received - sent) / 2 - received;
            initialized = true;
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Date now() {
        if (!initialized) throw new IllegalStateException("TrueTime was not initialized");
        return new Date(System.currentTimeMillis() + offset);
    }

    private static long timestamp(byte[] buffer, int at) {
        long seconds = 0;
        long fraction = 0;
        for (int i = 0; i < 4; i++) {
            seconds = (seconds << 8) | (buffer[at + i] & 0xFF);
            fraction = (fraction << 8) | (buffer[at + 4 + i] & 0xFF);
        }
        return (seconds - SECONDS_1900_TO_1970) * 1000 + fraction * 1000 / 0x100000000L;
    }
}
