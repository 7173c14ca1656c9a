/*
 * Shows the policy-information detail layout under a title bar with a back button, and holds no
 * other logic.
 */
package com.galberel.zsclient;

import android.os.Bundle;

public class ZcNewsItemActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.zcnews_item_activity);
		
		initTitleBar();
		setTitleBackButton();
		setTitle("政策信息");
		

	}

}
