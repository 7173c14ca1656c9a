/*
 * Lists the articles of one category, showing the locally stored rows first and then refreshing
 * from the server. The type code from the intent is set on the DAO. Page 0 is read and shown, its
 * first advisory_code becomes maxId, and the fetch asks for 10 articles with that id. On success
 * the rows are tagged with the type code and inserted, and page 0 is read again into the adapter.
 * Tapping a row opens its detail, and stopping the scroll on the last row asks the DAO for more.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galberel.adapter.AdvisoryItemAdapter;
import com.galberel.bean.AdvisoryInfo;
import com.galberel.db.AdvisoryInfoDao;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.util.SystemWarn;
import com.galberel.webservice.AdvisoryService;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表
 *
 */
public class AdvisoryListActivity extends BaseActivity implements AbsListView.OnScrollListener{
	private ListView lv_advisory_list;
	private List<AdvisoryInfo> advisory_list;
	AdvisoryInfoDao advisoryInfoDao ;
	private ArrayList<AdvisoryInfo> advisoryList_db;
	protected AdvisoryItemAdapter adapter;
	/**
	 * This is the advisory_code of the first row on page 0 of this category in the local table. It
	 * stays "0" when the category has none, and it is sent as the second argument to getArticleList.
	 */
	private String maxId = "0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.advisory_list);
		initView();
		initData();
	}
	private void initView() {
		initTitleBar();
		setTitleBackButton();
		setTitle("资讯列表");
		lv_advisory_list = (ListView) findViewById(R.id.lv_advisory_list);
	}
	
	private void initData() {
		advisoryInfoDao = new AdvisoryInfoDao(this);
		final int article_type_no = this.getIntent().getIntExtra("article_type_no", 0);
		// Set before any query or insert so that both work on this category; a missing extra gives
		// 0, which skips all loading below.
		advisoryInfoDao.setType_code(article_type_no);
		if(article_type_no != 0 ){
			maxId = "0";
			//更新ListView
			advisoryInfoDao.setCurrentPage(0);
			// query reads the DAO's current page, which is set to 0 just above so that the top
			// rows come back.
			advisoryList_db = advisoryInfoDao.query();
			if(advisoryList_db.size()>0){
				// The cached rows show at once, before the server answers.
				if(adapter==null){
					adapter = new AdvisoryItemAdapter(this, advisoryList_db);
					lv_advisory_list.setAdapter(adapter);
				}else{
					adapter.update(advisoryList_db);
				}
				maxId = advisoryList_db.get(0).getAdvisory_code()+"";
			}
			//去服务器加载数据
			new ProgressLoading(this, true) {
				@Override
				protected void working() {
						AdvisoryService advisoryService = new AdvisoryService();
						// "10" goes first, maxId second and the category third; when the table has
						// no rows for this category, maxId is "0".
						String result = advisoryService.getArticleList("10", maxId, article_type_no+"");
						advisory_list = JsonParser.getInstance().getArticleList(result);
						sendMessage(advisoryService.isFlag());
				}

				@Override
				protected void workSucessed() {
					//将从服务器获得的数据插入临时表
					for (AdvisoryInfo info : advisory_list) { info.setType_code(article_type_no); }
					// Each fetched row was tagged with this category just above, so the inserted
					// rows carry the type code the DAO was given.
					advisoryInfoDao.insert(advisory_list);
					//更新ListView
					advisoryInfoDao.setCurrentPage(0);
					advisoryList_db = advisoryInfoDao.query();
					// The adapter is created once; the cached rows it shows are then replaced by the
					// first page.
					if(adapter == null){
						adapter = new AdvisoryItemAdapter(AdvisoryListActivity.this, advisoryList_db);
						lv_advisory_list.setAdapter(adapter);
					}else{
						adapter.getList().clear();
						adapter.update(advisoryList_db);
					}
				}
			}.show();
		}
		
		//列表点击事件
		lv_advisory_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Reads from the adapter's own list, so the position indexes the same list the
				// rows are drawn from.
				AdvisoryInfo advisoryInfo = adapter.getList().get(position);
				int article_no = advisoryInfo.getAdvisory_code();
				Intent intent = new Intent(AdvisoryListActivity.this,AdvisoryDetailActivity.class);
				intent.putExtra("article_no", article_no);
				startActivity(intent);
				
			}
		});
		//滚动加载数据事件
		lv_advisory_list.setOnScrollListener(this);
	}
	
	/**
	 * Required by OnScrollListener and left empty; loading is driven by the scroll state instead.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	/**
	 * Loads only when scrolling stops with the final row visible; with 10 rows, a last visible
	 * position of 9 triggers it.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//判断当前最后一个条目,是否是数据的最后一条,如果是,加载数据
		if (view.getCount() - 1 == view.getLastVisiblePosition()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// query runs with whatever paging state the DAO holds at this point, and an empty
			// result brings up the last-record toast.
			advisoryList_db = advisoryInfoDao.query();
			adapter.update(advisoryList_db);
			if(advisoryList_db.size()==0){
				SystemWarn.SystemToastWarn(AdvisoryListActivity.this, "已经是最后一条记录", null);
			}
		}
		
	}

}
