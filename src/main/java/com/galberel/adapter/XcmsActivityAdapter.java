/*
 * Feeds a list view with rows built from XcmsActivityInfo items: getView inflates or recycles a
 * row layout, fills three text views from the item and asks the shared ImageLoader to fetch the
 * item's picture over HTTP. The adapter holds the caller's list by reference, so update appends to
 * that same list and then notifies the view, while setList swaps the reference without notifying.
 * Every list element must be an XcmsActivityInfo or the cast in getView throws.
 */
package com.galberel.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberel.bean.XcmsActivityInfo;
import com.galberel.zsclient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class XcmsActivityAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List list;
	private Context context;
	DisplayImageOptions options;
	private ImageLoader mLoader;

	public XcmsActivityAdapter(Context context, List list) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
		
		mLoader = ImageLoader.getInstance();
		// Shows pic_auto while loading, for an empty URI and on failure, caches in memory and on
		// disk, and rotates images by their EXIF data.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.pic_auto)
				.showImageForEmptyUri(R.drawable.pic_auto)
				.showImageOnFail(R.drawable.pic_auto)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.build();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}
	
	class ViewHolder{
		TextView xcmsactivity_listitem_title;
		TextView xcmsactivity_listitem_synopsis;
		TextView xcmsactivity_listitem_pubtime;
		ImageView xcmsactivity_listitem_userface;
	}

	/**
	 * A null convertView means there is no row to reuse, so the views are looked up once and kept
	 * in a ViewHolder tag; later calls read that tag instead of searching again.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null){
			convertView = inflater.inflate(R.layout.xcmsactivity_item_activity, null);
			viewHolder = new ViewHolder();
			viewHolder.xcmsactivity_listitem_title = (TextView) convertView.findViewById(R.id.xcmsactivity_listitem_title);
			viewHolder.xcmsactivity_listitem_synopsis = (TextView) convertView.findViewById(R.id.xcmsactivity_listitem_synopsis);
			viewHolder.xcmsactivity_listitem_userface = (ImageView) convertView.findViewById(R.id.xcmsactivity_listitem_userface);
			viewHolder.xcmsactivity_listitem_pubtime = (TextView) convertView.findViewById(R.id.xcmsactivity_listitem_pubtime);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		XcmsActivityInfo activityInfo = (XcmsActivityInfo) list.get(position);
		viewHolder.xcmsactivity_listitem_title.setText(activityInfo.getTitle());
		viewHolder.xcmsactivity_listitem_pubtime.setText(activityInfo.getPubtime());
		viewHolder.xcmsactivity_listitem_synopsis.setText(activityInfo.getSynopsis());
		
		// 设置默认头像
		viewHolder.xcmsactivity_listitem_userface.setImageBitmap(
				BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_auto)
		);
		
		// Backslashes become slashes, so a path such as img\x.jpg turns into img/x.jpg; a null or
		// empty path leaves m_url empty, and the request then goes to the prefix alone.
		String m_url = "";
		if(activityInfo.getPath() != null && !activityInfo.getPath().equals("")){
			m_url = activityInfo.getPath().replace("\\", "/");
		}
		mLoader.displayImage(
				"http://media.example/" + m_url, 
				viewHolder.xcmsactivity_listitem_userface,
				options);
		return convertView;
	}
	
	public void update(List newList){
		list.addAll(newList);
		notifyDataSetChanged();
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}
}
