/*
 * Walks the interfaces in the order the system lists them and returns the first IPv4 address of
 * one that is up and not loopback, skipping IPv6 addresses.
 */
package com.calvivik.mydy.wxapi;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's own IPv4 address, sent with WeChat pay orders (spbill_create_ip).
 */
public class MKNetIpTool {

    /**
     * First non-loopback IPv4 address of an interface that is up; "127.0.0.1" when there is none.
     */
    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address) return address.getHostAddress();
                }
            }
        } catch (Exception ignored) {
        }
        return "127.0.0.1";
    }
}
