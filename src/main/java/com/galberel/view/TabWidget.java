/*
 * Drives the bottom tab bar. init finds tab_bar and one item view per id in
 * TabInitData.tab_items_id, in that order, and registers this object as each item's click
 * listener. A click posts the tapped item's list index as an empty message to the handler given to
 * setItemHandler. setCurrent redraws the icons so that only that index shows its selected image.
 */
package com.galberel.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galberel.bean.TabInitData;
import com.galberel.zsclient.R;

import java.util.ArrayList;
import java.util.List;

public class TabWidget implements View.OnClickListener{

	private Activity context;
	
	private List<View> items;
	
	private List<View> selecteds;
	
	private View tab_bar;
	
	private Handler itemHandler;
	
	/**
	 * Only stored and returned by its accessors; onClick does not use it.
	 */
	private Message msg;
	
	public TabWidget(Activity context) {
		this.context = context;
		init();
		setListener();
	}

	private void init(){
		items = new ArrayList<View>();
		selecteds = new ArrayList<View>();
		tab_bar = context.findViewById(R.id.tab_bar);
		for(int i=0; i<TabInitData.tab_items_id.length; i++){
			View view = context.findViewById(TabInitData.tab_items_id[i]);
			items.add(view);
		}
	}

	private void setListener(){
		for(int i=0; i<items.size(); i++){
			View view = items.get(i);
			view.setOnClickListener(this);
		}
	}
	
	/**
	 * 切换底部的当前状态
	 * @param position
	 */
	public void setCurrent(int position){
		for(int i=0; i<items.size(); i++){
			// Each item must be a LinearLayout whose first child is an ImageView, and both image
			// arrays need an entry for every item index.
			ImageView image = (ImageView)((LinearLayout)items.get(i)).getChildAt(0);
			if(i == position){
				image.setImageResource(TabInitData.tab_item_selected[i]);
			} else {
				image.setImageResource(TabInitData.tab_item_no[i]);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// The index is the item's position in items; clicks that arrive before setItemHandler is
		// called are dropped.
		int index = items.indexOf(v);
		if(itemHandler != null)
			itemHandler.sendEmptyMessage(index);
	}

	public void setVisible(int show){
		tab_bar.setVisibility(show);
	}
	
	public void setItemHandler(Handler itemHandler) {
		this.itemHandler = itemHandler;
	}

	public View getTab_bar() {
		return tab_bar;
	}

	public void setTab_bar(View tab_bar) {
		this.tab_bar = tab_bar;
	}

	public Message getMsg() {
		return msg;
	}

	public void setMsg(Message msg) {
		this.msg = msg;
	}
	
	
}
