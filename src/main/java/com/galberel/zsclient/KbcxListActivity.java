/*
 * Class-opening list screen. Tapping the rl_user_info1 row opens KbcxItemActivity.
 * onScrollStateChanged reloads the advisory list from the local database when the list stops at
 * its last row, and toasts when nothing is returned.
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
 * 开班查询
 */
public class KbcxListActivity extends BaseActivity implements AbsListView.OnScrollListener{
	
	private List<AdvisoryInfo> advisory_list;
	private RelativeLayout rl_user_info1;
	
	private ArrayList<AdvisoryInfo> advisoryList_db;
	protected AdvisoryItemAdapter adapter;
	AdvisoryInfoDao advisoryInfoDao;
	private ListView lv_advisory_list;
	private String maxId="0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kbcx_list_activity);
		initView();
	}
	
	private void initView() {
		initTitleBar();
		setTitleBackButton();
		setTitle("开班查询");
		rl_user_info1 = (RelativeLayout) findViewById(R.id.rl_user_info1);
		rl_user_info1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(KbcxListActivity.this,KbcxItemActivity.class);
				startActivity(intent);
			}
		});
		lv_advisory_list = (ListView) findViewById(R.id.lv_advisory_list);
	}



	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Both conditions must hold. For example, with 10 rows the last visible position must be 9
		// and scrolling must have come to rest.
		if (view.getCount() - 1 == view.getLastVisiblePosition()
				// 判断是否滚到最后一行
				&& scrollState == SCROLL_STATE_IDLE) {
			// The whole list is replaced with a fresh query rather than appended to.
			advisoryList_db = advisoryInfoDao.query();
	        adapter.update(advisoryList_db);
			// An empty result means there is nothing to show, so the user is told this is the last
			// record.
			if(advisoryList_db.size()==0){
				SystemWarn.SystemToastWarn(this, "已经是最后一条记录", null);
			}
		}
	}

}
