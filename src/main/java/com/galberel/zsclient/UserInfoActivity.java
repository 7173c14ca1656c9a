/*
 * Edits the basic fields of one resume. onCreate reads user_no and resume_pkid from the intent,
 * then initData loads the local copy of that resume and fills the form, turning stored codes into
 * labels through the dictionary DAOs. The picker dialogs for sex, certificate type, nation,
 * education code and native place each show names but write the matching id into localResume, and
 * the date picker writes the birthday. Saving copies the text fields into localResume, checks
 * mobile, email and ID number, sends every field to ResumeService and, on success, writes
 * localResume back through ResumeDao.
 */
package com.galberel.zsclient;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.galberel.bean.Nation;
import com.galberel.bean.Region;
import com.galberel.bean.Resume;
import com.galberel.db.ConstantDicDao;
import com.galberel.db.RegionDao;
import com.galberel.db.ResumeDao;
import com.galberel.util.IdcardUtils;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.util.TimeUtil;
import com.galberel.webservice.ResumeService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 基本资料
 * 
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
	EditText tv_name, tv_phone, tv_email, tv_certificate_no, tv_address;
	private TextView tv_sex, tv_birthday, tv_certificate_type, tv_native_place,tv_nation,tv_in_the_code;
	/**
	 * Not null after initData: it holds either the stored resume or a fresh Resume, so the dialogs
	 * and the save can write into it without checks.
	 */
	private Resume localResume = null;
	ConstantDicDao constantDicDao;
	private ResumeDao resumeDao;
	/**
	 * Overwritten in onCreate by the intent extra, and getStringExtra returns null when the extra
	 * is absent.
	 */
	private String resume_pkid = "";
	private String user_no = "";
	private Button title_right_btn;

	private RelativeLayout rl_sex, rl_birthday, rl_native_place, rl_certificate_type,rl_nation,ly_in_the_code;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_info);
		Intent intent = getIntent();
		user_no = intent.getStringExtra("user_no");
		resume_pkid = intent.getStringExtra("resume_pkid");
		initView();
		initData();
	}

	private void initView() {
		constantDicDao = new ConstantDicDao(this);
		initTitleBar();
		setTitle("基本资料");
		setTitleBackButton();
		title_right_btn = (Button) findViewById(R.id.title_right_btn);
		// The title button is the save action; it and the rows below all route to onClick.
		title_right_btn.setOnClickListener(this);
		tv_name = (EditText) findViewById(R.id.tv_name);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_nation = (TextView) findViewById(R.id.tv_nation);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		tv_phone = (EditText) findViewById(R.id.tv_phone);
		tv_email = (EditText) findViewById(R.id.tv_email);
		tv_address = (EditText) findViewById(R.id.tv_address);
		tv_native_place = (TextView) findViewById(R.id.tv_native_place);
		tv_certificate_type = (TextView) findViewById(R.id.tv_certificate_type);
		tv_certificate_no = (EditText) findViewById(R.id.tv_certificate_no);
		tv_in_the_code = (TextView) findViewById(R.id.tv_in_the_code);
		
		rl_sex = (RelativeLayout) findViewById(R.id.rl_sex);
		rl_sex.setOnClickListener(this);
		rl_birthday = (RelativeLayout) findViewById(R.id.rl_birthday);
		rl_birthday.setOnClickListener(this);
		rl_nation = (RelativeLayout) findViewById(R.id.rl_nation);
		rl_nation.setOnClickListener(this);
		rl_native_place = (RelativeLayout) findViewById(R.id.rl_native_place);
		rl_native_place.setOnClickListener(this);
		rl_certificate_type = (RelativeLayout) findViewById(R.id.rl_certificate_type);
		rl_certificate_type.setOnClickListener(this);
		ly_in_the_code = (RelativeLayout) findViewById(R.id.ly_in_the_code);
		ly_in_the_code.setOnClickListener(this);
	}

	private void initData() {
		resumeDao = new ResumeDao(this);
		// If no local resume matches resume_pkid, every field stays empty and the edits go into a
		// blank resume. The stored codes are turned into names through the dictionary tables, and a
		// code that isn't found leaves its label unchanged.
		localResume = resumeDao.query(resume_pkid);
		// 初始化页面数据
		if (localResume != null) {
			tv_name.setText(localResume.getName());
			tv_birthday.setText(localResume.getBirthday());
			tv_phone.setText(localResume.getMobile());
			tv_email.setText(localResume.getMail());
			tv_address.setText(localResume.getLocation());
			tv_certificate_no.setText(localResume.getIDNumber());
			// Sex and certificate type are stored as item ids, and the dictionary maps them back
			// to display names.
			ConstantDic constantDic = constantDicDao.querySex(localResume
					.getSex());
			if (constantDic != null) {
				tv_sex.setText(constantDic.getItem_name());
			}
			ConstantDic certificateTypeDic = constantDicDao
					.queryCertificateType(localResume.getIDCardType());
			if (certificateTypeDic != null) {
				tv_certificate_type.setText(certificateTypeDic.getItem_name());
			}
			RegionDao regionDao = new RegionDao(this);
			// Native place is stored as a region city id and shown as its city_name.
			Region regionModel = regionDao.queryNativePlace(localResume
					.getNativePlace());
			if (regionModel != null) {
				tv_native_place.setText(regionModel.getCity_name());
			}
			
			Nation nationModel = constantDicDao.queryNation(localResume
					.getNation());
			if (nationModel != null) {
				tv_nation.setText(nationModel.getNationName());
			}
			
			// The education code also uses the Nation type, so its label comes from getNationName.
			Nation xldmModel = constantDicDao.queryXldm(localResume
					.getXldm());
			if (xldmModel != null) {
				tv_in_the_code.setText(xldmModel.getNationName());
			}
		} else {
			localResume = new Resume();
		}
	}

	public void onClick(View v) {
		// super runs first, then the switch dispatches by view id; ids not listed do nothing here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_right_btn:
			updateBaseResume();
			break;
		case R.id.rl_sex:
			selectSex();
			break;
		case R.id.rl_birthday:
			showBirthdayDialog();
			break;
		case R.id.rl_native_place:
			selectNativePlace();
			break;

		case R.id.rl_certificate_type:
			selectIdcardtype();
			break;
		case R.id.rl_nation:
			selectNation();
			break;
		case R.id.ly_in_the_code:
			selectInTheCode();
			break;
		}
	}

	/**
	 * The text fields are copied into localResume before any check, so after a failed check the
	 * in-memory resume still holds the typed values, though nothing is sent or stored.
	 */
	private void updateBaseResume() {
		String name = tv_name.getText().toString();
		localResume.setName(name);
		String birthday = tv_birthday.getText().toString();
		localResume.setBirthday(birthday);
		String mobile = tv_phone.getText().toString();
		localResume.setMobile(mobile);
		String mail = tv_email.getText().toString();
		localResume.setMail(mail);
		String location = tv_address.getText().toString();
		localResume.setLocation(location);
		String idNumber = tv_certificate_no.getText().toString();
		localResume.setIDNumber(idNumber);
		// Checks run in the order mobile, email, ID number. Only the first failure is shown, and
		// the request goes out only when all three pass.
		if (!TimeUtil.isMobileNO(mobile)) {
			Toast.makeText(this, R.string.error_tip_mobile, Toast.LENGTH_SHORT)
					.show();
		} else if (!TimeUtil.isEmail(mail)) {
			Toast.makeText(this, R.string.error_tip_email, Toast.LENGTH_SHORT)
					.show();
		} else if (!IdcardUtils.validateCard(idNumber)) {// 校验身份证号码
			Toast.makeText(this, R.string.error_tip_card, Toast.LENGTH_SHORT)
					.show();
		} else {
			new ProgressLoading(this, true) {
				private String msg;

				@Override
				protected void working() {
					ResumeService resumeService = new ResumeService();
					// The coded fields (sex, nation, native place, certificate type, education
					// code) are taken from localResume as last set by initData or a picker dialog,
					// not from the labels on screen.
					String result = resumeService.updateBaseResume(resume_pkid,
							user_no,localResume.getName(),localResume.getSex(),localResume.getNation(),localResume.getBirthday(),localResume.getMobile(),
							localResume.getMail(), localResume.getLocation(), localResume.getNativePlace(),localResume.getIDCardType(), localResume.getIDNumber(), localResume.getXldm());
					msg = JsonParser.getInstance().updateResume(result);
					sendMessage(resumeService.isFlag());
				}

				@Override
				protected void workSucessed() {
					Toast.makeText(UserInfoActivity.this, msg,
							Toast.LENGTH_LONG).show();
					// The local row is written only inside workSucessed, after the toast with the
					// server's message.
					resumeDao.update(localResume);
				}
			}.show();
		}
	}

	// 选择性别
	private void selectSex() {
		// A null list opens no dialog. The name array is built in list order, so which indexes the
		// same entry in list.
		final List<ConstantDic> list = constantDicDao.querySex();
		if (list != null) {
			List<String> sexList = new ArrayList<String>();
			for(ConstantDic mConstantDic:list){
				sexList.add(mConstantDic.getItem_name());
			}
			String[] sex_array = sexList.toArray(new String[] {});
			AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择性别")
					.setItems(sex_array, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Picking the second name gives which 1, and list.get(1) supplies both
							// the label shown and the id stored.
							ConstantDic mConstantDic = list.get(which);
							tv_sex.setText(mConstantDic.getItem_name());
							localResume.setSex(mConstantDic
									.getItem_id());
						}
					}).create();
			dialog.show();
		}
	}

	// 证件类型
	private void selectIdcardtype() {
		// Follows the same pattern as selectSex: the label shows item_name and the resume keeps
		// item_id.
		final List<ConstantDic> list = constantDicDao.queryCertificateType();
		if (list != null) {
			List<String> typeList = new ArrayList<String>();
			for(ConstantDic mConstantDic:list){
				typeList.add(mConstantDic.getItem_name());
			}
			String[] type_array = typeList.toArray(new String[] {});
			AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择证件类型")
					.setItems(type_array, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							ConstantDic mConstantDic = list.get(which);
							tv_certificate_type.setText(mConstantDic
									.getItem_name());
							localResume.setIDCardType(mConstantDic
									.getItem_id());
						}
					}).create();
			dialog.show();
		}
	}

	// 选择民族
	private void selectNation() {
		// Each Nation entry carries its own id and name, and getNationId is what the resume stores
		// and the server receives.
		final List<Nation> list = constantDicDao.queryNation();
		if (list != null) {
			List<String> typeList = new ArrayList<String>();
			for(Nation nation:list){
				typeList.add(nation.getNationName());
			}
			String[] type_array = typeList.toArray(new String[] {});
			AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择民族")
					.setItems(type_array, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Nation nationModel = list.get(which);
							tv_nation.setText(nationModel
									.getNationName());
							localResume.setNation(nationModel
									.getNationId());
						}
					}).create();
			dialog.show();
		}
	}
	// 选择学历代码
	private void selectInTheCode() {
		// Reuses the Nation model for the education-code list that queryXLDM returns.
		final List<Nation> list = constantDicDao.queryXLDM();
		if (list != null) {
			List<String> typeList = new ArrayList<String>();
			for(Nation nation:list){
				typeList.add(nation.getNationName());
			}
			String[] type_array = typeList.toArray(new String[] {});
			AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择学历代码")
					.setItems(type_array, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Nation nationModel = list.get(which);
							tv_in_the_code.setText(nationModel
									.getNationName());
							localResume.setXldm(nationModel
									.getNationId());
						}
					}).create();
			dialog.show();
		}
	}

	private void showBirthdayDialog() {
		// The picker opens on the current date, not on the stored birthday.
		final Calendar cd = Calendar.getInstance();
		Date date = new Date();
		cd.setTime(date);
		DatePickerDialog dialog = new DatePickerDialog(
				this,
				new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// DatePicker months are zero-based, hence the +1. Values are not
						// zero-padded, so month index 2 and day 5 produce a string ending in -3-5.
						tv_birthday
								.setText(new StringBuilder()
										.append(year)
										.append("-")
										.append((monthOfYear + 1))
										.append("-")
										.append(dayOfMonth).toString());
						// Reads back the text just set, so the label and the resume hold the same
						// string.
						localResume.setBirthday(tv_birthday.getText()
								.toString());
					}
				}, cd.get(Calendar.YEAR), cd.get(Calendar.MONTH),
				cd.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	// 籍贯
	private void selectNativePlace() {
		RegionDao regionDao = new RegionDao(this);
		// Only provinces are offered. The chosen province's city_id becomes the native place code
		// that initData later resolves with queryNativePlace.
		final List<Region> provinceList = regionDao.queryAllProvinces();
		if (provinceList != null) {
			List<String> typeList = new ArrayList<String>();
			for(Region region:provinceList){
				typeList.add(region.getCity_name());
			}
			String[] type_array = typeList.toArray(new String[] {});
			AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择籍贯")
					.setItems(type_array, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Region region = provinceList.get(which);
							tv_native_place.setText(region.getCity_name());
							localResume.setNativePlace(region.getCity_id());
						}
					}).create();
			dialog.show();
		}
	}
}
