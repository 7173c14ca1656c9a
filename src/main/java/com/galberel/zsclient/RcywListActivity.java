/*
 * Screen titled 培训劵申请 with a header row that opens RcywItemActivity and a list of advisory
 * records. onScrollStateChanged reloads the records from AdvisoryInfoDao into the adapter when
 * scrolling stops on the last row, and shows a toast if nothing comes back.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galberel.adapter.AdvisoryItemAdapter;
import com.galberel.bean.AdvisoryInfo;
import com.galberel.db.AdvisoryInfoDao;
import com.galberel.util.SystemWarn;

import java.util.ArrayList;
import java.util.List;

/**
 * 培训劵申请列表
 */
public class RcywListActivity extends BaseActivity implements AbsListView.OnScrollListener {

	protected AdvisoryItemAdapter adapter;

	private ListView lv_advisory_list;

	private List<AdvisoryInfo> advisory_list;

	private RelativeLayout rl_user_info1;

	AdvisoryInfoDao advisoryInfoDao;

	private String maxId = "0";

	/**
	 * Holds the latest query result that is handed to adapter.update.
	 */
	private ArrayList<AdvisoryInfo> advisoryList_db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rcyw_list_activity);
		initView();
	}

	private void initView() {
		initTitleBar();
		setTitleBackButton();
		setTitle("培训劵申请");
		rl_user_info1 = (RelativeLayout) findViewById(R.id.rl_user_info1);
		// Tapping the header row opens the RcywItemActivity form.
		rl_user_info1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(RcywListActivity.this, RcywItemActivity.class);
				startActivity(intent);
			}
		});
		lv_advisory_list = (ListView) findViewById(R.id.lv_advisory_list);
	}

	/**
	 * Left empty; only scroll state changes trigger a reload.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// 滚动停止在最后一条时重新读取记录
		if (view.getCount() - 1 == view.getLastVisiblePosition()
				&& scrollState == SCROLL_STATE_IDLE) {

			// With 20 rows, getCount() - 1 is 19, so the reload runs only once row 19 is visible
			// and the state is SCROLL_STATE_IDLE; query() takes no offset, and its full result
			// replaces the adapter data.
			advisoryList_db = advisoryInfoDao.query();
			adapter.update(advisoryList_db);

			// An empty query result shows the 已经是最后一条记录 toast.
			if (advisoryList_db.size() == 0) {
				SystemWarn.SystemToastWarn(this, "已经是最后一条记录", null);
			}
		}
	}
}
