/*
 * Lists the job names under one group and item from the local ConstantDicDao and hands back the
 * chosen entry. The bos extra picks how: 1 finishes with result code 222 and a "bundlese" bundle
 * holding the name, group id and item id. Any other value writes the same three values to
 * preferences under position_name, position_group_id and position_item_id, then opens
 * SearchActivity. When the query returns exactly one entry, that entry is chosen at once and no
 * list is shown.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galberel.adapter.PositionNameAdapter;
import com.galberel.bean.ConstantDic;
import com.galberel.db.ConstantDicDao;
import com.galberel.util.PreferencesHelper;

import java.util.List;

public class PositionNameListActivity extends BaseActivity {

	private ListView lv_position_name_list;
	PreferencesHelper prefHelper;
	/**
	 * Read from the bos extra, defaulting to 0, which takes the preferences path.
	 */
	private int returnChoice;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.position_name_list);
		Intent intent = this.getIntent();
		// Read before initData, because that method may finish or navigate right away.
		returnChoice = intent.getIntExtra("bos", 0);
		this.initView();
		this.initData();

	}

	private void initView() {
		this.initTitleBar();
		this.setTitle("选择职位");
		this.setTitleBackButton();
		lv_position_name_list = (ListView) this
				.findViewById(R.id.lv_position_name_list);
		// Created in initView because initData, which runs next, may write to it at once.
		prefHelper = new PreferencesHelper(this);
	}

	private void initData() {
		String group_id = this.getIntent().getStringExtra("group_id");
		String item_id = this.getIntent().getStringExtra("item_id");
		final ConstantDicDao constantDicDao = new ConstantDicDao(this);
		// Final so the item listener can index it; the adapter is built from the same list, so row
		// positions match list indices.
		final List list = constantDicDao.queryAllPositions(group_id, item_id);
		// 如果目标条目只有一个，直接返回聚焦搜索界面
		if (list != null && list.size() == 1) {
			ConstantDic constantDic = (ConstantDic) list.get(0);
			Intent intent = new Intent();
			if (returnChoice == 1) {
				Bundle bundle = new Bundle();
				bundle.putString("position_name", constantDic.getItem_name());
				bundle.putString("position_group_id", constantDic.getGroup_id());
				bundle.putString("position_item_id", constantDic.getItem_id());
				intent.putExtra("bundlese", bundle);
				// Result code 222 is what the caller must check for; the data sits under the
				// "bundlese" key.
				this.setResult(222, intent);
				this.finish();
				
			} else {
				prefHelper.putValue("position_name", constantDic.getItem_name());
				prefHelper.putValue("position_group_id",
						constantDic.getGroup_id());
				prefHelper
						.putValue("position_item_id", constantDic.getItem_id());
				// The three beforeActivity calls come before SearchActivity starts; the click path
				// below repeats the same sequence.
				this.beforeActivity();
				this.beforeActivity();
				this.beforeActivity();
				intent.setClass(this, SearchActivity.class);
				this.startActivity(intent);
			}
		} else {
			// Reached for a null list, an empty list or two or more entries; only this path shows
			// rows.
			PositionNameAdapter adapter = new PositionNameAdapter(this, list);
			lv_position_name_list.setAdapter(adapter);
			lv_position_name_list
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							ConstantDic constantDic = (ConstantDic) list
									.get(position);
							Intent intent = new Intent();
							// Same two outcomes as the single-entry case, applied to the tapped
							// row.
							if (returnChoice == 1) {
								Bundle bundle = new Bundle();
								bundle.putString("position_name",
										constantDic.getItem_name());
								bundle.putString("position_group_id",
										constantDic.getGroup_id());
								bundle.putString("position_item_id",
										constantDic.getItem_id());
								intent.putExtra("bundlese", bundle);
								setResult(222, intent);
								finish();
								
							} else {
								prefHelper.putValue("position_name",
										constantDic.getItem_name());
								prefHelper.putValue("position_group_id",
										constantDic.getGroup_id());
								prefHelper.putValue("position_item_id",
										constantDic.getItem_id());
								beforeActivity();
								beforeActivity();
								beforeActivity();
								intent.setClass(PositionNameListActivity.this,
										SearchActivity.class);
								startActivity(intent);
							}

						}
					});
		}
	}
}
