/*
 * Lists recommended companies page by page. After a city is chosen, it switches the same ListView
 * to a separate paged search. Each request passes the company_no of the last loaded item as a
 * cursor, kept in a field and in preferences. Scrolling to the last row and stopping fetches the
 * next page. The search button opens ProvinceListActivity with broadcast_type "2", and the
 * matching broadcast reaches the receiver, which resets the search cursor and adapter and calls
 * getSearchData. The receiver is registered in initView and unregistered in onDestroy.
 */
package com.galberel.zsclient;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galberel.adapter.CompanyItemAdapter;
import com.galberel.bean.Company;
import com.galberel.db.CompanyDao;
import com.galberel.util.JsonParser;
import com.galberel.util.MyApplication;
import com.galberel.util.PreferencesHelper;
import com.galberel.util.ProgressLoading;
import com.galberel.util.SystemWarn;
import com.galberel.webservice.CompanyService;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: CompanyListActivity
 * Description: 名企推荐列表
 */
public class CompanyListActivity extends BaseActivity implements AbsListView.OnScrollListener {
	/**
	 * This screen does not call initTitleBar; its own back button removes the activity through
	 * MyApplication.
	 */
	private ImageView title_goback_btn;
	private ListView lv_company_list;
	
	private List<Company> company_list;
	protected CompanyItemAdapter adapter;
	/**
	 * Cursor for the recommended list: the company_no of the last item loaded, or "0" before any
	 * page.
	 */
	private String maxId = "0";
	
	//公司查询使用
	PreferencesHelper prefHelper;
	private Button iv_search;
	
	CompanyDao companyDao;
	private ArrayList<Company> companyList_db;
	
	private LinearLayout ly_advisory_list;
	
	/**
	 * City id sent with every list request; empty until a search broadcast sets it.
	 */
	String company_area = "";
	
	MyBoradcastReceiver mBroadcastReceiver = new MyBoradcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.galberel.company.search.boradcast")) {					
				String city_id = intent.getExtras().getString("city_id");
				
				if (city_id != null && !city_id.equals("")) {
					// The search cursor and list are reset so that a new city search starts from
					// the first page on a list of its own.
					maxId2 = "0";
					// Clearing adapter2 makes the next workSucessed create a fresh adapter and set
					// it on the ListView, replacing whatever list was shown.
					adapter2 = null;
					company_area = city_id;
					System.out.println("=====companyListActivity");
					getSearchData();					
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.company_list);
		
