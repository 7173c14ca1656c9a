/*
 * Shows the signed-in user's saved jobs and opens a job's detail when one is tapped. initView
 * finds the views. initData requests up to 50 saved records with the stored user name and
 * password, fills positionFavoriteList_db, sets a new adapter and registers the click and scroll
 * listeners. Because onResume calls initData too, the list is fetched again each time the screen
 * comes back to the front. On first start it is fetched from both onCreate and onResume.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.galberel.adapter.PositionCollectAdapter;
import com.galberel.bean.PositionCollectHistory;
import com.galberel.util.JsonParser;
import com.galberel.util.PreferencesHelper;
import com.galberel.util.ProgressLoading;
import com.galberel.util.SystemWarn;
import com.galberel.webservice.PositionService;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位收藏记录列表
 */
public class PositionCollectListActivity extends BaseActivity implements
		AbsListView.OnScrollListener {
	private ViewSwitcher mViewSwitcher;
	private ListView lv_position_collect_list;
	private PreferencesHelper prefhelper;

	private String loginuser_no;
	private String maxId;
	protected PositionCollectAdapter adapter;
	private View listFooter;// 列表脚页面

	private List list;
	/**
	 * Reused across loads; workSucessed clears it before adding, so each fetch replaces the shown
	 * rows instead of appending to them.
	 */
	private List<PositionCollectHistory> positionFavoriteList_db = new ArrayList<PositionCollectHistory>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.position_collect_list);

		initView();
		initData();
	}

	private void initView() {
		initTitleBar();
		setTitle("职位收藏记录");
		setTitleBackButton();

		mViewSwitcher = (ViewSwitcher) findViewById(R.id.logindialog_view_switcher);
		listFooter = getLayoutInflater().inflate(
				R.layout.listview_footer, null);
		lv_position_collect_list = (ListView) findViewById(R.id.lv_position_collect_list);
		lv_position_collect_list.addFooterView(listFooter);
	}

	/**
	 * Each return to this screen reloads the list and sets its listeners again, replacing the
	 * earlier ones.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	private void initData() {
		prefhelper = new PreferencesHelper(PositionCollectListActivity.this);
		loginuser_no = prefhelper.getValue("userId").toString();
		// maxId stays "0" here, so every request asks from the same starting point.
		maxId = "0";

		new ProgressLoading(PositionCollectListActivity.this, true) {

			@Override
			protected void working() {
				PositionService positionService = new PositionService();
				String result = positionService.getCollectHistoryList(prefhelper.getValue("userName"), prefhelper.getValue("password"),"50", maxId);
				list = JsonParser.getInstance().getCollectHistoryList(result);
				this.sendMessage(positionService.isFlag());
			}

			@Override
			protected void workSucessed() {
				positionFavoriteList_db.clear();
				if (list != null && list.size() > 0) {
					// Rows are copied into the field's own list rather than the parser's list
					// being kept.
					positionFavoriteList_db.addAll(0, list);
				}
				adapter = new PositionCollectAdapter(PositionCollectListActivity.this,
						positionFavoriteList_db);
				lv_position_collect_list.setAdapter(adapter);

				if (mViewSwitcher != null) {
					if (positionFavoriteList_db != null
							&& positionFavoriteList_db.size() > 0) {
						mViewSwitcher.setDisplayedChild(1);
					} else {
						mViewSwitcher.setDisplayedChild(0);
					}

				}
			}
		}.show();

		lv_position_collect_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (view != listFooter) {

					// No header is added, so the position indexes the adapter list directly; the
					// check above excludes the footer.
					PositionCollectHistory positionCollectHistory = (PositionCollectHistory) adapter.getList().get(
							position);

					Intent intent = new Intent(PositionCollectListActivity.this,
							PositionDetailActivity.class);
					intent.putExtra("recruit_no",
							String.valueOf(positionCollectHistory.getStation_no()));

					intent.putExtra("company_name",
							positionCollectHistory.getCompany_name());
					intent.putExtra("company_position_flag", "0");

					startActivity(intent);
				}
			}
		});
		
		lv_position_collect_list.setOnScrollListener(PositionCollectListActivity.this);

	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Matches only when the footer row, the last position, is on screen: with 3 records
		// getCount is 4 and the last visible position must be 3.
		if (view.getCount() - 1 == view.getLastVisiblePosition()) {
			if (scrollState == SCROLL_STATE_IDLE) {// 停稳时
				// Reaching the bottom shows the toast only for an empty list.
				if (positionFavoriteList_db.size() == 0) {
					SystemWarn.SystemToastWarn(PositionCollectListActivity.this,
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
