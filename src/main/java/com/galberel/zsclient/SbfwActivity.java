/*
 * Shows six tabbed article lists, each tied to a catalog code, and opens an article's detail
 * screen when a row is tapped. onCreate wires the tab buttons in initView, then builds each list
 * with its adapter, footer, pull listener and click handler; only the first tab loads at start. A
 * tab click resets every page counter to 1, empties every backing list, shows only the chosen list
 * and loads page 1 of its catalog. Each pull on a list raises that list's page counter and loads
 * the next page through a ProgressLoading task, whose rows go to the top of the list. One
 * ViewSwitcher shared by all tabs shows child 1 when the list just loaded holds rows and child 0
 * otherwise.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galberel.adapter.SbfwAdapter;
import com.galberel.bean.JlzxInfo;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.webservice.JlzxService;
import com.jietong.ui.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SbfwActivity extends BaseActivity {

	/**
	 * Tab buttons. The selected one is disabled so it takes no further clicks and is drawn in the
	 * light color with ic_tabselect_h below it; the others stay enabled with the uncheck color and
	 * ic_tabselect_ht.
	 */
	private TextView sbfw_text1, sbfw_text2, sbfw_text3, sbfw_text4,
			sbfw_text5, sbfw_text6;
	/**
	 * One list per tab, index for index with the buttons; after a tab click only the list of the
	 * chosen tab is VISIBLE and the other five are GONE.
	 */
	RefreshListView sbfw_view_list1, sbfw_view_list2, sbfw_view_list3,
			sbfw_view_list4, sbfw_view_list5, sbfw_view_list6;
	/**
	 * Page number per list, read as the second argument of getArticleList. Starts at 1, rises by
	 * one on each pull of that list, and all six go back to 1 on any tab click.
	 */
	int pageNo1 = 1, pageNo2 = 1, pageNo3 = 1, pageNo4 = 1, pageNo5 = 1,
			pageNo6 = 1;
	/**
	 * Each adapter is built over the matching sbfwList_db list, so notifyDataSetChanged after
	 * changing that list redraws its rows. frametvClick calls all six, so every get*List method
	 * must have run before a tab can be clicked.
	 */
	private SbfwAdapter sbfwadapter1, sbfwadapter2, sbfwadapter3, sbfwadapter4,
			sbfwadapter5, sbfwadapter6;
	/**
	 * Backing rows per tab. New pages are inserted at index 0, so after page 1 and then page 2
	 * load, the page-2 rows sit above the page-1 rows; any tab click clears all six lists.
	 */
	private ArrayList<JlzxInfo> sbfwList_db1 = new ArrayList<JlzxInfo>();
	private ArrayList<JlzxInfo> sbfwList_db2 = new ArrayList<JlzxInfo>();
	private ArrayList<JlzxInfo> sbfwList_db3 = new ArrayList<JlzxInfo>();
	private ArrayList<JlzxInfo> sbfwList_db4 = new ArrayList<JlzxInfo>();
	private ArrayList<JlzxInfo> sbfwList_db5 = new ArrayList<JlzxInfo>();
	private ArrayList<JlzxInfo> sbfwList_db6 = new ArrayList<JlzxInfo>();
	/**
	 * Inflated once in initView and added as the footer of list 1; each other list inflates its
	 * own, as one view can sit in one list only. Item clicks compare the clicked view against the
	 * list's footer by identity.
	 */
	private View listFooter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sbfw_activity);

		initTitleBar();
		setTitleBackButton();
		setTitle("社保服务");
		// Must run before the get*List calls, because the first adds listFooter, which is
		// created here.
		initView();
		// Each call finds its list, attaches footer and adapter and hooks its listeners; this
		// first one also loads data, matching tab 1 being styled as selected in initView.
		getRaiseOldList();
		getUnemploymentList();
		getFertilityList();
		getInductrialInjuryList();
		getMedicalList();
		getServiceInformationList();
	}

	/**
	 * Shared by all six lists: each finished load flips it to child 1 when that tab's list has
	 * rows and to child 0 when it is empty, so it reflects whichever load finished last.
	 */
	private ViewSwitcher mViewSwitcher;

	private void initView() {
		// Looked up in the layout set in onCreate; the refresh callbacks check it for null before
		// switching children.
		mViewSwitcher = (ViewSwitcher) this
				.findViewById(R.id.logindialog_view_switcher);
		listFooter = getLayoutInflater()
				.inflate(R.layout.listview_footer, null);
		sbfw_text1 = (TextView) findViewById(R.id.sbfw_text1);
		sbfw_text2 = (TextView) findViewById(R.id.sbfw_text2);
		sbfw_text3 = (TextView) findViewById(R.id.sbfw_text3);
		sbfw_text4 = (TextView) findViewById(R.id.sbfw_text4);
		sbfw_text5 = (TextView) findViewById(R.id.sbfw_text5);
		sbfw_text6 = (TextView) findViewById(R.id.sbfw_text6);

		// Tab 1 starts in the selected look that frametvClick gives a clicked tab, but its list's
		// visibility is left as the layout sets it.
		sbfw_text1.setEnabled(false);
		sbfw_text1.setTextColor(getResources().getColor(R.color.textview_light));
		sbfw_text1.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
				getResources().getDrawable(R.drawable.ic_tabselect_h));
		// Catalog codes per tab: tab 3 sends "37" and tab 4 sends "36", and both the dispatch in
		// frametvClick and the codes in getFertilityList and getInductrialInjuryList keep this
		// same pairing.
		sbfw_text1.setOnClickListener(frametvClick(sbfw_text1, "34"));
		sbfw_text2.setOnClickListener(frametvClick(sbfw_text2, "35"));
		sbfw_text3.setOnClickListener(frametvClick(sbfw_text3, "37"));
		sbfw_text4.setOnClickListener(frametvClick(sbfw_text4, "36"));
		sbfw_text5.setOnClickListener(frametvClick(sbfw_text5, "38"));
		sbfw_text6.setOnClickListener(frametvClick(sbfw_text6, "39"));
	}

	/**
	 * Builds the click handler for one tab: btn picks which tab becomes selected by identity, and
	 * catalog picks which refresh method loads its first page.
	 */
	private View.OnClickListener frametvClick(final TextView btn,
			final String catalog) {
		return new View.OnClickListener() {
			public void onClick(View v) {
				// Every tab restarts at page 1, not only the clicked one, so returning to any tab
				// later loads from its first page again.
				pageNo1 = 1;
				pageNo2 = 1;
				pageNo3 = 1;
				pageNo4 = 1;
				pageNo5 = 1;
				pageNo6 = 1;
				// All six lists are emptied and redrawn before the new load; the adapters are
				// dereferenced here, which is why onCreate builds them before any click can
				// arrive.
				sbfwList_db1.clear();
				sbfwadapter1.notifyDataSetChanged();
				sbfwList_db2.clear();
				sbfwadapter2.notifyDataSetChanged();
				sbfwList_db3.clear();
				sbfwadapter3.notifyDataSetChanged();
				sbfwList_db4.clear();
				sbfwadapter4.notifyDataSetChanged();
				sbfwList_db5.clear();
				sbfwadapter5.notifyDataSetChanged();
				sbfwList_db6.clear();
				sbfwadapter6.notifyDataSetChanged();
				// For each of the six tabs: if it is the clicked one it is disabled, its list
				// shown and styled as selected; otherwise it is re-enabled, its list hidden and
				// styled as unselected.
				if (btn == sbfw_text1) {
					sbfw_text1.setEnabled(false);
					sbfw_view_list1.setVisibility(View.VISIBLE);
					sbfw_text1.setTextColor(getResources().getColor(
							R.color.textview_light));
					sbfw_text1.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, getResources().getDrawable(
									R.drawable.ic_tabselect_h));
				} else {
					sbfw_text1.setEnabled(true);
					sbfw_view_list1.setVisibility(View.GONE);
					sbfw_text1.setTextColor(getResources().getColor(
							R.color.textview_uncheck));
					sbfw_text1.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, getResources().getDrawable(
									R.drawable.ic_tabselect_ht));
				}
				if (btn == sbfw_text2) {
					sbfw_text2.setEnabled(false);
					sbfw_view_list2.setVisibility(View.VISIBLE);
					sbfw_text2.setTextColor(getResources().getColor(
							R.color.textview_light));
					sbfw_text2.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, getResources().getDrawable(
									R.drawable.ic_tabselect_h));
				} else {
					sbfw_text2.setEnabled(true);
					sbfw_view_list2.setVisibility(View.GONE);
					sbfw_text2.setTextColor(getResources().getColor(
							R.color.textview_uncheck));
					sbfw_text2.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, getResources().getDrawable(
									R.drawable.ic_tabselect_ht));
				}
				if (btn == sbfw_text3) {
					sbfw_text3.setEnabled(false);
					sbfw_view_list3.setVisibility(View.VISIBLE);
					sbfw_text3.setTextColor(getResources().getColor(
							R.color.textview_light));
					sbfw_text3.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, getResources().getDrawable(
									R.drawable.ic_tabselect_h));
				} else {
					sbfw_text3.setEnabled(true);
					sbfw_view_list3.setVisibility(View.GONE);
					sbfw_text3.setTextColor(getResources().getColor(
							R.color.textview_uncheck));
					sbfw_text3.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, getResources().getDrawable(
									R.drawable.ic_tabselect_ht));
				}
				if (btn == sbfw_text4) {
					sbfw_text4.setEnabled(false);
					sbfw_view_list4.setVisibility(View.VISIBLE);
					sbfw_text4.setTextColor(getResources().getColor(
							R.color.textview_light));
					sbfw_text4.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, getResources().getDrawable(
									R.drawable.ic_tabselect_h));
				} else {
					sbfw_text4.setEnabled(true);
					sbfw_view_list4.setVisibility(View.GONE);
					sbfw_text4.setTextColor(getResources().getColor(
							R.color.textview_uncheck));
					sbfw_text4.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, getResources().getDrawable(
									R.drawable.ic_tabselect_ht));
				}
				if (btn == sbfw_text5) {
					sbfw_text5.setEnabled(false);
					sbfw_view_list5.setVisibility(View.VISIBLE);
					sbfw_text5.setTextColor(getResources().getColor(
							R.color.textview_light));
					sbfw_text5.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, getResources().getDrawable(
									R.drawable.ic_tabselect_h));
				} else {
					sbfw_text5.setEnabled(true);
					sbfw_view_list5.setVisibility(View.GONE);
					sbfw_text5.setTextColor(getResources().getColor(
							R.color.textview_uncheck));
					sbfw_text5.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, getResources().getDrawable(
									R.drawable.ic_tabselect_ht));
				}
				if (btn == sbfw_text6) {
					sbfw_text6.setEnabled(false);
					sbfw_view_list6.setVisibility(View.VISIBLE);
					sbfw_text6.setTextColor(getResources().getColor(
							R.color.textview_light));
					sbfw_text6.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, getResources().getDrawable(
									R.drawable.ic_tabselect_h));
				} else {
					sbfw_text6.setEnabled(true);
					sbfw_view_list6.setVisibility(View.GONE);
					sbfw_text6.setTextColor(getResources().getColor(
							R.color.textview_uncheck));
					sbfw_text6.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, getResources().getDrawable(
									R.drawable.ic_tabselect_ht));
				}
				// Dispatch by catalog string; a code matching no branch loads nothing, leaving the
				// chosen tab empty after the clearing above.
				if (catalog.equals("34")) {
					refreshListData1(catalog);
				} else if (catalog.equals("35")) {
					refreshListData2(catalog);
				} else if (catalog.equals("37")) {
					refreshListData3(catalog);
				} else if (catalog.equals("36")) {
					refreshListData4(catalog);
				} else if (catalog.equals("38")) {
					refreshListData5(catalog);
				} else if (catalog.equals("39")) {
					refreshListData6(catalog);
				}
			}
		};
	}

	/**
	 * Sets up tab 1 (catalog "34"). The other get*List methods repeat this setup for their own
	 * index, catalog, detail title and footer, but they skip the initial load.
	 */
	private void getRaiseOldList() {
		sbfw_view_list1 = (RefreshListView) findViewById(R.id.sbfw_view_list1);
		sbfw_view_list1.addFooterView(listFooter);// 添加底部栏
		sbfw_view_list1.setRefreshable(false);// 默认不可下拉刷新
		sbfwadapter1 = new SbfwAdapter(this, sbfwList_db1);
		sbfw_view_list1.setAdapter(sbfwadapter1);

		sbfw_view_list1
				.setonRefreshListener(new RefreshListView.OnRefreshListener() {
					public void onRefresh() {// 下拉刷新
						// The counter is raised before the load so the request reads the new
						// value: the first pull after start sends page 2, the next page 3, whether
						// or not the earlier page returned rows.
						pageNo1++;
						refreshListData1("34");
					}

				});
		// The initial load of page 1 is issued between setRefreshable(false) and
		// setRefreshable(true).
		refreshListData1("34");

		sbfw_view_list1.setRefreshable(true);
		sbfw_view_list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps on the footer open nothing.
				if (view == listFooter)
					return;
				// The click position is shifted down by one and clamped at zero before indexing
				// the adapter's list, so positions 0 and 1 both open item 0 and position 3 opens
				// item 2.
				position = position - 1;
				if (position <= 0)
					position = 0;
				JlzxInfo jlzxinfo = (JlzxInfo) sbfwadapter1.getList().get(
						position);
				String jlzxid = jlzxinfo.getId();
				// The second argument becomes the title extra on the detail screen.
				goToDetail(jlzxid, "养老");
			}
		});
	}

	/**
	 * Tab 2 setup for catalog "35" with detail title "失业"; its rows appear only once its tab
	 * button loads page 1.
	 */
	private void getUnemploymentList() {
		sbfw_view_list2 = (RefreshListView) findViewById(R.id.sbfw_view_list2);
		// Declared final so the click listener below can compare the tapped view against this
		// exact instance.
		final View footer = getLayoutInflater().inflate(R.layout.listview_footer, null);
		sbfw_view_list2.addFooterView(footer);// 添加底部栏
		sbfw_view_list2.setRefreshable(false);// 默认不可下拉刷新
		sbfwadapter2 = new SbfwAdapter(this, sbfwList_db2);
		sbfw_view_list2.setAdapter(sbfwadapter2);

		sbfw_view_list2
				.setonRefreshListener(new RefreshListView.OnRefreshListener() {
					public void onRefresh() {// 下拉刷新
						pageNo2++;
						refreshListData2("35");
					}

				});

		sbfw_view_list2.setRefreshable(true);
		sbfw_view_list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (view == footer)
					return;
				position = position - 1;
				if (position <= 0)
					position = 0;
				JlzxInfo jlzxinfo = (JlzxInfo) sbfwadapter2.getList().get(
						position);
				String jlzxid = jlzxinfo.getId();
				goToDetail(jlzxid, "失业");
			}
		});
	}

	/**
	 * Tab 3 setup for catalog "37" with detail title "生育"; same flow as tab 2.
	 */
	private void getFertilityList() {
		sbfw_view_list3 = (RefreshListView) findViewById(R.id.sbfw_view_list3);
		final View footer = getLayoutInflater().inflate(R.layout.listview_footer, null);
		sbfw_view_list3.addFooterView(footer);// 添加底部栏
		sbfw_view_list3.setRefreshable(false);// 默认不可下拉刷新
		sbfwadapter3 = new SbfwAdapter(this, sbfwList_db3);
		sbfw_view_list3.setAdapter(sbfwadapter3);

		sbfw_view_list3
				.setonRefreshListener(new RefreshListView.OnRefreshListener() {
					public void onRefresh() {// 下拉刷新
						pageNo3++;
						refreshListData3("37");
					}

				});
		sbfw_view_list3.setRefreshable(true);
		sbfw_view_list3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (view == footer)
					return;
				position = position - 1;
				if (position <= 0)
					position = 0;
				JlzxInfo jlzxinfo = (JlzxInfo) sbfwadapter3.getList().get(
						position);
				String jlzxid = jlzxinfo.getId();
				goToDetail(jlzxid, "生育");
			}
		});
	}

	/**
	 * Tab 4 setup for catalog "36" with detail title "工伤"; same flow as tab 2.
	 */
	private void getInductrialInjuryList() {
		sbfw_view_list4 = (RefreshListView) findViewById(R.id.sbfw_view_list4);
		final View footer = getLayoutInflater().inflate(R.layout.listview_footer, null);
		sbfw_view_list4.addFooterView(footer);// 添加底部栏
		sbfw_view_list4.setRefreshable(false);// 默认不可下拉刷新
		sbfwadapter4 = new SbfwAdapter(this, sbfwList_db4);
		sbfw_view_list4.setAdapter(sbfwadapter4);

		sbfw_view_list4
				.setonRefreshListener(new RefreshListView.OnRefreshListener() {
					public void onRefresh() {// 下拉刷新
						pageNo4++;
						refreshListData4("36");
					}

				});

		sbfw_view_list4.setRefreshable(true);
		sbfw_view_list4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (view == footer)
					return;
				position = position - 1;
				if (position <= 0)
					position = 0;
				JlzxInfo jlzxinfo = (JlzxInfo) sbfwadapter4.getList().get(
						position);
				String jlzxid = jlzxinfo.getId();
				goToDetail(jlzxid, "工伤");
			}
		});
	}

	/**
	 * Loads page pageNo1 of the given catalog into list 1 through a ProgressLoading task; callers
	 * set pageNo1 first, to 1 on a tab click or one higher on a pull.
	 */
	public void refreshListData1(final String curQuestionCatalog) {
		new ProgressLoading(this, true) {
			// Holds the parsed page between working() and workSucessed(), the only state the two
			// callbacks share.
			private List<JlzxInfo> tmpList;

			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				// pageNo1 is read here, when working() runs, not when refreshListData1 was called.
				String result = jlzxservice.getArticleList("10",
						String.valueOf(pageNo1), curQuestionCatalog);
				tmpList = JsonParser.getInstance().getJlzxList(result);

				// tmpList is assigned before sendMessage passes on the service flag, so the parsed
				// rows are in place for workSucessed.
				this.sendMessage(jlzxservice.isFlag());
			}

			protected void workSucessed() {

				// A null or empty page adds nothing but still runs the steps below; rows are
				// prepended, so page 1 with 3 rows then page 2 with 3 rows leaves 6 rows with page
				// 2 first.
				if (tmpList != null && tmpList.size() > 0) {
					sbfwList_db1.addAll(0, tmpList);
					// Emptied after copying, since the rows now live in sbfwList_db1.
					tmpList.clear();
				}
				sbfwadapter1.notifyDataSetChanged();
				// Called whether or not rows arrived.
				sbfw_view_list1.onRefreshComplete();
				// Child 1 for a non-empty list, child 0 for an empty one; the switcher is the one
				// shared by every tab.
				if (mViewSwitcher != null) {
					if (sbfwList_db1 != null && sbfwList_db1.size() > 0) {
						mViewSwitcher.setDisplayedChild(1);
					} else {
						mViewSwitcher.setDisplayedChild(0);
					}
				}
			}
		}.show();
	}

	/**
	 * Same flow as refreshListData1, using pageNo2, sbfwList_db2, sbfwadapter2 and
	 * sbfw_view_list2.
	 */
	public void refreshListData2(final String curQuestionCatalog) {
		new ProgressLoading(this, true) {
			private List<JlzxInfo> tmpList;

			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getArticleList("10",
						String.valueOf(pageNo2), curQuestionCatalog);
				tmpList = JsonParser.getInstance().getJlzxList(result);

				this.sendMessage(jlzxservice.isFlag());
			}

			protected void workSucessed() {

				if (tmpList != null && tmpList.size() > 0) {
					sbfwList_db2.addAll(0, tmpList);
					tmpList.clear();
				}
				sbfwadapter2.notifyDataSetChanged();
				sbfw_view_list2.onRefreshComplete();
				if (mViewSwitcher != null) {
					if (sbfwList_db2 != null && sbfwList_db2.size() > 0) {
						mViewSwitcher.setDisplayedChild(1);
					} else {
						mViewSwitcher.setDisplayedChild(0);
					}
				}
			}
		}.show();
	}

	/**
	 * Same flow as refreshListData1, using pageNo3 and the third list, adapter and view.
	 */
	public void refreshListData3(final String curQuestionCatalog) {
		new ProgressLoading(this, true) {
			private List<JlzxInfo> tmpList;

			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getArticleList("10",
						String.valueOf(pageNo3), curQuestionCatalog);
				tmpList = JsonParser.getInstance().getJlzxList(result);

				this.sendMessage(jlzxservice.isFlag());
			}

			protected void workSucessed() {

				if (tmpList != null && tmpList.size() > 0) {
					sbfwList_db3.addAll(0, tmpList);
					tmpList.clear();
				}
				sbfwadapter3.notifyDataSetChanged();
				sbfw_view_list3.onRefreshComplete();
				if (mViewSwitcher != null) {
					if (sbfwList_db3 != null && sbfwList_db3.size() > 0) {
						mViewSwitcher.setDisplayedChild(1);
					} else {
						mViewSwitcher.setDisplayedChild(0);
					}
				}
			}
		}.show();
	}

	/**
	 * Same flow as refreshListData1, using pageNo4 and the fourth list, adapter and view.
	 */
	public void refreshListData4(final String curQuestionCatalog) {
		new ProgressLoading(this, true) {
			private List<JlzxInfo> tmpList;

			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getArticleList("10",
						String.valueOf(pageNo4), curQuestionCatalog);
				tmpList = JsonParser.getInstance().getJlzxList(result);

				this.sendMessage(jlzxservice.isFlag());
			}

			protected void workSucessed() {

				if (tmpList != null && tmpList.size() > 0) {
					sbfwList_db4.addAll(0, tmpList);
					tmpList.clear();
				}
				sbfwadapter4.notifyDataSetChanged();
				sbfw_view_list4.onRefreshComplete();
				if (mViewSwitcher != null) {
					if (sbfwList_db4 != null && sbfwList_db4.size() > 0) {
						mViewSwitcher.setDisplayedChild(1);
					} else {
						mViewSwitcher.setDisplayedChild(0);
					}
				}
			}
		}.show();
	}

	/**
	 * Tab 5 setup for catalog "38" with detail title "医疗"; same flow as tab 2.
	 */
	private void getMedicalList() {
		sbfw_view_list5 = (RefreshListView) findViewById(R.id.sbfw_view_list5);
		final View footer = getLayoutInflater().inflate(R.layout.listview_footer, null);
		sbfw_view_list5.addFooterView(footer);// 添加底部栏
		sbfw_view_list5.setRefreshable(false);// 默认不可下拉刷新
		sbfwadapter5 = new SbfwAdapter(this, sbfwList_db5);
		sbfw_view_list5.setAdapter(sbfwadapter5);

		sbfw_view_list5
				.setonRefreshListener(new RefreshListView.OnRefreshListener() {
					public void onRefresh() {// 下拉刷新
						pageNo5++;
						refreshListData5("38");
					}

				});

		sbfw_view_list5.setRefreshable(true);
		sbfw_view_list5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (view == footer)
					return;
				position = position - 1;
				if (position <= 0)
					position = 0;
				JlzxInfo jlzxinfo = (JlzxInfo) sbfwadapter5.getList().get(
						position);
				String jlzxid = jlzxinfo.getId();
				goToDetail(jlzxid, "医疗");
			}
		});
	}

	/**
	 * Same flow as refreshListData1, using pageNo5 and the fifth list, adapter and view.
	 */
	public void refreshListData5(final String curQuestionCatalog) {
		new ProgressLoading(this, true) {
			private List<JlzxInfo> tmpList;

			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getArticleList("10",
						String.valueOf(pageNo5), curQuestionCatalog);
				tmpList = JsonParser.getInstance().getJlzxList(result);

				this.sendMessage(jlzxservice.isFlag());
			}

			protected void workSucessed() {

				if (tmpList != null && tmpList.size() > 0) {
					sbfwList_db5.addAll(0, tmpList);
					tmpList.clear();
				}
				sbfwadapter5.notifyDataSetChanged();
				sbfw_view_list5.onRefreshComplete();
				if (mViewSwitcher != null) {
					if (sbfwList_db5 != null && sbfwList_db5.size() > 0) {
						mViewSwitcher.setDisplayedChild(1);
					} else {
						mViewSwitcher.setDisplayedChild(0);
					}
				}
			}
		}.show();
	}

	/**
	 * Tab 6 setup for catalog "39" with detail title "服务信息"; same flow as tab 2.
	 */
	private void getServiceInformationList() {
		sbfw_view_list6 = (RefreshListView) findViewById(R.id.sbfw_view_list6);
		final View footer = getLayoutInflater().inflate(R.layout.listview_footer, null);
		sbfw_view_list6.addFooterView(footer);// 添加底部栏
		sbfw_view_list6.setRefreshable(false);// 默认不可下拉刷新
		sbfwadapter6 = new SbfwAdapter(this, sbfwList_db6);
		sbfw_view_list6.setAdapter(sbfwadapter6);

		sbfw_view_list6
				.setonRefreshListener(new RefreshListView.OnRefreshListener() {
					// Same pull paging as the other tabs: the page counter rises, then the next
					// page loads.
					public void onRefresh() {
						pageNo6++;
						refreshListData6("39");
					}

				});
		sbfw_view_list6.setRefreshable(true);
		sbfw_view_list6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (view == footer)
					return;
				position = position - 1;
				if (position <= 0)
					position = 0;
				JlzxInfo jlzxinfo = (JlzxInfo) sbfwadapter6.getList().get(
						position);
				String jlzxid = jlzxinfo.getId();
				goToDetail(jlzxid, "服务信息");
			}
		});
	}

	/**
	 * Same flow as refreshListData1, using pageNo6 and the sixth list, adapter and view.
	 */
	public void refreshListData6(final String curQuestionCatalog) {
		new ProgressLoading(this, true) {
			private List<JlzxInfo> tmpList;

			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getArticleList("10",
						String.valueOf(pageNo6), curQuestionCatalog);
				tmpList = JsonParser.getInstance().getJlzxList(result);

				this.sendMessage(jlzxservice.isFlag());
			}

			protected void workSucessed() {

				if (tmpList != null && tmpList.size() > 0) {
					sbfwList_db6.addAll(0, tmpList);
					tmpList.clear();
				}
				sbfwadapter6.notifyDataSetChanged();
				sbfw_view_list6.onRefreshComplete();
				if (mViewSwitcher != null) {
					if (sbfwList_db6 != null && sbfwList_db6.size() > 0) {
						mViewSwitcher.setDisplayedChild(1);
					} else {
						mViewSwitcher.setDisplayedChild(0);
					}
				}
			}
		}.show();
	}

	/**
	 * Every list's click handler ends here with its own title, so the detail screen must read the
	 * id and title under the keys "jlzxid" and "headtitle" used below.
	 */
	public void goToDetail(String jlzxid, String headTitle) {
		Intent intent = new Intent(this, SbfwDetailActivity.class);

		intent.putExtra("jlzxid", jlzxid);
		intent.putExtra("headtitle", headTitle);
		startActivity(intent);
	}

}
