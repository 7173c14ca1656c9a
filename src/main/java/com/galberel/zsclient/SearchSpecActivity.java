/*
 * Runs a reduced search form for one position_type, taken from the intent extra with 1 as the
 * default, offering only a workplace and a keyword. The workplace starts as a default city pair
 * and is replaced through this screen's own broadcast action or through onActivityResult. The
 * search button opens SearchResultActivity with position_type, city_id and the keyword, which that
 * screen reads directly for types "1" and "2". The receiver registered at the end of initView is
 * released in onDestroy.
 */
package com.galberel.zsclient;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberel.util.MyApplication;

public class SearchSpecActivity extends BaseActivity {


	private LinearLayout ly_workspace;
	/** 用户设置的工作地  */
	private TextView tv_workspace;

	private EditText et_keyword;
	
	private ImageView iv_search_button;
	
	/** 职位类别  */
	private int position_type = 1;

	/** 工作地  */
	private String city_name = "中山";

	/**
	 * Default id paired with the default city_name; incoming workplace data always replaces both
	 * of them together.
	 */
	private String city_id = "0106";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchspec);
		initView();
	}

	private void initView() {
		// Read before the title is set, because the title depends on it. With no extra the field's
		// own 1 stays.
		position_type = getIntent().getIntExtra("position_type", position_type);
		initTitleBar();
		if (position_type == 1) {
			setTitle("蓝领求职");
		} else if (position_type == 2) {
			setTitle("大学生求职");
		} else {
			setTitle("职位搜索");
		}

		setTitleBackButton();

		ly_workspace = (LinearLayout) findViewById(R.id.ssly_workspace);
		tv_workspace = (TextView) findViewById(R.id.sstv_workspace);
		// Shows the default city until a workplace is picked.
		tv_workspace.setText(city_name);

		iv_search_button = (ImageView) findViewById(R.id.ssiv_search_button);
		et_keyword = (EditText) findViewById(R.id.sset_keyword);

		ly_workspace.setOnClickListener(this);

		iv_search_button.setOnClickListener(this);
		
		iv_search_button.setFocusable(true); 
		iv_search_button.setFocusableInTouchMode(true); 
		iv_search_button.requestFocus();
		
		// Registered last in initView and matched by the unregisterReceiver call in onDestroy.
		registerBoradcastReceiver();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_left_btn) {
			MyApplication.getInstance().removeActivity(this);
		} else if (v.getId() == R.id.ssly_workspace) {
			Intent intent = new Intent(SearchSpecActivity.this,
					ProvinceListActivity.class);
			// The picked workplace returns through the searchspec broadcast or onActivityResult,
			// and either one updates the label and city_id.
			intent.putExtra("broadcast_type", "3");
			startActivity(intent);
		} else if (v.getId() == R.id.ssiv_search_button) {
				Intent intent = new Intent(SearchSpecActivity.this,
						SearchResultActivity.class);
				// SearchResultActivity reads this extra only when position_type is neither "1" nor
				// "2".
				intent.putExtra("searchHistory", "");
				// Sent as a string because SearchResultActivity compares it against "1" and "2".
				intent.putExtra("position_type", String.valueOf(position_type));
				intent.putExtra("city_id",city_id);
				intent.putExtra("et_keyword", et_keyword.getText().toString());
				startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked; without a city_name both city fields keep their current
		// values.
		switch (resultCode) {
		case RESULT_OK:
			Bundle bd = data.getExtras();
			String tmp_city_name = bd.getString("city_name");
			if(tmp_city_name != null ){
				city_name = tmp_city_name;
				tv_workspace.setText(city_name);
				city_id = bd.getString("city_id");
			}
			break;
		default:
			break;
		}
	}
	
	/**
     * 注册工作地选择广播
     */
    public void registerBoradcastReceiver(){
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.galberel.searchspec.boradcast");
        //注册广播        
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }
    
    MyBoradcastReceiver  mBroadcastReceiver = new MyBoradcastReceiver () {
		@Override
        public void onReceive(Context context, Intent intent)
        {
            // Only this screen's own action is handled, so choices delivered on the main search
            // screen's action do not change this one.
            if (intent.getAction().equals("com.galberel.searchspec.boradcast"))
            {
            	Bundle bd = intent.getExtras();
    			String tmp_city_name = bd.getString("city_name");
    			if(tmp_city_name != null ){
    				city_name = tmp_city_name;
    				tv_workspace.setText(city_name);
    				city_id = bd.getString("city_id");
    			}
            }
        }
    };
}
