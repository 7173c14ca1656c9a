/*
 * Password-recovery screen where the user enters a user name and an email address. The submit
 * button sends both through UserService.getPwd inside a ProgressLoading task, and the parsed reply
 * decides the outcome. The reply map's "status" and "msg" entries drive a toast, and status "1"
 * also leaves the screen through beforeActivity().
 */
package com.galberel.zsclient;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.util.SystemWarn;
import com.galberel.webservice.UserService;

import java.util.Map;

public class ZhaohuiPassWordActivity extends BaseActivity {

	private EditText et_userName;
	private EditText et_email;
	private String userName;
	private String email;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhaohuipassword);

		initView();
	}

	private void initView() {

		initTitleBar();
		setTitle("找回密码");
		setTitleBackButton();
		et_userName = (EditText) findViewById(R.id.et_username);
		et_email = (EditText) findViewById(R.id.et_email);
		
		// The activity itself is registered as the listener, and the tap is handled in OnViewClick
		// by button id.
		findViewById(R.id.bt_submit).setOnClickListener(this);
		
	}
	
	@Override
	protected void OnViewClick(View v) {
		super.OnViewClick(v);
		switch (v.getId()) {
		case R.id.bt_submit:
			retrievePassword();
			break;
		
		
		}
	}
	private void retrievePassword() {
		 userName = et_userName.getText().toString();
		 email = et_email.getText().toString();
		// If either field is empty, a toast is shown and no request is sent.
		if (userName==null||userName.equals("")||email.equals("")||email==null) {
			Toast.makeText(getApplicationContext(), "用户名，邮箱不能为空！", Toast.LENGTH_SHORT).show();
		}else {
			new ProgressLoading(this, true) {

				private Map<String, String> resultMap;

				@Override
				protected void working() {
					UserService userService = new UserService();
					
					String result = userService.getPwd(userName, email);
					
					
					// The parsed map is kept in a field so that workSucessed can read it after
					// working finishes.
					resultMap = JsonParser.getInstance().IsXcmsActivityInfoDetail(result);
					
					sendMessage(userService.isFlag());
				}

				@Override
				protected void workSucessed() {
					// The status is compared as a string, so it must be exactly "1". Any other
					// value, such as "0", keeps the user on the form to correct the input.
					if (resultMap.get("status").equals("1")) {
						SystemWarn.SystemToastWarn(ZhaohuiPassWordActivity.this, resultMap.get("msg"), null);
						beforeActivity();
					}else {
						SystemWarn.SystemToastWarn(ZhaohuiPassWordActivity.this, resultMap.get("msg"), null);
					}
				
				}
			}.show();
		}
	
	}
	@Override
	public void onBackPressed() {
		beforeActivity();
	}
}
