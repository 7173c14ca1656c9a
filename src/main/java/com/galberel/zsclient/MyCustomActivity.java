/*
 * Lets the signed-in user view, save or cancel one job subscription made of a position category,
 * an industry, a work city and a salary band. On start it registers a city broadcast receiver and
 * loads the saved subscription in the background. The returned codes are matched against the local
 * dictionary and region tables, and each match fills one label and its matching ID field. The user
 * then changes each part in a different way: a child activity for the position, dialogs for
 * industry and salary, and the province screen plus broadcast for the city. The search button
 * sends the four stored IDs, not the labels, and the title's right button deletes the subscription
 * and closes the screen once the server reports status "1".
 */
package com.galberel.zsclient;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberel.bean.ConstantDic;
import com.galberel.bean.Region;
import com.galberel.db.ConstantDicDao;
import com.galberel.db.RegionDao;
import com.galberel.util.JsonParser;
import com.galberel.util.MyApplication;
import com.galberel.util.PreferencesHelper;
import com.galberel.util.ProgressLoading;
import com.galberel.webservice.JlzxService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyCustomActivity extends BaseActivity {

	public static Region region;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycustom_activity);
		// The helper must exist before initData, because initStation reads "userId" from it for
		// the background request.
		prefHelper = new PreferencesHelper(this);
		initTitleBar();
		setTitleBackButton();
		setTitle("定制职位");
		ShowTitleRightButton();
		// The cancel button starts visible; initStation hides it again when the loaded
		// subscription has none of its four parts.
		setTitleRightButton("取消定制");

		// Views are bound before initData so the loaded subscription has labels to write into.
		initView();
		initData();
	}

	private LinearLayout ly_postion_name;
	private LinearLayout ly_industry_category;
	private LinearLayout ly_workspace;
	private LinearLayout ly_salary;
	
	private TextView tv_position_name;
	private TextView tv_industry_category;
	private TextView tv_workspace;
	private TextView tv_salary;
	
	private Button iv_search_button;
	PreferencesHelper prefHelper;
	private String city_name = "全部";
	/**
	 * Filled by a loaded subscription, a RESULT_OK result or the city broadcast; otherwise it is
	 * sent to the service as the empty string.
	 */
	private String city_id = ""; 
	/**
	 * These IDs stay null until a choice is made or a saved value is loaded, and are passed to the
	 * service as they stand.
	 */
	private String position_item_id; 
	private String industry_category_item_id; 
	private String salary_item_id;
	/**
	 * Synthetic first entry for the industry dialog; its null item_id means picking it resets
	 * industry_category_item_id to null.
	 */
	private ConstantDic all_industry_category;
	
	private void initView()
	{
		ly_industry_category = (LinearLayout) findViewById(R.id.ly_industry_category);
		ly_postion_name = (LinearLayout) findViewById(R.id.ly_postion_name);
		ly_workspace = (LinearLayout) findViewById(R.id.ly_workspace);
		ly_salary = (LinearLayout) findViewById(R.id.ly_salary);
		
		tv_industry_category = (TextView) findViewById(R.id.tv_industry_category);
		tv_position_name = (TextView) findViewById(R.id.tv_position_name);
		tv_workspace = (TextView) findViewById(R.id.tv_workspace);
		tv_salary = (TextView) findViewById(R.id.tv_salary);
		iv_search_button = (Button) findViewById(R.id.iv_search_button);
		
		ly_postion_name.setOnClickListener(this);
		ly_industry_category.setOnClickListener(this);
		ly_workspace.setOnClickListener(this);
		ly_salary.setOnClickListener(this);
		iv_search_button.setOnClickListener(this);
		
		// Letting the button take focus in touch mode and requesting it keeps the initial focus on
		// the button.
		iv_search_button.setFocusable(true);
		iv_search_button.setFocusableInTouchMode(true); //ontouch 事件焦点
		iv_search_button.requestFocus();
		
		
	}
	
	private void initData()
	{
		// Registered once per creation and paired with unregisterReceiver in onDestroy.
		registerBoradcastReceiver();
		all_industry_category = new ConstantDic();
		all_industry_category.setGroup_id("HYLB");
		all_industry_category.setItem_id(null);
		all_industry_category.setItem_name("所有行业");
		initStation();
		
	}
	/**
	 * Parallel arrays: salary_key[i] is the code stored and sent, salary_value[i] is the label
	 * shown. Picking index 3 stores "3" and shows "1000--1500"; index 0's label equals the default
	 * text the search check compares against.
	 */
	public static final String[] salary_key = new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9","10" };
	public static final String[] salary_value = new String[] { "全部", "面议", "1000以下", "1000--1500", "1500--2000", "2000--3500","3500--5000", "5000--8000", "8000--12000", "12000--20000","20000以上" };
	
	
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.title_left_btn)
		{
			MyApplication.getInstance().removeActivity(this);
		}
		else if(v.getId()==R.id.title_right_btn)
		{
			delHrClientuserSubscribeStation();
		}
		else if(v.getId()==R.id.ly_postion_name)
		{
			// The chosen position comes back through onActivityResult, which picks the case by
			// result code, 222 for a position choice, not by request code 252.
			Intent intent = new Intent(MyCustomActivity.this, PositionCategoryListActivity.class);
    		intent.putExtra("bos", 1);
    		startActivityForResult(intent, 252);
		}
		else if(v.getId()==R.id.ly_industry_category)
		{
			ConstantDicDao dicDao = new ConstantDicDao(this);
			// The synthetic entry goes first so the dialog index maps straight onto
			// list.get(which); index 0 is always the "all" choice.
			final List<ConstantDic> list = new ArrayList<ConstantDic>();
			list.add(all_industry_category);
			list.addAll(dicDao.queryHYDM());
			
			List categroyList = new ArrayList();
			for (ConstantDic dic : list) {
				categroyList.add(dic.getItem_name());
			}
			// Names are copied into an array in the same order as list, because setItems needs a
			// String[].
			String[] result = (String[]) categroyList.toArray(new String[] {});
			AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择行业类别").
			setItems(result, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ConstantDic mDic = list.get(which);
						tv_industry_category.setText(mDic.getItem_name());
						industry_category_item_id = mDic.getItem_id();
					}
				}).create();
			dialog.show();
		}
		else if(v.getId()==R.id.ly_workspace)
		{

			// This is not started for a result; the picked city returns through the broadcast
			// handled by mBroadcastReceiver.
			Intent intent = new Intent(MyCustomActivity.this, ProvinceListActivity.class);
			intent.putExtra("broadcast_type", "1");
            startActivity(intent);
		}
		else if(v.getId()==R.id.iv_search_button)
		{
			String str_tv_industry_category = tv_industry_category.getText().toString();
			String str_tv_position_name = tv_position_name.getText().toString();
			String str_tv_workspace =  tv_workspace.getText().toString();
			String str_tv_salary = tv_salary.getText().toString();
			
			// The check compares the shown labels, not the IDs. Saving is refused only when all
			// four still show their default texts, so any one real choice allows it.
			if(str_tv_industry_category.equals("所有行业") && str_tv_position_name.equals("所有职位") && str_tv_workspace.equals("全部") && str_tv_salary.equals("全部"))
			{
				Toast.makeText(this,"请选择职位信息",Toast.LENGTH_SHORT).show();
			}
			else
			{
				addOrUpdateHrClientuserSubscribeStation();
			}
		}
		else if(v.getId()==R.id.ly_salary)
		{
			AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择薪酬").
			setItems(salary_value, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						salary_item_id = salary_key[which];
						tv_salary.setText(salary_value[which]);
					}
				}).create();
			dialog.show();
		}
		
	}

	
	private void initStation() {
		// The anonymous loader runs working() off the UI and then workSucessed(); maps is written
		// in the first and read in the second.
		new ProgressLoading(this, true) {

			private Map maps;
			ConstantDicDao constantDicDao = new ConstantDicDao(MyCustomActivity.this);

			@Override
			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice
						.getHrClientuserSubscribeStation(prefHelper
								.getValue("userId"));

				maps = JsonParser.getInstance()
						.getHrClientuserSubscribeStation(result);
				sendMessage(jlzxservice.isFlag());
			}

			@Override
			protected void workSucessed() {

				// The cancel button shows if any one of the four keys exists in the map, even when
				// later lookups find nothing.
				if(maps.get("zwlb") != null || maps.get("hylb") != null || maps.get("gzdd") != null || maps.get("salary") != null)
				{
					ShowTitleRightButton();
				}
				else
				{
					HiddenTitleRightButton();
				}

				// String concatenation turns a missing key into the text "null". The label and ID
				// change only when the lookup returns a non-empty name, otherwise the default
				// label stays.
				ConstantDic positionModel = constantDicDao.queryPositionst(""+maps.get("zwlb"));
				if(positionModel != null && positionModel.getItem_name() != null && !positionModel.getItem_name().equals(""))
				{
					tv_position_name.setText(positionModel.getItem_name());
					position_item_id =  positionModel.getItem_id(); 
				}
				

				ConstantDic industryModel = constantDicDao.queryHYDM(""+maps.get("hylb"));
				if(industryModel != null && industryModel.getItem_name() != null && !industryModel.getItem_name().equals(""))
				{
					tv_industry_category.setText(industryModel.getItem_name());
					industry_category_item_id =  industryModel.getItem_id(); 
				}
				
				RegionDao regionDao = new RegionDao(MyCustomActivity.this);
				Region regionModel = regionDao.query(""+maps.get("gzdd"));
				
				if(regionModel != null && regionModel.getCity_name() != null && !regionModel.getCity_name().equals(""))
				{
					tv_workspace.setText(regionModel.getCity_name());
					city_id =  regionModel.getCity_id(); 
				}
				 
				
				// A match needs the map value to equal one of the key strings. For example "5"
				// stores "5" and shows "2000--3500"; a value of another type or an unknown code
				// leaves the salary unchanged.
				Object str_salary = maps.get("salary");
				if(str_salary != null && !str_salary.equals(""))
				{
					for(int i = 0 ; i < salary_key.length; i++)
					{
						if(salary_key[i].equals(maps.get("salary")))
						{
							salary_item_id = salary_key[i] ; 
							tv_salary.setText(salary_value[i]);
							break;
						}
					}
				}
				
			}
		}.show();
	}
	
	/**
	 * Sends the user ID and the four current IDs, then shows the server's msg. That text reads
	 * "null" when absent.
	 */
	private void addOrUpdateHrClientuserSubscribeStation() {
		new ProgressLoading(this, true) {

			private Map map;

			@Override
			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice
						.addOrUpdateHrClientuserSubscribeStation(
								prefHelper.getValue("userId"),industry_category_item_id,position_item_id,city_id,  salary_item_id);

				map = JsonParser.getInstance().IsXcmsActivityInfoDetail(
						result);
				sendMessage(jlzxservice.isFlag());
			}

			@Override
			protected void workSucessed() {
				// Status "1" means a subscription now exists, so the cancel button is made
				// visible.
				if("1".equals(map.get("status")))
				{
					ShowTitleRightButton();
				}
				Toast.makeText(MyCustomActivity.this,""+map.get("msg"),Toast.LENGTH_SHORT).show();
			}
		}.show();
	}
	
	/**
	 * Deletes the whole subscription for the user. The msg is always shown, but the screen closes
	 * only on status "1".
	 */
	private void delHrClientuserSubscribeStation() {
		new ProgressLoading(this, true) {

			private Map map;

			@Override
			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice
						.delHrClientuserSubscribeStation(
								prefHelper.getValue("userId"));

				map = JsonParser.getInstance().IsXcmsActivityInfoDetail(
						result);
				sendMessage(jlzxservice.isFlag());
			}

			@Override
			protected void workSucessed() {
				Toast.makeText(MyCustomActivity.this,""+map.get("msg"),Toast.LENGTH_SHORT).show();
				if("1".equals(map.get("status")))
				{
					finish();
				}
			}
		}.show(); 	
	} 
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on the result code: RESULT_OK carries a city name and ID as extras, and 222
		// carries the position inside the "bundlese" bundle.
		switch (resultCode) {
	     case RESULT_OK:
	            Bundle bd = data.getExtras();
	            String tmp_city_name = bd.getString("city_name");
	            // The city fields change only when a name is present; a missing city_id still
	            // overwrites city_id with null.
	            if(tmp_city_name != null)
	            {
	            	 city_name = tmp_city_name;
	 	            // 更新数据
	 	            tv_workspace.setText(city_name);
	 	            city_id = bd.getString("city_id");
	            }
	            break; 
	     case 222:
	    	    Bundle bd1 = data.getBundleExtra("bundlese");
	    	    String position_name = bd1.getString("position_name");
	    	    String position_item_ids =  bd1.getString("position_item_id");
	    	    if(position_name != null){
	    	    	tv_position_name.setText(position_name);
	    	    }
	    	    // The ID is replaced even when no name came back, so a missing ID clears the
	    	    // previous choice.
	    	    position_item_id = position_item_ids;
	    		break;
	     default:
	    	 break;
		}

}
//*********************************************注册Broadcast广播*************************************************
 	//监听器类
	MyBoradcastReceiver mBroadcastReceiver = new MyBoradcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the search broadcast action is handled. Its extras update the city exactly as
			// the RESULT_OK branch does.
			if (intent.getAction().equals("com.galberel.search.boradcast")) {
				
			    Bundle bd = intent.getExtras();
			    String tmp_city_name = bd.getString("city_name");
	            if(tmp_city_name != null)
	            {
	            	 city_name = tmp_city_name;
	 	            // 更新数据
	 	            tv_workspace.setText(city_name);
	 	            city_id = bd.getString("city_id");
	            }
			}
		}
	};

	
	//注册广播接收器
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.galberel.search.boradcast");
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	} 

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in initData, before the base class tears the
		// activity down.
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}
	//*******************************************注册Broadcast广播*end***********************************************

}
