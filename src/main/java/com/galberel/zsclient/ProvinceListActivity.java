/*
 * Shows the provinces from RegionDao and opens CityListActivity for the tapped one, passing its
 * city_id. initView attaches the item listener, and initData loads the list and attaches the
 * adapter. initData also copies the incoming broadcast_type extra into preferences.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galberel.adapter.ProvinceAdapter;
import com.galberel.bean.Region;
import com.galberel.db.RegionDao;
import com.galberel.util.PreferencesHelper;

import java.util.List;

public class ProvinceListActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView lv_province_list;
	/**
	 * Shared by initData, which fills it, and the item listener, which indexes it by row position.
	 */
	private List provinceList;
	private PreferencesHelper prefHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.province_list);
		this.initView();
		this.initData();
	}

	private void initView() {
		this.initTitleBar();
		this.setTitle("选择工作地点");
		this.setTitleBackButton();
		lv_province_list = (ListView) this.findViewById(R.id.lv_province_list);
		lv_province_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// provinceList is assigned in initData after this listener is set, but taps arrive
				// only after the adapter is attached.
				Region mRegion = (Region) provinceList.get(position);

				Intent intent = new Intent(ProvinceListActivity.this,
						CityListActivity.class);
				// The region's city_id is the only value passed on; CityListActivity reads it
				// under the same key.
				intent.putExtra("city_id", mRegion.getCity_id());
				startActivity(intent);

			}
		});
	}

	private void initData() {
		String broadcast_type = this.getIntent().getStringExtra(
				"broadcast_type");
		prefHelper = new PreferencesHelper(this);
		// Copies the broadcast_type extra into preferences under the same key.
		prefHelper.putValue("broadcast_type", broadcast_type);
		RegionDao regionDao = new RegionDao(this);

		// The adapter is built from this same list, so a tapped row's position indexes it
		// directly.
		provinceList = regionDao
				.queryGdProvinces();

		ProvinceAdapter provinceAdapter = new ProvinceAdapter(this, provinceList);
		lv_province_list.setAdapter(provinceAdapter);
	}
}
