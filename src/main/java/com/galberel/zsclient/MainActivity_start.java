/*
 * Home screen. Each entry image gets this activity as its click listener, and OnViewClick routes
 * each click by view id. Six entries store a tab position and a target screen in TabInitData and
 * then open TabActivity; the others start their screens directly.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galberel.bean.TabInitData;
import com.galberel.util.PreferencesHelper;

/**
 * 主页面：各个功能的入口
 */
public class MainActivity_start extends BaseActivity {

	/**
	 * Every id handled in OnViewClick must be listed here, because only these views get the click
	 * listener; the order of the list does not matter.
	 */
	private static final int[] ENTRIES = { R.id.iv_index_search, R.id.iv_index_login,
			R.id.iv_index_usercenter, R.id.iv_index_recruitment, R.id.iv_informationimg,
			R.id.iv_index_company, R.id.iv_about, R.id.iv_index_bluecollar,
			R.id.iv_index_graduate, R.id.iv_index_hotposition, R.id.iv_jlzx, R.id.iv_cyh,
			R.id.iv_sbfw, R.id.iv_index_dyfw, R.id.iv_jobtong, R.id.iv_index_kbcx,
			R.id.iv_index_llqz, R.id.iv_index_rcyw, R.id.iv_index_zxbm, R.id.iv_index_zcnews };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_start);
		for (int id : ENTRIES) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	protected void OnViewClick(View v) {
		switch (v.getId()) {
		case R.id.iv_index_search:
			openTab(0, SearchActivity.class);
			break;
		case R.id.iv_index_login:
			openTab(1, LoginActivity.class);
			break;
		// When hasLogin is "1", the user centre opens on tab 1 with the stored userId passed as
		// user_no; otherwise tab 1 shows the login screen.
		case R.id.iv_index_usercenter:
			PreferencesHelper helper = new PreferencesHelper(this);
			if ("1".equals(helper.getValue("hasLogin"))) {
				TabInitData.setNewChild(1, this, UserCenterActivity.class);
				// The extra is put on TabInitData.newChild only after setNewChild has been called
				// for tab 1.
				TabInitData.newChild.putExtra("user_no", helper.getValue("userId"));
				startActivity(new Intent(this, TabActivity.class));
			} else {
				openTab(1, LoginActivity.class);
			}
			break;
		case R.id.iv_index_recruitment:
			openTab(2, RecruitmentActivity.class);
			break;
		case R.id.iv_informationimg:
			openTab(3, AdvisoryCenterActivity.class);
			break;
		case R.id.iv_index_company:
			openTab(4, CompanyListActivity.class);
			break;
		case R.id.iv_about:
			openTab(5, AboutUsActivity.class);
			break;
		case R.id.iv_jlzx:
			startActivity(new Intent(this, JlzxActivity.class));
			break;
		case R.id.iv_cyh:
			startActivity(new Intent(this, CyhActivity.class));
			break;
		case R.id.iv_sbfw:
			startActivity(new Intent(this, SbfwActivity.class));
			break;
		case R.id.iv_index_dyfw:
			startActivity(new Intent(this, DyfwActivity.class));
			break;
		case R.id.iv_jobtong:
			startActivity(new Intent(this, JobTongActivity.class));
			break;
		case R.id.iv_index_kbcx:
			startActivity(new Intent(this, KbcxSearchActivity.class));
			break;
		case R.id.iv_index_llqz:
			startActivity(new Intent(this, LlqzListActivity.class));
			break;
		case R.id.iv_index_rcyw:
			startActivity(new Intent(this, RcywListActivity.class));
			break;
		case R.id.iv_index_zxbm:
			startActivity(new Intent(this, ZxbmListActivity.class));
			break;
		case R.id.iv_index_zcnews:
			startActivity(new Intent(this, ZcNewsActivity.class));
			break;
		case R.id.iv_index_bluecollar:
			// A position_type of 1 or 2 lets the same search screen serve two different entries.
			startActivity(new Intent(this, SearchSpecActivity.class).putExtra("position_type", 1));
			break;
		case R.id.iv_index_graduate:
			startActivity(new Intent(this, SearchSpecActivity.class).putExtra("position_type", 2));
			break;
		case R.id.iv_index_hotposition:
			startActivity(new Intent(this, SearchCompanyActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 打开tab页面的第position个tab
	 */
	private void openTab(int position, Class<?> screen) {
		// TabInitData must hold the position and screen before TabActivity starts. Tabs run 0
		// search, 1 login or user centre, 2 recruitment, 3 advisory, 4 companies and 5 about.
		TabInitData.setNewChild(position, this, screen);
		startActivity(new Intent(this, TabActivity.class));
	}
}
