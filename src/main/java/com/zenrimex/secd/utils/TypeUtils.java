/*
 * Finds the device's first non-loopback IPv4 address, and reads a Type's name with an empty-string
 * default.
 */
package com.zenrimex.secd.utils;

import com.zenrimex.secd.dao.Type;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class TypeUtils {

	/**
	 * 本机第一个非回环 IPv4 地址，没有时为 "127.0.0.1"
	 */
	public static String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			// getNetworkInterfaces can return null when the device has no interfaces, and that
			// case falls through to the loopback default.
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "127.0.0.1";
	}

	public static String getTypeName(Type type) {
		// A null type and a null name both give "".
		return type == null || type.mName == null ? "" : type.mName;
	}
}
