/*
 * Shows the jobs the signed-in user has applied for and opens a job's detail when a row is tapped.
 * onCreate finds the views in initView. initData then reads the user id, requests up to 50 records
 * starting from maxId "0", and registers the click and scroll listeners. The records reach the
 * screen through list, which working() fills and workSucessed() reads before building a fresh
 * adapter. The scroll listener only shows a toast once the bottom of an empty list is reached.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.galberel.adapter.PositionApplyAdapter;
import com.galberel.bean.PositionApplyHistory;
import com.galberel.util.JsonParser;
import com.galberel.util.PreferencesHelper;
import com.galberel.util.ProgressLoading;
import com.galberel.util.SystemWarn;
import com.galberel.webservice.PositionService;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位投递记录列表
 */
public class PositionApplyListActivity extends BaseActivity implements
		AbsListView.OnScrollListener {
	private ViewSwitcher mViewSwitcher;
	private ListView lv_position_apply_list;
	private PreferencesHelper prefhelper;

	private String loginuser_no;
	private String maxId;
	protected PositionApplyAdapter adapter;
	private View listFooter;// 列表脚页面

	/**
	 * Raw list from the parser; it carries the records from working() to workSucessed().
	 */
	private List list;
	/**
	 * Starts empty, so the adapter and the empty-state check still work when the request yields
	 * nothing.
	 */
	private List<PositionApplyHistory> positionApplyList_db = new ArrayList<PositionApplyHistory>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.position_apply_list);

		initView();
		initData();
	}

	private void initView() {
		initTitleBar();
		setTitle("职位投递记录");
		setTitleBackButton();

		mViewSwitcher = (ViewSwitcher) findViewById(R.id.logindialog_view_switcher);
		listFooter = getLayoutInflater().inflate(
				R.layout.listview_footer, null);
		lv_position_apply_list = (ListView) findViewById(R.id.lv_position_apply_list);
		lv_position_apply_list.addFooterView(listFooter);
	}

	private void initData() {
		prefhelper = new PreferencesHelper(PositionApplyListActivity.this);
		loginuser_no = prefhelper.getValue("userId").toString();
		maxId = "0";

		new ProgressLoading(PositionApplyListActivity.this, true) {

			@Override
			protected void working() {
				PositionService positionService = new PositionService();
				String result = positionService.getDeliverHistoryList(
						loginuser_no, "50", maxId);
				list = JsonParser.getInstance().getApplyHistoryList(result);
				this.sendMessage(positionService.isFlag());
			}

			@Override
			protected void workSucessed() {

				if (list != null && list.size() > 0) {
					// The parsed list itself replaces the field rather than being copied into it.
					positionApplyList_db = list;
				}
				adapter = new PositionApplyAdapter(PositionApplyListActivity.this,
						positionApplyList_db);
				lv_position_apply_list.setAdapter(adapter);

				if (mViewSwitcher != null) {
					if (positionApplyList_db != null
							&& positionApplyList_db.size() > 0) {
						mViewSwitcher.setDisplayedChild(1);
					} else {
						mViewSwitcher.setDisplayedChild(0);
					}

				}
			}
		}.show();

		lv_position_apply_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The footer is not a record, so taps on it are ignored; other positions index the
				// adapter list directly because no header is added.
				if (view != listFooter) {

					PositionApplyHistory positionApplyHistory = (PositionApplyHistory) adapter.getList().get(
							position);

					Intent intent = new Intent(PositionApplyListActivity.this,
							PositionDetailActivity.class);
					// The detail screen is keyed by the record's station number, sent as a string.
					intent.putExtra("recruit_no",
							String.valueOf(positionApplyHistory.getStation_no()));

					intent.putExtra("company_name",
							positionApplyHistory.getCompany_name());
					intent.putExtra("company_position_flag", "0");

					startActivity(intent);
				}
			}
		});
		lv_position_apply_list.setOnScrollListener(PositionApplyListActivity.this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// True when the final row, the footer, is visible: with 5 records plus the footer,
		// getCount is 6 and the last visible position must be 5.
		if (view.getCount() - 1 == view.getLastVisiblePosition()) {
			if (scrollState == SCROLL_STATE_IDLE) {// 停稳时
				// The toast is shown only when no records were loaded; a non-empty list shows
				// nothing here.
				if (positionApplyList_db.size() == 0) {
					SystemWarn.SystemToastWarn(PositionApplyListActivity.this,
							"已经是最后一条记录", null);
				}
			}

		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
