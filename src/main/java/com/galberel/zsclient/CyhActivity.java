/*
 * Shows four paged article lists on one screen, each tied to a tab and a catalog string, and opens
 * a detail screen when a row is tapped. Each list has its own page counter, backing ArrayList and
 * adapter built over that list, so a load only has to change the list and notify its adapter.
 * Pulling a list raises its own page counter and fetches that page. Clicking a tab resets all
 * counters, empties all four lists, shows only the chosen list and fetches its first page. Only
 * the policy list is loaded when the screen is created, and all four lists share one ViewSwitcher.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galberel.adapter.Cyh_BaseAdapter;
import com.galberel.adapter.Cyh_ExpertSupportAdapter;
import com.galberel.adapter.Cyh_PolicyAdapter;
import com.galberel.bean.JlzxInfo;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.webservice.JlzxService;
import com.jietong.ui.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CyhActivity extends BaseActivity {

	RefreshListView cyh_view_list1; // 创业政策
	RefreshListView cyh_view_list2; // 创业基地
	RefreshListView cyh_view_list3; // 创业项目
	RefreshListView cyh_view_list4; // 专家帮扶

	private Cyh_PolicyAdapter cyhadapter1;
	private Cyh_BaseAdapter cyhadapter2;
	private Cyh_PolicyAdapter cyhadapter3;
	private Cyh_ExpertSupportAdapter cyhadapter4;

	/**
	 * Each counter starts at 1 and is raised by one by its own list's refresh before the fetch;
	 * any tab click sets all four back to 1.
	 */
	int pageNo1 = 1; // 当前记录页
	int pageNo2 = 1; // 当前记录页
	int pageNo3 = 1; // 当前记录页
	int pageNo4 = 1; // 当前记录页

	/**
	 * Footer used by the policy list only: initView inflates it, and the policy click handler
	 * compares the tapped view against it to ignore footer taps.
	 */
	private View listFooter;

	/**
	 * These lists are passed to the adapters and are only ever cleared or added to in place, never
	 * replaced; after each change the matching adapter is notified.
	 */
	private ArrayList<JlzxInfo> cyhList_db1 = new ArrayList<JlzxInfo>(); // 创业政策
	private ArrayList<JlzxInfo> cyhList_db2 = new ArrayList<JlzxInfo>(); // 创业基地
	private ArrayList<JlzxInfo> cyhList_db3 = new ArrayList<JlzxInfo>(); // 创业项目
	private ArrayList<JlzxInfo> cyhList_db4 = new ArrayList<JlzxInfo>(); // 专家帮扶

	/**
	 * One switcher for all four lists: child 1 when the list whose load finished last has items,
	 * child 0 when it is empty, whichever tab is showing.
	 */
	private ViewSwitcher mViewSwitcher;

	private TextView cyh_text1;
	private TextView cyh_text2;
	private TextView cyh_text3;
	private TextView cyh_text4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cyh_activity);

		initTitleBar();
		setTitleBackButton();
		setTitle("创业荟");

		// initView must run first, because it inflates listFooter, which the policy list
		// attaches as its footer. The other three lists inflate their own.
		initView();
		getPolicyList();
		getBaseList();
		getProjectList();
		getExpertSupportList();
	}

	private void initView() {

		// 控制列表的显示：内容和无数据时提示
		mViewSwitcher = (ViewSwitcher) findViewById(R.id.logindialog_view_switcher);
		listFooter = getLayoutInflater().inflate(R.layout.listview_footer,
				null);

		cyh_text1 = (TextView) findViewById(R.id.cyh_text1);
		cyh_text2 = (TextView) findViewById(R.id.cyh_text2);
		cyh_text3 = (TextView) findViewById(R.id.cyh_text3);
		cyh_text4 = (TextView) findViewById(R.id.cyh_text4);

		/* 创业政策预设选中状态 */
		cyh_text1.setEnabled(false);
		cyh_text1.setTextColor(getResources().getColor(R.color.textview_light));
		cyh_text1.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
				getResources().getDrawable(R.drawable.ic_tabselect_h));

		// 绑定选项卡button方法
		cyh_text1.setOnClickListener(frametvClick(cyh_text1, "26"));
		cyh_text2.setOnClickListener(frametvClick(cyh_text2, "28"));
		cyh_text3.setOnClickListener(frametvClick(cyh_text3, "29"));
		cyh_text4.setOnClickListener(frametvClick(cyh_text4, "30"));

	}

	/**
	 * Builds one click handler per tab. It first resets every page counter and empties all four
	 * lists, so coming back to a tab always reloads from page 1. It then gives btn the selected
	 * look (disabled, light colour, selected drawable), gives the other three the unselected look,
	 * and shows only btn's list. A catalog other than the four listed changes the tabs but loads
	 * nothing.
	 */
	private View.OnClickListener frametvClick(final TextView btn,
			final String catalog) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				/* 切换tag刷新界面 */
				pageNo1 = 1;
				pageNo2 = 1;
				pageNo3 = 1;
				pageNo4 = 1;

				// 清空所有列表数据
				cyhList_db1.clear();
				cyhadapter1.notifyDataSetChanged();
				cyhList_db2.clear();
				cyhadapter2.notifyDataSetChanged();
				cyhList_db3.clear();
				cyhadapter3.notifyDataSetChanged();
				cyhList_db4.clear();
				cyhadapter4.notifyDataSetChanged();
				if (btn == cyh_text1) {
					cyh_text1.setEnabled(false);
					cyh_view_list1.setVisibility(View.VISIBLE);
					cyh_text1.setTextColor(getResources().getColor(
							R.color.textview_light));
					cyh_text1.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, getResources().getDrawable(
									R.drawable.ic_tabselect_h));
				} else {
					cyh_text1.setEnabled(true);
					cyh_view_list1.setVisibility(View.GONE);
					cyh_text1.setTextColor(getResources().getColor(
							R.color.textview_uncheck));
					cyh_text1.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, getResources().getDrawable(
									R.drawable.ic_tabselect_ht));
				}
				if (btn == cyh_text2) {
					cyh_text2.setEnabled(false);
					cyh_view_list2.setVisibility(View.VISIBLE);
					cyh_text2.setTextColor(getResources().getColor(
							R.color.textview_light));
					cyh_text2.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, getResources().getDrawable(
									R.drawable.ic_tabselect_h));
				} else {
					cyh_text2.setEnabled(true);
					cyh_view_list2.setVisibility(View.GONE);
					cyh_text2.setTextColor(getResources().getColor(
							R.color.textview_uncheck));
					cyh_text2.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, getResources().getDrawable(
									R.drawable.ic_tabselect_ht));
				}
				if (btn == cyh_text3) {
					cyh_text3.setEnabled(false);
					cyh_view_list3.setVisibility(View.VISIBLE);
					cyh_text3.setTextColor(getResources().getColor(
							R.color.textview_light));
					cyh_text3.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, getResources().getDrawable(
									R.drawable.ic_tabselect_h));
				} else {
					cyh_text3.setEnabled(true);
					cyh_view_list3.setVisibility(View.GONE);
					cyh_text3.setTextColor(getResources().getColor(
							R.color.textview_uncheck));
					cyh_text3.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, getResources().getDrawable(
									R.drawable.ic_tabselect_ht));
				}
				if (btn == cyh_text4) {
					cyh_text4.setEnabled(false);
					cyh_view_list4.setVisibility(View.VISIBLE);
					cyh_text4.setTextColor(getResources().getColor(
							R.color.textview_light));
					cyh_text4.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, getResources().getDrawable(
									R.drawable.ic_tabselect_h));
				} else {
					cyh_text4.setEnabled(true);
					cyh_view_list4.setVisibility(View.GONE);
					cyh_text4.setTextColor(getResources().getColor(
							R.color.textview_uncheck));
					cyh_text4.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, getResources().getDrawable(
									R.drawable.ic_tabselect_ht));
				}
				if (catalog.equals("26")) {
					refreshListData1(catalog);
				} else if (catalog.equals("28")) {
					refreshListData2(catalog);
				} else if (catalog.equals("29")) {
					refreshListData3(catalog);
				} else if (catalog.equals("30")) {
					refreshListData4(catalog);
				}
			}
		};
	}

	/**
	 * 创业政策list，点击进入详情
	 */
	private void getPolicyList() {
		// 获取listview的布局view,并通过id获得对应的组件对象
		cyh_view_list1 = (RefreshListView) findViewById(R.id.cyh_view_list1);
		cyh_view_list1.addFooterView(listFooter);
		// 创建系统自定义的适配器
		cyh_view_list1.setRefreshable(false);
		cyhadapter1 = new Cyh_PolicyAdapter(CyhActivity.this, cyhList_db1);
		cyh_view_list1.setAdapter(cyhadapter1);
		// A refresh asks for the next page: pageNo1 goes from 1 to 2 before the fetch, and the new
		// rows are put in front of the old ones.
		cyh_view_list1.setonRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageNo1++;
				refreshListData1("26");
			}
		});

		// 填充内容
		refreshListData1("26");
		cyh_view_list1.setRefreshable(true);

		// 设置开发者自定义的listview控件的触摸点击事件
		cyh_view_list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 点击底部栏无效
				if (view == listFooter)
					return;
				// Positions are shifted down by one and clamped at zero, so position 3 opens item
				// 2, and positions 0 and 1 both open item 0.
				int index = position - 1;
				if (index <= 0)
					index = 0;
				JlzxInfo jlzxinfo = (JlzxInfo) cyhadapter1.getList().get(index);
				String jlzxid = jlzxinfo.getId();
				goToDetail(jlzxid, "创业政策");
			}
		});
	}

	/**
	 * 创业基地list，点击进入详情
	 */
	private void getBaseList() {
		// 获取listview的布局view,并通过id获得对应的组件对象
		cyh_view_list2 = (RefreshListView) findViewById(R.id.cyh_view_list2);
		// Each of the other lists inflates its own footer, kept final so that list's click handler
		// can compare the tapped view against it.
		final View footer = getLayoutInflater().inflate(R.layout.listview_footer, null);
		cyh_view_list2.addFooterView(footer);
		// 创建系统自定义的适配器
		cyh_view_list2.setRefreshable(false);
		cyhadapter2 = new Cyh_BaseAdapter(CyhActivity.this, cyhList_db2);
		cyh_view_list2.setAdapter(cyhadapter2);
		// Same paging as the policy list, using pageNo2 and catalog "28".
		cyh_view_list2.setonRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageNo2++;
				refreshListData2("28");
			}
		});
		cyh_view_list2.setRefreshable(true);

		// 设置开发者自定义的listview控件的触摸点击事件
		cyh_view_list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 点击底部栏无效
				if (view == footer)
					return;
				int index = position - 1;
				if (index <= 0)
					index = 0;
				JlzxInfo jlzxinfo = (JlzxInfo) cyhadapter2.getList().get(index);
				String jlzxid = jlzxinfo.getId();
				goToDetail(jlzxid, "创业基地");
			}
		});
	}

	/**
	 * 创业项目list，点击进入详情
	 */
	private void getProjectList() {
		// 获取listview的布局view,并通过id获得对应的组件对象
		cyh_view_list3 = (RefreshListView) findViewById(R.id.cyh_view_list3);
		final View footer = getLayoutInflater().inflate(R.layout.listview_footer, null);
		cyh_view_list3.addFooterView(footer);
		// 创建系统自定义的适配器
		cyh_view_list3.setRefreshable(false);
		cyhadapter3 = new Cyh_PolicyAdapter(CyhActivity.this, cyhList_db3);
		cyh_view_list3.setAdapter(cyhadapter3);
		// Same paging, using pageNo3 and catalog "29".
		cyh_view_list3.setonRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageNo3++;
				refreshListData3("29");
			}
		});
		cyh_view_list3.setRefreshable(true);

		// 设置开发者自定义的listview控件的触摸点击事件
		cyh_view_list3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 点击底部栏无效
				if (view == footer)
					return;

				int index = position - 1;
				if (index <= 0)
					index = 0;
				JlzxInfo jlzxinfo = (JlzxInfo) cyhadapter3.getList().get(index);
				String jlzxid = jlzxinfo.getId();
				goToDetail(jlzxid, "创业项目");
			}
		});
	}

	/**
	 * 专家帮扶list，点击进入详情
	 */
	private void getExpertSupportList() {
		// 获取listview的布局view,并通过id获得对应的组件对象
		cyh_view_list4 = (RefreshListView) findViewById(R.id.cyh_view_list4);
		final View footer = getLayoutInflater().inflate(R.layout.listview_footer, null);
		cyh_view_list4.addFooterView(footer);
		// 创建系统自定义的适配器
		cyh_view_list4.setRefreshable(false);
		cyhadapter4 = new Cyh_ExpertSupportAdapter(CyhActivity.this, cyhList_db4);
		cyh_view_list4.setAdapter(cyhadapter4);
		// Same paging, using pageNo4 and catalog "30".
		cyh_view_list4.setonRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageNo4++;
				refreshListData4("30");
			}
		});
		cyh_view_list4.setRefreshable(true);

		// 设置开发者自定义的listview控件的触摸点击事件
		cyh_view_list4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 点击底部栏无效
				if (view == footer)
					return;

				int index = position - 1;
				if (index <= 0)
					index = 0;
				JlzxInfo jlzxinfo = (JlzxInfo) cyhadapter4.getList().get(index);
				String jlzxid = jlzxinfo.getId();
				// Expert rows skip goToDetail and open CyhgoExpertSupportActivity, passing the
				// same two extras.
				Intent intent = new Intent(CyhActivity.this, CyhgoExpertSupportActivity.class);
				intent.putExtra("jlzxid", jlzxid);
				intent.putExtra("headtitle", "专家帮扶");
				startActivity(intent);
			}
		});
	}

	/**
	 * 创业政策
	 */
	public void refreshListData1(final String curQuestionCatalog) {
		// Fetches page pageNo1 of the given catalog through a ProgressLoading task: working calls
		// the service and parses the JSON, and workSucessed merges the rows into cyhList_db1 and
		// updates the views.
		new ProgressLoading(this, true) {
			private List<JlzxInfo> tmpList;

			@Override
			protected void working() {
				// 完成耗时操作
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getArticleList("10",
						String.valueOf(pageNo1), curQuestionCatalog);
				tmpList = JsonParser.getInstance().getJlzxList(result);
				// What gets reported here is the service's flag, not whether any rows were parsed.
				sendMessage(jlzxservice.isFlag());
			}

			@Override
			protected void workSucessed() {
				if (tmpList != null && tmpList.size() > 0)
				{
					// New rows go in front of existing ones: with A to J from page 1 and K to T
					// from page 2, the list becomes K to T followed by A to J. tmpList is cleared
					// because its rows now live in cyhList_db1.
					cyhList_db1.addAll(0, tmpList);
					tmpList.clear();
				}
				cyhadapter1.notifyDataSetChanged();
				// Ends the list's refresh state even when no rows arrived.
				cyh_view_list1.onRefreshComplete();
				// The switcher is set from this list alone, even if another tab's list is the one
				// showing.
				if (mViewSwitcher != null) {
					if (cyhList_db1 != null && cyhList_db1.size() > 0)
						mViewSwitcher.setDisplayedChild(1);
					else
						mViewSwitcher.setDisplayedChild(0);
				}
			}
		}.show();
	}

	/**
	 * 创业基地
	 */
	public void refreshListData2(final String curQuestionCatalog) {
		// Same flow as refreshListData1, on pageNo2, cyhList_db2, cyhadapter2 and cyh_view_list2.
		new ProgressLoading(this, true) {
			private List<JlzxInfo> tmpList;

			@Override
			protected void working() {
				// 完成耗时操作
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getArticleList("10",
						String.valueOf(pageNo2), curQuestionCatalog);
				tmpList = JsonParser.getInstance().getJlzxList(result);
				sendMessage(jlzxservice.isFlag());
			}

			@Override
			protected void workSucessed() {
				if (tmpList != null && tmpList.size() > 0)
				{
					// Prepended like the policy list, so later pages come before earlier ones.
					cyhList_db2.addAll(0, tmpList);
					tmpList.clear();
				}
				cyhadapter2.notifyDataSetChanged();
				cyh_view_list2.onRefreshComplete();
				if (mViewSwitcher != null) {
					if (cyhList_db2 != null && cyhList_db2.size() > 0)
						mViewSwitcher.setDisplayedChild(1);
					else
						mViewSwitcher.setDisplayedChild(0);
				}
			}
		}.show();
	}

	/**
	 * 创业项目
	 */
	public void refreshListData3(final String curQuestionCatalog) {
		// Same flow as refreshListData1, on pageNo3, cyhList_db3, cyhadapter3 and cyh_view_list3.
		new ProgressLoading(this, true) {
			private List<JlzxInfo> tmpList;

			@Override
			protected void working() {
				// 完成耗时操作
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getArticleList("10",
						String.valueOf(pageNo3), curQuestionCatalog);
				tmpList = JsonParser.getInstance().getJlzxList(result);
				sendMessage(jlzxservice.isFlag());
			}

			@Override
			protected void workSucessed() {
				if (tmpList != null && tmpList.size() > 0)
				{
					cyhList_db3.addAll(0, tmpList);
					tmpList.clear();
				}
				cyhadapter3.notifyDataSetChanged();
				cyh_view_list3.onRefreshComplete();
				if (mViewSwitcher != null) {
					if (cyhList_db3 != null && cyhList_db3.size() > 0)
						mViewSwitcher.setDisplayedChild(1);
					else
						mViewSwitcher.setDisplayedChild(0);
				}
			}
		}.show();
	}

	/**
	 * 专家帮扶
	 */
	public void refreshListData4(final String curQuestionCatalog) {
		// Same flow as refreshListData1, on pageNo4, cyhList_db4, cyhadapter4 and cyh_view_list4.
		new ProgressLoading(this, true) {
			private List<JlzxInfo> tmpList;

			@Override
			protected void working() {
				// 完成耗时操作
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getArticleList("10",
						String.valueOf(pageNo4), curQuestionCatalog);
				tmpList = JsonParser.getInstance().getJlzxList(result);
				sendMessage(jlzxservice.isFlag());
			}

			@Override
			protected void workSucessed() {
				if (tmpList != null && tmpList.size() > 0)
				{
					cyhList_db4.addAll(0, tmpList);
					tmpList.clear();
				}
				cyhadapter4.notifyDataSetChanged();
				cyh_view_list4.onRefreshComplete();
				if (mViewSwitcher != null) {
					if (cyhList_db4 != null && cyhList_db4.size() > 0)
						mViewSwitcher.setDisplayedChild(1);
					else
						mViewSwitcher.setDisplayedChild(0);
				}
			}
		}.show();
	}

	/**
	 * 进入详情界面函数
	 */
	public void goToDetail(String jlzxid, String headTitle) {
		// CyhDetailActivity reads both extras back: jlzxid to fetch the article and headtitle as
		// its screen title.
		Intent intent = new Intent(this, CyhDetailActivity.class);
		intent.putExtra("jlzxid", jlzxid);
		intent.putExtra("headtitle", headTitle);
		startActivity(intent);
	}

}
