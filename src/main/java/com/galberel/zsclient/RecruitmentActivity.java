/*
 * Shows a scrolling list of job fairs, first from the local database and then with newer entries
 * fetched from the server. JobFairDao supplies the cached rows. The same list object is handed to
 * RecruitmentAdapter, so prepending to it changes what is displayed. Each refresh sends maxId to
 * RecruitmentService, parses the JSON reply, puts the results on top, saves them locally and moves
 * maxId to the new head. Pull-to-refresh repeats that fetch, and tapping a row opens
 * RecruitmentDetailActivity for that job fair's number.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewSwitcher;

import com.galberel.adapter.RecruitmentAdapter;
import com.galberel.bean.JobFair;
import com.galberel.db.JobFairDao;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.webservice.RecruitmentService;
import com.jietong.ui.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘会信息
 */
public class RecruitmentActivity extends BaseActivity {
	protected RecruitmentAdapter recruitmentAdapter;
	
	private JobFairDao jobFairDao;
	private ViewSwitcher mViewSwitcher;
	private View listFooter;
	/**
	 * Same instance the adapter wraps, so changes here only appear on screen after
	 * notifyDataSetChanged.
	 */
	private ArrayList<JobFair> jobFairList_db;
	/**
	 * The jobfair_no of the first list entry, or 0 when nothing is cached yet; it is the second
	 * argument of every getJobFairList request.
	 */
	int maxId = 0;
    RefreshListView list__view_list;//ListView Pull下拉刷新组件
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recruitment);
		initTitleBar(); //初始化标题栏
		setTitle("招聘会信息"); //标题
		this.setTitleBackButton(); //返回按钮
		getContentList();
		Log.w("RecruitmentActivity onCreate","getContentList");
	}
	
	private void getContentList(){
		mViewSwitcher = (ViewSwitcher) findViewById(R.id.logindialog_view_switcher);
		listFooter = getLayoutInflater().inflate(R.layout.listview_footer, null);
		list__view_list = (RefreshListView) findViewById(R.id.specstationlist__view_list);
		list__view_list.addFooterView(listFooter);
		// Refresh is turned off while the list is wired up and the first fetch is started, then
		// turned back on below.
		list__view_list.setRefreshable(false);
		maxId = 0;
		jobFairDao = new JobFairDao(this);
		jobFairDao.setCurrentPage(0);
		jobFairList_db = jobFairDao.querylocal();
		if (jobFairList_db != null && jobFairList_db.size() > 0) {
			// Element 0 is treated as the newest entry, since refreshes always prepend.
			maxId = jobFairList_db.get(0).getJobfair_no();
		}
		recruitmentAdapter = new RecruitmentAdapter(this, jobFairList_db);
		list__view_list.setAdapter(recruitmentAdapter);
		list__view_list.setonRefreshListener(new RefreshListView.OnRefreshListener() {
			public void onRefresh(){
				refreshListData();
			}
		});
		refreshListData();
		list__view_list.setRefreshable(true);
		list__view_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(view != listFooter){
					// Shifts the row position down by one and clamps it at 0, so positions 0 and 1
					// both open the first job fair and position 3 opens index 2.
					int index = position-1;
					index = (index<=0)?0:index;
					JobFair jobFair = recruitmentAdapter.getList().get(index);
					int jobfair_no = jobFair.getJobfair_no();
					goToDetail(jobfair_no);
				}
			}
		});
	}
	
	public void refreshListData(){
		new ProgressLoading(this, true){
			private List tmpList;
			protected void working(){
				RecruitmentService recruitmentService = new RecruitmentService();
				String result = recruitmentService.getJobFairList("10", String.valueOf(maxId));
				tmpList = JsonParser.getInstance().getJobFairList(result);
				sendMessage(recruitmentService.isFlag());
			}

			@SuppressWarnings("unchecked")
			protected void workSucessed(){
				if (tmpList != null && tmpList.size() > 0) {
					// Prepends so fetched entries sit above cached ones, and the new first element
					// becomes maxId on the next line.
					jobFairList_db.addAll(0, tmpList);
					maxId = ((JobFair) tmpList.get(0)).getJobfair_no();
					Log.w("RecruitmentActivity maxId=",String.valueOf(maxId));
					// Persisting here lets querylocal return these rows on the next launch.
					jobFairDao.insert(tmpList);
					// addAll copied the references already, so clearing the temporary list leaves
					// the displayed list intact.
					tmpList.clear();
				}
				recruitmentAdapter.notifyDataSetChanged();
				list__view_list.onRefreshComplete();
				
				// Child 1 is shown when there is at least one job fair and child 0 when the list
				// is empty.
				if (mViewSwitcher != null) {
					if (jobFairList_db != null && jobFairList_db.size() > 0) {
						mViewSwitcher.setDisplayedChild(1);
					} else {
						mViewSwitcher.setDisplayedChild(0);
					}
				}
			}
		}.show();
	}
	
	public void goToDetail(int contentid) {
		Intent intent = new Intent(RecruitmentActivity.this,RecruitmentDetailActivity.class);
		// The key must match the one RecruitmentDetailActivity reads with getIntExtra.
		intent.putExtra("jobfair_no", contentid);
		startActivity(intent);
	}

}
