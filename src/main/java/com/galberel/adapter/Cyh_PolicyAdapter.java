/*
 * Binds JlzxInfo items to cyh_policy_item_activity rows, showing title, synopsis and publish time.
 * Every read goes to the caller's list, so the only state the adapter holds besides that list is
 * its inflater. A ViewHolder stored in each row's tag keeps the three lookups from repeating when
 * rows are recycled.
 */
package com.galberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberel.bean.JlzxInfo;
import com.galberel.zsclient.R;

import java.util.List;

/**
 * CYH创业政策、创业项目Adapter
 */
public class Cyh_PolicyAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The caller's list itself, not a copy: the screen fills and clears it and then notifies.
	 * Every element is a JlzxInfo.
	 */
	private List list;

	public Cyh_PolicyAdapter(Context context, List list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart; code that needs the item must use
		// the position or getItem.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// On a new row, inflate and cache all three views; on a recycled row, take them from the
		// tag set here.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cyh_policy_item_activity, null);
			holder = new ViewHolder();
			holder.cyh_policy_listitem_content = (TextView) convertView
					.findViewById(R.id.cyh_policy_listitem_content);
			holder.cyh_policy_listitem_synopsis = (TextView) convertView
					.findViewById(R.id.cyh_policy_listitem_synopsis);
			holder.cyh_policy_listitem_pubtime = (TextView) convertView
					.findViewById(R.id.cyh_policy_listitem_pubtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// An element of any other type throws ClassCastException here. All three texts are
		// rewritten on every bind, so nothing from a recycled row's previous item remains.
		JlzxInfo jlzxinfo = (JlzxInfo) list.get(position);
		holder.cyh_policy_listitem_content.setText(jlzxinfo.getTitle());
		holder.cyh_policy_listitem_synopsis.setText(jlzxinfo.getSynopsis());
		holder.cyh_policy_listitem_pubtime.setText(jlzxinfo.getPubtime());
		return convertView;
	}

	/**
	 * Returns the very list the adapter reads, so changes made through it show once
	 * notifyDataSetChanged is called.
	 */
	public List getList() {
		return list;
	}

	class ViewHolder {
		TextView cyh_policy_listitem_content;
		TextView cyh_policy_listitem_synopsis;
		TextView cyh_policy_listitem_pubtime;
	}
}
