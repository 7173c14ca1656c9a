/*
 * Shows nine news categories as a grid of icons and opens the article list for the tapped one. The
 * three arrays are parallel: index i gives the icon, the label and the category id, and a grid
 * position is that same index. Reordering one array therefore means reordering all three in the
 * same way.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class AdvisoryCenterActivity extends BaseActivity {
	private GridView gridview;
	private ArrayList<HashMap<String, Object>> gridItem = new ArrayList<HashMap<String, Object>>();
	/**
	 * The ids in columnIDList are passed as "article_type_no" to AdvisoryListActivity, which uses
	 * the value as the category's type code.
	 */
	private int[] advisoryimages = new int[] { R.drawable.msjq, R.drawable.qzzn,
			R.drawable.xchq, R.drawable.jlzd, R.drawable.rcyw,
			R.drawable.zcdt, R.drawable.hyxx, R.drawable.ghcd,
			R.drawable.ldyf };
	// 对应资讯分类
	private int[] columnIDList = {2010,2011,2012,2013,2020,2021,2022,2023,2024 };

	private String[] itemName = new String[] { "面试技巧", "求职指南", "薪酬行情",
			"简历指导","人才要闻","职场动态","行业信息","规划充电","劳动与法" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advisory_center_list);
		initTitleBar();
		setTitleBackButton();
		setTitle("职场资讯");
		initGridview();
	}
	private void initGridview() {
		gridview = (GridView) findViewById(R.id.advisorygridview);
		// The loop runs to the icon count, so itemName needs at least as many entries as
		// advisoryimages.
		for (int i = 0; i < advisoryimages.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("sg_itemImage", advisoryimages[i]);
			map.put("sg_ItemTextView", itemName[i]);
			gridItem.add(map);
		}
		// The map keys must match the keys in the from array, because SimpleAdapter uses them to
		// bind each image and label to its view id.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, gridItem,
				R.layout.subgridview_item, new String[] { "sg_itemImage",
						"sg_ItemTextView" }, new int[] { R.id.sg_itemImage,
						R.id.sg_ItemTextView });
		gridview.setAdapter(simpleAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				Bundle tmpBundle = new Bundle();
				// Tapping the third cell ("薪酬行情") passes 2012.
				tmpBundle.putInt("article_type_no", columnIDList[position]);
				intent.putExtras(tmpBundle);
				intent.setClass(AdvisoryCenterActivity.this, AdvisoryListActivity.class);
				startActivity(intent);
			}
		});
	}

}
