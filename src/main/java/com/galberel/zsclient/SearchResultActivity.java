/*
 * Shows paged job results for a set of search parameters. initData picks the parameters by
 * position_type: "1" and "2" read the city and keyword extras and blank the ids, while anything
 * else reads the SearchHistory extra. getSearchResult loads page 1 through ProgressLoading, then
 * binds the adapter, switches on pull-to-refresh and records pagecount and totalPage. Each refresh
 * calls refreshListData, which fetches the next page while pages remain and appends its rows to
 * stationList.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galberel.adapter.PositionAdapter;
import com.galberel.bean.SearchHistory;
import com.galberel.bean.Station;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.webservice.PositionService;
import com.jietong.ui.RefreshListView;

import java.util.List;
import java.util.Map;

public class SearchResultActivity extends BaseActivity {
	RefreshListView list__view_list;

    private LinearLayout ly_search_result;
	
	/**
	 * Page number, starting at 1 and sent as a string; only refreshListData advances it, and it
	 * does so before the request.
	 */
	int curPage_no = 1;//记录当前页数
	
	protected PositionAdapter positionAdapter;

	String position_type = "0";//1 蓝领职位 2 大学生职位 0搜索
	
	private ImageView iv_research;
	
	String totalcount = "";//查询的记录数
	
	/**
	 * Row count of the last page loaded; a value below 20 stops further page loads.
	 */
	int pagecount = 20;//加载更多的判断
	int  totalPage = 1;//总页数
	
    String city_id ;
    
    String industry_category_group_id;
    
    String industry_category_item_id;
    
    String position_group_id;
    
    String position_item_id;
    
    String keyword;
    
    /**
     * Filled by the first load; refreshListData appends later pages to it and then notifies
     * positionAdapter.
     */
    private List<Station> stationList;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);
		initView();
		initData();
	}
	
	private void initView(){
		initTitleBar();
		setTitleBackButton();
		list__view_list = (RefreshListView) findViewById(R.id.allstationlist__view_list);
		ly_search_result = (LinearLayout) findViewById(R.id.ly_search_result);
		iv_research = (ImageView) findViewById(R.id.iv_research);
	}
	
	private void initData() {
		Intent intent = getIntent();
		// A missing extra is treated as "0", the branch that reads the SearchHistory extra.
		position_type =  intent.getStringExtra("position_type");
		if( position_type == null ){
			position_type = "0";
		}
		
		if( position_type.equals("1")){ // 蓝领
			setTitle("蓝领职位");
			city_id =  intent.getStringExtra("city_id"); // 地方ID
			keyword = intent.getStringExtra("et_keyword");
			industry_category_group_id = "" ;
			industry_category_item_id = "" ;
			position_group_id = "" ;
			position_item_id = "" ;
		}else if(position_type.equals("2")){ // 大学毕业生
			setTitle("大学生职位");
			city_id = intent.getStringExtra("city_id");
			keyword = intent.getStringExtra("et_keyword");
			industry_category_group_id = "" ;
			industry_category_item_id = "" ;
			position_group_id = "" ;
			position_item_id = "" ;
		}else{
			setTitle("搜索结果");
			// This branch needs a SearchHistory extra; SearchActivity always sends one together
			// with position_type "0".
			SearchHistory searchHistory = (SearchHistory)intent.getSerializableExtra("searchHistory");
			city_id = searchHistory.getCity_id();
			industry_category_group_id = searchHistory.getIndustry_category_group_id();
			industry_category_item_id = searchHistory.getIndustry_category_item_id();
			position_group_id = searchHistory.getPosition_group_id();
			position_item_id = searchHistory.getPosition_item_id();
			keyword = searchHistory.getKeyword();
		}
		// Pull to refresh stays off until the first page returns rows; getSearchResult switches it on then.
		list__view_list.setRefreshable(false);
		getSearchResult();
		Log.w("SearchResultActivity onCreate","getSearchResult");
	}
	
	private void getSearchResult(){
		new ProgressLoading(this, true) {
			private Map map;
			@Override
			protected void working() {
				PositionService positionService = new PositionService();
				String result = positionService.searchStation(position_type,keyword,city_id,position_item_id,industry_category_item_id,String.valueOf(curPage_no));
				// The parsed map supplies list, pagecount and totalPage, and workSucessed reads
				// the last two from it.
				map = JsonParser.getInstance().searchStationList(result);
				stationList = (List<Station>) map.get("list");
				sendMessage(positionService.isFlag());
			}

			@Override
			protected void workSucessed() {
				// With no rows the empty-result panel is shown instead, and refresh stays off.
				if( stationList != null && stationList.size() > 0 ){
					ly_search_result.setVisibility(View.GONE);
					positionAdapter = new PositionAdapter(SearchResultActivity.this, stationList);
					list__view_list.setAdapter(positionAdapter);
					list__view_list.setonRefreshListener(new RefreshListView.OnRefreshListener() {
						@Override
						public void onRefresh() {
							refreshListData();
						}
					});
					list__view_list.setRefreshable(true);
					// 初始化事件
					list__view_list
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									// Positions are shifted down by one before indexing: position
									// 3 opens list item 2, and positions 0 and 1 both open item 0.
									int index = position - 1;
									if( index <= 0){
										index = 0;
									}
									Station station = (Station) positionAdapter
											.getList().get(index);
									goToDetail(station);
								}
							});
					// Parsed only after a non-empty first page; the field values 20 and 1 stay in
					// place otherwise.
					pagecount = Integer.parseInt(map.get("pagecount").toString());
					totalPage = Integer.parseInt(map.get("totalPage").toString());
					Log.w("SearchResultActivity totalPage=",String.valueOf(totalPage));
					
				}else{
					iv_research.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							beforeActivity();
						}
					});
					ly_search_result.setVisibility(View.VISIBLE);
				}
			}
		}.show();
	}

	/** refresh
	 * 
	 */
	public void refreshListData() {

		new AsyncTask<Void, Void, Void>() {

			/**
			 * 非UI线程
			 */
			@Override
			protected Void doInBackground(Void... params) {
				// Loads only while another page exists and the previous page was full. For
				// example, with totalPage 3 and curPage_no 3, the check 4 <= 3 fails and no
				// request is made; a previous page of 12 rows fails pagecount >= 20 the same way.
				if( (curPage_no+1) <= totalPage && pagecount>=20 ){
					// Raised before the request, so a page that returns no rows still counts as
					// loaded.
					curPage_no++;
					PositionService positionService = new PositionService();
					String result = positionService.searchStation(position_type,keyword,city_id,position_item_id,industry_category_item_id,String.valueOf(curPage_no));
					Map map = JsonParser.getInstance().searchStationList(result);
					List tmpList = (List) map.get("list");
					// A request that failed leaves pagecount out of the map.
					if( map.get("pagecount") != null ){
						pagecount = Integer.parseInt(map.get("pagecount").toString());
					}
					if( tmpList != null && tmpList.size() > 0 ){
						// The shown list changes on the UI thread only, ahead of onPostExecute's notify.
						runOnUiThread(new Runnable() {
							public void run() {
								stationList.addAll(tmpList);
							}
						});
					}
				}
				return null;
			}

			/**
			 * UI线程
			 */
			@Override
			protected void onPostExecute(Void result) {
				// Runs even when no page was requested, so the refresh indicator always closes.
				positionAdapter.notifyDataSetChanged();
				list__view_list.onRefreshComplete();
			}
		}.execute();
	}
	/** 跳转到岗位详情
	 * @param station
	 */
	public void goToDetail(Station station) {
		// Opens the detail screen for the tapped row using its recruit_no and company_name.
		Intent intent = new Intent(SearchResultActivity.this,
				PositionDetailActivity.class);
		intent.putExtra("recruit_no", station.getRecruit_no());
		intent.putExtra("company_name", station.getCompany_name());
		intent.putExtra("company_position_flag", "0");
		startActivity(intent);
	}
}
