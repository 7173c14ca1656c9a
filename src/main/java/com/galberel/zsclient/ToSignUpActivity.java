/*
 * Collects an applicant's ID card number, household address, phone number and whether they hold a
 * citizen card, then submits a signup for the activity identified by jlzxid. The title bar's right
 * button triggers submitSignUp, which checks the fields in order and stops at the first invalid
 * one with a toast. A ProgressLoading task sends the request and parses the reply; the dialog
 * shows the server message and closes this screen only when status is "1".
 */
package com.galberel.zsclient;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.galberel.util.IdcardUtils;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.util.TimeUtil;
import com.galberel.webservice.JlzxService;

import java.util.Map;

public class ToSignUpActivity extends BaseActivity implements View.OnClickListener {
	
	private Button title_right_btn;
	EditText tv_certificate_no,tv_address,tv_phone,tv_name,tv_email;
	/**
	 * jlzxid and userId come from the launching intent in onCreate and are sent unchanged with the
	 * signup.
	 */
	private String jlzxid = "";
	private String userId="";
	/**
	 * Defaults to "0"; the radio group listener switches it between "0" and "1".
	 */
	private String citizen_cards = "0";
	private RadioGroup is_citizen_cards;
	private RadioButton rb_has_card = null;
	private RadioButton rb_no_card = null;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_to_sign_up);
		Intent intent = getIntent();
		jlzxid = intent.getStringExtra("jlzxid");
		userId = intent.getStringExtra("userId");
		initView();
	}
	
	private void initView(){
		String headtitle = getIntent().getStringExtra("headtitle");
		initTitleBar();
		setTitle(headtitle);
		setTitleBackButton();
		title_right_btn = (Button)findViewById(R.id.title_right_btn);
		title_right_btn.setOnClickListener(this);
		tv_certificate_no = (EditText)findViewById(R.id.tv_certificate_no);
		tv_address = (EditText)findViewById(R.id.tv_address);
		tv_phone = (EditText)findViewById(R.id.tv_phone);
		is_citizen_cards = (RadioGroup)findViewById(R.id.is_citizen_cards);
		
		// The no-card option is the view with id female and the has-card option the view with id
		// male.
		rb_no_card = (RadioButton)findViewById(R.id.female);
		rb_has_card = (RadioButton)findViewById(R.id.male);
		
		is_citizen_cards.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// An id that matches neither button leaves the previous value in place.
				if(rb_no_card.getId() == checkedId){
					citizen_cards ="0";
				}else if(rb_has_card.getId() == checkedId){
					citizen_cards="1";
				}
			}
		});
	}
	
	

	@Override
	public void onClick(View v) {
		// The base class handles its own clicks first; only the right title button submits.
		super.onClick(v);
		if(v.getId() == R.id.title_right_btn){
			submitSignUp();
		}

	}
	private void submitSignUp(){
		// The values are final so the anonymous ProgressLoading subclass can capture them.
		final String certificate_no = tv_certificate_no.getText().toString();
		final String address = tv_address.getText().toString();
		final String phone = tv_phone.getText().toString();
		
		// Checks run ID card, then address, then phone, so only the first problem is reported and
		// nothing is sent until all pass.
		if(!IdcardUtils.validateCard(certificate_no)){
			Toast.makeText(this, R.string.error_tip_card, Toast.LENGTH_SHORT).show();
			return;
		}
		if(TimeUtil.isEmpty(address)){
			Toast.makeText(this, "户口所在地不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(!TimeUtil.isMobileNO(phone)){
			Toast.makeText(this, R.string.error_tip_mobile, Toast.LENGTH_SHORT).show();
			return;
		}
		new ProgressLoading(this, true){

			private Map stamap;
			@Override
			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				String result =jlzxservice.addXcmsActivityInfoSignup(jlzxid, userId, certificate_no, phone, address, citizen_cards);
				stamap = JsonParser.getInstance().IsXcmsActivityInfoDetail(result);
				sendMessage(jlzxservice.isFlag());
			}

			@Override
			protected void workSucessed() {
				// This default is shown when the reply could not be parsed or carries no status.
				String tip_msg="报名有误!";
				if(stamap!=null && stamap.get("status")!=null){
					if(stamap.get("status").equals("1")){
						tip_msg =  stamap.get("msg").toString();
					}else{
						tip_msg =  stamap.get("msg").toString();
					}
				}
				// The dialog appears whatever the outcome; only a status of "1" finishes the
				// activity when the button is pressed.
				new AlertDialog.Builder(ToSignUpActivity.this).setTitle("提示").setMessage(tip_msg).setPositiveButton("确定",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(stamap!=null && stamap.get("status")!=null){
							if(stamap.get("status").equals("1")){
								ToSignUpActivity.this.finish();
							}
						}
					}
				}).show();
			}
			
		}.show();
	}
}
