/*
 * Lists online-registration entries. Tapping the rl_user_info1 row opens ZxbmItemActivity, and
 * when scrolling stops at the last row the adapter is refilled from advisoryInfoDao.query(). Both
 * advisoryInfoDao and adapter are read only in the scroll callback, so they need values before any
 * scroll-state change reaches it.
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

public class ZxbmListActivity extends BaseActivity implements OnScrollListener {

	private String maxId = "0";
	AdvisoryInfoDao advisoryInfoDao;
	protected AdvisoryItemAdapter adapter;
	private List<AdvisoryInfo> advisory_list;
	private RelativeLayout rl_user_info1;
	private ListView lv_advisory_list;
	private ArrayList<AdvisoryInfo> advisoryList_db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zxbm_list_activity);

		initView();
	}

	private void initView() {
		initTitleBar();
		setTitleBackButton();
		setTitle("在线报名");
		rl_user_info1 = (RelativeLayout) findViewById(R.id.rl_user_info1);
		rl_user_info1.setOnClickListener(new OnClickListener() {
			Intent intent;

			@Override
			public void onClick(View view) {
				intent = new Intent();
				intent.setClass(ZxbmListActivity.this, ZxbmItemActivity.class);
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
		// Both conditions must hold: getLastVisiblePosition() must equal getCount() - 1, and the
		// state must be idle. With 5 rows, the reload happens only when position 4 is visible
		// after scrolling stops, so a fling past the end triggers one query rather than many.
		if ((listView.getCount() - 1) == listView.getLastVisiblePosition() && state == OnScrollListener.SCROLL_STATE_IDLE) {

			advisoryList_db = advisoryInfoDao.query();
			adapter.update(advisoryList_db);

			// A query that returns no rows empties the list and tells the user there are no more
			// records.
			if (advisoryList_db.size() == 0) {
				SystemWarn.SystemToastWarn(this, "已经是最后一条记录", null);
			}
		}
	}

}
