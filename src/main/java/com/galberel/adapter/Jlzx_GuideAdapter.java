/*
 * Same JlzxInfo binding and image loading as JlzxAdapter, drawn in the jlzx_guide_item_activity
 * layout.
 */
package com.galberel.adapter;

import android.content.Context;

import com.galberel.zsclient.R;

import java.util.List;

/**
 * JLZX政策指南Adapter
 */
public class Jlzx_GuideAdapter extends JlzxAdapter {

	public Jlzx_GuideAdapter(Context context, List list) {
		super(context, list, R.layout.jlzx_guide_item_activity);
	}
}
