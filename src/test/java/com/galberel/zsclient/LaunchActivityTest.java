/*
 * Checks the start-up paths of the launch screen under Robolectric: straight to the main page, an
 * update offer, a refused download, and a prompt for network settings. Each test first sets what
 * the launch screen reads at start (the package's version name, the external storage state, the
 * active network). It then calls launch(), which builds the activity and advances the paused main
 * looper past the splash delay. Helpers from Screens wait for dialogs and toasts and pull out the
 * next started screen.
 */
package com.galberel.zsclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

	/**
	 * Builds the activity through create, start and resume, then advances the main looper two
	 * seconds so work posted with a delay during creation has run before any assertion looks at
	 * the screen.
	 */
	private LaunchActivity launch() {
		LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		// the splash animation runs first
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return activity;
	}

	/**
	 * Waits until any alert dialog exists, then requires that the latest one carries this title
	 * and returns it so the test can press a button; another dialog with a different title fails
	 * here instead of at the click.
	 */
	private AlertDialog dialogTitled(String title) {
		Screens.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	@Test
	public void startOpensTheMainPageWhenTheAppIsNewest() {
		LaunchActivity activity = launch();
		Intent next = Screens.nextStarted(activity);
		assertEquals(MainActivity_start.class.getName(), next.getComponent().getClassName());
		// The launch screen finishes after starting the main page, so pressing Back on the main
		// page does not come back to it.
		assertTrue(activity.isFinishing());
		assertTrue(Screens.texts(Screens.open(next).getWindow().getDecorView()).contains("职位搜索"));
	}

	@Test
	public void newerVersionOffersTheUpdate() {
		Context context = RuntimeEnvironment.getApplication();
		// compared part by part, the server's 1.1 is newer than 1.0.5
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0.5";
		LaunchActivity activity = launch();
		// Declining the update with the negative button lets start-up go on to the main page, just
		// as when no update exists.
		dialogTitled("版本升级").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Intent next = Screens.nextStarted(activity);
		assertEquals(MainActivity_start.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void downloadedFileThatIsNotThisAppIsRefused() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0";
		// With storage mounted, pressing the positive button gets as far as checking the
		// downloaded file; the file is then refused with a toast, the dialog is closed and no
		// screen is started.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LaunchActivity activity = launch();
		dialogTitled("版本升级").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Screens.toasted("APP下载错误，请重新再试！"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void noNetworkAsksForTheSettingsAndChecksAgainOnReturn() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The real network info is kept so it can be put back after the trip to the settings
		// screen.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		LaunchActivity activity = launch();
		dialogTitled("网络设置").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets work posted by the button click run before the started intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
		// Only the settings screen has been started so far; the main page must wait for the
		// return.
		assertNull(shadowOf(activity).getNextStartedActivity());
		// the user turns the network on and comes back
		shadowOf(connectivity).setActiveNetworkInfo(network);
		// Returning from settings, here with RESULT_CANCELED, is enough to make the launch screen
		// check the network again and, now that it is up, go on to the main page.
		shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
		Intent next = Screens.nextStarted(activity);
		assertEquals(MainActivity_start.class.getName(), next.getComponent().getClassName());
	}
}
