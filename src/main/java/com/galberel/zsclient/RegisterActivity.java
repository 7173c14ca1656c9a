/*
 * Registers a new user from a username, password, confirmation and email, then signs them in
 * locally. Clicks reach OnViewClick because the activity registers itself as the button's
 * listener. register() rejects empty fields first, then mismatched passwords. Only then does a
 * ProgressLoading task call UserService.userRegister and parse the JSON reply into a map. When the
 * map's status is "1", the returned id, a login flag and the credentials go into PreferencesHelper
 * and the screen closes through beforeActivity. Otherwise the server's message is shown and the
 * user stays on the form. Year, month and day fields hold the state for the birthday picker.
 */
package com.galberel.zsclient;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.galberel.util.JsonParser;
import com.galberel.util.PreferencesHelper;
import com.galberel.util.ProgressLoading;
import com.galberel.util.SystemWarn;
import com.galberel.webservice.UserService;

import java.util.Calendar;
import java.util.Map;

/**
 * 普通用户注册activity
 * 
 */
public class RegisterActivity extends BaseActivity {

	private EditText et_name;// 用户名
	private EditText et_userName;// 用户名
	private EditText et_password;// 密码
	private EditText et_realname;// 真实姓名
	private EditText et_repword;// 确认密码
	private EditText et_sex;// 性别
	private EditText et_email;// 邮箱
	private TextView tv_select_birthday;// 生日
	private EditText et_phone;// 电话号码
	private EditText et_address;// 地址

	private TextView tv_select_sex; // 性别
	private Spinner spinner_sex; // 选择性别
	private String[] sexsStr = new String[] { "男", "女", "保密" };

	private ImageView iv_register, iv_goback;
	private TextView tv_select_job; // 意向职位
	private ToggleButton toggleButton_enable_add;// 是否可以修改邮寄地址

	private Map<String, String> nickName_map;

	private String userName;
	private String password;
	private String repword;
	private String realname;
	private String sex;
	private String email;
	private String birthday;
	private String phoneNum;
	private String address;
	private String resultMsg;
	private String enable_add = "1";

	// 年、月、日
	private int mYear;
	private int mMonth;
	private int mDay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);

		// 设置时间默认初始值为当前日期
		final Calendar c = Calendar.getInstance();
		// Seeds the picker state with today's date; Calendar.MONTH is zero-based, so January is
		// stored as 0 here.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		initTitleBar(); // 初始化标题栏
		setTitle("用户注册"); // 标题
		this.setTitleBackButton(); // 返回按钮

		et_userName = (EditText) findViewById(R.id.et_username);
		et_password = (EditText) findViewById(R.id.et_password);
		et_repword = (EditText) findViewById(R.id.et_repword);
		et_email = (EditText) findViewById(R.id.et_email);
		iv_register = (ImageView) findViewById(R.id.iv_register);
		// Passing this routes the tap to OnViewClick, where the view id selects the action.
		iv_register.setOnClickListener(this);
	}

	@Override
	protected void OnViewClick(View v) {
		super.OnViewClick(v);
		// Only the register button has an action; any other id falls through after the base
		// handling.
		switch (v.getId()) {
		case R.id.iv_register:
			register();
			break;
		default:
			break;
		}
	}

	private void register() {
		userName = et_userName.getText().toString();
		password = et_password.getText().toString();
		repword = et_repword.getText().toString();
		email = et_email.getText().toString();
		// Any one of the four values being empty shows the same toast and stops before the
		// password comparison or any network call.
		if (userName == null || userName.equals("") || password == null
				|| password.equals("") || repword == null
				|| repword.equals("") || email.equals("") || email == null) {
			Toast.makeText(getApplicationContext(), "用户名，密码和确认密码，邮箱不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (!password.equals(repword)) {
			Toast.makeText(this, "密码和确认密码不同，请重新输入！",
					Toast.LENGTH_SHORT).show();
		} else {
			new ProgressLoading(RegisterActivity.this, true) {
				private Map<String, String> resultMap;
				protected void working() {
					UserService registerService = new UserService();
					String result = registerService.userRegister(userName,
							password, email);
					// The parsed map is read below through the keys "status", "id" and "msg".
					resultMap = JsonParser.getInstance().getRegisterInfo(result);
					sendMessage(registerService.isFlag());
				}
				protected void workSucessed() {
					PreferencesHelper helper = new PreferencesHelper(RegisterActivity.this);
					// Success is the string "1"; any other status only shows the returned message.
					if (resultMap.get("status").equals("1")) {
						String user_no = resultMap.get("id");
						helper.putValue("user_no", user_no);
						// The same server id is stored under both "user_no" and "userId", and
						// "hasLogin" set to "1" marks the session as signed in.
						helper.putValue("userId", user_no);
						helper.putValue("hasLogin", "1");
						helper.putValue("userName", userName);
						helper.putValue("password", password);
						SystemWarn.SystemToastWarn(RegisterActivity.this, resultMap.get("msg"), null);
						// Runs after the toast so the success message is still shown while the
						// screen is left.
						beforeActivity();
					} else {
						SystemWarn.SystemToastWarn(RegisterActivity.this, resultMap.get("msg"), null);
					}
				}
	        }.show();
		}
	}

	// 更新日期显示
	private void updateDateDisplay() {
		// Joins the three numbers with "-" and no zero padding, so month 5 and day 3 appear as
		// "5-3" at the end.
		tv_select_birthday.setText(new StringBuilder().append(mYear)
				.append("-").append(mMonth).append("-").append(mDay).toString());
	}

	// 日期控件的事件
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			// DatePicker reports a zero-based month, so adding one stores it one-based; picking
			// index 4 displays 5.
			mMonth = monthOfYear + 1;
			mDay = dayOfMonth;
			updateDateDisplay();
		}
	};
}
