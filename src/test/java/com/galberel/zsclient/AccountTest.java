/*
 * Robolectric tests of the account screens against the server's fixed accounts. They cover login
 * success and refusal, the remembered account, finding a password by email, registering, and
 * changing a password. The helpers fill a screen's form fields, click, and return once a toast or
 * a started screen shows that the request has finished.
 */
package com.galberel.zsclient;

import static com.galberel.zsclient.Screens.text;
import static com.galberel.zsclient.Screens.toasted;
import static com.galberel.zsclient.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galberel.util.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in, finding and changing the password, registering. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/** Logs in on the login screen; the intent it starts next, or null. */
	static Intent login(String name, String password) {
		// setup runs the activity through creation, start and resume, so its views and listeners
		// exist before any typing.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_username, name);
		type(login, R.id.et_password, password);
		// Counting toasts before the click lets the wait tell a new toast from earlier ones.
		int toasts = ShadowToast.shownToastCount();
		login.findViewById(R.id.iv_login).performClick();
		// Either outcome ends the wait: a toast on refusal, or a started screen on success.
		Screens.until(() -> ShadowToast.shownToastCount() > toasts || shadowOf(login).peekNextStartedActivity() != null);
		// getNextStartedActivity consumes the intent; it is null when the login was refused.
		return shadowOf(login).getNextStartedActivity();
	}

	@Test
	public void logInOpensTheUserCentreAndKeepsTheAccount() {
		Intent next = login("zhangsan", "123456");
		assertEquals(UserCenterActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1001", next.getStringExtra("user_no"));
		PreferencesHelper prefs = new PreferencesHelper(RuntimeEnvironment.getApplication());
		assertEquals("1", prefs.getValue("hasLogin"));
		assertEquals("1001", prefs.getValue("userId"));
		assertEquals("zhangsan", prefs.getValue("userName"));
		// The checkbox was never ticked, so remember_pwd is saved as "0".
		assertEquals("0", prefs.getValue("remember_pwd"));
	}

	@Test
	public void wrongPasswordAndEmptyFieldsAreRefused() {
		// Neither a wrong password nor an empty one starts a screen, and each case shows its own
		// toast.
		assertNull(login("zhangsan", "wrong"));
		assertTrue(toasted("用户名或密码错误"));
		assertNull(login("zhangsan", ""));
		assertTrue(toasted("用户名和密码不能为空！"));
	}

	@Test
	public void aRememberedAccountIsFilledIn() {
		PreferencesHelper prefs = new PreferencesHelper(RuntimeEnvironment.getApplication());
		// These preferences are written before the activity is built, which is when initView reads
		// them.
		prefs.putValue("remember_pwd", "1");
		prefs.putValue("userName", "lisi");
		prefs.putValue("password", "654321");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("lisi", text(login, R.id.et_username));
		assertEquals("654321", text(login, R.id.et_password));
		login.findViewById(R.id.tv_zhaohuiPW).performClick();
		assertEquals(ZhaohuiPassWordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		login.findViewById(R.id.iv_register).performClick();
		assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void findThePasswordWithTheAccountsEmail() {
		ZhaohuiPassWordActivity find = Robolectric.buildActivity(ZhaohuiPassWordActivity.class).setup().get();
		type(find, R.id.et_username, "zhangsan");
		// An email that does not belong to the account is refused and the screen stays open; the
		// matching email sends the password and finishes the screen.
		type(find, R.id.et_email, "lisi@example.com");
		find.findViewById(R.id.bt_submit).performClick();
		assertTrue(toasted("用户名与邮箱不符"));
		type(find, R.id.et_email, "zhangsan@example.com");
		find.findViewById(R.id.bt_submit).performClick();
		assertTrue(toasted("密码已发送到邮箱zhangsan@example.com"));
		assertTrue(find.isFinishing());
	}

	/** Registers a new account on the register screen; the screen. */
	static RegisterActivity register(String name, String password) {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.et_username, name);
		type(register, R.id.et_password, password);
		type(register, R.id.et_repword, password);
		type(register, R.id.et_email, name + "@example.com");
		int toasts = ShadowToast.shownToastCount();
		register.findViewById(R.id.iv_register).performClick();
		Screens.until(() -> ShadowToast.shownToastCount() > toasts);
		return register;
	}

	@Test
	public void registerThenChangeThePassword() {
		// A name based on the current time keeps repeated runs from hitting the taken-name case.
		String name = "u" + System.nanoTime();
		RegisterActivity register = register(name, "pw1");
		assertTrue(toasted("注册成功"));
		assertTrue(register.isFinishing());
		PreferencesHelper prefs = new PreferencesHelper(register);
		assertEquals("1", prefs.getValue("hasLogin"));
		assertEquals(name, prefs.getValue("userName"));
		// New accounts get numbers above 1002.
		assertTrue(Integer.parseInt(prefs.getValue("userId")) > 1002);

		UpdatePassWordActivity update = Robolectric.buildActivity(UpdatePassWordActivity.class,
				new Intent().putExtra("userName", name)).setup().get();
		type(update, R.id.et_oldpassword, "pw1");
		type(update, R.id.et_newpword, "pw2");
		type(update, R.id.et_renewpword, "pw2");
		update.findViewById(R.id.bt_submit).performClick();
		assertTrue(toasted("密码修改成功"));
		// The change is also written to preferences. Afterwards only the new password logs in, and
		// it returns the same user number.
		assertEquals("pw2", prefs.getValue("password"));
		assertNull(login(name, "pw1"));
		assertEquals(prefs.getValue("userId"), login(name, "pw2").getStringExtra("user_no"));
	}

	@Test
	public void aTakenNameAndAWrongOldPasswordAreRefused() {
		RegisterActivity taken = register("zhangsan", "x");
		assertTrue(toasted("用户名已存在"));
		// A refused registration leaves the screen open.
		assertFalse(taken.isFinishing());
		UpdatePassWordActivity update = Robolectric.buildActivity(UpdatePassWordActivity.class,
				new Intent().putExtra("userName", "zhangsan")).setup().get();
		type(update, R.id.et_oldpassword, "wrong");
		type(update, R.id.et_newpword, "pw2");
		type(update, R.id.et_renewpword, "pw2");
		update.findViewById(R.id.bt_submit).performClick();
		assertTrue(toasted("原密码错误"));
		// The failed change leaves the original password working for the seeded account 1001.
		assertEquals("1001", login("zhangsan", "123456").getStringExtra("user_no"));
	}
}
