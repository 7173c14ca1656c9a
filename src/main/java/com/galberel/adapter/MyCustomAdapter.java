/*
 * Shows JlzxInfo records as rows with a title, publish time and a remote picture, using the
 * mycustom_item_activity layout. getView inflates a row only when none is offered for reuse and
 * keeps its three views in a ViewHolder tag. Each bind writes the texts, puts back the pic_auto
 * placeholder, then lets the shared ImageLoader fetch the item's path from the fixed media host.
 * update appends to the shared list and refreshes, while setList replaces it without a refresh.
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
 * MyCustom适配器
 */
public class MyCustomAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Every element must be a JlzxInfo or getView's cast fails. update adds into this same object,
	 * so a caller's list changes too.
	 */
	private List list;
	private ImageLoader mLoader;
	/**
	 * pic_auto stands in while loading, for an empty URI and on failure. Pictures are cached in
	 * memory and on disk and rotated per EXIF.
	 */
	DisplayImageOptions options;

	public MyCustomAdapter(Context context, List list) {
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
		// Views are found once per new row. Recycled rows get them back from the holder in the
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mycustom_item_activity,
					null);
			holder = new ViewHolder();
			holder.jobtong_listitem_content = (TextView) convertView
					.findViewById(R.id.jobtong_listitem_content);
			holder.jobtong_listitem_userface = (ImageView) convertView
					.findViewById(R.id.jobtong_listitem_userface);
			holder.jobtong_listitem_pubtime = (TextView) convertView
					.findViewById(R.id.jobtong_listitem_pubtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		JlzxInfo jlzxinfo = (JlzxInfo) list.get(position);
		holder.jobtong_listitem_content.setText(jlzxinfo.getTitle());
		holder.jobtong_listitem_pubtime.setText(jlzxinfo.getPubtime());
		// Resetting to the placeholder keeps a recycled row from showing the previous item's
		// picture until loading ends.
		holder.jobtong_listitem_userface.setImageBitmap(BitmapFactory
				.decodeResource(context.getResources(),
						R.drawable.pic_auto));
		String m_url = "";
		// Converts a path such as news\p.jpg to news/p.jpg. A null or empty path leaves only the
		// host prefix to be requested.
		if (jlzxinfo.getPath() != null
				&& !jlzxinfo.getPath().equals("")) {
			m_url = jlzxinfo.getPath().replace("\\", "/");
		}
		mLoader.displayImage("http://media.example/" + m_url,
				holder.jobtong_listitem_userface, options);
		return convertView;
	}

	public void update(List list) {
		// Appends more items to the current list and redraws.
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		// Swaps the list without notifying, so the caller must refresh the view.
		this.list = list;
	}

	class ViewHolder {
		TextView jobtong_listitem_content;
		ImageView jobtong_listitem_userface;
		TextView jobtong_listitem_pubtime;
	}

}
