/*
 * Backs a list view with AdvisoryInfo items and shows only each article's title in an
 * advisory_item row. Count, lookup and binding all read the caller's list when the view draws, so
 * the adapter keeps no copy of its own. Each row caches its title view in a ViewHolder stored in
 * the row's tag, and update appends a further page and then refreshes the view.
 */
package com.galberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberel.bean.AdvisoryInfo;
import com.galberel.zsclient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表适配器: one row per article, its title.
 */
public class AdvisoryItemAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Holds the caller's list, not a copy.
	 */
	private ArrayList<AdvisoryInfo> list;

	public AdvisoryItemAdapter(Context context, ArrayList<AdvisoryInfo> list) {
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
		// The position doubles as the id, so an item's id changes if items are ever inserted
		// before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated once and its title view is cached in the tag. A recycled row
		// reuses that cached lookup instead of calling findViewById again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.advisory_item, null);
			holder = new ViewHolder();
			holder.tv_advisory_title = (TextView) convertView.findViewById(R.id.tv_advisory_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_advisory_title.setText(list.get(position).getTitle());
		return convertView;
	}

	/**
	 * Appends the next page to the list shown, as the list's scroll loading asks.
	 */
	public void update(List<AdvisoryInfo> list) {
		this.list.addAll(list);
		// Notifying after addAll makes the view read getCount again; without it the view keeps the
		// old count and never draws the appended rows.
		notifyDataSetChanged();
	}

	public List<AdvisoryInfo> getList() {
		return list;
	}

	class ViewHolder {
		TextView tv_advisory_title;
	}

}
