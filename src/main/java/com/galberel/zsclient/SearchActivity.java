/*
 * Runs the main job-search form: position name and industry category are restored from
 * PreferencesHelper, and the workplace arrives either through the search broadcast or through
 * onActivityResult, which both set city_name and city_id together. The search button builds a
 * SearchHistory from the shown labels, the stored category and position ids, the keyword and
 * city_id, saves it, reloads the history panel and opens SearchResultActivity. The five-row
 * history panel is loaded in onCreate and again in every onResume, and tapping a row reruns that
 * stored search. The receiver registered in initData is released in onDestroy.
 */
package com.galberel.zsclient;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galberel.adapter.SearchHistoryAdapter;
import com.galberel.bean.ConstantDic;
import com.galberel.bean.Region;
import com.galberel.bean.SearchHistory;
import com.galberel.db.ConstantDicDao;
import com.galberel.db.DatabaseHelper;
import com.galberel.db.SearchHistoryDao;
import com.galberel.util.MyApplication;
import com.galberel.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

	private ImageView iv_search_yao;

	private ImageView iv_search_wszph;

	private LinearLayout ly_industry_category;
	/** 行业类别 */
	private TextView tv_industry_category;
	/** 用户设置的职位名称 */
	private TextView tv_position_name;

	private EditText et_keyword;

	private LinearLayout ly_postion_name;
	/** 用户设置的工作地 */
	private TextView tv_workspace;

	private Button iv_search_button;

	/** 职位类别 */
	private int position_type = 0;

	/** 工作地 */
	private String city_name = "全部";

	/**
	 * Empty until a workplace arrives by broadcast or activity result; it is stored in each new
	 * SearchHistory and also sent as the city_id extra.
	 */
	private String city_id = "";

	private View ly_search_history;

	private ListView lv_search_history;

	private LinearLayout ly_workspace;

	/**
	 * Created in initData; it holds the industry name with its group and item ids, and the
	 * position name and ids that the search button reads back.
	 */
	PreferencesHelper prefHelper;

	/**
	 * Synthetic first entry of the industry dialog with a null item id, so picking it stores null
	 * as industry_category_item_id.
	 */
	private ConstantDic all_industry_category;

	public static Region region;
	
	DatabaseHelper dbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		initView();
		initData();
	}

	private void initView() {
		initTitleBar();
		setTitle("职位搜索");
		setTitleBackButton();
		iv_search_yao = (ImageView) findViewById(R.id.iv_search_yao);

		iv_search_wszph = (ImageView) findViewById(R.id.iv_search_wszph);

		ly_industry_category = (LinearLayout) findViewById(R.id.ly_industry_category);
		ly_postion_name = (LinearLayout) findViewById(R.id.ly_postion_name);
		ly_workspace = (LinearLayout) findViewById(R.id.ly_workspace);
		tv_workspace = (TextView) findViewById(R.id.tv_workspace);
		tv_position_name = (TextView) findViewById(R.id.tv_position_name);
		iv_search_button = (Button) findViewById(R.id.iv_search_button);

		tv_industry_category = (TextView) findViewById(R.id.tv_industry_category);

		et_keyword = (EditText) findViewById(R.id.et_keyword);

		ly_search_history =  findViewById(R.id.ly_search_history);
		lv_search_history = (ListView) findViewById(R.id.lv_search_history);

		iv_search_yao.setOnClickListener(this);
		iv_search_wszph.setOnClickListener(this);
		ly_postion_name.setOnClickListener(this);

		ly_industry_category.setOnClickListener(this);
		ly_workspace.setOnClickListener(this);

		iv_search_button.setOnClickListener(this);
		
		// Focus is moved to the button so the screen does not open with the keyword field focused.
		iv_search_button.setFocusable(true); 
		iv_search_button.setFocusableInTouchMode(true); 
		iv_search_button.requestFocus();
	}

	private void initData() {
		// Must be paired with the unregisterReceiver call in onDestroy.
		registerBoradcastReceiver();
		
		dbHelper = new DatabaseHelper(this);
		
		prefHelper = new PreferencesHelper(this);
		// Null when nothing has been stored yet, in which case the label keeps its layout text.
		String position_name = prefHelper.getValue("position_name");
		if (position_name != null) {
			tv_position_name.setText(position_name);
		}

		String industry_category = prefHelper.getValue("industry_category");
		if(industry_category  != null ){
			tv_industry_category.setText(industry_category);
		}
		
		// Needs the history views found in initView, so initView has to run before initData.
		getSearchHistoryFromDB();
		
		all_industry_category = new ConstantDic();
		all_industry_category.setGroup_id("HYLB");
		all_industry_category.setItem_id(null);
		all_industry_category.setItem_name("所有行业");
	}

	/**
	 * Queries the top five stored searches, shows the panel only when at least one row exists and
	 * hides it otherwise. The item listener is set again on every call, so it always reads from
	 * the list fetched by that same call.
	 */
	private void getSearchHistoryFromDB() {
		SearchHistoryDao searchHistoryDao = new SearchHistoryDao(this);
		final ArrayList<SearchHistory> list = searchHistoryDao.queryTop5();
		if (list != null && list.size() > 0) {
			ly_search_history.setVisibility(View.VISIBLE);
			SearchHistoryAdapter adapter = new SearchHistoryAdapter(this, list);
			lv_search_history.setAdapter(adapter);
		} else {
			ly_search_history.setVisibility(View.GONE);
		}
		lv_search_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row position indexes the list captured in this call. position_type is still
				// "0" here, so the results screen takes its filters from this stored
				// SearchHistory.
				SearchHistory searchHistory = list.get(position);
				Intent intent = new Intent(SearchActivity.this,
						SearchResultActivity.class);
				intent.putExtra("searchHistory", searchHistory);
				intent.putExtra("position_type", String.valueOf(position_type));
				intent.putExtra("city_id", searchHistory.getCity_id());
				intent.putExtra("et_keyword", searchHistory.getKeyword());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_left_btn) {
			MyApplication.getInstance().removeActivity(this);
		} else if (v.getId() == R.id.ly_postion_name) {
			Intent intent = new Intent(SearchActivity.this,
					PositionCategoryListActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.ly_industry_category) {
			
			// Rebuilt on each tap: index 0 is the synthetic all-industries entry, followed by the
			// rows from queryHYDM. The name array below keeps the same order, so the dialog's
			// which maps straight to list.get(which); which 0 picks the synthetic entry.
			final ConstantDicDao dicDao = new ConstantDicDao(SearchActivity.this);
			final List<ConstantDic> list = new ArrayList<ConstantDic>();
			list.add(all_industry_category);
			list.addAll(dicDao.queryHYDM());
			
			// 行业类别名称列表
			 List categroyList = new ArrayList();
			for (ConstantDic dic : list) {
				categroyList.add(dic.getItem_name());
			}
			
			String[] result = (String[])categroyList.toArray(new String[0]);  
			
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setTitle("选择行业类别")
					.setItems(
							 result,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									
									ConstantDic mDic = list.get(which);
									tv_industry_category.setText(mDic.getItem_name());
									// Persisted so the next onCreate restores the label and the
									// search button can read the group and item ids.
									prefHelper.putValue("industry_category", mDic.getItem_name());
									prefHelper.putValue("industry_category_group_id", mDic.getGroup_id());
									prefHelper.putValue("industry_category_item_id", mDic.getItem_id());
								}
							}).create();
			dialog.show();
		} else if (v.getId() == R.id.ly_workspace) {
			Intent intent = new Intent(SearchActivity.this, ProvinceListActivity.class);
			// The picked workplace comes back through the search broadcast or onActivityResult,
			// which both update city_name, city_id and the label.
			intent.putExtra("broadcast_type", "1");
			startActivity(intent);
		} else if (v.getId() == R.id.iv_search_button) {
				// Labels are copied as displayed; the ids come from preferences and are null for
				// any choice never made.
				SearchHistory searchHistory = new SearchHistory();
				searchHistory.setPosition_name(tv_position_name.getText()
						.toString());
				searchHistory.setCity_name(tv_workspace.getText().toString());
				searchHistory.setIndustry_category(tv_industry_category
						.getText().toString());
				searchHistory.setIndustry_category_group_id(prefHelper.getValue("industry_category_group_id"));
				searchHistory.setIndustry_category_item_id(prefHelper.getValue("industry_category_item_id"));
				searchHistory.setPosition_group_id(prefHelper.getValue("position_group_id"));
				searchHistory.setPosition_item_id(prefHelper.getValue("position_item_id"));
				searchHistory.setKeyword(et_keyword.getText().toString());
				searchHistory.setCity_id(city_id);
				
				// Inserted before reloading, so the history panel is refreshed from the table that
				// now holds this search.
				SearchHistoryDao searchHistoryDao = new SearchHistoryDao(this);
				searchHistoryDao.insert(searchHistory);
				getSearchHistoryFromDB();
				
				
				Intent intent = new Intent(SearchActivity.this,
						SearchResultActivity.class);
				// Passed whole, and SearchResultActivity reads it back with getSerializableExtra.
				intent.putExtra("searchHistory", searchHistory);
				intent.putExtra("position_type", String.valueOf(position_type));
				intent.putExtra("city_id", city_id );
				intent.putExtra("et_keyword", et_keyword.getText().toString());
				startActivity(intent);
		}else if(v.getId() == R.id.iv_search_yao){ // 摇摇职位
			Intent it = new Intent(SearchActivity.this, ShakeActivity.class);
			startActivity(it);
		}else if(v.getId() == R.id.iv_search_wszph){ // 招聘会
			Intent intent = new Intent();
			intent.setClass(SearchActivity.this,
					RecruitmentActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 去取搜索历史
		getSearchHistoryFromDB();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked. A missing city_name leaves both city_name and city_id
		// unchanged, while a present one replaces both together.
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
        myIntentFilter.addAction("com.galberel.search.boradcast");
        //注册广播        
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }
    
    /**
     * Does the same update as onActivityResult, for workplace choices delivered by broadcast.
     */
    MyBoradcastReceiver  mBroadcastReceiver = new MyBoradcastReceiver () {
		@Override
        public void onReceive(Context context, Intent intent)
        {
            // Only the action registered in registerBoradcastReceiver is handled; city_id changes
            // only when a city_name is present.
            if (intent.getAction().equals("com.galberel.search.boradcast"))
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
