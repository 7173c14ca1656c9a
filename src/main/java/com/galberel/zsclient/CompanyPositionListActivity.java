/*
 * Shows the positions of one company. The name from the intent goes into a header, the stations
 * for company_no are fetched and bound through CompanyPositionAdapter, and a tap opens
 * PositionDetailActivity for that station's recruit_no with company_position_flag set to "1".
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galberel.adapter.CompanyPositionAdapter;
import com.galberel.bean.Station;
import com.galberel.util.JsonParser;
import com.galberel.util.PreferencesHelper;
import com.galberel.util.ProgressLoading;
import com.galberel.webservice.CompanyService;

import java.util.List;

public class CompanyPositionListActivity extends BaseActivity {
	private ListView lv_company_position_list;
	
	PreferencesHelper prefHelper;
	
	private TextView tv_company_name;
	
	/**
	 * Raw list of Station objects, filled by working() and read by both the adapter and the click
	 * listener.
	 */
	private List list;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.company_position_list);
		
		initView();
		initData();
	}
	
	private void initView() {
		initTitleBar();
		setTitle("职位列表");
		setTitleBackButton();
		
		lv_company_position_list = (ListView) findViewById(R.id.lv_company_position_list);
		
		prefHelper = new PreferencesHelper(this);
		
		String company_name = getIntent().getStringExtra("company_name");
		tv_company_name = (TextView) findViewById(R.id.tv_company_name);
		tv_company_name.setText(company_name);
	}
	
	private void initData() {
		// Final so the anonymous ProgressLoading can use it inside working().
		final String company_no = getIntent().getStringExtra("company_no");
		
		ProgressLoading progressLoading = new ProgressLoading(this, false) {
			
			@Override
			protected void working() {
				CompanyService companyService = new CompanyService();
				String result = companyService.getCompanyStations(company_no);
				
				// The service's flag goes to sendMessage; workSucessed then builds a new adapter
				// over list on each load.
				list = JsonParser.getInstance().getCompnayStations(result);
				
				sendMessage(companyService.isFlag());
			}
			
			@Override
			protected void workSucessed() {
				CompanyPositionAdapter adapter = new CompanyPositionAdapter(CompanyPositionListActivity.this, list);
				lv_company_position_list.setAdapter(adapter);
			}
		};
		
		progressLoading.show();
		
		lv_company_position_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes list directly, because the adapter was built over the same
				// list.
				Station station = (Station) list.get(position);
				
				Intent intent = new Intent(CompanyPositionListActivity.this, PositionDetailActivity.class);
				intent.putExtra("recruit_no", station.getRecruit_no());
				intent.putExtra("company_position_flag", "1");
				startActivity(intent);
			}
		});
	}
}
