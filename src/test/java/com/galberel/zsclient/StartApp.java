/*
 * Launches the app the way a launcher would and follows it to the main page. The splash's clock is
 * advanced two seconds, then the test waits for either an update dialog or a started activity, and
 * any offer is declined. The started screen is then opened, its texts are printed, and its decor
 * view is drawn into a bitmap, which needs the native graphics mode the class requests. A failure
 * while drawing is only printed.
 */
package com.galberel.zsclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README): the host's part only. The launcher intent starts LaunchActivity, which
 * asks the stand-in server (started by the surefire listener) for the newest version and opens the
 * main page; this prints what the main page shows and writes target/start.png, and fails when the
 * main page does not open. An update the splash offers is printed and answered 取消.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The explicit class name lets Screens.open load the activity later. The action and
		// category match what a launcher sends.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.galberel.zsclient", LaunchActivity.class.getName());
		Activity splash = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
		// Moving the looper's clock two seconds ahead runs any tasks the splash posted with delays
		// up to that long.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Screens.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				|| shadowOf(splash).peekNextStartedActivity() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		if (offer != null) {
			System.out.println("=== the splash asks: " + shadowOf(offer).getTitle() + ": "
					+ shadowOf(offer).getMessage() + " (取消 is pressed)");
			offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		}
		Intent next = Screens.nextStarted(splash);
		// A null intent means nothing started within the wait.
		if (next == null || !MainActivity_start.class.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("The main page did not open.");
		}
		Activity main = Screens.open(next);
		View screen = main.getWindow().getDecorView();
		System.out.println("=== " + main.getClass().getSimpleName() + " shows:");
		System.out.print(Screens.texts(screen));
		try {
			// A view that was never laid out has zero size. The minimum of 1 keeps createBitmap
			// from rejecting a zero dimension.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1),
					Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			FileOutputStream out = new FileOutputStream("target/start.png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("=== picture: target/start.png");
		} catch (Throwable e) {
			System.out.println("=== no picture on this machine: " + e);
		}
	}
}
