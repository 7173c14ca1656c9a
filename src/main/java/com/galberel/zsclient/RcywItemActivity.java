/*
 * Form screen titled 培训劵申请: sets its layout, a title bar with a back button, and the title.
 */
package com.galberel.zsclient;

import android.os.Bundle;

/**
 * 培训劵申请
 * 
 */
public class RcywItemActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rcyw_item_activity);
		initTitleBar();
		setTitleBackButton();
		setTitle("培训劵申请");
	}
}
