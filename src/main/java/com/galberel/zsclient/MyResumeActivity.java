/*
 * Shows a resume form screen. onCreate inflates the my_resume layout, then initView sets up the
 * title bar with a back button and the title "我的简历" ("My resume"). It looks up the name, phone,
 * email, birthday and sex views and makes the activity the click handler for the modify icon and
 * the birthday and sex selectors.
 */
package com.galberel.zsclient;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberel.bean.Resume;
import com.galberel.util.PreferencesHelper;

public class MyResumeActivity extends BaseActivity {
	private TextView tv_select_birthday,tv_select_sex;
	private EditText et_phone, et_email,et_name;
	Resume resume;
	 String birthday,sex;
	private EditText et_userName;
	private EditText et_realname;
	private EditText et_address;
	private EditText et_password;
	private EditText et_repword;
	private ImageView iv_register;
	
	private int mYear;
	private int mMonth;
	private int mDay;
	private PreferencesHelper prefhelper;
	private View ly_my_resume,sv_my_resume;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_resume);
		initView();
	}

	private void initView() {
		initTitleBar();
		setTitleBackButton();
		setTitle("我的简历");

		sv_my_resume=findViewById(R.id.sv_my_resume);
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		
		tv_select_birthday = (TextView) findViewById(R.id.tv_select_birthday);
		
		tv_select_sex = (TextView) findViewById(R.id.tv_select_sex);
		et_email = (EditText) findViewById(R.id.et_email);
		et_name = (EditText) findViewById(R.id.et_name);
		View iv_modify_resume = findViewById(R.id.iv_modify_resume);
		// Passing this as the listener compiles only because a superclass implements
		// View.OnClickListener, since this class declares no interface of its own.
		iv_modify_resume.setOnClickListener(this);
		tv_select_birthday.setOnClickListener(this);
		tv_select_sex.setOnClickListener(this);

		prefhelper = new PreferencesHelper(this);

	}

	
}
