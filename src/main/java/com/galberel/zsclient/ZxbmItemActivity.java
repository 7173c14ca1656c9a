/*
 * Shows the online-registration detail layout under a title bar with a back button, and holds no
 * other logic.
 */
package com.galberel.zsclient;

import android.os.Bundle;

public class ZxbmItemActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.zxbm_item_activity);
		
		initTitleBar();
		setTitleBackButton();
		setTitle("在线报名");

	}

}
