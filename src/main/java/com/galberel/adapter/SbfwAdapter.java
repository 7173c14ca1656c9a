/*
 * Same JlzxInfo binding and images as JlzxAdapter, using the jlzx_guide_item_activity row that
 * Jlzx_GuideAdapter also uses.
 */
package com.galberel.adapter;

import android.content.Context;

import com.galberel.zsclient.R;

import java.util.List;

/**
 * 社保服务列表Adapter
 */
public class SbfwAdapter extends JlzxAdapter {

	public SbfwAdapter(Context context, List list) {
		super(context, list, R.layout.jlzx_guide_item_activity);
	}
}
