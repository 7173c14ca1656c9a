/*
 * Factories for layout parameter objects used when building views in code, combining fill-parent
 * and wrap-content sizes with optional margins. Each call returns a new object, so callers can
 * change one without affecting others.
 */
package com.galberel.util;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

/**
 * 自定义视图参数封装
 */
public class ScreenParams {

	/**
	 * FILL_PARENT is the older name for MATCH_PARENT and has the same value.
	 */
	public static final int FP = ViewGroup.LayoutParams.FILL_PARENT;// 以屏幕为基准

	public static final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;// 以子视图为准

	public static TableLayout.LayoutParams getTabBarParams() {
		return new TableLayout.LayoutParams(FP, WC);
	}

	public static ViewGroup.LayoutParams getTabContentParams() {
		return new ViewGroup.LayoutParams(FP, FP);
	}

	public static LinearLayout.LayoutParams getChildParams() {
		return new LinearLayout.LayoutParams(WC, WC);
	}
	
	public static LinearLayout.LayoutParams getFWParams() {
		return new LinearLayout.LayoutParams(FP, WC);
	}

	/**
	 * Only the right margin is set, to space items placed side by side; for example, right=10
	 * gives margins 0,0,10,0.
	 */
	public static LinearLayout.LayoutParams getChildParams(int right) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(WC, WC);
		lp.setMargins(0, 0, right, 0);
		return lp;
	}

	/**
	 * Offsets the child by left and top within its slot, with the other margins 0; for example,
	 * (5, 20) gives margins 5,20,0,0.
	 */
	public static LinearLayout.LayoutParams getTigerParams(int left, int top) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(WC, WC);
		lp.setMargins(left, top, 0, 0);
		return lp;
	}
 
	public static LinearLayout.LayoutParams getWCWCParams() {
		return new LinearLayout.LayoutParams(WC, WC);
	}

}
