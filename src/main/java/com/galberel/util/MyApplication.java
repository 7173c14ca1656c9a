/*
 * Runs once per process. It publishes itself as a static instance and sets up the image loader
 * with defaults before any screen can display images. It also keeps a list of screens in the order
 * they were added, so they can be finished later.
 */
package com.galberel.util;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用程序：保存打开的界面，初始化图片加载
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	private List<Activity> activityList = new LinkedList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line has run.
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * 关闭并移除界面
	 */
	public void removeActivity(Activity activity) {
		// Finishes the screen even when it was never added, in which case remove has nothing to
		// take out.
		activity.finish();
		activityList.remove(activity);
	}

	/**
	 * 关闭最后打开的界面
	 */
	public void removeLastActivity() {
		if (!activityList.isEmpty()) {
			// Takes the most recently added screen out of the list and finishes it; with an empty
			// list nothing happens.
			activityList.remove(activityList.size() - 1).finish();
		}
	}
}
