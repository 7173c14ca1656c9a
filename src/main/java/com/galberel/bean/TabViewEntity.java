/*
 * Keeps a stack of the views opened in each tab, keyed by tab position and shared statically
 * across the app. nextActivity pushes a view, beforeView pops the top and returns the new top,
 * goHome keeps only the first view, and childIndex reports the depth. A stack is created the first
 * time its position is used.
 */
package com.galberel.bean;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每个tab打开过的界面
 */
public class TabViewEntity {

	/**
	 * Static, so the stacks outlive any Activity and hold View references until clear() runs.
	 */
	private static Map<Integer, List<View>> views = new HashMap<Integer, List<View>>();

	private static List<View> stack(int position) {
		List<View> list = views.get(position);
		if (list == null) {
			list = new ArrayList<View>();
			views.put(position, list);
		}
		return list;
	}

	public static void nextActivity(int position, View view) {
		stack(position).add(view);
	}

	/**
	 * 去掉当前界面，返回前一个
	 */
	public static View beforeView(int position) {
		List<View> list = stack(position);
		// Needs at least two views; with only one, the following get uses index -1 and throws.
		list.remove(list.size() - 1);
		return list.get(list.size() - 1);
	}

	/**
	 * 回到tab的第一个界面
	 */
	public static View goHome(int position) {
		List<View> list = stack(position);
		// On an empty stack this get throws, so nextActivity must have run first for this
		// position.
		View home = list.get(0);
		list.clear();
		list.add(home);
		return home;
	}

	public static int childIndex(int position) {
		return stack(position).size();
	}

	public static void clear() {
		views.clear();
	}
}
