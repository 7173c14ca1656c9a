/*
 * Checks the signed-in account's notices and its questions to party delegates, using the data
 * seeded for account 1001. logIn from Screens must run before each screen is built, because the
 * screens read the account when they are created; without it the notice screen opens the login
 * instead. tapRow clicks a list position and returns the intent it starts, and Screens.open turns
 * that intent into the detail screen. The notices test also pulls the list so the next page is
 * loaded into the same screen.
 */
package com.galberel.zsclient;

import static com.galberel.zsclient.Screens.laidOut;
import static com.galberel.zsclient.Screens.logIn;
import static com.galberel.zsclient.Screens.pull;
import static com.galberel.zsclient.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account's notices and its questions to the party delegates (account 1001's seed). */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	/**
	 * Passes the child view at the same index as the position, which assumes the tapped row is
	 * laid out at the top; returns the intent the click started so the test can check or open it.
	 */
	static Intent tapRow(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		list.performItemClick(list.getChildAt(position), position, 0);
		return Screens.nextStarted(activity);
	}

	@Test
	public void noticesComePageByPageAndOneOpensInFull() {
		logIn("1001", "zhangsan", "123456");
		MyNoticeActivity notices = Robolectric.buildActivity(MyNoticeActivity.class).setup().get();
		assertTrue(shows(notices, "系统维护公告\n2024-06-12 09:00:00", "职业技能培训报名开始"));
		// Only the first page is loaded at first, so the older notices are not laid out until the
		// pull below.
		assertFalse(laidOut(notices).contains("简历完善提醒"));
		assertFalse(laidOut(notices).contains("欢迎使用阳光求职易"));

		// Position 1 is the row of the maintenance notice, the first notice shown above.
		Intent next = tapRow(notices, R.id.mynotice_view_list, 1);
		assertEquals(MyNoticeDetailActivity.class.getName(), next.getComponent().getClassName());
		MyNoticeDetailActivity detail = Screens.open(next);
		assertTrue(shows(detail, "系统维护公告\n2024-06-12 09:00:00"));

		// Pulling loads the next page; the notice opened above must still be there beside the
		// newly loaded ones.
		pull((ListView) notices.findViewById(R.id.mynotice_view_list));
		assertTrue(shows(notices, "简历完善提醒", "关于春季大型招聘会的通知", "系统维护公告"));
	}

	@Test
	public void noticesWithoutAnAccountOpenTheLogin() {
		MyNoticeActivity notices = Robolectric.buildActivity(MyNoticeActivity.class).setup().get();
		assertEquals(LoginActivity.class.getName(), Screens.nextStarted(notices).getComponent().getClassName());
	}

	@Test
	public void myQuestionsShowTheirAnswersAndOneOpensInFull() {
		logIn("1001", "zhangsan", "123456");
		PartyJieFangActivity questions = Robolectric.buildActivity(PartyJieFangActivity.class).setup().get();
		assertTrue(shows(questions, "在职职工\n未回复\n参加职业技能培训如何报名？",
				"高校毕业生，待业半年\n已回复\n应届毕业生可以享受哪些就业补贴？\n2024-05-10 15:00:00"));

		// Position 2 is the answered question; its detail shows the question, the asker's text and
		// the delegate's reply with its time.
		DyfwOnlineJiefangDetailActivity answered = Screens.open(tapRow(questions, R.id.partyjiefang_view_list, 2));
		assertTrue(shows(answered, "我的党员接访", "应届毕业生可以享受哪些就业补贴？", "希望简化补贴申领流程",
				"王建国\n可申领求职创业补贴和就业见习补贴，请到所在区人社部门办理。\n2024-05-10 15:00:00"));

		DyfwOnlineJiefangDetailActivity open = Screens.open(tapRow(questions, R.id.partyjiefang_view_list, 1));
		assertTrue(shows(open, "参加职业技能培训如何报名？"));
		// An unanswered question's detail shows no reply, so the delegate's name seen above must
		// be absent.
		assertFalse(laidOut(open).contains("王建国"));
	}
}
