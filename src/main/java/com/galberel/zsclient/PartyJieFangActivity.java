/*
 * Shows the signed-in user's party-member visit records as a paged list and opens a detail screen
 * for a tapped row. onCreate sets up the title bar and calls getHrpartiersqandaList, which wires
 * the list, adapter and listeners and then loads page 1 through refreshListData4. Each later pull
 * on the list raises pageNo1 and loads the next page. The rows read in are kept in dyfwList_db4,
 * which the adapter shows. Tapping a row passes its id to goToOnlineJiefangDetail.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewSwitcher;

import com.galberel.adapter.HrpartiersqandaAdapter;
import com.galberel.bean.HrpartiersqandaInfo;
import com.galberel.util.JsonParser;
import com.galberel.util.PreferencesHelper;
import com.galberel.util.ProgressLoading;
import com.galberel.webservice.JlzxService;
import com.jietong.ui.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的党员接访
 * 
 * 
 */
public class PartyJieFangActivity extends BaseActivity {

	private ViewSwitcher mViewSwitcher;// 切换

	RefreshListView partyjiefang_view_list;
	private View listFooter;// 列表脚页面

	private HrpartiersqandaAdapter dyfwadapter4;
	PreferencesHelper prefHelper;

	/**
	 * Page number sent with each request; it starts at 1 and only grows, by one per pull on the
	 * list.
	 */
	int pageNo1 = 1;

	/**
	 * Shared with the adapter, so rows added here appear after notifyDataSetChanged without
	 * building a new adapter.
	 */
	private ArrayList<HrpartiersqandaInfo> dyfwList_db4 = new ArrayList<HrpartiersqandaInfo>();// 数据集

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.partyjiefang_activity);
		prefHelper = new PreferencesHelper(PartyJieFangActivity.this);
		initTitleBar();
		setTitleBackButton();
		setTitle("我的党员接访");
		getHrpartiersqandaList();

	}

	/**
	 * 初始化党员接访列表
	 */
	private void getHrpartiersqandaList() {
		mViewSwitcher = (ViewSwitcher) findViewById(R.id.logindialog_view_switcher);
		// 列表脚
		listFooter = getLayoutInflater().inflate(
				R.layout.listview_footer, null);
		// 列表页
		partyjiefang_view_list = (RefreshListView) findViewById(R.id.partyjiefang_view_list);
		partyjiefang_view_list.addFooterView(listFooter);
		// Pulling is switched off while the list is set up and the first page is requested, and
		// switched back on at the end.
		partyjiefang_view_list.setRefreshable(false);

		dyfwadapter4 = new HrpartiersqandaAdapter(
				PartyJieFangActivity.this, dyfwList_db4);

		partyjiefang_view_list.setAdapter(dyfwadapter4);

		partyjiefang_view_list
				.setonRefreshListener(new RefreshListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// 下拉时的更新
						pageNo1++;
						refreshListData4();
					}
				});
		refreshListData4();
		partyjiefang_view_list.setRefreshable(true);
		// 设置listview里item的点击事件
		partyjiefang_view_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (view != listFooter) {
					// Row positions are one ahead of adapter indexes, so position 3 maps to item
					// 2, while positions 0 and 1 both map to item 0.
					int index = position - 1;
					if (index <= 0) {
						index = 0;
					}
					HrpartiersqandaInfo hrpartiersqandainfo = (HrpartiersqandaInfo) dyfwadapter4.getList().get(index);
					String jlzxid = hrpartiersqandainfo.getId();
					goToOnlineJiefangDetail(jlzxid);
				}
			}
		});
	}

	public void refreshListData4() {
		new ProgressLoading(PartyJieFangActivity.this, true) {
			private List<HrpartiersqandaInfo> tmpList;

			@Override
			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				// Asks for 10 rows of page pageNo1 for the stored userId; the parsed rows wait in
				// tmpList until workSucessed reads them.
				String result=jlzxservice.getHrPartiersQAndA("10", String.valueOf(pageNo1), prefHelper.getValue("userId"));
				tmpList = JsonParser.getInstance().getHrpartiersqandaInfoList(
						result);

				this.sendMessage(jlzxservice.isFlag());
			}

			@Override
			protected void workSucessed() {

				if (tmpList != null && tmpList.size() > 0) {
					// Each new page is inserted ahead of the rows already shown, so page 2 appears
					// above page 1.
					dyfwList_db4.addAll(0, tmpList);
					tmpList.clear();
				}
				dyfwadapter4.notifyDataSetChanged();
				partyjiefang_view_list.onRefreshComplete();

				// Child 1 shows the list and child 0 the empty state, chosen by whether any row
				// has been loaded so far.
				if (mViewSwitcher != null) {
					if (dyfwList_db4 != null && dyfwList_db4.size() > 0) {
						mViewSwitcher.setDisplayedChild(1);
					} else {
						mViewSwitcher.setDisplayedChild(0);
					}
				}
			}
		}.show();
	}

	/**
	 * Hands the row id and this screen's title to the detail screen.
	 */
	public void goToOnlineJiefangDetail(String jlzxid) {
		Intent intent = new Intent(PartyJieFangActivity.this,
				DyfwOnlineJiefangDetailActivity.class);
		intent.putExtra("jlzxid", jlzxid);
		intent.putExtra("headtitle", "我的党员接访");
		startActivity(intent);
	}
}
