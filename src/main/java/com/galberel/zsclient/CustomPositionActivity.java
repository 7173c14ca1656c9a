/*
 * Shows and edits the current user's training-class subscription, which is a keyword plus a start
 * and end date. On create it loads the saved subscription for the preference "userId" into the
 * form. The submit button checks the fields and saves them, and the title's right button cancels
 * the subscription. Each server call is an anonymous ProgressLoading whose working() calls
 * JlzxService, parses the reply into a map field and passes isFlag() to sendMessage, and whose
 * workSucessed() then reads that map. The right button is hidden when no subscription is found and
 * shown again after a successful save.
 */
package com.galberel.zsclient;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberel.util.DateTimePickDialogUtil;
import com.galberel.util.JsonParser;
import com.galberel.util.PreferencesHelper;
import com.galberel.util.ProgressLoading;
import com.galberel.util.TimeUtil;
import com.galberel.webservice.JlzxService;

import java.util.Map;

/**
 * 定制培训班
 *
 */
public class CustomPositionActivity extends BaseActivity {
	private Button jsumit_bt;
	private LinearLayout ly_startDate;
	private LinearLayout ly_endDate;
	private TextView tv_startDate;
	private TextView tv_endDate;
	private EditText gjz_edyid;// 关键字
	private String strgjz_edyid;// 关键字
	private String strtv_startDate;// 开始时间
	private String strtv_endDate;// 结束时间
	/**
	 * Starting values for the date pickers. They stay "" until the load returns dates, and picking
	 * a date does not update them, so a reopened picker starts from the loaded date, not the last
	 * pick.
	 */
	private String initStartDateTime = "";
	private String initEndDateTime = "";
	PreferencesHelper prefHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customposition_activity);

		prefHelper = new PreferencesHelper(this);
		initTitleBar();

		setTitleBackButton();
		setTitle("定制培训班");
		// Shown by default; initDate hides it when the load finds no subscription.
		ShowTitleRightButton();
		setTitleRightButton("取消定制");
		initView();
		initDate();
	}

	/**
	 * Any click passed to this override, after the base handling, sends the cancel request at
	 * once, with no confirmation.
	 */
	protected void OnViewClick(View v) {
		super.OnViewClick(v);
		delHrClientuserSubscribePxb();
	}

	/**
	 * 取消定制
	 */
	private void delHrClientuserSubscribePxb() {
		new ProgressLoading(this, true) {
			private Map map;

			@Override
			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice
						.delHrClientuserSubscribePxb(prefHelper.getValue("userId"));
				// Parsed with the same parser as the save reply; workSucessed expects "status" and
				// "msg" keys.
				map = JsonParser.getInstance().IsXcmsActivityInfoDetail(result);
				sendMessage(jlzxservice.isFlag());

			}

			@Override
			protected void workSucessed() {
				Toast.makeText(CustomPositionActivity.this, "" + map.get("msg"),
						Toast.LENGTH_SHORT).show();
				// Only status "1" closes the screen; any other status just shows the server
				// message and keeps the form open.
				if ("1".equals(map.get("status"))) {
					finish();
				}
			}
		}.show();
	}

	/**
	 * 取得定制培训班信息
	 */

	private void initDate() {
		new ProgressLoading(this, true) {
			private Map hrinfo;

			@Override
			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getHrClientuserSubscribePxb(prefHelper
						.getValue("userId"));
				hrinfo = JsonParser.getInstance().getHrClientuserSubscribePxb(result);
				sendMessage(jlzxservice.isFlag());
			}

			@Override
			protected void workSucessed() {
				// A null or empty map means no subscription exists, so the fields stay blank and
				// cancelling is not offered.
				if (hrinfo != null && hrinfo.size() > 0) {
					// Each value is applied only when present and non-empty, so a missing keyword
					// or date leaves that view as laid out.
					if (hrinfo.get("keyword") != null && !hrinfo.get("keyword").equals("")) {
						gjz_edyid.setText("" + hrinfo.get("keyword"));
					}

					if (hrinfo.get("starttime") != null && !hrinfo.get("starttime").equals("")) {
						// 将时间转化成只显示年月日
						initStartDateTime = TimeUtil.StringToSimpleDate("" + hrinfo.get("starttime"));
						// The formatted date also becomes the picker's starting value.
						tv_startDate.setText(initStartDateTime);

					}
					if (hrinfo.get("endtime") != null && !hrinfo.get("endtime").equals("")) {
						// 将时间转化成只显示年月日
						initEndDateTime = TimeUtil.StringToSimpleDate("" + hrinfo.get("endtime"));
						tv_endDate.setText(initEndDateTime);

					}
				} else {
					HiddenTitleRightButton();
				}
			}
		}.show();
	}

	private void initView() {
		gjz_edyid = (EditText) findViewById(R.id.gjz_edyid);
		ly_startDate = (LinearLayout) findViewById(R.id.ly_startDate);
		tv_startDate = (TextView) findViewById(R.id.tv_startDate);
		tv_endDate = (TextView) findViewById(R.id.tv_endDate);
		ly_endDate = (LinearLayout) findViewById(R.id.ly_endDate);
		ly_startDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker writes the chosen date into tv_startDate, which the submit handler
				// reads.
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(CustomPositionActivity.this, initStartDateTime);
				dateTimePicKDialog.dateTimePicKDialog(tv_startDate);
			}
		});

		ly_endDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(CustomPositionActivity.this, initEndDateTime);
				dateTimePicKDialog.dateTimePicKDialog(tv_endDate);
			}
		});

		jsumit_bt = (Button) findViewById(R.id.jsumit_bt);
		jsumit_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// addOrUpdateHrClientuserSubscribePxb's working() reads these fields rather than the views, so they
				// must be set before it is called.
				strgjz_edyid = gjz_edyid.getText().toString().trim();
				strtv_startDate = tv_startDate.getText().toString().trim();
				strtv_endDate = tv_endDate.getText().toString().trim();
				// Checks run in the order start, end, keyword, and only the first missing field is
				// reported; for example, an empty start date and an empty keyword produce only the
				// start-date toast.
				if (TextUtils.isEmpty(strtv_startDate)) {
					Toast.makeText(CustomPositionActivity.this, "开始时间不能为空！", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(strtv_endDate)) {
					Toast.makeText(CustomPositionActivity.this, "结束时间不能为空！", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(strgjz_edyid)) {
					Toast.makeText(CustomPositionActivity.this, "关键字不能为空！", Toast.LENGTH_SHORT).show();
				} else {
					addOrUpdateHrClientuserSubscribePxb();
				}

			}
		});
	}

	/**
	 * 定制培训班数据
	 */
	public void addOrUpdateHrClientuserSubscribePxb() {
		new ProgressLoading(this, true) {
			private Map map;

			@Override
			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				// The dates are sent exactly as the text shown in the views, after trimming.
				String result = jlzxservice.addOrUpdateHrClientuserSubscribePxb(prefHelper.getValue("userId"), strgjz_edyid, strtv_startDate, strtv_endDate);
				map = JsonParser.getInstance().IsXcmsActivityInfoDetail(result);
				sendMessage(jlzxservice.isFlag());

			}

			@Override
			protected void workSucessed() {
				// A saved subscription can be cancelled, so the right button is restored; the
				// message is shown whatever the status.
				if ("1".equals(map.get("status"))) {
					ShowTitleRightButton();
				}
				Toast.makeText(CustomPositionActivity.this, "" + map.get("msg"),
						Toast.LENGTH_SHORT).show();

			}
		}.show();
	}
}
