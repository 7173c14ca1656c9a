/*
 * Shows the cities for the city_id intent extra and records the one picked. The choice goes into
 * SearchActivity.region and into preferences. Then MyApplication's removeLastActivity is called
 * twice, and a broadcast carrying city_name and city_id is sent. The stored broadcast_type picks
 * the broadcast action. A list with exactly one city is chosen at once, without waiting for a tap.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galberel.adapter.CityAdapter;
import com.galberel.bean.Region;
import com.galberel.db.RegionDao;
import com.galberel.util.MyApplication;
import com.galberel.util.PreferencesHelper;

import java.util.List;

/**
 * Title: CityListActivity
 * Description: 城市列表
 */
public class CityListActivity extends BaseActivity {
	
	private ListView lv_city_list;
	private PreferencesHelper prefHelper;
	/**
	 * Read once from preferences in initData. "1", "2" or "3" each selects one of three broadcast
	 * actions; any other value sends no broadcast.
	 */
	private String broadcast_type;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.city_list);
		
		initView();
		initData();
	}
	
	/**
	 * 初始化控件
	 */
	private void initView() {
		initTitleBar();
		setTitle("选择工作地点");
		setTitleBackButton();
		
		lv_city_list = (ListView) findViewById(R.id.lv_city_list);
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		prefHelper = new PreferencesHelper(this);	
		
		//工作地点广播
		broadcast_type = prefHelper.getValue("broadcast_type");
		
		String city_id = getIntent().getStringExtra("city_id");
		
		RegionDao regionDao = new RegionDao(this);
		// Final because the click listener below reads it by the tapped position.
		final List cityList = regionDao.queryGdCitys(city_id);
		
		// Only a list of size 1 skips the tap; a null or empty list goes to the adapter like a
		// longer one.
		if ( cityList != null && cityList.size() == 1 ) {
			
			//只有一个城市时直接选中
			Region region = (Region) cityList.get(0);
			// SearchActivity.region is a static field, so the choice is visible there without an
			// intent extra.
			SearchActivity.region = region;
			prefHelper.putValue("city_name", region.getCity_name());
			prefHelper.putValue("city_id", region.getCity_id());
		
			MyApplication.getInstance().removeLastActivity();
			MyApplication.getInstance().removeLastActivity();
			
			if (broadcast_type.equals("1")) {
				Intent mIntent = new Intent("com.galberel.search.boradcast");
				mIntent.putExtra("city_name", region.getCity_name());
				mIntent.putExtra("city_id", region.getCity_id());
				sendBroadcast(mIntent);
			} else if(broadcast_type.equals("2")){
						
				// Action "2" is the one CompanyListActivity registers for; its receiver restarts
				// the company search with this city_id.
				Intent mIntent = new Intent("com.galberel.company.search.boradcast");
				mIntent.putExtra("city_name", region.getCity_name());
				mIntent.putExtra("city_id", region.getCity_id());
				sendBroadcast(mIntent);
			} else if (broadcast_type.equals("3")) {
				Intent mIntent = new Intent("com.galberel.searchspec.boradcast");
				mIntent.putExtra("city_name", region.getCity_name());
				mIntent.putExtra("city_id", region.getCity_id());
				sendBroadcast(mIntent);
			}
			
		} else {
		
			CityAdapter cityAdapter = new CityAdapter(this, cityList);
			lv_city_list.setAdapter(cityAdapter);
			
			lv_city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					// position indexes cityList directly, which matches because the adapter was
					// built from the same list.
					Region region = (Region) cityList.get(position);
					SearchActivity.region = region;
					prefHelper.putValue("city_name", region.getCity_name());
					prefHelper.putValue("city_id", region.getCity_id());
				
					MyApplication.getInstance().removeLastActivity();
					MyApplication.getInstance().removeLastActivity();
					
					if (broadcast_type.equals("1")) {
						Intent mIntent = new Intent("com.galberel.search.boradcast");
						mIntent.putExtra("city_name", region.getCity_name());
						mIntent.putExtra("city_id", region.getCity_id());
						sendBroadcast(mIntent);
					} else if(broadcast_type.equals("2")){
								
						Intent mIntent = new Intent("com.galberel.company.search.boradcast");
						mIntent.putExtra("city_name", region.getCity_name());
						mIntent.putExtra("city_id", region.getCity_id());
						sendBroadcast(mIntent);
					} else if (broadcast_type.equals("3")) {
						Intent mIntent = new Intent("com.galberel.searchspec.boradcast");
						mIntent.putExtra("city_name", region.getCity_name());
						mIntent.putExtra("city_id", region.getCity_id());
						sendBroadcast(mIntent);
					}
							
				}
			});
		}
	}
}
