/*
 * Fetches one company's details by the company_no intent extra and fills a scroll view that stays
 * hidden until the data arrives. Contact rows are shown or hidden by the stored hasLogin flag,
 * with "1" counting as logged in. Tapping the all-positions row opens CompanyPositionListActivity
 * with the number and the shown name. The phone row dials the shown number, and the title back
 * button removes this screen through MyApplication.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberel.bean.Company;
import com.galberel.util.JsonParser;
import com.galberel.util.MyApplication;
import com.galberel.util.PreferencesHelper;
import com.galberel.util.ProgressLoading;
import com.galberel.util.SystemFunction;
import com.galberel.webservice.CompanyService;

/**
 * Title: CompanyDetailActivity
 * Description: 公司详情
 */
public class CompanyDetailActivity extends BaseActivity {
	
	private String company_no;
	private PreferencesHelper prefHelper;
	private String hasLogin;
	
	private TextView tv_company_name;
	private TextView tv_push_time;//推荐时间
	private TextView tv_introduction; //公司简介
	private TextView tv_trade;
	private TextView tv_scale;
	private TextView tv_llinkman;
	private TextView tv_phone;
	private TextView tv_address;
	private TextView tv_email;
	private TextView tv_url_address;
	
	private LinearLayout ly_call_phone;
	private LinearLayout ly_email;
	private LinearLayout ly_address;
	
	private View sv_company_detail;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.company_detail);
		initView();
		initData();
	}
	
	private void initView() {
		
		initTitleBar();
		setTitle("公司详情");
		setTitleBackButton();
		
		sv_company_detail = findViewById(R.id.sv_company_detail);
		// Hidden so the empty fields are not seen before workSucessed fills them and makes the
		// view visible again.
		sv_company_detail.setVisibility(View.GONE);//不显示
		
		tv_company_name = (TextView) findViewById(R.id.tv_company_name);
		tv_push_time = (TextView) findViewById(R.id.tv_push_time);
		
		tv_introduction = (TextView) findViewById(R.id.tv_introduction);
		tv_trade = (TextView) findViewById(R.id.tv_trade);
		tv_scale = (TextView) findViewById(R.id.tv_scale);
		tv_llinkman = (TextView) findViewById(R.id.tv_llinkman);
		
		prefHelper = new PreferencesHelper(this);
		hasLogin = prefHelper.getValue("hasLogin");
		
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_email = (TextView) findViewById(R.id.tv_email);
		tv_address = (TextView) findViewById(R.id.tv_address);

		ly_call_phone = (LinearLayout) findViewById(R.id.ly_call_phone);
		ly_email = (LinearLayout) findViewById(R.id.ly_email);
		ly_address = (LinearLayout) findViewById(R.id.ly_address);
		
		// A missing flag is treated like any value other than "1", so the contact rows are hidden.
		if (hasLogin != null && hasLogin.equals("1")) {
			ly_call_phone.setVisibility(View.VISIBLE);
			ly_email.setVisibility(View.VISIBLE);
			tv_address.setVisibility(View.VISIBLE);
		} else {
			ly_call_phone.setVisibility(View.GONE);
			ly_email.setVisibility(View.GONE);
			ly_address.setVisibility(View.GONE);
		}
		tv_url_address = (TextView) findViewById(R.id.tv_url_address);
		
		// Same view as the ly_call_phone field, looked up again to attach this activity as
		// listener; the phone branch of onClick handles it.
		View ly_call_phone = findViewById(R.id.ly_call_phone);
		ly_call_phone.setOnClickListener(this);
		
		//所有职位
		View ly_all_position = findViewById(R.id.ly_all_position);
		ly_all_position.setOnClickListener(this);
		
		//热招职位推荐
		TextView ly_zzpp_position = (TextView) findViewById(R.id.ly_zzpp_position);
		ly_zzpp_position.setVisibility(View.GONE);
	}
	
	private void initData() {
		
		company_no = getIntent().getStringExtra("company_no");
		
		// A null or empty number makes no request, so the detail view stays hidden.
		if (company_no != null && !company_no.equals("")) {
			ProgressLoading progressLoading = new ProgressLoading(this, true) {
				
				private Company company;
				
				@Override
				protected void working() {
					CompanyService companyService = new CompanyService();
					// working() calls the service and parses the JSON into company; the service's
					// flag goes to sendMessage, and workSucessed copies each field into its view.
					String result = companyService.companyDetail(company_no);
					
					company = JsonParser.getInstance().companyDetail(result);
					
					sendMessage(companyService.isFlag());
				}
				
				@Override
				protected void workSucessed() {
					tv_company_name.setText(company.getCompany_name());
					if (company.getCompany_remark() != null) {
						// The remark is rendered as HTML; a null remark leaves the introduction
						// view unchanged.
						tv_introduction.setText(Html.fromHtml(company.getCompany_remark()));
					}
					
					tv_trade.setText(company.getCompany_trade());
					tv_scale.setText(company.getCompany_size());
					tv_llinkman.setText(company.getLinkman());
					
					tv_url_address.setText(company.getCompany_url());
					
					tv_phone.setText(company.getTel());
					tv_address.setText(company.getCompany_address());
					tv_email.setText(company.getMail());
					
					sv_company_detail.setVisibility(View.VISIBLE);//显示
				}
			};
			
			progressLoading.show();
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ly_all_position) {
			//查看公司的所有职位
			
			Intent intent = new Intent(this, CompanyPositionListActivity.class);
			intent.putExtra("company_no", company_no);
			// The name is taken from the view, so it is whatever the view shows at the moment of
			// the tap.
			intent.putExtra("company_name", tv_company_name.getText().toString());
			
			startActivity(intent);
			
		} else if (v.getId() == R.id.ly_call_phone) {
			//联系电话
			String phone = tv_phone.getText().toString().trim();
			
			if (phone != null) {
				SystemFunction.call(this, phone);
			}
		} else if (v.getId() == R.id.title_left_btn) {
			MyApplication.getInstance().removeActivity(this);
		}
	}
}
