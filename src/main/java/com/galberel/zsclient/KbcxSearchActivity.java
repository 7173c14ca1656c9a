/*
 * A search form: the position name and industry category are restored from preferences when it
 * opens, the industry category is picked from a dialog, and the work area is set by an activity
 * result or a broadcast. Pressing the search button builds a SearchHistory from the texts on
 * screen plus group and item ids read from preferences, stores it through SearchHistoryDao and
 * opens KbcxListActivity with it. The broadcast receiver is registered in initData and
 * unregistered in onDestroy, so it is active only while the activity exists.
 */
package com.galberel.zsclient;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class KbcxSearchActivity extends BaseActivity {
	private ImageView iv_search_button;
	private LinearLayout ly_postion_name, ly_industry_category, ly_workspace;
	private TextView tv_industry_category, tv_position_name, tv_workspace;
	private EditText et_keyword;
	private View ly_search_history;
	PreferencesHelper prefHelper;

	DatabaseHelper dbHelper;
	/**
	 * Extra first entry for the category dialog; its item id is null, so choosing it stores a null
	 * item id in preferences.
	 */
	private ConstantDic all_industry_category;
	public static Region region;

	/**
	 * Sent to the list screen as a string, so 0 arrives as "0".
	 */
	private int position_type = 0;
	private String city_name = "全部";// 工作地区
	/**
	 * Stays empty until an activity result or broadcast brings a city name; it is sent as-is with
	 * each search.
	 */
	private String city_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kbcx_search_activity);
		initView();
		initData();
	}

	private void initView() {
		initTitleBar();
		setTitle("开班查询");
		setTitleBackButton();

		ly_postion_name = (LinearLayout) findViewById(R.id.ly_postion_name);
		ly_industry_category = (LinearLayout) findViewById(R.id.ly_industry_category);
		ly_workspace = (LinearLayout) findViewById(R.id.ly_workspace);

		tv_workspace = (TextView) findViewById(R.id.tv_workspace);
		tv_position_name = (TextView) findViewById(R.id.tv_position_name);

		iv_search_button = (ImageView) findViewById(R.id.iv_search_button);
		tv_industry_category = (TextView) findViewById(R.id.tv_industry_category);
		et_keyword = (EditText) findViewById(R.id.et_keyword);
		ly_search_history = findViewById(R.id.ly_search_history);

		ly_postion_name.setOnClickListener(this);
		ly_industry_category.setOnClickListener(this);
		ly_workspace.setOnClickListener(this);
		iv_search_button.setOnClickListener(this);

		// 设置默认焦点为搜索按钮
		iv_search_button.setFocusable(true);
		iv_search_button.setFocusableInTouchMode(true);
		iv_search_button.requestFocus();

	}

	private void initData() {

		// Registered here and unregistered in onDestroy; the receiver must be registered before
		// onDestroy can unregister it.
		registerBoradcastReceiver();
		dbHelper = new DatabaseHelper(
				KbcxSearchActivity.this);
		prefHelper = new PreferencesHelper(this);
		String position_name = prefHelper.getValue("position_name");
		// Only a saved value replaces the layout's default text; a missing key leaves the default
		// in place.
		if (position_name != null) {
			tv_position_name.setText(position_name);
		}
		String industry_category = prefHelper.getValue("industry_category");
		if (industry_category != null) {
			tv_industry_category.setText(industry_category);
		}
		all_industry_category = new ConstantDic();
		all_industry_category.setGroup_id("HYLB");
		all_industry_category.setItem_id(null);
		all_industry_category.setItem_name("所有行业");

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_left_btn) {
			MyApplication.getInstance().removeActivity(this);
		} else if (v.getId() == R.id.ly_postion_name) {
			Intent intent = new Intent(this, PositionCategoryListActivity.class);
			startActivity(intent);
		}

		else if (v.getId() == R.id.ly_industry_category) {
			ConstantDicDao dicDao = new ConstantDicDao(this);
			final List<ConstantDic> list = new ArrayList<ConstantDic>();
			// The "all" entry goes in first, so dialog item indexes match list indexes. For
			// example, which = 0 selects this entry and which = 1 selects the first row from
			// queryHYDM.
			list.add(all_industry_category);
			list.addAll(dicDao.queryHYDM());
			List categroyList = new ArrayList<String>();
			for (ConstantDic dic : list) {
				categroyList.add(dic.getItem_name());
			}
			// The raw List is cast back to String[]. This works because toArray is given a String
			// array and every element added is an item name.
			String[] result = (String[]) categroyList.toArray(new String[0]);
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setTitle("选择行业类别").setItems(result, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							ConstantDic mDic = list.get(which);
							tv_industry_category.setText(mDic.getItem_name());
							// Name, group id and item id are saved together so the next search,
							// and the next launch, read a matching set.
							prefHelper.putValue("industry_category",
									mDic.getItem_name());
							prefHelper.putValue("industry_category_group_id",
									mDic.getGroup_id());
							prefHelper.putValue("industry_category_item_id",
									mDic.getItem_id());
						}
					}).create();
			dialog.show();

		} else if (v.getId() == R.id.ly_workspace) {

		} else if (v.getId() == R.id.iv_search_button) {
			// The texts come from the views, but the category and position ids come from
			// preferences. The ids therefore reflect the last saved choice, not necessarily what
			// is on screen.
			SearchHistory searchHistory = new SearchHistory();
			searchHistory.setPosition_name(tv_position_name.getText()
					.toString());
			searchHistory.setIndustry_category(tv_industry_category.getText()
					.toString());
			searchHistory.setCity_name(tv_workspace.getText().toString());
			searchHistory.setIndustry_category_group_id(prefHelper
					.getValue("industry_category_group_id"));
			searchHistory.setIndustry_category_item_id(prefHelper
					.getValue("industry_category_item_id"));
			searchHistory.setPosition_group_id(prefHelper
					.getValue("position_group_id"));
			searchHistory.setPosition_item_id(prefHelper
					.getValue("position_item_id"));
			searchHistory.setKeyword(et_keyword.getText().toString());
			searchHistory.setCity_id(city_id);
			SearchHistoryDao searchHistoryDao = new SearchHistoryDao(
					KbcxSearchActivity.this);
			// A row is inserted on every press, before the list screen opens.
			searchHistoryDao.insert(searchHistory);
			Intent intent = new Intent(this, KbcxListActivity.class);
			// SearchHistory is passed as an extra, so it must be Serializable or Parcelable for
			// this overload to compile.
			intent.putExtra("searchHistory", searchHistory);
			intent.putExtra("position_type", String.valueOf(position_type));
			intent.putExtra("city_id", city_id);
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
		// 注销onCreate时注册的广播
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch is on resultCode, not requestCode, so any OK result that carries a city_name
		// updates the work area.
		switch (resultCode) {
		case RESULT_OK:
			Bundle bd = data.getExtras();
			String tmp_city_name = bd.getString("city_name");
			// city_id is updated only when a name is present, so the name and id change together.
			if (tmp_city_name != null) {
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
	 * Handles the work-area broadcast the same way as onActivityResult: name, label and id are
	 * updated together.
	 */
	MyBoradcastReceiver mBroadcastReceiver = new MyBoradcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The action is checked again even though the filter accepts only this action.
			if (intent.getAction().equals("com.galberel.search.boradcast")) {
				Bundle bd = intent.getExtras();
				String tmp_city_name = bd.getString("city_name");
				if (tmp_city_name != null) {
					city_name = tmp_city_name;
					tv_workspace.setText(city_name);
					city_id = bd.getString("city_id");
				}
			}
		}
	};

	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.galberel.search.boradcast");
		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
}
