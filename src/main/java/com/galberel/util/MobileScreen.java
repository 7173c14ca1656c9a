/*
 * Names the device screen from its pixel size, using the four known names for 480x800, 480x854,
 * 320x480 and 240x320 and "widthxheight" for any other size.
 */
package com.galberel.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 手机屏幕类型
 */
public class MobileScreen {

	/**
	 * WVGA800、WVGA854、HVGA、QVGA，其他屏幕为宽x高
	 */
	public static String getScreenStyle(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Taking the smaller side as width makes the result the same in either orientation: a
		// landscape 800x480 display gives WVGA800, and an unlisted 1280x720 one gives "720x1280".
		int width = Math.min(metrics.widthPixels, metrics.heightPixels);
		int height = Math.max(metrics.widthPixels, metrics.heightPixels);
		if (width == 480 && height == 800) {
			return "WVGA800";
		} else if (width == 480 && height == 854) {
			return "WVGA854";
		} else if (width == 320 && height == 480) {
			return "HVGA";
		} else if (width == 240 && height == 320) {
			return "QVGA";
		}
		return width + "x" + height;
	}
}
