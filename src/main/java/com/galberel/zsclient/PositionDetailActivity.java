/*
 * Shows one job posting fetched through PositionService and lets the user open its company, share
 * it by SMS, apply for it, or add it to or remove it from their collection. onCreate finds the
 * views first, then initData reads the recruit_no extra and, when it is non-empty, starts a
 * ProgressLoading: working fetches and parses the detail, and workSucessed fills the views and
 * reveals the two hidden panels. The parsed StationDetail and company_no are kept in fields that
 * the click handlers read later. The collect state is kept in the view id of iv_iscollect, which
 * the load and both collect calls set and toggleCollectStation reads.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberel.bean.StationDetail;
import com.galberel.util.JsonParser;
import com.galberel.util.PreferencesHelper;
import com.galberel.util.ProgressLoading;
import com.galberel.util.SystemFunction;
import com.galberel.util.SystemWarn;
import com.galberel.webservice.PositionService;

import java.util.Map;

/**
 * 职位详情
 */
public class PositionDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Set by the detail load in working; the recommend click reads it, so it is null until a load
	 * has assigned it.
	 */
	private StationDetail stationDetail;
	/**
	 * Job id from the recruit_no extra, sent with every PositionService call made on this screen.
	 */
	private String station_no;
	/**
	 * Copied from the loaded detail and passed as the company_no extra when ly_company is tapped.
	 */
	private String company_no;
	private ImageView iv_collect;
	private TextView tv_postion_name;
	private TextView tv_push_time;
	private TextView tv_company;
	private TextView tv_salary;
	private TextView tv_experience;
	private TextView tv_degree;
	private TextView tv_requirement;
	private TextView tv_apply_num;
	private TextView tv_address;
	private TextView tv_contact;
	private TextView tv_phone;
	private TextView tv_email;
	/**
	 * Shows the collect icon, and its view id doubles as the collected flag.
	 */
	private ImageView iv_iscollect;
	private ImageView iv_recommend;
	private ImageView iv_send;
	/**
	 * Both panels start GONE and become visible only at the end of workSucessed.
	 */
	private View sv_position_detail;
	private View rl_position_detail;
	private View ly_company;
	/**
	 * Created in initData; every login check and credential lookup below goes through it.
	 */
	private PreferencesHelper prefHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.position_detail);
		// initView must run first, because initData changes ly_company visibility and the loader
		// writes to the views found there.
		this.initView();
		this.initData();
	}

	private void initView() {
		this.initTitleBar();
		this.setTitle("职位详情");
		// The back button is hidden by default, so it is made visible here and routed to onClick.
		this.title_left_btn.setVisibility(View.VISIBLE);
		this.title_left_btn.setOnClickListener(this);
		sv_position_detail = findViewById(R.id.sv_position_detail);
		sv_position_detail.setVisibility(View.GONE);
		rl_position_detail = findViewById(R.id.rl_position_detail);
		rl_position_detail.setVisibility(View.GONE);
		tv_postion_name = (TextView) findViewById(R.id.tv_postion_name);
		tv_push_time = (TextView) findViewById(R.id.tv_push_time);
		tv_company = (TextView) findViewById(R.id.tv_company);
		tv_salary = (TextView) findViewById(R.id.tv_salary);
		tv_experience = (TextView) findViewById(R.id.tv_experience);
		tv_degree = (TextView) findViewById(R.id.tv_degree);
		tv_requirement = (TextView) findViewById(R.id.tv_requirement);
		tv_apply_num = (TextView) findViewById(R.id.tv_apply_num);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_contact = (TextView) findViewById(R.id.tv_contact);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_email = (TextView) findViewById(R.id.tv_email);
		iv_iscollect = (ImageView) findViewById(R.id.iv_iscollect);
		ly_company = findViewById(R.id.ly_company);
		ly_company.setOnClickListener(this);
		iv_collect = (ImageView) findViewById(R.id.iv_collect);
		iv_collect.setOnClickListener(this);
		iv_recommend = (ImageView) findViewById(R.id.iv_recommend);
		iv_recommend.setOnClickListener(this);
		iv_send = (ImageView) findViewById(R.id.iv_send);
		iv_send.setOnClickListener(this);
		// Kept local because only its click is needed; it shares the collect toggle with
		// iv_collect.
		View ly_collect_position = findViewById(R.id.ly_collect_position);
		ly_collect_position.setOnClickListener(this);

	}

	private void initData() {
		prefHelper = new PreferencesHelper(this);
		Intent intent = getIntent();
		station_no = intent.getStringExtra("recruit_no");
		String company_position_flag = intent
				.getStringExtra("company_position_flag");
		// A flag of "1" hides the company link and "0" shows it; a missing or other value leaves
		// the layout default.
		if ("1".equals(company_position_flag)) {
			ly_company.setVisibility(View.GONE);
		} else if ("0".equals(company_position_flag)) {
			ly_company.setVisibility(View.VISIBLE);
		}
		// A missing or empty id skips the load entirely, so the panels stay hidden.
		if (station_no != null && !station_no.equals("")) {
			new ProgressLoading(this, true) {
				private Map mapsr;

				@Override
				protected void working() {
					// userno stays null for a guest; when hasLogin is "1" it carries userId, so
					// the reply can include the user's collect state.
					String userno = null;
					if ("1".equals(prefHelper.getValue("hasLogin"))) {
						userno = prefHelper.getValue("userId");
					}
					PositionService positionService = new PositionService();
					String result = positionService.stationDetail(station_no
							+ "", userno);
					// The parser returns a map: "station" holds the StationDetail and "iscollect"
					// the flag read in workSucessed.
					mapsr = JsonParser.getInstance().stationDetail(result);
					stationDetail = (StationDetail) mapsr
							.get("station");
					// The service's isFlag result is what decides the outcome passed to the
					// loader.
					sendMessage(positionService.isFlag());
				}

				@Override
				protected void workSucessed() {
					tv_postion_name.setText(stationDetail.getStation());
					tv_company.setText(stationDetail.getCompany_name());
					tv_experience.setText(stationDetail.getWorkexp());
					tv_degree.setText(stationDetail.getDegree());
					// The requirement is rendered from HTML only when non-empty; otherwise
					// tv_requirement keeps its layout text.
					if (stationDetail.getRequirment() != null
							&& !stationDetail.getRequirment().equals("")) {
						tv_requirement.setText(Html.fromHtml(stationDetail
								.getRequirment()));
					}
					String hire_num = stationDetail.getHire_num();
					tv_address.setText(stationDetail.getAddress());
					tv_contact.setText(stationDetail.getLinkman());
					tv_phone.setText(stationDetail.getTel());
					tv_email.setText(stationDetail.getEmail());
					company_no = stationDetail.getCompany_no();
					String salary = stationDetail.getSalary();
					// A null salary or "-1" leaves tv_salary unchanged.
					if (salary != null && !salary.equals("-1")) {
						tv_salary.setText(salary);
					}
					// A hire_num of "-1" is shown as 不限; any other value, null included, is set as
					// is.
					if (hire_num != null && hire_num.equals("-1")) {
						tv_apply_num.setText("不限");
					} else {
						tv_apply_num.setText(hire_num);
					}
					// 判断职位是否收藏
					if (mapsr.get("iscollect") != null
							&& mapsr.get("iscollect").equals("1")) {
						iv_iscollect.setImageResource(R.drawable.collect_hover);
						// The view id is reused as the collect flag. collect_hover means
						// collected, and toggleCollectStation reads it back with getId. After this
						// the view can no longer be found by R.id.iv_iscollect.
						iv_iscollect.setId(R.drawable.collect_hover);
					} else {
						// Any other iscollect value, or none at all, marks the job as not
						// collected.
						iv_iscollect.setImageResource(R.drawable.collect);
						iv_iscollect.setId(R.drawable.collect);
					}

					sv_position_detail.setVisibility(View.VISIBLE);
					rl_position_detail.setVisibility(View.VISIBLE);

				}
			}.show();
		}
	}

	@Override
	public void onClick(View v) {
		// Views are told apart by id; iv_iscollect has no listener, so its changing id does not
		// affect this dispatch.
		if (v.getId() == R.id.title_left_btn) {
			this.beforeActivity();
		} else if (v.getId() == R.id.ly_company) {
			Intent intent = new Intent(this, CompanyDetailActivity.class);
			intent.putExtra("company_no", company_no);
			startActivity(intent);
		} else if (v.getId() == R.id.iv_collect) {
			// A guest gets a login toast here instead of the toggle.
			if ("1".equals(prefHelper.getValue("hasLogin"))) {
				toggleCollectStation();
			} else {
				SystemWarn.SystemToastWarn(this, "您还没有登录,请先登录", null);
			}
		} else if (v.getId() == R.id.iv_recommend) {
			// The requirement is read from tv_requirement, so it uses the text as rendered by
			// fromHtml, without tags; each "\n" line break is followed by "\r".
			String message = "职位：" + stationDetail.getStation() + "\n"
					+ "\r公司名称：" + stationDetail.getCompany_name() + "\n"
					+ "\r要求：" + tv_requirement.getText().toString() + "\n"
					+ "\r";
			SystemFunction.sendSms(this, message);
		} else if (v.getId() == R.id.iv_send) {
			if ("1".equals(prefHelper.getValue("hasLogin"))) {
				applyStation();
			} else {
				SystemWarn.SystemToastWarn(this, "您还没有登录,请先登录", null);
			}
		} else if (v.getId() == R.id.ly_collect_position) {// 职位收藏
			// Unlike iv_collect, a guest tapping this row gets no toast, and nothing happens.
			if ("1".equals(prefHelper.getValue("hasLogin"))) {
				toggleCollectStation();
			}
		}
	}

	/**
	 * 
	 * @Description: 申请职位
	 * @return: void 返回类型
	 */
	private void applyStation() {
		// Applying sends userName and password rather than userId; the parsed server message is
		// then shown as a toast.
		new ProgressLoading(this, true) {
			private String message;

			@Override
			protected void working() {
				PositionService positionService = new PositionService();
				String result = positionService.applyStation(prefHelper
						.getValue("userName"),
						prefHelper.getValue("password"), station_no + "");
				message = JsonParser.getInstance().applyStation(result);
				sendMessage(positionService.isFlag());
			}

			@Override
			protected void workSucessed() {
				SystemWarn.SystemToastWarn(PositionDetailActivity.this,
						message, null);
			}
		}.show();
	}

	/**
	 * 
	 * @Description: (职位是否收藏)
	 * @return: void 返回类型
	 */
	private void toggleCollectStation() {
		// A collect_hover id means the job is already collected, so it is removed; any other id
		// adds it. For example, after a load with iscollect "1", the first tap deletes.
		if (iv_iscollect.getId() == R.drawable.collect_hover) {
			delcollectStation();
		} else {
			collectPosition();
		}
	}

	/**
	 * 
	 * @Description: 删除收藏职位
	 * @return: void 返回类型
	 */
	private void delcollectStation() {
		new ProgressLoading(this, true) {
			private String message;

			@Override
			protected void working() {
				PositionService positionService = new PositionService();
				// Removal identifies the user by userId, while adding uses userName and password.
				String result = positionService.delcollectStation(
						prefHelper.getValue("userId"), station_no + "");
				message = JsonParser.getInstance().collectStation(result);
				sendMessage(positionService.isFlag());
			}

			@Override
			protected void workSucessed() {
				// The id is reset to collect only after the call, so the next tap adds the job
				// again.
				iv_iscollect.setImageResource(R.drawable.collect);
				iv_iscollect.setId(R.drawable.collect);
				SystemWarn.SystemToastWarn(PositionDetailActivity.this,
						message, null);
			}
		}.show();
	}

	/**
	 * 
	 * @Description: 收藏职位
	 * @return: void 返回类型
	 */
	private void collectPosition() {
		new ProgressLoading(this, true) {
			private String message;

			@Override
			protected void working() {
				PositionService positionService = new PositionService();
				String result = positionService.collectStation(prefHelper
						.getValue("userName"),
						prefHelper.getValue("password"), station_no + "");
				message = JsonParser.getInstance().collectStation(result);
				sendMessage(positionService.isFlag());
			}

			@Override
			protected void workSucessed() {
				// The id is switched to collect_hover, so the next tap removes the job.
				iv_iscollect.setImageResource(R.drawable.collect_hover);
				iv_iscollect.setId(R.drawable.collect_hover);
				SystemWarn.SystemToastWarn(PositionDetailActivity.this,
						message, null);
			}
		}.show();
	}
}
