/*
 * Shows the jobs found near the coordinates that ShakeActivity passed in. initData reads the
 * coordinates, then getSearchResult fetches page 1 behind a progress dialog and either fills the
 * list or shows an empty-result panel. Page size, page count and region code from that first
 * response are kept in fields and reused by refreshListData, which appends later pages when the
 * user pulls the list. Tapping a row opens PositionDetailActivity for that station.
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
import com.galberel.bean.Station;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.webservice.PositionService;
import com.jietong.ui.RefreshListView;

import java.util.List;
import java.util.Map;

public class ShakeResultActivity extends BaseActivity{
	private List<Station> stationList;
	RefreshListView list__view_list;
	private LinearLayout ly_search_result;
	/**
	 * These defaults are overwritten in initData; the same pair is the fallback when either extra
	 * is missing.
	 */
	String pointX="22.545178";
	String pointY="113.42206";
	protected PositionAdapter positionAdapter;
	private ImageView iv_research;
	/**
	 * Page to fetch next on refresh; starts at 1 for the first request.
	 */
	int curPage_no=1;
	String regioncode="0106",totalcount="1";
	/**
	 * Size of the last page received; refreshListData loads more only while it is at least 20.
	 */
	int pagecount=20;
	int totalPage = 1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shake_result);
		initView();
		initData();
	}
	
	private void initView(){
		initTitleBar();
		setTitle("摇一摇职位");
		setTitleBackButton();
		list__view_list = (RefreshListView) findViewById(R.id.allstationlist__view_list);
		ly_search_result=(LinearLayout) findViewById(R.id.ly_search_result);
		iv_research = (ImageView)findViewById(R.id.iv_research);
	}
	
	private void initData(){
		Intent intent=getIntent();
		pointX=intent.getStringExtra("pointX");
		pointY=intent.getStringExtra("pointY");
		// Both coordinates fall back together, so a missing latitude or longitude never yields a
		// mixed pair.
		if(pointX==null ||pointY==null){
			pointX="22.545178";
			pointY="113.42206";
		}
		// Pull-to-refresh stays off until the first page has loaded and an adapter exists.
		list__view_list.setRefreshable(false);
		getSearchResult();
		Log.w("SearchResultActivity onCreate", "getSearchResult");
	   
	}
	
	private void getSearchResult(){
		new ProgressLoading(this, true){
			private Map map;
			@Override
			protected void working() {
				PositionService positionService = new PositionService();
				// The first request always uses region "0106" and page curPage_no, which is 1
				// here.
				String result = positionService.shakeStation(pointX,pointY,"0106",String.valueOf(curPage_no));
				map=  JsonParser.getInstance().shakeStationList(result);
					stationList = (List<Station>)map.get("list");
				// The service flag is handed to ProgressLoading, which decides whether
				// workSucessed runs.
				sendMessage(positionService.isFlag());
			}
			
			@Override
			protected void workSucessed() {
				
				if(stationList!=null && stationList.size()>0){
					ly_search_result.setVisibility(View.GONE);
					positionAdapter = new PositionAdapter(ShakeResultActivity.this, stationList);
					list__view_list.setAdapter(positionAdapter);
					// Each pull loads one more page into the same list and adapter.
					list__view_list.setonRefreshListener(new RefreshListView.OnRefreshListener() {
						
						@Override
						public void onRefresh() {
							refreshListData();
						}
					});
					list__view_list.setRefreshable(true);
					list__view_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// The list position is shifted down by one and clamped at zero, for
							// example position 3 gives index 2 while positions 0 and 1 both give
							// 0.
							int index = position-1;
							if(index<=0){
								index=0;
							}
							Station station=(Station)positionAdapter.getList().get(index);
							goToDetail(station);
						}
					});
					// These values drive paging: pagecount and totalPage gate refreshListData, and
					// regioncode replaces "0106" for later pages.
					pagecount= Integer.parseInt(map.get("pagecount").toString());
					totalPage= Integer.parseInt(map.get("totalPage").toString());
					regioncode=map.get("regionno").toString();
					Log.w("SearchResultActivity totalPage=",String.valueOf(totalPage));
				}else{
					iv_research.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The search icon on the empty panel only returns to the previous
							// screen.
							beforeActivity();							
						}
					});
					ly_search_result.setVisibility(View.VISIBLE);
				}
			}
		}.show();
	}
	
	
	public void refreshListData(){
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				// load the next page only while more pages exist and the last page was full
				if (curPage_no+1 <= totalPage && pagecount >= 20) {
					curPage_no=curPage_no+1;
					PositionService positionService = new PositionService();
					String result = positionService.shakeStation(pointX,pointY,regioncode,String.valueOf(curPage_no));
					Map stamap =  JsonParser.getInstance().shakeStationList(result);
					List<Station> tmpList = (List<Station>)stamap.get("list");
					// A request that failed leaves pagecount out of the map.
					if(stamap.get("pagecount")!=null){
						pagecount= Integer.parseInt(stamap.get("pagecount").toString());
					}
					if(tmpList!=null && tmpList.size()>0){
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
	
			@Override
			protected void onPostExecute(Void result) {
				 // Runs even when no page was loaded so the refresh indicator always ends.
				 positionAdapter.notifyDataSetChanged();
            	 list__view_list.onRefreshComplete();
			}
		}.execute();
	}
	
	
	public void goToDetail(Station station){
		Intent in = new Intent(ShakeResultActivity.this,
				PositionDetailActivity.class);
		in.putExtra("recruit_no",  station.getRecruit_no());
		in.putExtra("company_name", station.getCompany_name());
		// The flag value "0" is sent as a fixed string.
		in.putExtra("company_position_flag", "0");
		startActivity(in);
	}
}
