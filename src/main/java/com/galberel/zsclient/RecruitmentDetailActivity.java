/*
 * Shows the details of one job fair whose number arrives in the launching intent under
 * "jobfair_no". The scroll container is hidden until data is ready. A ProgressLoading task asks
 * RecruitmentService for the detail JSON and JsonParser turns it into a JobFair. Name, subject,
 * sponsor, date range, site and the HTML introduction are then copied into the text views and the
 * container is revealed. If the extra is missing, it reads as 0, no request is made and the page
 * stays empty.
 */
package com.galberel.zsclient;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.galberel.bean.JobFair;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.webservice.RecruitmentService;

public class RecruitmentDetailActivity extends BaseActivity {
	
	private TextView tv_jobfair_name;//名称
	private TextView tv_time;//时间	
	private TextView tv_subject;//主题
	private TextView tv_sponsor;//举办方
	private TextView tv_date;//日期
	private TextView tv_site;//举办地
	private TextView tv_age;//年限
	private TextView tv_address;//地址
	private TextView tv_introduction;//介绍
	private TextView tv_apply_num;//申请数量
	/**
	 * Kept GONE from initView until workSucessed has filled the fields, so half-empty labels are
	 * never shown.
	 */
	private View sv_recruitment_detail;
	private String company_no;
	private ProgressDialog dialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recruitment_detail);
		initView();
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		initTitleBar(); //初始化标题栏
		setTitle("招聘会详情"); //标题
		this.setTitleBackButton(); //返回按钮
		
		sv_recruitment_detail = findViewById(R.id.sv_recruitment_detail);
		sv_recruitment_detail.setVisibility(View.GONE);
		
		tv_jobfair_name = (TextView) findViewById(R.id.tv_jobfair_name);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_subject = (TextView) findViewById(R.id.tv_subject);
		tv_sponsor = (TextView) findViewById(R.id.tv_sponsor);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_site = (TextView) findViewById(R.id.tv_site);
		tv_introduction = (TextView) findViewById(R.id.tv_introduction);
		tv_apply_num = (TextView) findViewById(R.id.tv_apply_num);
		tv_age = (TextView) findViewById(R.id.tv_age);
		tv_address = (TextView) findViewById(R.id.tv_address);
		
	}

	/**
	 * 加载数据
	 */
	private void initData() {
		// getIntExtra returns 0 when no number was passed, and the check below treats 0 as nothing
		// to load.
		final int jobfair_no = getIntent().getIntExtra("jobfair_no", 0);
		
		if(jobfair_no!=0){
			new ProgressLoading(RecruitmentDetailActivity.this, true){
				private JobFair jobFair;
				protected void working(){
					RecruitmentService recruitmentService = new RecruitmentService();
					String result = recruitmentService.getJobFairDetail(String.valueOf(jobfair_no));
					jobFair = JsonParser.getInstance().getJobFairDetail(result);
					sendMessage(recruitmentService.isFlag());
				}
				protected void workSucessed(){
					tv_jobfair_name.setText(jobFair.getJobfair_name());
					tv_subject.setText(jobFair.getSubject());
					tv_sponsor.setText(jobFair.getSponsor());				
					// Keeps the first ten characters of both the start and end strings and joins
					// them with "~"; a value shorter than ten characters throws
					// StringIndexOutOfBoundsException.
					tv_date.setText(jobFair.getStart_date().substring(0, 10)+"~"+jobFair.getEnd_date().substring(0, 10));
					tv_site.setText(jobFair.getSite());
					// Html.fromHtml renders the remark's markup as styled text instead of showing
					// the raw tags.
					tv_introduction.setText(Html.fromHtml(jobFair.getJobfair_remark()));
					// Revealed only after every field above has been set.
					sv_recruitment_detail.setVisibility(View.VISIBLE);
				}
			}.show();
		}
		
	}
	@Override
	protected void OnViewClick(View v) {
		super.OnViewClick(v);
	}

}
