/*
 * Logs a user in. The form is prefilled from stored preferences when remember_pwd is "1", and a
 * click on the login button first checks that both fields are filled. The request then runs inside
 * a ProgressLoading: its working step calls UserService and parses the reply into a map. On status
 * "1", workSucessed saves the account and opens UserCenterActivity with the user's number;
 * otherwise it shows the server's message. The register and find-password buttons just start their
 * screens.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.galberel.util.JsonParser;
import com.galberel.util.PreferencesHelper;
import com.galberel.util.ProgressLoading;
import com.galberel.util.SystemWarn;
import com.galberel.webservice.UserService;

import java.util.Map;

/**
 * 用户登录：TabActivity的第二个tab，未登录时其他界面也打开它。
 * 登录成功后保存帐号并进入用户中心。
 */
public class LoginActivity extends BaseActivity {

	private EditText et_username;
	private EditText et_password;
	private CheckBox cb_remember_pwd;
	private PreferencesHelper helper;

	private String userName;
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		initTitleBar();
		setTitle("用户登录");
		helper = new PreferencesHelper(this);
		initView();
	}

	private void initView() {
		et_username = (EditText) findViewById(R.id.et_username);
		et_password = (EditText) findViewById(R.id.et_password);
		cb_remember_pwd = (CheckBox) findViewById(R.id.cb_remember_pwd);
		findViewById(R.id.tv_zhaohuiPW).setOnClickListener(this);
		findViewById(R.id.iv_login).setOnClickListener(this);
		findViewById(R.id.iv_register).setOnClickListener(this);
		// 记住密码时填入上次登录的帐号
		if ("1".equals(helper.getValue("remember_pwd"))) {
			cb_remember_pwd.setChecked(true);
			et_username.setText(helper.getValue("userName"));
			et_password.setText(helper.getValue("password"));
		}
	}

	@Override
	protected void OnViewClick(View v) {
		super.OnViewClick(v);
		switch (v.getId()) {
		case R.id.iv_login:
			login();
			break;
		case R.id.iv_register:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.tv_zhaohuiPW:
			startActivity(new Intent(this, ZhaohuiPassWordActivity.class));
			break;
		default:
			break;
		}
	}

	private void login() {
		// The name is trimmed but the password is not, so any spaces typed in a password are kept.
		userName = et_username.getText().toString().trim();
		password = et_password.getText().toString();
		// If either field is empty, the method stops here with a toast and no request is sent.
		if (userName.equals("") || password.equals("")) {
			Toast.makeText(this, "用户名和密码不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		new ProgressLoading(this, true) {
			private Map<String, String> resultMap;

			@Override
			protected void working() {
				UserService userService = new UserService();
				String result = userService.login(userName, password);
				// The parsed map is kept in a field because workSucessed reads it later.
				resultMap = JsonParser.getInstance().login(result);
				// Passes on whether the service received a reply at all.
				sendMessage(userService.isFlag());
			}

			@Override
			protected void workSucessed() {
				if ("1".equals(resultMap.get("status"))) {
					String user_no = resultMap.get("user_no");
					// hasLogin and userId are what the home screen reads to open the user centre
					// directly.
					helper.putValue("hasLogin", "1");
					helper.putValue("userId", user_no);
					helper.putValue("userName", userName);
					helper.putValue("password", password);
					// The name and password are saved every time; remember_pwd alone decides
					// whether the next login screen fills them in.
					helper.putValue("remember_pwd", cb_remember_pwd.isChecked() ? "1" : "0");
					Intent intent = new Intent(LoginActivity.this, UserCenterActivity.class);
					intent.putExtra("user_no", user_no);
					startActivity(intent);
				} else {
					SystemWarn.SystemToastWarn(LoginActivity.this, resultMap.get("msg"), null);
				}
			}
		}.show();
	}
}
