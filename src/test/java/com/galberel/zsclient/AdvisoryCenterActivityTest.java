/*
 * Robolectric tests of the article screens: the category grid, each category's list, article
 * details with their cache, and the about page. Lists are read back by rendering each adapter row
 * and joining its texts. Details are read once their scroll view becomes visible.
 */
package com.galberel.zsclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ViewSwitcher;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdvisoryCenterActivityTest {

	/** Opens a category's list as the grid does and waits for its articles. */
	private static AdvisoryListActivity list(int type) {
		AdvisoryListActivity list = Robolectric.buildActivity(AdvisoryListActivity.class,
				new Intent().putExtra("article_type_no", type)).setup().get();
		// The list's adapter field stays null until the articles are loaded, so it marks the end
		// of the request.
		assertTrue(Screens.until(() -> list.adapter != null));
		return list;
	}

	private static String titles(AdvisoryListActivity list) {
		StringBuilder out = new StringBuilder();
		ListView view = (ListView) list.findViewById(R.id.lv_advisory_list);
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			out.append(Screens.texts(view.getAdapter().getView(i, null, view)));
		}
		return out.toString();
	}

	private static String article(Intent intent) {
		AdvisoryDetailActivity detail = Screens.open(intent);
		View page = detail.findViewById(R.id.sv_advisory_detail);
		assertTrue(Screens.until(() -> page.getVisibility() == View.VISIBLE));
		return Screens.texts(page);
	}

	@Test
	public void theGridOpensACategoryAndATitleShowsItsArticle() {
		AdvisoryCenterActivity center = Robolectric.buildActivity(AdvisoryCenterActivity.class).setup().get();
		GridView grid = (GridView) center.findViewById(R.id.advisorygridview);
		// The first three grid cells show the first three categories in a fixed order.
		assertTrue(Screens.texts(grid).startsWith("面试技巧\n求职指南\n薪酬行情\n"));
		// Clicking the third cell opens that category's list with category number 2012.
		grid.performItemClick(grid.getChildAt(2), 2, 0);
		Intent next = Screens.nextStarted(center);
		assertEquals(2012, next.getIntExtra("article_type_no", 0));
		AdvisoryListActivity list = Screens.open(next);
		assertTrue(Screens.until(() -> list.adapter != null));
		assertEquals("谈薪时如何报出期望工资\n2024年湖北各行业平均薪酬\n", titles(list));
		ListView view = (ListView) list.findViewById(R.id.lv_advisory_list);
		view.performItemClick(view.getChildAt(1), 1, 0);
		Intent detail = Screens.nextStarted(list);
		String text = "2024年湖北各行业平均薪酬\n2024年湖北各行业平均薪酬\n\n本文属于“薪酬行情”栏目，供求职者参考。";
		assertTrue(article(detail).startsWith(text));
		// the article read is kept: the next time it shows from the cache at once
		AdvisoryDetailActivity again = Robolectric.buildActivity(AdvisoryDetailActivity.class, detail).setup().get();
		assertTrue(Screens.texts(again.findViewById(R.id.sv_advisory_detail)).startsWith(text));
	}

	@Test
	public void aSecondCategoryShowsItsOwnArticles() {
		assertEquals("劳动合同解除时的经济补偿\n试用期的法律规定\n", titles(list(2024)));
		assertEquals("群面中如何脱颖而出\n如何回答“你的缺点是什么”\n面试前要做的五项准备\n", titles(list(2010)));
	}

	@Test
	public void cachedArticlesShowAtOnceAndOnceAfterTheServerAnswers() {
		String titles = titles(list(2024));
		AdvisoryListActivity again = Robolectric.buildActivity(AdvisoryListActivity.class,
				new Intent().putExtra("article_type_no", 2024)).create().get();
		assertEquals(titles, titles(again));
		// The loading dialog closing marks the server's answer. Seeing the same titles afterwards
		// shows the fresh items were not appended to the cached ones.
		assertTrue(Screens.until(() -> !ShadowDialog.getLatestDialog().isShowing()));
		assertEquals(titles, titles(again));
	}

	@Test
	public void aboutUsShowsCatalog52() {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		ViewSwitcher switcher = (ViewSwitcher) about.findViewById(R.id.logindialog_view_switcher);
		// The switcher's second child appears once the page content has arrived.
		assertTrue(Screens.until(() -> switcher.getDisplayedChild() == 1));
		WebView web = (WebView) about.findViewById(R.id.abouus_detail_content);
		// The check reads the data that was last loaded into the web view.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("电话：027-87000000"));
	}
}
