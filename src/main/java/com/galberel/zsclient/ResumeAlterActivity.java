/*
 * Edits a resume's basic details and submits them. Sex and certificate type come from
 * ConstantDicDao dictionary lists: the dialog shows names and keeps the chosen id in sexId or
 * typeId. Birthday comes from a date picker. The save button reads every field, checks the address
 * and native-place texts for province, city and county markers, then sends the data through
 * ResumeService inside ProgressLoading and shows the parsed reply in a toast.
 */
package com.galberel.zsclient;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberel.bean.ConstantDic;
import com.galberel.db.ConstantDicDao;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.util.ScreenParams;
import com.galberel.webservice.ResumeService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ResumeAlterActivity extends BaseActivity implements View.OnClickListener {

	EditText tv_name;
	private TextView tv_sex;
	EditText tv_nation;
	private TextView tv_birthday;
	EditText tv_phone;
	EditText tv_email;
	EditText tv_address;
	EditText tv_native_place;
	private TextView tv_certificate_type;
	EditText tv_certificate_no;
	private Button title_right_btn;

	private String name;
	private String sex;
	private String nation;
	private String birthday;
	private String phone;
	private String email;
	private String address;
	private String native_place;
	private String certificate_type;
	private String certificate_no;
	/**
	 * Dictionary ids from the selection dialogs; they stay null until the user picks a value and
	 * are sent as they are.
	 */
	private String sexId;
	private RelativeLayout rl_sex;
	private RelativeLayout rl_birthday;
	private RelativeLayout rl_address;
	private RelativeLayout rl_native_place;
	private RelativeLayout rl_certificate_type;
	protected String typeId;
	/**
	 * Built at field initialisation with this activity as its argument.
	 */
	ConstantDicDao constantDicDao = new ConstantDicDao(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before setContentView, since window features must be requested before content is
		// added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_resume_alter);
		initView();
	}

	private void initView() {
		initTitleBar();
		setTitle("基本资料");
		setTitleBackButton();
		this.title_right_btn = (Button) findViewById(R.id.title_right_btn);
		title_right_btn.setOnClickListener(this);
		tv_name = (EditText) findViewById(R.id.tv_name);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_nation = (EditText) findViewById(R.id.tv_nation);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		tv_phone = (EditText) findViewById(R.id.tv_phone);
		tv_email = (EditText) findViewById(R.id.tv_email);
		tv_address = (EditText) findViewById(R.id.tv_address);
		tv_native_place = (EditText) findViewById(R.id.tv_native_place);
		tv_certificate_type = (TextView) findViewById(R.id.tv_certificate_type);
		tv_certificate_no = (EditText) findViewById(R.id.tv_certificate_no);
		rl_sex = (RelativeLayout) findViewById(R.id.rl_sex);
		rl_sex.setOnClickListener(this);
		rl_birthday = (RelativeLayout) findViewById(R.id.rl_birthday);
		rl_birthday.setOnClickListener(this);
		rl_address = (RelativeLayout) findViewById(R.id.rl_address);
		rl_address.setOnClickListener(this);
		rl_native_place = (RelativeLayout) findViewById(R.id.rl_native_place);
		rl_native_place.setOnClickListener(this);
		rl_certificate_type = (RelativeLayout) findViewById(R.id.rl_certificate_type);
		rl_certificate_type.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.title_right_btn) {
			// The sex and certificate-type texts are read, but the request sends sexId and typeId
			// in their place.
			name = tv_name.getText().toString();
			sex = tv_sex.getText().toString();
			nation = tv_nation.getText().toString();
			birthday = tv_birthday.getText().toString();
			phone = tv_phone.getText().toString();
			email = tv_email.getText().toString();
			address = tv_address.getText().toString();
			native_place = tv_native_place.getText().toString();
			certificate_type = tv_certificate_type.getText().toString();
			certificate_no = tv_certificate_no.getText().toString();
			// Only presence is checked, not order or content: any text holding 省, 市, 县 and 镇
			// passes, and native place needs the first three.
			if (address.contains("省") && address.contains("市")
					&& address.contains("县") && address.contains("镇")) {
				if (native_place.contains("省") && native_place.contains("市")
						&& native_place.contains("县")) {
					new ProgressLoading(ResumeAlterActivity.this, true) {
						private String msg;

						@Override
						protected void working() {
							// working() performs the request and parsing; the service's flag
							// passed to sendMessage decides whether workSucessed runs.
							ResumeService resumeService = new ResumeService();
							String result = resumeService.saveResume(name,
									sexId, nation, birthday, phone, email,
									address, native_place, typeId,
									certificate_no);
							// Kept in a field so workSucessed can show the message parsed in
							// working().
							msg = JsonParser.getInstance().saveResume(result);
							sendMessage(resumeService.isFlag());
						}

						@Override
						protected void workSucessed() {
							Toast.makeText(ResumeAlterActivity.this, msg,
									Toast.LENGTH_LONG).show();
						}
					}.show();
				} else {
					Toast.makeText(ResumeAlterActivity.this, "籍贯请输入正确的格式：XX省XX市XX县",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(ResumeAlterActivity.this,
						"现所在地请输入正确的格式：XX省XX市XX县XX镇", Toast.LENGTH_LONG).show();
			}
		} else if (v.getId() == R.id.rl_sex) {
			selectSex();
		} else if (v.getId() == R.id.rl_birthday) {
			showBirthdayDialog();
		} else if (v.getId() == R.id.rl_address) {
		} else if (v.getId() == R.id.rl_native_place) {
		} else if (v.getId() == R.id.rl_certificate_type) {
			selectIdcardtype();
		}
	}

	private void selectSex() {
		final List<ConstantDic> list = constantDicDao.querySex();
		List<String> sexList = new ArrayList<String>();
		for (ConstantDic mConstantDic : list) {
			sexList.add(mConstantDic.getItem_name());
		}
		// Names are added in list order, so the dialog's item index maps straight back to the
		// ConstantDic in list.
		String[] sex_array = sexList.toArray(new String[0]);
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择性别")
				.setItems(sex_array, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ConstantDic mConstantDic = list.get(which);
						tv_sex.setText(mConstantDic.getItem_name());
						// Switches the sex text to wrap-content sizing once a value is chosen.
						tv_sex.setLayoutParams(ScreenParams.getWCWCParams());
						tv_sex.refreshDrawableState();
						sexId = mConstantDic.getItem_id();
					}
				}).create();
		dialog.show();
	}

	private void selectIdcardtype() {
		final List<ConstantDic> list = constantDicDao.queryCertificateType();
		List<String> typeList = new ArrayList<String>();
		for (ConstantDic mConstantDic : list) {
			typeList.add(mConstantDic.getItem_name());
		}
		String[] type_array = typeList.toArray(new String[0]);
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择证件类型")
				.setItems(type_array, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ConstantDic mConstantDic = list.get(which);
						tv_certificate_type.setText(mConstantDic.getItem_name());
						typeId = mConstantDic.getItem_id();
					}
				}).create();
		dialog.show();
	}

	private void showBirthdayDialog() {
		// The picker opens on the current date.
		Calendar cd = Calendar.getInstance();
		Date date = new Date();
		cd.setTime(date);
		new DatePickerDialog(ResumeAlterActivity.this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// monthOfYear is zero-based and nothing is zero-padded, so month 2 and day
						// 5 are shown as "-3-5" after the year.
						tv_birthday.setText(year + "-" + (monthOfYear + 1)
								+ "-" + dayOfMonth);
					}
				}, cd.get(Calendar.YEAR), cd.get(Calendar.MONTH),
				cd.get(Calendar.DAY_OF_MONTH)).show();
	}
}