		initView();
		initData();
	}

	private void initView() {
		title_goback_btn = (ImageView) findViewById(R.id.title_goback_btn);
		title_goback_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyApplication.getInstance().removeActivity(CompanyListActivity.this);
			}
		});
		
		lv_company_list = (ListView) findViewById(R.id.lv_company_list);
		iv_search = (Button) findViewById(R.id.iv_search);
		iv_search.setOnClickListener(this);
		
		registerBoradcastReceiver();
		
		prefHelper = new PreferencesHelper(this);
	}
	
	private void initData() {
		ProgressLoading progressLoading = new ProgressLoading(this, false) {
			
			@Override
			protected void working() {
				CompanyService companyService = new CompanyService();
				String result = companyService.getCompanyList("10", maxId, company_area, "", "", "-20");
				
				company_list = JsonParser.getInstance().getCompanyList(result);
				
				sendMessage(companyService.isFlag());
			}
			
			@Override
			protected void workSucessed() {
				if (company_list != null && company_list.size() > 0) {
					// For example, a page whose last company has company_no 57 makes 57 the cursor
					// for the next request, while an empty page keeps the old cursor.
					maxId = company_list.get(company_list.size()-1).getCompany_no();
				}
				
				// Stored so onScrollStateChanged can read it back before the next call to
				// initData.
				prefHelper.putValue("maxId", maxId);
				
				// The first page creates the adapter; later pages go through update, and an empty
				// later page shows the last-record toast.
				if (adapter == null) {
					adapter = new CompanyItemAdapter(CompanyListActivity.this, company_list);
					lv_company_list.setAdapter(adapter);
				} else {
					//刷新列表
					adapter.update(company_list);
					if (company_list.size() == 0) {	
						SystemWarn.SystemToastWarn(CompanyListActivity.this, "已经是最后一条记录", null);
					}
				}
			}
		};
		
		progressLoading.show();
		
		// Set again on every call; taps read from adapter, so they index the recommended list.
		lv_company_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(
					AdapterView<?> parent, View view, int position,
					long id) {
				Company company = (Company) adapter.getList().get(position);
				String company_no = company.getCompany_no();
				
				Intent intent = new Intent(CompanyListActivity.this,
						CompanyDetailActivity.class);
				intent.putExtra("company_no", company_no);
				
				startActivity(intent);
			}
		});
		
		lv_company_list.setOnScrollListener(this);
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		// Fires only when scrolling stops with the last row visible. With 10 rows, getCount()-1 is
		// 9 and must equal the last visible position.
		if(view.getCount() - 1 == view
				.getLastVisiblePosition()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			//如果滚动到最后一行
			
			maxId = prefHelper.getValue("maxId");
			initData();
		}
	}

	@Override
	public void onScroll(AbsListView view,int firstVisibleItem, int visibleItemCount,int totalItemCount) {
		
	}

	@Override
	protected void OnViewClick(View v) {
		super.OnViewClick(v);
		
		switch (v.getId()) {
			case R.id.iv_search:
				Intent intent = new Intent(this, ProvinceListActivity.class);
				intent.putExtra("broadcast_type", "2");
				startActivity(intent);
				break;

		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}
	
	/**
	 * Listens only for the company search action, which CityListActivity sends when broadcast_type
	 * is "2".
	 */
	public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.galberel.company.search.boradcast");
        // 注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    } 
	
	
	//============公司搜索使用结果列表============
	
	/**分页用，最后一条记录的公司编号**/
	String maxId2 = "0";
	
	/**
	 * Latest search page, written in working() and read in workSucessed().
	 */
	protected List<Company> company_list2;
	CompanyItemAdapter adapter2;
	
	private void getSearchData() {
					
		ProgressLoading progressLoading2 = new ProgressLoading(this, false) {
			
			@Override
			protected void working() {				
				CompanyService companyService = new CompanyService();
				String result = companyService.getCompanyList("10", maxId2, company_area, "", "", "-20");				
				company_list2 = JsonParser.getInstance().getCompanyList(result);
				
				sendMessage(companyService.isFlag());
			}
			
			@Override
			protected void workSucessed() {
				// An empty or null result shows a toast and leaves maxId2 unchanged; on a first page
				// it puts in a fresh adapter, on a later one the list stays and the toast says the
				// end is reached.
				if (company_list2 != null && company_list2.size() > 0) {
					// Same cursor rule as the recommended list: the last company_no on the page
					// becomes the next request's cursor.
					maxId2 = company_list2.get(company_list2.size()-1).getCompany_no();
					
					prefHelper.putValue("maxId2", maxId2);
									
					if (adapter2 == null) {
						adapter2 = new CompanyItemAdapter(CompanyListActivity.this, company_list2);
						lv_company_list.setAdapter(adapter2);
					} else {
						//刷新列表
						adapter2.update(company_list2);
					}
				} else {
					if (adapter2 == null) {
						adapter2 = new CompanyItemAdapter(CompanyListActivity.this, company_list2);
						lv_company_list.setAdapter(adapter2);
						SystemWarn.SystemToastWarn(CompanyListActivity.this, "没有搜索到记录", null);
					} else {
						SystemWarn.SystemToastWarn(CompanyListActivity.this, "已经是最后一条记录", null);
					}
				}
			}
		};
		
		progressLoading2.show();
		
		// Replaces the recommended listeners. From the first search on, taps read adapter2, and
		// reaching the end pages through getSearchData instead of initData.
		lv_company_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(
					AdapterView<?> parent, View view, int position,
					long id) {
				
				Company company = (Company) adapter2.getList().get(position);
				String company_no = company.getCompany_no();
				
				Intent intent = new Intent(CompanyListActivity.this, CompanyDetailActivity.class);
				intent.putExtra("company_no", company_no);
				
				startActivity(intent);
			}
		});
		
		lv_company_list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if(view.getCount() - 1 == view.getLastVisiblePosition()
						&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
					
					// Read back from preferences, where workSucessed stored the cursor of the last
					// non-empty page.
					maxId2 = prefHelper.getValue("maxId2");
					
					getSearchData();
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}
	
}
