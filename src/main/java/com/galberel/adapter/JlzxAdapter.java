/*
 * Binds JlzxInfo items to rows showing a title, a publish time, an optional synopsis and a picture
 * loaded through Universal Image Loader. Subclasses pick the row layout through the protected
 * constructor, and the public constructor uses jlzx_item_activity. The constructor takes the
 * shared ImageLoader instance and builds one DisplayImageOptions that every row reuses. getView
 * resets each row's picture and then asks the loader for the item's image, so the loader must be
 * initialised before any row is drawn.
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
 * 技能加油站、党情快递列表Adapter
 */
public class JlzxAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * The caller's list itself, not a copy: the screen fills and clears it and then notifies.
	 * Every element is a JlzxInfo.
	 */
	private List list;
	private ImageLoader mLoader;
	/**
	 * One pic_auto image stands in while loading, for an empty URI and on failure; memory and disk
	 * caching are on and EXIF orientation is honoured.
	 */
	DisplayImageOptions options;
	/** The row: jlzx_listitem_content, _userface and _pubtime, and _synopsis where it has one. */
	private int rowLayout;

	public JlzxAdapter(Context context, List list) {
		this(context, list, R.layout.jlzx_item_activity);
	}

	/**
	 * Lets subclasses choose the row layout while sharing all the binding and image setup below.
	 */
	protected JlzxAdapter(Context context, List list, int rowLayout) {
		this.context = context;
		this.rowLayout = rowLayout;
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		mLoader = ImageLoader.getInstance();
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
		// Every row reports id 0, so ids do not distinguish items.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The views are cached once per inflated row. The synopsis lookup yields null in a layout
		// without that id, and the holder keeps that null.
		if (convertView == null) {
			convertView = inflater.inflate(rowLayout, null);
			holder = new ViewHolder();
			holder.jlzx_listitem_content = (TextView) convertView
					.findViewById(R.id.jlzx_listitem_content);
			holder.jlzx_listitem_userface = (ImageView) convertView
					.findViewById(R.id.jlzx_listitem_userface);
			holder.jlzx_listitem_synopsis = (TextView) convertView
					.findViewById(R.id.jlzx_listitem_synopsis);
			holder.jlzx_listitem_pubtime = (TextView) convertView
					.findViewById(R.id.jlzx_listitem_pubtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		JlzxInfo jlzxinfo = (JlzxInfo) list.get(position);
		holder.jlzx_listitem_content.setText(jlzxinfo.getTitle());
		// This null check is what lets one binding serve layouts that have no synopsis view.
		if (holder.jlzx_listitem_synopsis != null) {
			holder.jlzx_listitem_synopsis.setText(jlzxinfo.getSynopsis());
		}
		holder.jlzx_listitem_pubtime.setText(jlzxinfo.getPubtime());
		// The placeholder first, so a recycled row does not show the previous item's picture.
		holder.jlzx_listitem_userface.setImageBitmap(BitmapFactory
				.decodeResource(context.getResources(), R.drawable.pic_auto));
		// An item whose path is null or empty keeps the empty string, so the loader gets the base
		// address alone. Backslashes become forward slashes, so a path a\b\c.jpg ends up as
		// a/b/c.jpg in the URL.
		String m_url = "";
		if (jlzxinfo.getPath() != null && !jlzxinfo.getPath().equals("")) {
			m_url = jlzxinfo.getPath().replace("\\", "/");
		}
		// The loader fills the ImageView later, using the options built in the constructor.
		mLoader.displayImage("http://media.example/" + m_url,
				holder.jlzx_listitem_userface, options);
		return convertView;
	}

	public List getList() {
		return list;
	}

	class ViewHolder {
		TextView jlzx_listitem_content;
		ImageView jlzx_listitem_userface;
		TextView jlzx_listitem_synopsis;
		TextView jlzx_listitem_pubtime;
	}
}
