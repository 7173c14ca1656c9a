/*
 * Lets a logged-in user change the password for the account named by the userName extra. Pressing
 * submit checks that all three fields are filled and that the new password matches its
 * confirmation before a ProgressLoading task sends the change. On a status of "1" the new password
 * is saved under the "password" preference and the screen goes back; the server message is shown
 * as a toast in every case.
 */
package com.galberel.zsclient;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galberel.util.JsonParser;
import com.galberel.util.PreferencesHelper;
import com.galberel.util.ProgressLoading;
import com.galberel.util.SystemWarn;
import com.galberel.webservice.UserService;

import java.util.Map;

public class UpdatePassWordActivity extends BaseActivity{
	private EditText et_oldpassword,et_newpword,et_renewpword;
	private String oldpassword, newpword, renewpword;	
	private String userName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatepassword);
		userName=getIntent().getStringExtra("userName");
		initView();
		
	}
	
	private void initView(){
		initTitleBar();
		setTitle("修改密码");
		setTitleBackButton();
		et_oldpassword = (EditText)findViewById(R.id.et_oldpassword);
		et_newpword = (EditText)findViewById(R.id.et_newpword);
		et_renewpword = (EditText)findViewById(R.id.et_renewpword);
		// The listener is the activity itself, and clicks reach OnViewClick through the base
		// class.
		findViewById(R.id.bt_submit).setOnClickListener(this);
	}
	
	@Override
	protected void OnViewClick(View v) {
		super.OnViewClick(v);
		if(v.getId() == R.id.bt_submit){
			updatePassword();
		}
	}
	
	private void updatePassword(){
		oldpassword = et_oldpassword.getText().toString();
		newpword = et_newpword.getText().toString();
		renewpword = et_renewpword.getText().toString();
		// An empty field stops the request with one combined message before the match check runs.
		if(oldpassword==null || oldpassword.equals("")
			|| newpword==null || newpword.equals("")
			|| renewpword==null || renewpword.equals(""))
		{
			Toast.makeText(getApplicationContext(), "原密码，新密码和确认密码不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}else{
			// The match check runs only after all three fields are filled.
			if(!newpword.equals(renewpword)){
				Toast.makeText(this, "新密码和确认密码不同，请重新输入！", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		
		new ProgressLoading(this, true){
			private Map<String,String> resultMap;
			@Override
			protected void working() {
				UserService userService = new UserService();
				// The confirmation is sent as well, even though it already equals the new password
				// here.
				String result = userService.updatePwd(userName,oldpassword,
														  newpword,renewpword);
				resultMap=  JsonParser.getInstance().IsXcmsActivityInfoDetail(result);
				sendMessage(userService.isFlag());
			}
			
			@Override
			protected void workSucessed() {
				PreferencesHelper helper = new PreferencesHelper(UpdatePassWordActivity.this);
				// The stored password is updated only on success, so a rejected change leaves the
				// saved value as it was.
				if(resultMap.get("status").equals("1")){
					helper.putValue("password", newpword);
					beforeActivity();
				}
				SystemWarn.SystemToastWarn(UpdatePassWordActivity.this, resultMap.get("msg"), null);
				
			}
		}.show();
	}

	@Override
	public void onBackPressed() {
		// Back uses beforeActivity instead of the default finish.
		beforeActivity();
	}
}
