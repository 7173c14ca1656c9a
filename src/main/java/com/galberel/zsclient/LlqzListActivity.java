/*
 * A list screen whose title follows the article_type_no extra (0, 1 or 2, defaulting to 0). Its
 * header row opens LlqzItemActivity with the same number, so both screens show the same title.
 * onScrollStateChanged reloads rows from advisoryInfoDao when the last item is visible and
 * scrolling has stopped, and passes them to the adapter.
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
 * 联络群众模块
 */
public class LlqzListActivity extends BaseActivity implements
		AbsListView.OnScrollListener {
	private RelativeLayout rl_user_info;

	private ListView lv_advisory_list;
	protected AdvisoryItemAdapter adapter;
	private List<AdvisoryInfo> advisory_list;
	AdvisoryInfoDao advisoryInfoDao;
	private String maxId = "0";
	private ArrayList<AdvisoryInfo> advisoryList_db;
	int article_type_no;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sbfw_list_activity);
		initView();
	}

	private void initView() {
		initTitleBar();
		setTitleBackButton();
		article_type_no = getIntent().getIntExtra("article_type_no", 0);
		if (article_type_no == 0) {
			setTitle("党情快报");
		} else if (article_type_no == 1) {
			setTitle("党组织活动");
		} else if (article_type_no == 2) {
			setTitle("党代表接访");
		}
		rl_user_info = (RelativeLayout) findViewById(R.id.rl_user_info);
		rl_user_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle tmpBundle = new Bundle();
				// Passes the same type number so the detail screen picks the matching title.
				tmpBundle.putInt("article_type_no", article_type_no);
				intent.putExtras(tmpBundle);
				intent.setClass(LlqzListActivity.this, LlqzItemActivity.class);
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
		// 判断滚动到底部
		if (view.getCount() - 1 == view.getLastVisiblePosition()) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				advisoryList_db = advisoryInfoDao.query();
				// 更新数据
				adapter.update(advisoryList_db);
				// An empty query result means there is nothing more to load, so a toast says so.
				if (advisoryList_db.size() == 0) {
					SystemWarn.SystemToastWarn(this, "已经是最后一条记录", null);
				}
			}
		}
	}
}
