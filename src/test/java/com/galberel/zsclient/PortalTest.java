/*
 * Checks the portals reached from the main page: the entrepreneurship screen's four tabbed lists,
 * social security's six, the employment pass list, the simple information screens and the class
 * search. fromMainPage builds the main page, clicks an entry and opens the screen it starts. tap
 * waits for a list to show a text before clicking a row. opensInFull opens an article and looks
 * for its text in the HTML given to the WebView. ownRows checks that switching tabs never leaves a
 * row view held by two lists.
 */
package com.galberel.zsclient;

import static com.galberel.zsclient.Screens.shows;
import static com.galberel.zsclient.Screens.text;
import static com.galberel.zsclient.Screens.toasted;
import static com.galberel.zsclient.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.galberel.bean.SearchHistory;
import com.galberel.db.SearchHistoryDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The portals reached from the main page: entrepreneurship, social security, employment pass. */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {

	/** Opens the screen that the main page's entry starts. */
	static <T extends Activity> T fromMainPage(int entry) {
		// A fresh main page is built for every call, so each portal opens from the same starting
		// state.
		MainActivity_start main = Robolectric.buildActivity(MainActivity_start.class).setup().get();
		main.findViewById(entry).performClick();
		return Screens.open(Screens.nextStarted(main));
	}

	/** Waits for the list to show text, then taps its row (1 is the first, after the header). */
	static Intent tap(Activity screen, int listId, String text, int row) {
		ListView list = screen.findViewById(listId);
		assertTrue(text, shows(list, text));
		// The clicked view is null; the list still reports the position to its item listener, and
		// the row numbers count the header as 0.
		list.performItemClick(null, row, 0);
		return Screens.nextStarted(screen);
	}

	/** Opens the article screen the intent names; it shows the title and the article's text. */
	static void opensInFull(Intent intent, String title, String text) {
		Activity article = Screens.open(intent);
		assertTrue(shows(article, title));
		WebView web = article.findViewById(R.id.news_detail_webview);
		// The article body goes to the WebView through loadDataWithBaseURL, so the shadow's record
		// of that last call holds the text to look for.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(text));
	}

	/** Each row a list lays out is that list's child: no footer sits in two lists at once. */
	static boolean ownRows(Activity screen, int... listIds) {
		for (int id : listIds) {
			ListView list = screen.findViewById(id);
			for (int i = 0; i < list.getChildCount(); i++) {
				// A row whose parent is another view means a shared view, such as a footer, was
				// moved between lists when the tabs switched.
				if (list.getChildAt(i).getParent() != list) {
					return false;
				}
			}
		}
		return true;
	}

	@Test
	public void entrepreneurshipShowsItsFourCatalogsAndItsExpertRatesWithStars() {
		CyhActivity cyh = fromMainPage(R.id.iv_cyh);
		// The first tab's list is showing when the screen opens, so it can be tapped without
		// clicking its tab.
		Intent policy = tap(cyh, R.id.cyh_view_list1, "一次性创业补贴", 1);
		assertEquals("创业政策", policy.getStringExtra("headtitle"));
		opensInFull(policy, "一次性创业补贴", "五千元");
		// Each tab click makes its own list load and show; the lists are checked one after another
		// in tab order.
		cyh.findViewById(R.id.cyh_text2).performClick();
		assertTrue(shows(cyh.findViewById(R.id.cyh_view_list2), "返乡创业产业园"));
		cyh.findViewById(R.id.cyh_text3).performClick();
		assertTrue(shows(cyh.findViewById(R.id.cyh_view_list3), "农产品电商项目"));
		cyh.findViewById(R.id.cyh_text4).performClick();
		Intent expert = tap(cyh, R.id.cyh_view_list4, "创业导师刘明", 2);
		assertTrue(ownRows(cyh, R.id.cyh_view_list1, R.id.cyh_view_list2, R.id.cyh_view_list3, R.id.cyh_view_list4));
		assertEquals(CyhgoExpertSupportActivity.class.getName(), expert.getComponent().getClassName());
		assertEquals("专家帮扶", expert.getStringExtra("headtitle"));
		CyhgoExpertSupportActivity page = Screens.open(expert);
		assertTrue(shows(page, "创业导师刘明"));
		((CheckBox) page.findViewById(R.id.comment_pub_zone4)).performClick();
		assertTrue(((CheckBox) page.findViewById(R.id.comment_pub_zone1)).isChecked());
		assertFalse(((CheckBox) page.findViewById(R.id.comment_pub_zone5)).isChecked());
		page.findViewById(R.id.bt_pingfen).performClick();
		assertTrue(toasted("积分：4"));
	}

	@Test
	public void socialSecurityShowsItsSixCatalogs() {
		SbfwActivity sbfw = fromMainPage(R.id.iv_sbfw);
		// tabs, lists and titles are parallel arrays: tab i shows list i, whose first article is
		// titles[i].
		int[] tabs = { R.id.sbfw_text2, R.id.sbfw_text3, R.id.sbfw_text4, R.id.sbfw_text5, R.id.sbfw_text6 };
		int[] lists = { R.id.sbfw_view_list2, R.id.sbfw_view_list3, R.id.sbfw_view_list4, R.id.sbfw_view_list5,
				R.id.sbfw_view_list6 };
		String[] titles = { "失业保险金申领", "生育津贴申领", "工伤认定申请", "医保异地就医备案", "社保经办网点一览" };
		assertTrue(shows(sbfw.findViewById(R.id.sbfw_view_list1), "养老保险缴费年限与待遇"));
		for (int i = 0; i < tabs.length; i++) {
			sbfw.findViewById(tabs[i]).performClick();
			assertTrue(titles[i], shows(sbfw.findViewById(lists[i]), titles[i]));
			// A list other than the first must not show the first list's article, so each tab
			// loads its own catalog and not the first one again.
			assertFalse(Screens.texts(sbfw.findViewById(lists[i])).contains("养老保险缴费年限与待遇"));
		}
		assertTrue(ownRows(sbfw, R.id.sbfw_view_list1, R.id.sbfw_view_list2, R.id.sbfw_view_list3, R.id.sbfw_view_list4,
				R.id.sbfw_view_list5, R.id.sbfw_view_list6));
		// Row 1 is the first article after the header in the sixth list, the one shown last.
		Intent article = tap(sbfw, R.id.sbfw_view_list6, "社保经办网点一览", 1);
		assertEquals("服务信息", article.getStringExtra("headtitle"));
		opensInFull(article, "社保经办网点一览", "十二个社保经办网点");
	}

	@Test
	public void employmentPassListsItsArticles() {
		JobTongActivity jobTong = fromMainPage(R.id.iv_jobtong);
		// Row 2 is the second article; the check below requires the list to keep the order in
		// which the articles arrive.
		Intent article = tap(jobTong, R.id.jobtong_view_list, "就业失业登记办理指南", 2);
		assertTrue(Screens.texts(jobTong.findViewById(R.id.jobtong_view_list)).indexOf("就业创业证申领")
				< Screens.texts(jobTong.findViewById(R.id.jobtong_view_list)).indexOf("就业失业登记办理指南"));
		opensInFull(article, "就业失业登记办理指南", "携带身份证即可");
	}

	static String title(Activity screen) {
		return Screens.text(screen, R.id.title_middle_message);
	}

	@Test
	public void theInformationScreensOpenAndTheirRowOpensItsPage() {
		int[] entries = { R.id.iv_index_llqz, R.id.iv_index_rcyw, R.id.iv_index_zxbm, R.id.iv_index_zcnews };
		// Parallel arrays: entry i opens a screen titled titles[i], and clicking rows[i] there
		// opens a page with the same title and text.
		int[] rows = { R.id.rl_user_info, R.id.rl_user_info1, R.id.rl_user_info1, R.id.rl_user_info };
		String[] titles = { "党情快报", "培训劵申请", "在线报名", "政策信息" };
		String[] texts = { "联系服务群众", "培训劵申请须知", "职业培训在线报名", "就业创业扶持政策" };
		for (int i = 0; i < entries.length; i++) {
			Activity list = fromMainPage(entries[i]);
			assertEquals(titles[i], title(list));
			assertTrue(shows(list, texts[i]));
			list.findViewById(rows[i]).performClick();
			Activity page = Screens.open(Screens.nextStarted(list));
			assertEquals(titles[i], title(page));
			assertTrue(shows(page, texts[i]));
		}
	}

	@Test
	public void classSearchKeepsTheSearchAndOpensTheClassList() {
		KbcxSearchActivity search = fromMainPage(R.id.iv_index_kbcx);
		search.findViewById(R.id.ly_postion_name).performClick();
		assertEquals(PositionCategoryListActivity.class.getName(),
				Screens.nextStarted(search).getComponent().getClassName());
		search.findViewById(R.id.ly_industry_category).performClick();
		// Item 1 picks an industry other than the first, which is the default "all industries"
		// choice, so the check after it can tell that a choice was stored.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		String industry = text(search, R.id.tv_industry_category);
		assertFalse(industry.equals("所有行业"));
		type(search, R.id.et_keyword, "电工");
		search.findViewById(R.id.iv_search_button).performClick();
		Intent list = Screens.nextStarted(search);
		assertEquals(KbcxListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("电工", list.getStringExtra("et_keyword"));
		// The search is stored in the search history together with the chosen industry; app data
		// is fresh in each Robolectric test, so entry 0 is this search.
		SearchHistory kept = new SearchHistoryDao(search).queryTop5().get(0);
		assertEquals("电工", kept.getKeyword());
		assertEquals(industry, kept.getIndustry_category());
		// A newly opened search screen fills the industry from the kept history.
		KbcxSearchActivity again = fromMainPage(R.id.iv_index_kbcx);
		assertEquals(industry, text(again, R.id.tv_industry_category));
		// The list intent is opened only now, after the history checks, to reach a class page from
		// the results.
		Activity classes = Screens.open(list);
		classes.findViewById(R.id.rl_user_info1).performClick();
		Activity page = Screens.open(Screens.nextStarted(classes));
		assertEquals("开班查询", title(page));
		assertTrue(shows(page, "职业技能培训开班信息"));
	}

	@Test
	public void classSearchLetsGoOfItsReceiverWhenClosed() {
		// Builds, creates and destroys the screen, then requires that none of the application's
		// registered receivers is the screen's receiver, so destroying it unregisters that
		// receiver.
		KbcxSearchActivity search = Robolectric.buildActivity(KbcxSearchActivity.class).setup().destroy().get();
		assertTrue(shadowOf(search.getApplication()).getRegisteredReceivers().stream()
				.noneMatch(registered -> registered.broadcastReceiver == search.mBroadcastReceiver));
	}
}
