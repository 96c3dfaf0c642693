/*
 * Gathers identifying details about the app and device and offers small helpers, including an MD5
 * hex digest that the URL signer reuses. buildDeviceInfo is the main entry point. It fills one
 * JSONObject with app, build, screen and ID fields, calling getAppName and putPhoneIds along the
 * way. Phone identifiers are added only when READ_PHONE_STATE is granted or the OS predates
 * runtime permissions.
 */
package com.soltedor.mystat;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo2 {
	/**
	 * Resolves the label of the calling app's own package through the application context's
	 * PackageManager.
	 */
	public static String getAppName(Context cxt) {
		PackageManager pm = null;
		ApplicationInfo info = null;
		try {
			pm = cxt.getApplicationContext().getPackageManager();
			info = pm.getApplicationInfo(cxt.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		String name = (String) pm.getApplicationLabel(info);
		return name;
	}

	/**
	 * Returns the digest as 32 lowercase hex characters, two per byte of the 16-byte MD5 result;
	 * the key is encoded with the platform default charset.
	 */
	public static String md5(String key) {
		StringBuffer sb = null;
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
			md.update(key.getBytes());
			byte[] bytes = md.digest();
			sb = new StringBuffer("");
			for (int i = 0; i < bytes.length; i++) {
				int val = bytes[i];
				// Bytes are signed in Java, so -1 becomes 255 here and is then written as "ff".
				if (val < 0) {
					val += 256;
				}
				// Pads values below 16 to two digits, so byte 10 gives "0a" rather than "a".
				if (val < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(val));
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();

		}
		return sb.toString();
	}

	/**
	 * A SecurityException from the TelephonyManager calls is caught, so the keys it could not read
	 * are simply not added; a JSONException still propagates to the caller.
	 */
	private static void putPhoneIds(JSONObject obj, Context cxt) throws JSONException{
		TelephonyManager telephonyManager = (TelephonyManager)cxt.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			obj.put("imei", telephonyManager.getDeviceId());
			obj.put("imsi", telephonyManager.getSubscriberId());
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检测是否安装了指定App
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		// A null or empty name always yields false without asking PackageManager.
		boolean installed = false;
		if (packageName != null && !packageName.isEmpty()) {
			PackageInfo packageInfo = null;
			try {
				packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (packageInfo == null) {
				installed = false;
			} else {
				installed = true;
			}
		}
		return installed;
	}

	/**
	 * Appends path directly to a fixed base, so path must supply its own leading slash.
	 */
	public static String toStatisticUrl(String path) {
		return "https://statistic.example" + path;
	}
	public static JSONObject buildDeviceInfo(Context context, String appId)  {
		try {
			JSONObject d = new JSONObject();
			d.put("appId", appId);
			d.put("appPackageName", context.getPackageName());
			d.put("appName", DeviceInfo2.getAppName(context));
			d.put("bn", Build.BOARD);
			d.put("maker", Build.MANUFACTURER);
			d.put("deviceModel", Build.MODEL);
			d.put("os", "Android");
			d.put("osVersion", Build.VERSION.RELEASE);
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			// Uses the default display's reported width and height in pixels.
			int screenWidth = display.getWidth(); int screenHeight = display.getHeight();
			d.put("w", screenWidth);
			d.put("h", screenHeight);

			// Below API 23 (M), permissions are granted at install time, so the check is skipped
			// and treated as granted.
			boolean readPhoneStatePermGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
					|| context.getApplicationContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
							== PackageManager.PERMISSION_GRANTED;
			if (readPhoneStatePermGranted) {
				DeviceInfo2.putPhoneIds(d, context);
			}
			d.put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
			return d;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
