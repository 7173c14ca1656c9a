/*
 * Lists popular job districts read from DistrictItemsDao. A tap looks the district's city up by
 * name in RegionDao and stores its id and name in preferences under city_id and city_name. If no
 * region matches, the id is stored as -1 with the district's own name. It then opens
 * SearchCompanyActivity.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galberel.adapter.DistrictItemsAdapter;
import com.galberel.bean.DistrictItems;
import com.galberel.bean.Region;
import com.galberel.db.DistrictItemsDao;
import com.galberel.db.RegionDao;
import com.galberel.util.PreferencesHelper;

import java.util.List;

public class DistrictItemsActivity extends BaseActivity implements View.OnClickListener {
	private PreferencesHelper prefHelper;

	// 定义控件
	private ListView lv_district_items_list;
	

	/** 初始化布局 **/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.district_items_list);
		initView();

		initData();
	}

	private void initView() {
		this.initTitleBar();// 初始化标题栏
		this.setTitle("热门职位地区列表");
		setTitleBackButton();

		lv_district_items_list = (ListView) findViewById(R.id.lv_district_items_list);
		lv_district_items_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes listcity, the same list given to the adapter, so the two must
				// stay in step.
				DistrictItems districtitems = (DistrictItems) listcity.get(position);
				RegionDao regionDao = new RegionDao(DistrictItemsActivity.this);
				List<Region> cityList = regionDao.findByName(districtitems.getCity_name());
				if (cityList != null && cityList.size() > 0) {
					// Only the first match is used when several regions share the name.
					Region region = cityList.get(0);
					prefHelper.putValue("city_id", region.getCity_id());
					prefHelper.putValue("city_name", region.getCity_name());
				} else {
					prefHelper.putValue("city_id", "-1");
					prefHelper.putValue("city_name", districtitems.getCity_name());
				}
				beforeActivity();
				beforeActivity();
				Intent intent = new Intent(DistrictItemsActivity.this,SearchCompanyActivity.class);
				startActivity(intent);
			}
		});

	}

	/**
	 * Filled in initData and read by the item click handler; it is untyped, and each element is
	 * cast to DistrictItems.
	 */
	private List listcity;

	private void initData() {
		// prefHelper is created after initView registers the click handler, which is fine because
		// a click can only arrive once onCreate has returned.
		this.prefHelper = new PreferencesHelper(this);
		DistrictItemsDao districtitemsDao = new DistrictItemsDao(this);
		listcity = districtitemsDao.queryAllCitys();
		DistrictItemsAdapter districtitemsAdapter = new DistrictItemsAdapter(this, listcity);
		lv_district_items_list.setAdapter(districtitemsAdapter);
	}

}
