/*
 * Helpers shared by the Robolectric tests for driving screens. Every waiting helper goes through
 * until, which drains the main looper and then checks a condition, so replies posted from
 * background threads can run between checks. For navigation, nextStarted reads the intent an
 * activity recorded and open builds the activity that intent names. The text helpers walk the
 * visible view tree depth-first into one newline-joined string. logIn writes preferences directly,
 * so it must run before the screen that reads them is built.
 */
package com.galberel.zsclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galberel.util.PreferencesHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Test help: replies come back on plain threads and are posted to the main looper.
 */
public class Screens {

	/** Idles the main looper until done holds (at most about 15 s). */
	public static boolean until(BooleanSupplier done) {
		// 300 rounds with a 50 ms sleep give the limit. The sleep gives background threads real
		// time to post their replies before the next idle.
		for (int i = 0; i < 300; i++) {
			// The looper is idled before the first check, so a condition that is always true, such
			// as () -> true, acts as a single drain of pending tasks.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// A timeout only returns false. Callers that ignore the result carry on as if the wait had
		// succeeded.
		return false;
	}

	/** Waits until no dialog shows: every loader has answered, so no reply reaches the next test's screens. */
	public static boolean settled() {
		// isShowing is checked on each recorded dialog, so a dialog that has since been dismissed
		// does not hold up the wait.
		return until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
	}

	/** Waits for the activity that from starts next. */
	public static Intent nextStarted(Activity from) {
		// The lambda stores the intent it finds in this one-element array, because captured locals
		// must be effectively final.
		Intent[] next = new Intent[1];
		// getNextStartedActivity consumes the recorded intent. The result is null if nothing
		// starts within the limit.
		until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Starts the screen that the intent names, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) {
		try {
			// The intent needs an explicit component. Because the cast is unchecked, a wrong T
			// only fails where the result is used.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** The preferences a login of that stand-in account writes. */
	public static void logIn(String userNo, String name, String password) {
		PreferencesHelper prefs = new PreferencesHelper(RuntimeEnvironment.getApplication());
		prefs.putValue("hasLogin", "1");
		prefs.putValue("userId", userNo);
		prefs.putValue("userName", name);
		prefs.putValue("password", password);
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static boolean toasted(String text) {
		return until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A finger pulling the list down from its top. */
	public static void pull(ListView list) {
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 400 },
				{ MotionEvent.ACTION_UP, 400 } }) {
			long now = SystemClock.uptimeMillis();
			// Each step is an action and a y value: down at 10, then move and up at 400, a 390 px
			// drag at x 100. The events go straight to onTouchEvent, bypassing parent dispatch.
			list.onTouchEvent(MotionEvent.obtain(now, now, step[0], 100, step[1], 0));
		}
	}

	/** What the screen shows once laid out, 480 by 4000 px. */
	public static String laidOut(Activity activity) {
		View screen = activity.getWindow().getDecorView();
		// A fixed measure and layout pass lets views that only create children during layout, such
		// as list rows, show up in the dump.
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 4000);
		return texts(screen);
	}

	/** Waits until the laid-out screen shows every one of the texts. */
	public static boolean shows(Activity activity, String... texts) {
		return until(() -> {
			// The screen is laid out again on each round, so rows that a reply adds are seen.
			String shown = laidOut(activity);
			for (String text : texts) {
				if (!shown.contains(text)) {
					return false;
				}
			}
			return true;
		});
	}

	/** Waits until the view shows the text. */
	public static boolean shows(View view, String text) {
		// No layout pass happens here, so a list shows only the rows it has already laid out.
		return until(() -> texts(view).contains(text));
	}

	/** Every text the view shows, one per line. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// A view that is not visible is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and edit fields are TextViews, so their labels and typed text are collected too.
		// Empty texts add no line.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
