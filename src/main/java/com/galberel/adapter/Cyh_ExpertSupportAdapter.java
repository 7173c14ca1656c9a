/*
 * Binds JlzxInfo records into expert-support rows that show a title, publish time, synopsis and a
 * remote picture. A ViewHolder stored in each inflated cyh_expertsupport_item_activity row keeps
 * its four child views, so recycled rows skip the lookups. getView copies the texts, resets the
 * picture to pic_auto, and asks the shared ImageLoader to fetch the item's path under a fixed
 * media host. The list is read by getCount, getItem and getView, extended in place by update, and
 * replaced without a refresh by setList.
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

import com.galberel.bean.JlzxInfo;
import com.galberel.zsclient.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * CYH专家支招Adapter
 */

public class Cyh_ExpertSupportAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Must hold only JlzxInfo objects because getView casts each element. update adds into this
	 * very list, so the caller's original list changes as well.
	 */
	private List list;
	private ImageLoader mLoader;
	/**
	 * The same placeholder, pic_auto, covers the loading, empty-URI and failure states. Both
	 * memory and disk caching are on, and EXIF rotation is honoured.
	 */
	DisplayImageOptions options;

	public Cyh_ExpertSupportAdapter(Context context, List list) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		mLoader = ImageLoader.getInstance(); // 获得ImageLoader的实例
		// 初始化
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.pic_auto)
				.showImageForEmptyUri(R.drawable.pic_auto)
				.showImageOnFail(R.drawable.pic_auto).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The holder exists only for rows inflated here. A recycled convertView must carry one in
		// its tag, which every row made by this method does.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.cyh_expertsupport_item_activity, null);
			holder = new ViewHolder();
			holder.cyh_expertsupport_listitem_content = (TextView) convertView
					.findViewById(R.id.cyh_expertsupport_listitem_content);
			holder.cyh_expertsupport_listitem_userface = (ImageView) convertView
					.findViewById(R.id.cyh_expertsupport_listitem_userface);
			holder.cyh_expertsupport_listitem_synopsis = (TextView) convertView
					.findViewById(R.id.cyh_expertsupport_listitem_synopsis);
			holder.cyh_expertsupport_listitem_pubtime = (TextView) convertView
					.findViewById(R.id.cyh_expertsupport_listitem_pubtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		JlzxInfo jlzxinfo = (JlzxInfo) list.get(position);
		holder.cyh_expertsupport_listitem_content
				.setText(jlzxinfo.getTitle());
		holder.cyh_expertsupport_listitem_pubtime.setText(jlzxinfo
				.getPubtime());
		holder.cyh_expertsupport_listitem_synopsis.setText(jlzxinfo
				.getSynopsis());
		// The placeholder is decoded on each bind, so a reused row never flashes the image of the
		// item it showed before.
		holder.cyh_expertsupport_listitem_userface
				.setImageBitmap(BitmapFactory.decodeResource(
						context.getResources(), R.drawable.pic_auto));
		String m_url = "";
		// A null or empty path keeps m_url empty and the request goes to the bare host prefix.
		// Otherwise Windows-style separators are normalised, for example pic\1.png to pic/1.png.
		if (jlzxinfo.getPath() != null
				&& !jlzxinfo.getPath().equals("")) {
			m_url = jlzxinfo.getPath().replace("\\", "/");
		}
		mLoader.displayImage("http://media.example/" + m_url,
				holder.cyh_expertsupport_listitem_userface, options);
		return convertView;
	}

	public void update(List list) {
		// Adds the new page to the end of the existing list, then redraws the visible rows.
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		// Does not notify the view, so callers must call notifyDataSetChanged after it.
		this.list = list;
	}

	class ViewHolder {
		TextView cyh_expertsupport_listitem_content; // 标题
		ImageView cyh_expertsupport_listitem_userface; // 图片
		TextView cyh_expertsupport_listitem_synopsis; // 简述
		TextView cyh_expertsupport_listitem_pubtime; // 更新时间
	}

}
