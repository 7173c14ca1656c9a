/*
 * Shows a policy-information list screen. Tapping the rl_user_info row opens ZcNewsItemActivity.
 * When a scroll settles on the last row, the list contents are replaced with what
 * advisoryInfoDao.query() returns. The scroll callback reads advisoryInfoDao and adapter, so both
 * fields must hold values before a scroll event arrives.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galberel.adapter.AdvisoryItemAdapter;
import com.galberel.bean.AdvisoryInfo;
import com.galberel.db.AdvisoryInfoDao;
import com.galberel.util.SystemWarn;

import java.util.ArrayList;
import java.util.List;



public class ZcNewsActivity extends BaseActivity implements OnScrollListener {

	
	private String maxId = "0";
	AdvisoryInfoDao advisoryInfoDao;
	protected AdvisoryItemAdapter adapter;
	private List<AdvisoryInfo> advisory_list;
	private RelativeLayout rl_user_info;
	private ListView lv_advisory_list;
	private ArrayList<AdvisoryInfo> advisoryList_db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zcnews_list_activity);

		initView();
	}

	private void initView() {
		initTitleBar();
		setTitleBackButton();
		setTitle("政策信息");
		rl_user_info = (RelativeLayout) findViewById(R.id.rl_user_info);
		rl_user_info.setOnClickListener(new OnClickListener() {
			Intent intent;

			@Override
			public void onClick(View view) {
				intent = new Intent();
				intent.setClass(ZcNewsActivity.this, ZcNewsItemActivity.class);
				startActivity(intent);
			}
		});
		lv_advisory_list = (ListView) findViewById(R.id.lv_advisory_list);

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int state) {
		// Runs only when the last visible position equals the final index and scrolling has
		// stopped. For example, with 10 rows getCount() - 1 is 9, so the reload happens once row 9
		// is on screen and the list is idle, not on every intermediate scroll frame.
		if ((listView.getCount() - 1) == listView.getLastVisiblePosition() && state == OnScrollListener.SCROLL_STATE_IDLE) {

			advisoryList_db = advisoryInfoDao.query();
			adapter.update(advisoryList_db);

			// An empty query result leaves the adapter with no rows and shows an end-of-records
			// toast instead.
			if (advisoryList_db.size() == 0) {
				SystemWarn.SystemToastWarn(this, "已经是最后一条记录", null);
			}
		}
	}

}
