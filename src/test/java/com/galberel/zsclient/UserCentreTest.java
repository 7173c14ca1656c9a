package com.galberel.zsclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The user centre of a new account and the lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

	/** Applies for (iv_send) or collects (iv_collect) the position on its detail screen. */
	static void onPosition(String recruitNo, int button, String toast) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PositionDetailActivity.class)
				.putExtra("recruit_no", recruitNo);
		Activity detail = Robolectric.buildActivity(PositionDetailActivity.class, intent).setup().get();
		Screens.until(() -> detail.findViewById(R.id.sv_position_detail).getVisibility() == View.VISIBLE);
		detail.findViewById(button).performClick();
		assertTrue(AccountTest.toasted(toast));
	}

	static Intent opensPosition(Activity list, int listId) {
		ListView view = (ListView) list.findViewById(listId);
		view.performItemClick(view.getChildAt(0), 0, 0);
		Intent next = Screens.nextStarted(list);
		assertEquals(PositionDetailActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void appliedAndCollectedPositionsAreListedAndOpen() {
		AccountTest.register("p" + System.nanoTime(), "pw");
		onPosition("30001", R.id.iv_send, "申请成功");
		onPosition("30002", R.id.iv_collect, "收藏成功");

		Activity applied = Robolectric.buildActivity(PositionApplyListActivity.class).setup().get();
		assertTrue(MessagesTest.showsAll(applied, "Java软件工程师\n楚天软件有限公司\n投递时间："));
		assertEquals("30001", opensPosition(applied, R.id.lv_position_apply_list).getStringExtra("recruit_no"));

		Activity collected = Robolectric.buildActivity(PositionCollectListActivity.class).setup().get();
		assertTrue(MessagesTest.showsAll(collected, "Android软件工程师\n楚天软件有限公司\n收藏时间："));
		assertFalse(MessagesTest.shows(collected).contains("Java软件工程师"));
		assertEquals("30002", opensPosition(collected, R.id.lv_position_collect_list).getStringExtra("recruit_no"));
	}
}
