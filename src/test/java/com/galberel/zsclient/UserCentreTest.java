/*
 * Tests the user centre of a newly registered account. onPosition applies for or collects a
 * position on its detail screen. The applied and collected lists must then show those positions
 * and open the right detail screen. The centre must show the counts and the uploaded head photo,
 * and each of its rows must start its own registered screen.
 */
package com.galberel.zsclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.galberel.bean.Resume;
import com.galberel.util.JsonParser;
import com.galberel.util.PreferencesHelper;
import com.galberel.webservice.ResumeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/** The user centre of a new account and the lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

	/** Applies for (iv_send) or collects (iv_collect) the position on its detail screen. */
	static void onPosition(String recruitNo, int button, String toast) {
		// The application context is enough here because Robolectric builds the activity straight
		// from this intent.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PositionDetailActivity.class)
				.putExtra("recruit_no", recruitNo);
		Activity detail = Robolectric.buildActivity(PositionDetailActivity.class, intent).setup().get();
		// The button is clicked only once the detail scroll view is VISIBLE, that is, after the
		// position has been shown.
		Screens.until(() -> detail.findViewById(R.id.sv_position_detail).getVisibility() == View.VISIBLE);
		detail.findViewById(button).performClick();
		assertTrue(Screens.toasted(toast));
	}

	static Intent opensPosition(Activity list, int listId) {
		ListView view = (ListView) list.findViewById(listId);
		// Clicks row 0; the recruit_no on the started intent tells which position that row held.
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
		assertTrue(Screens.shows(applied, "Java软件工程师\n楚天软件有限公司\n投递时间："));
		assertEquals("30001", opensPosition(applied, R.id.lv_position_apply_list).getStringExtra("recruit_no"));

		Activity collected = Robolectric.buildActivity(PositionCollectListActivity.class).setup().get();
		assertTrue(Screens.shows(collected, "Android软件工程师\n楚天软件有限公司\n收藏时间："));
		// Applying and collecting are listed apart, so the applied position must not appear among
		// the collected ones.
		assertFalse(Screens.laidOut(collected).contains("Java软件工程师"));
		assertEquals("30002", opensPosition(collected, R.id.lv_position_collect_list).getStringExtra("recruit_no"));
	}

	@Test
	public void theUserCentreShowsANewAccountAndEachRowOpensItsScreen() throws Exception {
		String name = "uc" + System.nanoTime();
		// Registration stores the user number under "userId", which the centre's intent and the
		// expected extras reuse.
		String userNo = new PreferencesHelper(AccountTest.register(name, "pw")).getValue("userId");
		onPosition("30001", R.id.iv_send, "申请成功");
		onPosition("30002", R.id.iv_collect, "收藏成功");
		// One application and two collections give the counts 1 and 2 checked below.
		onPosition("30003", R.id.iv_collect, "收藏成功");
		// the head photo, as the resume hub uploads it
		Resume resume = (Resume) JsonParser.getInstance()
				.getResumeDetail(new ResumeService().getResumeByuserno(userNo, "pw")).get("resume");
		// This path is relative to the working directory, so the test must run from the module
		// root.
		byte[] png = Files.readAllBytes(new File("src/main/res/drawable/icon.png").toPath());
		new ResumeService().addResumeImg(resume.getNo(), Base64.getMimeEncoder().encodeToString(png));

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class).putExtra("user_no", userNo);
		UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
		assertTrue(Screens.shows(centre, name + "\n" + name + "@example.com\n我的简历\n申请过的职位\n1\n收藏的职位\n2"));
		ImageView head = (ImageView) centre.findViewById(R.id.iv_headimg);
		// The head view must end up holding a bitmap 48 pixels wide, the width the test expects of
		// the uploaded icon, rather than only a placeholder.
		assertTrue(Screens.until(() -> head.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 48));

		// Each row pairs a clickable view id with the screen class it must start.
		Object[][] rows = { { R.id.ly_my_resume, MyResumeActivity2.class }, { R.id.ly_collect_position, PositionApplyListActivity.class },
				{ R.id.ly_apply_position, PositionCollectListActivity.class }, { R.id.ll_custom_position, MyCustomActivity.class },
				{ R.id.ll_my_custom, CustomPositionActivity.class }, { R.id.ll_i_notice, MyNoticeActivity.class },
				{ R.id.ll_party_jiefang, PartyJieFangActivity.class }, { R.id.ll_remote_interview, RemoteInterviewActivity.class },
				{ R.id.bt_set_up_the, UpdatePassWordActivity.class } };
		for (Object[] row : rows) {
			centre.findViewById((Integer) row[0]).performClick();
			// getNextStartedActivity consumes the intent, so each row reads only the one its own
			// click started.
			Intent next = shadowOf(centre).getNextStartedActivity();
			assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
			// A null resolveActivity would mean the screen is not declared in the manifest and
			// could not start on a device.
			assertNotNull("registered in the manifest", centre.getPackageManager().resolveActivity(next, 0));
			// The password screen needs the user name, while the resume and remote-interview
			// screens need the user number.
			if (row[1] == UpdatePassWordActivity.class) {
				assertEquals(name, next.getStringExtra("userName"));
			} else if (row[1] == MyResumeActivity2.class || row[1] == RemoteInterviewActivity.class) {
				assertEquals(userNo, next.getStringExtra("user_no"));
			}
		}
	}
}
