/*
 * Displays XcmsNoticeInfo notices as mynotice_item_activity rows, each showing the title and
 * creation time. The adapter reads the caller's typed ArrayList directly, so binding needs no
 * cast. A ViewHolder in each row's tag saves the two lookups on recycled rows. getList returns
 * that same list, so appends made through it show after a notify.
 */
package com.galberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberel.bean.XcmsNoticeInfo;
import com.galberel.zsclient.R;

import java.util.ArrayList;

/**
 * 我的通知适配器
 */
public class MyNoticeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The caller's list, kept by reference: the caller adds to it and notifies.
	 */
	private ArrayList<XcmsNoticeInfo> list;

	public MyNoticeAdapter(Context context, ArrayList<XcmsNoticeInfo> list) {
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
		// The position stands in for the id, so ids follow list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its two text views are cached in the tag; a recycled row reads
		// them back from that tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mynotice_item_activity, null);
			holder = new ViewHolder();
			holder.mynotice_listitem_content = (TextView) convertView
					.findViewById(R.id.mynotice_listitem_content);
			holder.mynotice_listitem_pubtime = (TextView) convertView
					.findViewById(R.id.mynotice_listitem_pubtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both texts are set on every bind, so a recycled row never keeps the previous notice's
		// text.
		XcmsNoticeInfo xcmsnoticeinfo = list.get(position);
		holder.mynotice_listitem_content.setText(xcmsnoticeinfo.getTitle());
		holder.mynotice_listitem_pubtime.setText(xcmsnoticeinfo.getCrttime());
		return convertView;
	}

	public ArrayList<XcmsNoticeInfo> getList() {
		return list;
	}

	class ViewHolder {
		TextView mynotice_listitem_content;
		TextView mynotice_listitem_pubtime;
	}
}
