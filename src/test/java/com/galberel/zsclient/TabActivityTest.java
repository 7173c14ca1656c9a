/*
 * Tests the tab page that the main page's entries open. Each entry must select its own tab, and
 * tab clicks must switch both the content and the icons. The user-centre entry shows the accounts
 * centre once logged in, and BACK asks before leaving and logs out on OK. A screen started inside
 * one tab must leave the other tabs alive, and tapping an article image must open a zoom screen.
 * The @Before step swaps the SDK sandbox feature flags through reflection and clears the static
 * TabInitData.newChild. The tests clear newChild again before each new tab page, so a value left
 * by the previous page does not carry over. fromMainPage, shown and icon read the started intent,
 * the visible tab text and the icon resources.
 */
package com.galberel.zsclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.galberel.bean.TabInitData;
import com.galberel.util.OnWebViewImageListener;
import com.galberel.util.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {

	@Before
	public void hostAndStaticState() throws Exception {
		// The host's gap (GUIDE): LocalActivityManager on SDK 35 needs this flag off under Robolectric.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		// FEATURE_FLAGS is a private static field, so it is written with a null target after
		// setAccessible.
		Field field = Flags.class.getDeclaredField("FEATURE_FLAGS");
		field.setAccessible(true);
		field.set(null, flags);
		TabInitData.newChild = null;
	}

	/** Clicks the main page's entry and opens the tab page it starts. */
	private TabActivity fromMainPage(int entry) {
		// The test starts from the real main page, so the intent that opens the tab page is the
		// one the entry itself builds.
		MainActivity_start main = Robolectric.buildActivity(MainActivity_start.class).setup().get();
		main.findViewById(entry).performClick();
		Intent next = Screens.nextStarted(main);
		assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
		return Screens.open(next);
	}

	private static String shown(TabActivity tabs) {
		// Tests compare this text by prefix: it must begin with the current tab's title followed
		// by "\n".
		return Screens.texts(tabs.findViewById(R.id.tab_content));
	}

	private static int icon(TabActivity tabs, int tab) {
		// Child 0 of each tab item must be its ImageView. getCreatedFromResId gives the drawable
		// resource it was created from, which is compared with TabInitData's selected and
		// unselected icon arrays.
		LinearLayout item = (LinearLayout) tabs.findViewById(TabInitData.tab_items_id[tab]);
		return shadowOf(((ImageView) item.getChildAt(0)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void eachEntryOpensItsTabAndTheTabsSwitch() {
		int[] entries = { R.id.iv_index_search, R.id.iv_index_login, R.id.iv_index_recruitment,
				R.id.iv_informationimg, R.id.iv_index_company, R.id.iv_about };
		// titles[i] is the title of the tab that entries[i] opens, and i is also the tab's index.
		String[] titles = { "职位搜索", "用户登录", "招聘会信息", "职场资讯", "名企推荐", "联系我们" };
		for (int tab = 0; tab < entries.length; tab++) {
			TabActivity tabs = fromMainPage(entries[tab]);
			assertEquals(tab, tabs.getmTabHost().getCurrent());
			assertTrue(shown(tabs).startsWith(titles[tab] + "\n"));
			assertEquals(TabInitData.tab_item_selected[tab], icon(tabs, tab));
			// Picks the next tab and wraps around, so for tab 5 of 6 the other tab is 0.
			int other = (tab + 1) % entries.length;
			tabs.findViewById(TabInitData.tab_items_id[other]).performClick();
			// The switch may land on the looper later, so the test waits for the current index to
			// change before reading the content.
			Screens.until(() -> tabs.getmTabHost().getCurrent() == other);
			assertTrue(shown(tabs).startsWith(titles[other] + "\n"));
			assertEquals(TabInitData.tab_item_selected[other], icon(tabs, other));
			// The tab that was left must drop back to its unselected icon.
			assertEquals(TabInitData.tab_item_no[tab], icon(tabs, tab));
			TabInitData.newChild = null;
		}
	}

	@Test
	public void theUserCentreEntryOpensTheAccountsCentreOnceLoggedIn() {
		// Before logging in, the user-centre entry lands on the login tab.
		assertTrue(shown(fromMainPage(R.id.iv_index_usercenter)).startsWith("用户登录\n"));
		Screens.logIn("1002", "lisi", "654321");
		TabInitData.newChild = null;
		TabActivity tabs = fromMainPage(R.id.iv_index_usercenter);
		// Logged in, it still selects tab 1, but the content becomes the accounts centre: title,
		// user name, then email.
		assertEquals(1, tabs.getmTabHost().getCurrent());
		assertTrue(Screens.until(() -> shown(tabs).startsWith("我的地盘\nlisi\nlisi@example.com\n")));
		assertTrue(Screens.settled());
	}

	/** BACK as Android delivers it, through the page's dispatchKeyEvent; the question it asks. */
	private static AlertDialog back(TabActivity tabs) {
		// Resetting ensures getLatestAlertDialog cannot return a dialog from an earlier press, so
		// null means this BACK asked nothing.
		ShadowAlertDialog.reset();
		// Both DOWN and UP are sent, as a real key press delivers them, and they go through
		// dispatchKeyEvent rather than onBackPressed.
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no question", ask);
		assertEquals("确定退出阳光求职易吗？", shadowOf(ask).getMessage().toString());
		return ask;
	}

	@Test
	public void backOnEachTabOfAReopenedPageAsksBeforeLeaving() {
		// The first tab page is closed through the fair list's back arrow. Child 2 of tab_content
		// is the recruitment tab's content, which makes the next page a reopened one.
		TabActivity closed = fromMainPage(R.id.iv_index_recruitment);
		// the fair list's title back arrow closes it (on a device, its page closes with it)
		((ViewGroup) closed.findViewById(R.id.tab_content)).getChildAt(2).findViewById(R.id.title_left_btn).performClick();
		TabActivity tabs = fromMainPage(R.id.iv_index_recruitment);
		// hasLogin is set to "1" so that the reset to "0" by an OK answer can be seen.
		new PreferencesHelper(tabs).putValue("hasLogin", "1");
		for (int tab = 0; tab < TabInitData.tab_items_id.length; tab++) {
			// This is an effectively final copy of tab for the lambda.
			int current = tab;
			tabs.findViewById(TabInitData.tab_items_id[tab]).performClick();
			Screens.until(() -> tabs.getmTabHost().getCurrent() == current);
			// Cancel must leave the page open on every tab, and the check after the loop shows it
			// also leaves hasLogin untouched.
			back(tabs).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(tabs.isFinishing());
		}
		assertEquals("1", new PreferencesHelper(tabs).getValue("hasLogin"));
		// The loop ended on the last tab, so that tab's title heads the content.
		assertTrue(shown(tabs).startsWith("联系我们\n"));
		// Answering OK logs out, setting hasLogin to "0", and finishes the page.
		back(tabs).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", new PreferencesHelper(tabs).getValue("hasLogin"));
		assertTrue(tabs.isFinishing());
	}

	@Test
	public void aNextScreenInOneTabLeavesTheOtherTabsRunning() {
		TabActivity tabs = fromMainPage(R.id.iv_informationimg);
		ViewGroup content = (ViewGroup) tabs.findViewById(R.id.tab_content);
		// The title button of tab 2's content belongs to the activity that hosts that tab, and the
		// test keeps it to check later.
		Activity fairs = (Activity) content.getChildAt(2).findViewById(R.id.title_left_btn).getContext();
		// nextTabContent replaces tab 3's content with an AdvisoryListActivity started from this
		// intent.
		tabs.getmTabHost().nextTabContent(3, new Intent(tabs, AdvisoryListActivity.class).putExtra("article_type_no", 2012));
		assertTrue(Screens.texts(content.getChildAt(3)).startsWith("资讯列表\n"));
		// Starting the next screen in tab 3 must not destroy tab 2's activity.
		assertFalse(fairs.isDestroyed());
		assertTrue(Screens.settled());
	}

	@Test
	public void tappingAnImageInAnArticleOpensItZoomed() throws Exception {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		WebView web = (WebView) about.findViewById(R.id.abouus_detail_content);
		// The page reaches the WebView through loadDataWithBaseURL, so the test waits for that
		// call before reading its HTML.
		assertTrue(Screens.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
		String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
		String url = "http://media.example/about/building.jpg";
		// Each image in the HTML must carry an onClick that passes its own URL to the bridge
		// object; the URL here is the one the test expects the about text to hold.
		assertTrue(page.contains("onClick=\"javascript:mWebViewImageListener.onImageClick('" + url + "')\""));
		OnWebViewImageListener bridge = (OnWebViewImageListener) shadowOf(web).getJavascriptInterface("mWebViewImageListener");
		// marked as the one method page script may call (the mark holds from target 17); the page's onClick runs it
		assertNotNull(bridge.getClass().getMethod("onImageClick", String.class).getAnnotation(JavascriptInterface.class));
		assertTrue(about.getApplicationInfo().targetSdkVersion >= 17);
		// The test calls the bridge directly, as the page's onClick would.
		bridge.onImageClick(url);
		Intent zoom = Screens.nextStarted(about);
		assertEquals(ImageZoomDialog.class.getName(), zoom.getComponent().getClassName());
		assertEquals(url, zoom.getStringExtra("img_url"));
		Screens.open(zoom);
	}
}
