/*
 * Lists position categories read from a local dictionary table and, on a tap, opens
 * PositionNameListActivity for that category's group_id and item_id. The "bos" extra decides the
 * mode. A value of 1 starts the next screen for a result and relays the chosen name back to this
 * screen's caller; any other value just opens it.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galberel.adapter.PositionCategoryAdapter;
import com.galberel.bean.ConstantDic;
import com.galberel.db.ConstantDicDao;

import java.util.List;

/**
 * 删选刷选职位类别
 */
public class PositionCategoryListActivity extends BaseActivity {
	private ListView lv_position_category_list;
	private List list;
	/**
	 * Read after initView, but only used inside the click listener, so it is set before any tap.
	 */
	private int returnChoice;//判断是由哪里进来，1时需返回所选职位

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.position_category_list);

		initView();
		initData();
		returnChoice=getIntent().getIntExtra("bos", 0);
	}

	private void initView() {
		initTitleBar();
		setTitle("选择职位类别");
		setTitleBackButton();
		
		lv_position_category_list = (ListView) findViewById(R.id.lv_position_category_list);
		lv_position_category_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list has no header or footer, so the tap position indexes the DAO result
				// directly.
				ConstantDic constantDic = (ConstantDic) list.get(position);
				
				Intent intent = new Intent(PositionCategoryListActivity.this,
						PositionNameListActivity.class);
				
				intent.putExtra("group_id", constantDic.getGroup_id());
				intent.putExtra("item_id", constantDic.getItem_id());
				intent.putExtra("bos", returnChoice);
				if(returnChoice==1){
					// Request code 252 is not checked on return; onActivityResult acts on result
					// code 222 alone.
					startActivityForResult(intent, 252);
						
				}else{
				startActivity(intent);
				}
				
			}
		});
	}

	private void initData() {
		ConstantDicDao constantDicDao=new ConstantDicDao(this);
		list = constantDicDao.queryAllPositionCategory();
		
		PositionCategoryAdapter adapter=new PositionCategoryAdapter(PositionCategoryListActivity.this, list);
		lv_position_category_list.setAdapter(adapter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case 222:
			// The chosen name and ids are copied into a new bundle under the same keys and
			// returned with code 222. This screen's caller therefore reads them the same way as a
			// result from PositionNameListActivity.
			Bundle bd=data.getBundleExtra("bundlese");
			String position_name=bd.getString("position_name");
			String position_group_id=bd.getString("position_group_id");
			String position_item_id=bd.getString("position_item_id");
			
			Intent intent =new Intent();
			Bundle bundle=new Bundle();
			bundle.putString("position_name", position_name);
			bundle.putString("position_group_id", position_group_id);
			bundle.putString("position_item_id", position_item_id);
		
			intent.putExtra("bundlese", bundle);
			setResult(222, intent);
			finish();

			break;
		}
	}
}
