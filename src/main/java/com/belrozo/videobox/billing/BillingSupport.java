package com.belrozo.videobox.billing;

import android.content.pm.PackageManager;

import com.belrozo.videobox.VideoBoxApplication;

/**
 * Whether in-app billing can be had here: it goes through the Play store app.
 */
public class BillingSupport {

	private static final String PLAY_STORE_PACKAGE = "com.android.vending";

	/**
	 * True when the Play store app is not installed.
	 */
	public static boolean isUnavailable() {
		try {
			VideoBoxApplication.getNonNullInstance().getPackageManager().getPackageInfo(PLAY_STORE_PACKAGE, 0);
			return false;
		} catch (PackageManager.NameNotFoundException e) {
			return true;
		}
	}
}
