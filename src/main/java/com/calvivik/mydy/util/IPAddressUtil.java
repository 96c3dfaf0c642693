/*
 * Reports a local interface address, not the address the internet sees, and makes no network
 * request.
 */
package com.calvivik.mydy.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Finds the device's IP address (the first IPv4 address of an interface that is up and not the
 * loopback, else 127.0.0.1) from its own network interfaces, on a worker thread, and passes it to
 * the callback on that thread.
 */
public class IPAddressUtil {

    public interface RequestCallback {
        void success(String ip);
    }

    public static void getNetIp(RequestCallback callback) {
        // Each call starts a new thread and the callback runs on it, so UI work must be posted to
        // the main thread.
        new Thread(() -> callback.success(localIp())).start();
    }

    private static String localIp() {
        try {
            // Interfaces are tried in the order the system lists them, so with several up the
            // first one listed wins.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException ignored) {
        }
        return "127.0.0.1";
    }
}
