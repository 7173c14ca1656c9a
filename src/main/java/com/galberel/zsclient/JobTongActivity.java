/*
 * Shows a paged list of articles from catalog "33", ten per request, and opens the detail screen
 * for a tapped row. All pages are appended to jobtongList_db, the list that backs JobTongAdapter.
 * The first page loads on create. After that, each pull-down on the RefreshListView raises pageNo1
 * and fetches the next page instead of reloading. A ViewSwitcher toggles between an empty view and
 * the list depending on whether anything has loaded.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewSwitcher;

import com.galberel.adapter.JobTongAdapter;
import com.galberel.bean.JlzxInfo;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.webservice.JlzxService;
import com.jietong.ui.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class JobTongActivity extends BaseActivity{

	RefreshListView jobtong_view_list;
    private JobTongAdapter jobtongadapter;
    private ViewSwitcher mViewSwitcher;
	/**
	 * The page sent with the next request. It starts at 1 and only grows, so every refresh appends
	 * the following page.
	 */
	int pageNo1=1;
	private View listFooter;
	private ArrayList<JlzxInfo> jobtongList_db = new ArrayList<JlzxInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jobtong_activity);
		initTitleBar();
		setTitleBackButton();
		setTitle("就业通");
		getEmploymentPassList();
	}

	/**
	 * 获得就业通列表
	 */
	private void getEmploymentPassList() {
		mViewSwitcher = (ViewSwitcher) findViewById(R.id.logindialog_view_switcher);
		listFooter = getLayoutInflater().inflate(R.layout.listview_footer, null);
		jobtong_view_list = (RefreshListView)findViewById(R.id.jobtong_view_list);
		jobtong_view_list.addFooterView(listFooter);
		// Pull-down stays off while the list is being set up, and is enabled once the first load
		// has been started.
		jobtong_view_list.setRefreshable(false); //首先不允许用户下拉刷新
		jobtongadapter = new JobTongAdapter(this, jobtongList_db);
		jobtong_view_list.setAdapter(jobtongadapter);
		jobtong_view_list.setonRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
					// The page is raised before the fetch. For example, the first pull-down
					// requests page 2 and appends it below page 1.
					pageNo1++;
					refreshListData1("33");
				}
		});
		
		refreshListData1("33");
		
		jobtong_view_list.setRefreshable(true);//打开下拉刷新功能
		jobtong_view_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(view != listFooter){
				//数据集合是从第0个数据开始的
				position = position-1;
				if(position <= 0){
					position = 0;
				}
				JlzxInfo jlzxinfo = (JlzxInfo) jobtongadapter.getList().get(position);
				String jlzxid = jlzxinfo.getId();
				
				goToDetail(jlzxid);
				}
			}
		});
	}
	/**
	 * 获得就业通列表数据
	 */
	public void refreshListData1(final String curQuestionCatalog) {
		new ProgressLoading(this, true) {
			// 声明任务结果
			private List<JlzxInfo> tmpList;

			@Override
			protected void working() {
				// 开始任务
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getArticleList("10",
						String.valueOf(pageNo1), curQuestionCatalog);
				tmpList = JsonParser.getInstance().getJlzxList(result);
				sendMessage(jlzxservice.isFlag());
			}

			@Override
			protected void workSucessed() {
				// 工作完成，进行UI初始化
				if (tmpList != null && tmpList.size() > 0) {
					// New rows are appended, never replacing old ones; an empty or null page
					// leaves the list unchanged.
					jobtongList_db.addAll(tmpList);
					tmpList.clear();
				}
				jobtongadapter.notifyDataSetChanged();
				// 数据加载完毕之后触发onRefreshComplete方法
				jobtong_view_list.onRefreshComplete();
				if (mViewSwitcher != null) {
					if (jobtongList_db != null
							&& jobtongList_db.size() > 0) {
						// Child 1 is shown when at least one article exists, and child 0
						// otherwise.
						mViewSwitcher.setDisplayedChild(1);
					} else {
						mViewSwitcher.setDisplayedChild(0);
					}
				}
			}
		}.show();
	}
	
	/**
	 * 连接到就业通明细页
	 */
	public void goToDetail(String jlzxid) {
		Intent intent = new Intent(this, JobTongDetailActivity.class);
		intent.putExtra("jlzxid", jlzxid);
		startActivity(intent);
	}
}
