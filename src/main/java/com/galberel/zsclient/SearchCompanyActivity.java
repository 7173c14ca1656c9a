/*
 * Runs the company search form: the workplace label comes from the stored city_name preference,
 * and tapping it opens DistrictItemsActivity. The search button opens SCpnPositionListActivity
 * with a city id, the company name and the keyword.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberel.util.MyApplication;
import com.galberel.util.PreferencesHelper;

public class SearchCompanyActivity extends BaseActivity{
	
	private LinearLayout sc_workspace;
	
	private TextView scy_workspace;//公司地址（全部）
	
	private EditText scy_position_name;//公司名称
	
	private EditText scy_keyword;//关键字
	  
	private ImageView scy_search_button;//点击按钮
	
	PreferencesHelper prefHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_company);
		initView();
		initData();
	}
	private void initView() {
		initTitleBar();
		setTitle("热门职位");
		setTitleBackButton();
		sc_workspace = (LinearLayout) findViewById(R.id.sc_workspace);
		scy_workspace = (TextView) findViewById(R.id.scy_workspace);
		scy_position_name = (EditText) findViewById(R.id.scy_position_name);
		scy_keyword = (EditText) findViewById(R.id.scy_keyword);
		scy_search_button = (ImageView) findViewById(R.id.scy_search_button);
		
		
		sc_workspace.setOnClickListener(this);
		scy_search_button.setOnClickListener(this);
		
		
		scy_search_button.setFocusable(true); 
		scy_search_button.setFocusableInTouchMode(true); 
		scy_search_button.requestFocus();
	}
	private void initData() {
		prefHelper = new PreferencesHelper(this);
		// Read once, in onCreate, so the label does not change while this screen stays open.
		String strscy_workspace = prefHelper.getValue("city_name");
		if (strscy_workspace != null) {
			scy_workspace.setText(strscy_workspace);
		}
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_left_btn) {
			MyApplication.getInstance().removeActivity(this);
		}else if(v.getId() == R.id.sc_workspace){ // 选择工作地
			Intent intent = new Intent(SearchCompanyActivity.this, DistrictItemsActivity.class);
			startActivity(intent);
		}else if(v.getId() == R.id.scy_search_button){
			Intent intent = new Intent(SearchCompanyActivity.this, SCpnPositionListActivity.class);
			// A stored name equal to the literal "全部" sends an empty comcityid. A null or any
			// other name sends the stored city_id instead, which is null if none was ever stored.
			if( prefHelper.getValue("city_name") != null && prefHelper.getValue("city_name").equals("全部") ){
				intent.putExtra("comcityid", "" );
			}else{
				intent.putExtra("comcityid", prefHelper.getValue("city_id"));
			}
			intent.putExtra("compositionname", scy_position_name.getText().toString());
			intent.putExtra("comkeyword", scy_keyword.getText().toString());
			startActivity(intent);
		}
	}
}
