/*
 * Shows four paged lists behind four tabs, each with its own RefreshListView, adapter, page
 * counter and item list, all held as fields of the activity. onCreate binds the views, then each
 * setup method attaches an adapter, a refresh listener that raises that list's page and loads
 * again, and an item-click listener that opens a detail screen with the item's id. Each
 * refreshListDataN call runs a ProgressLoading whose working() fetches one page from JlzxService
 * and parses it, and whose workSucessed() puts the parsed items at the front of the list and
 * updates the shared ViewSwitcher. A tab click resets all four pages and lists, shows only the
 * chosen list and loads its first page. List 2 alone has a search box, and its keywords stay with
 * it for later pages.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galberel.adapter.JlzxAdapter;
import com.galberel.adapter.Jlzx_GuideAdapter;
import com.galberel.adapter.Jlzx_InstitutionsAdapter;
import com.galberel.adapter.XcmsActivityAdapter;
import com.galberel.bean.JlzxInfo;
import com.galberel.bean.XcmsActivityInfo;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.webservice.JlzxService;
import com.jietong.ui.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class JlzxActivity extends BaseActivity {	
	/**
	 * These four lists are assigned in the get...ContentList methods, not in initView, so the tab
	 * listeners set up in initView work only after onCreate has run all four setup calls.
	 */
	RefreshListView jlzx_view_list1 ,jlzx_view_list2 ,jlzx_view_list3 ,jlzx_view_list4;
	private  ViewSwitcher mViewSwitcher;
	/**
	 * This footer belongs to list 1 only. Lists 2 to 4 each inflate their own, and each item-click
	 * listener ignores clicks on its own footer.
	 */
	private View listFooter;
	private JlzxAdapter jlzxadapter1;
	private XcmsActivityAdapter jlzxadapter2;
	private Jlzx_GuideAdapter jlzxadapter3;
	private Jlzx_InstitutionsAdapter jlzxadapter4;
	private TextView text1,text2,text3,text4;
	private LinearLayout ll_search;
	private EditText search_editer;
	private Button search_btn;
	// 列表2当前显示的搜索词，下拉取下一页时沿用
	private String keywords2;
	/**
	 * Each list has a page counter that starts at 1. A refresh adds 1 before loading, and a tab
	 * click or a search puts it back to 1. For example, two refreshes on list 3 leave pageNo3 at
	 * 3, so the next request asks for page "3".
	 */
	int pageNo1 = 1;
	int pageNo2 = 1;
	int pageNo3 = 1;
	int pageNo4 = 1;
	/**
	 * The adapters get these lists by reference. The lists are only cleared and appended in place
	 * and are never reassigned, so after notifyDataSetChanged each adapter still sees its own
	 * list.
	 */
	private	ArrayList<JlzxInfo> jlzxdaoList_db1=new ArrayList<JlzxInfo>();
	private	ArrayList<XcmsActivityInfo> jlzxdaoList_db2=new ArrayList<XcmsActivityInfo>();
	private	ArrayList<JlzxInfo> jlzxdaoList_db3=new ArrayList<JlzxInfo>();
	private	ArrayList<JlzxInfo> jlzxdaoList_db4=new ArrayList<JlzxInfo>();
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jlzx_activity);
		initTitleBar();
		setTitleBackButton();
		setTitle("技能加油站");
		initView();
		// initView must run first, because the first list setup below adds listFooter, which
		// is created there. The other three lists inflate their own.
		getTrainingContentList();
		getToSignUpContentList();
		// Unlike the setup for lists 1 and 2, the setup for lists 3 and 4 fetches nothing. Those
		// lists stay empty until their tab is clicked or a refresh fires.
		getGuideContentList();
		getInstitutionsContentList();
		
		
	}
	
	
	private void initView() {
		mViewSwitcher = ((ViewSwitcher) findViewById(R.id.logindialog_view_switcher));
		listFooter = getLayoutInflater().inflate(R.layout.listview_footer, null);
		
		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
		text3 = (TextView) findViewById(R.id.text3);
		text4 = (TextView) findViewById(R.id.text4);
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		search_editer = (EditText) findViewById(R.id.search_editer);
		search_btn = (Button) findViewById(R.id.search_btn);
		
		// Tab 1 starts as the selected tab, in the same state frametvClick gives a chosen tab:
		// disabled so it can't be clicked again, with the highlight color and the selected bottom
		// drawable.
		text1.setEnabled(false);
		text1.setTextColor(getResources().getColor(R.color.textview_light));
		text1.setCompoundDrawablesWithIntrinsicBounds(null,null,null, getResources().getDrawable(R.drawable.ic_tabselect_h));
		
		// frametvClick uses each tab's catalog string only to pick which list to load: "7" loads
		// list 1, "10" loads list 3 and "16" loads list 4. Tab 2's empty string falls through to
		// the else branch, which loads list 2.
		text1.setOnClickListener(frametvClick(text1,"7"));
		text2.setOnClickListener(frametvClick(text2,""));
		text3.setOnClickListener(frametvClick(text3,"10"));
		text4.setOnClickListener(frametvClick(text4,"16"));
		
	    search_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A search restarts list 2 from page 1 with the trimmed box text. An empty box
				// sends "", not the null that a tab click sends.
				String str_search_editer = search_editer.getText().toString().trim();
				pageNo2 = 1;
				jlzxdaoList_db2.clear();
				jlzxadapter2.notifyDataSetChanged();
				refreshListData2(str_search_editer);
			}
		});
	}
	/**
	 * Builds the click handler for one tab. It resets every page counter and clears all four
	 * lists, not just the chosen one. It then compares btn by reference against text1 to text4,
	 * and either selects each tab (disabled, highlighted, list visible) or deselects it (enabled,
	 * dimmed, list gone). The search bar is shown only for tab 2, and that tab's box is also
	 * emptied.
	 */
	private View.OnClickListener frametvClick(final TextView btn,final String catalog) {
		return new View.OnClickListener() {
			public void onClick(View v) {
				pageNo1 = 1;
				pageNo2 =  1;
				pageNo3 = 1;
				pageNo4 = 1;
				// Each list is emptied and its adapter notified before any load starts. The chosen
				// list then shows only the first page that comes back, and the other three start
				// over when their tab is chosen later.
				jlzxdaoList_db1.clear();
				jlzxadapter1.notifyDataSetChanged();
				jlzxdaoList_db2.clear();
				jlzxadapter2.notifyDataSetChanged();
				jlzxdaoList_db3.clear();
				jlzxadapter3.notifyDataSetChanged();
				jlzxdaoList_db4.clear();
				jlzxadapter4.notifyDataSetChanged();
				if (btn == text1) {
					ll_search.setVisibility(View.GONE);
					text1.setEnabled(false);
					jlzx_view_list1.setVisibility(View.VISIBLE);
					text1.setTextColor(getResources().getColor(R.color.textview_light));
					text1.setCompoundDrawablesWithIntrinsicBounds(null,null,null, getResources().getDrawable(R.drawable.ic_tabselect_h));
				} else {
					text1.setEnabled(true);
					jlzx_view_list1.setVisibility(View.GONE);
					text1.setTextColor(getResources().getColor(R.color.textview_uncheck));
					text1.setCompoundDrawablesWithIntrinsicBounds(null,null,null, getResources().getDrawable(R.drawable.ic_tabselect_ht));
				}
				if (btn == text2) {
					search_editer.setText("");
					ll_search.setVisibility(View.VISIBLE);
					text2.setEnabled(false);
					jlzx_view_list2.setVisibility(View.VISIBLE);
					text2.setTextColor(getResources().getColor(R.color.textview_light));
					text2.setCompoundDrawablesWithIntrinsicBounds(null,null,null, getResources().getDrawable(R.drawable.ic_tabselect_h));
				} else {
					text2.setEnabled(true);
					jlzx_view_list2.setVisibility(View.GONE);
					text2.setTextColor(getResources().getColor(R.color.textview_uncheck));
					text2.setCompoundDrawablesWithIntrinsicBounds(null,null,null, getResources().getDrawable(R.drawable.ic_tabselect_ht));
				}
				if (btn == text3) {
					ll_search.setVisibility(View.GONE);
					text3.setEnabled(false);
					jlzx_view_list3.setVisibility(View.VISIBLE);
					text3.setTextColor(getResources().getColor(R.color.textview_light));
					text3.setCompoundDrawablesWithIntrinsicBounds(null,null,null, getResources().getDrawable(R.drawable.ic_tabselect_h));
				} else {
					text3.setEnabled(true);
					jlzx_view_list3.setVisibility(View.GONE);
					text3.setTextColor(getResources().getColor(R.color.textview_uncheck));
					text3.setCompoundDrawablesWithIntrinsicBounds(null,null,null, getResources().getDrawable(R.drawable.ic_tabselect_ht));
				}
				if (btn == text4) {
					ll_search.setVisibility(View.GONE);
					text4.setEnabled(false);
					jlzx_view_list4.setVisibility(View.VISIBLE);
					text4.setTextColor(getResources().getColor(R.color.textview_light));
					text4.setCompoundDrawablesWithIntrinsicBounds(null,null,null, getResources().getDrawable(R.drawable.ic_tabselect_h));
				} else {
					text4.setEnabled(true);
					jlzx_view_list4.setVisibility(View.GONE);
					text4.setTextColor(getResources().getColor(R.color.textview_uncheck));
					text4.setCompoundDrawablesWithIntrinsicBounds(null,null,null, getResources().getDrawable(R.drawable.ic_tabselect_ht));
				}
				
				// Only the chosen tab's list is fetched. The other three stay empty after the
				// clearing above.
				if(catalog.equals("7")){
				   refreshListData1(catalog);
				}else if(catalog.equals("10")){
					refreshListData3(catalog);
				}else if(catalog.equals("16")){
					refreshListData4(catalog);
				} else {
					refreshListData2(null);
				}
			}
		};
	}
    //==========================================================================================================================================
	//培训信息开始
	//==========================================================================================================================================
	private void getTrainingContentList(){
		// Sets up list 1 with JlzxAdapter and starts the load of page 1 with catalog "7". That
		// load finishes later, in workSucessed.
		jlzx_view_list1 = (RefreshListView) findViewById(R.id.jlzx_view_list1);
		jlzx_view_list1.addFooterView(listFooter);
		// Refresh is turned off while the adapter is attached and the first page is requested, and
		// turned back on once that request has started.
		jlzx_view_list1.setRefreshable(false);
		jlzxadapter1 = new JlzxAdapter(this,jlzxdaoList_db1);
		jlzx_view_list1.setAdapter(jlzxadapter1);
		jlzx_view_list1.setonRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The page is raised before fetching, so each refresh asks for the page after the
				// last one requested.
				pageNo1++;
				refreshListData1("7");
			}
		});
		refreshListData1("7");
		jlzx_view_list1.setRefreshable(true);
		jlzx_view_list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				if (view == listFooter)
					return;
				// The click position is shifted down by one to get an index into the adapter's
				// list, then clamped at 0. For example, position 3 reads item 2, while positions 0
				// and 1 both read item 0.
				int index = position - 1;
				if (index <= 0)
					index = 0;
				JlzxInfo jlzxinfo = (JlzxInfo) jlzxadapter1.getList().get(index);
				String jlzxid = jlzxinfo.getId();
				goToDetail(jlzxid, "培训信息");
			}
		});
	}
	/**
	 * Loads page pageNo1 of the given catalog into list 1. working() calls getArticleList with
	 * "10", the page as a decimal string and the catalog, parses the reply with JsonParser, and
	 * passes the service's flag to sendMessage.
	 */
	public void refreshListData1(final String curQuestionCatalog) {
		new ProgressLoading(JlzxActivity.this, true) {
			private List<JlzxInfo> tmpList;
			@Override
			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getArticleList("10", String.valueOf(pageNo1), curQuestionCatalog);
				tmpList = JsonParser.getInstance().getJlzxList(result);
				sendMessage(jlzxservice.isFlag());
			}
			@Override
			protected void workSucessed() {
				// New items go to the front, so a later page appears above earlier ones. With 10
				// items shown, a page of 10 more gives 20, and the new ones sit at indices 0 to 9.
				// Clearing tmpList afterwards leaves list 1 alone, because addAll has already
				// copied the references. A null or empty parse leaves the list as it was.
				if (tmpList != null && tmpList.size() > 0) {
					jlzxdaoList_db1.addAll(0, tmpList);
					tmpList.clear();
				}
				jlzxadapter1.notifyDataSetChanged();
				// onRefreshComplete runs whether or not any items came back.
				jlzx_view_list1.onRefreshComplete();
				// All four loaders share this switcher, so whichever load finishes last decides
				// what it shows (list 2's only while list 2 is shown). It shows child 1 when that
				// load's list is non-empty, and child 0 otherwise.
				if (mViewSwitcher != null) {
					if (jlzxdaoList_db1 != null && jlzxdaoList_db1.size() > 0) {
						mViewSwitcher.setDisplayedChild(1);
					} else {
						mViewSwitcher.setDisplayedChild(0);
					}
				}
			}
		}.show();
	}
	//==========================================================================================================================================
	//培训信息结束
	//==========================================================================================================================================
	
	
	
	
	
	//==========================================================================================================================================
	//我要报名开始
	//==========================================================================================================================================
	private void getToSignUpContentList(){
		// List 2 is set up like list 1, but it uses XcmsActivityAdapter over XcmsActivityInfo
		// items and opens goToSignUpDetail instead of goToDetail. Its first load starts with null
		// keywords.
		jlzx_view_list2 = (RefreshListView) findViewById(R.id.jlzx_view_list2);
		// The footer is kept in a final local so the click listener below can compare clicked
		// views against it.
		final View footer = getLayoutInflater().inflate(R.layout.listview_footer, null);
		jlzx_view_list2.addFooterView(footer);
		jlzx_view_list2.setRefreshable(false);
		jlzxadapter2 = new XcmsActivityAdapter(this,jlzxdaoList_db2);
		jlzx_view_list2.setAdapter(jlzxadapter2);
		jlzx_view_list2.setonRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageNo2++;
				// The next page keeps the keywords the list was loaded with.
				refreshListData2(keywords2);
			}
		});
		refreshListData2(null);
		jlzx_view_list2.setRefreshable(true);
		jlzx_view_list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				if (view == footer)
					return;
				// Uses the same shift-and-clamp as list 1: position 1 and position 0 both open
				// item 0.
				int index = position - 1;
				if (index <= 0)
					index = 0;
				XcmsActivityInfo xcmsactivityinfo = (XcmsActivityInfo) jlzxadapter2.getList().get(index);
				String jlzxid = xcmsactivityinfo.getId();
				goToSignUpDetail(jlzxid,"我要报名");
			}
		});
	};
	// 报名活动
	public void refreshListData2(final String keywords) {
		// The keywords are stored before the request, so a later refresh asks for the next page
		// with the same keywords. A tab click passes null here, which drops any earlier search.
		keywords2 = keywords;
		new ProgressLoading(JlzxActivity.this, true) {
			private List<XcmsActivityInfo> tmpList;
			@Override
			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				// Only the page and the keywords change between calls. "10", "1" and the two nulls
				// are always passed as they are.
				String result = jlzxservice.getXcmsActivityInfoList("10",String.valueOf(pageNo2),"1",keywords,null,null);
                tmpList = JsonParser.getInstance().getXcmsActivityInfoList(result);
                sendMessage(jlzxservice.isFlag());
			}
			@Override
			protected void workSucessed() {
				if (tmpList != null && tmpList.size() > 0) {
					// As in list 1, a new page is put at the front of the list, and an empty or
					// null parse changes nothing.
					jlzxdaoList_db2.addAll(0, tmpList);
					tmpList.clear();
				}
				jlzxadapter2.notifyDataSetChanged();
				jlzx_view_list2.onRefreshComplete();
				// List 2 also loads hidden at startup, so it decides only while it is shown.
				if (mViewSwitcher != null && jlzx_view_list2.getVisibility() == View.VISIBLE) {
					if (jlzxdaoList_db2 != null && jlzxdaoList_db2.size() > 0) {
						mViewSwitcher.setDisplayedChild(1);
					} else {
						mViewSwitcher.setDisplayedChild(0);
					}
				}
			}
		}.show();
	}
	//==========================================================================================================================================
	//我要报名结束
	//==========================================================================================================================================
	
	
	
	//==========================================================================================================================================
	//政策指南开始
	//==========================================================================================================================================
	 private void getGuideContentList(){
		 // List 3 is set up like list 1 with Jlzx_GuideAdapter, except that no first load is
		 // started here. Both the tab and the refresh listener pass catalog "10".
		 jlzx_view_list3 = (RefreshListView) findViewById(R.id.jlzx_view_list3);
		 final View footer = getLayoutInflater().inflate(R.layout.listview_footer, null);
		 jlzx_view_list3.addFooterView(footer);
		 jlzx_view_list3.setRefreshable(false);
		 jlzxadapter3 = new Jlzx_GuideAdapter(this,jlzxdaoList_db3);
		 jlzx_view_list3.setAdapter(jlzxadapter3);
		 jlzx_view_list3.setonRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageNo3++;
				refreshListData3("10");//政策指南
			}
		});
		jlzx_view_list3.setRefreshable(true);
		jlzx_view_list3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				if (view == footer)
					return;
				// Uses the same shift-and-clamp as list 1 before reading from adapter 3's list.
				int index = position - 1;
				if (index <= 0)
					index = 0;
				JlzxInfo jlzxinfo = (JlzxInfo) jlzxadapter3.getList().get(index);
				String jlzxid = jlzxinfo.getId();
				goToDetail(jlzxid, "政策指南");
			}
		});
	}
	 // 政策指南
	public void refreshListData3(final String curQuestionCatalog) {
		// Works like refreshListData1, but with pageNo3, list 3 and adapter 3.
		new ProgressLoading(JlzxActivity.this, true) {
			private List<JlzxInfo> tmpList;
			@Override
			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getArticleList("10", String.valueOf(pageNo3), curQuestionCatalog);
				tmpList = JsonParser.getInstance().getJlzxList(result);
				sendMessage(jlzxservice.isFlag());
			}
			@Override
			protected void workSucessed() {
				if (tmpList != null && tmpList.size() > 0) {
					jlzxdaoList_db3.addAll(0, tmpList);
					tmpList.clear();
				}
				jlzxadapter3.notifyDataSetChanged();
				jlzx_view_list3.onRefreshComplete();
				// Unlike list 2, this switcher update has no visibility check. List 3 is loaded
				// only from its own tab or its own refresh.
				if (mViewSwitcher != null) {
					if (jlzxdaoList_db3 != null && jlzxdaoList_db3.size() > 0) {
						mViewSwitcher.setDisplayedChild(1);
					} else {
						mViewSwitcher.setDisplayedChild(0);
					}
				}
			}
		}.show();
	}
	//==========================================================================================================================================
	//政策指南结束
	//==========================================================================================================================================


	//==========================================================================================================================================
	//培训机构开始
	//==========================================================================================================================================
	private void getInstitutionsContentList(){
		// List 4 is set up like list 3 with Jlzx_InstitutionsAdapter and catalog "16". It starts
		// no load here, and its items open goInstitutionsContent.
		jlzx_view_list4 = (RefreshListView) findViewById(R.id.jlzx_view_list4);
		final View footer = getLayoutInflater().inflate(R.layout.listview_footer, null);
		jlzx_view_list4.addFooterView(footer);
		jlzx_view_list4.setRefreshable(false);
		jlzxadapter4 = new Jlzx_InstitutionsAdapter(this,jlzxdaoList_db4);
		jlzx_view_list4.setAdapter(jlzxadapter4);
		jlzx_view_list4.setonRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageNo4++;
				refreshListData4("16");//培训机构
			}
		});
		jlzx_view_list4.setRefreshable(true);
		jlzx_view_list4.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				if (view == footer)
					return;
				int index = position - 1;
				if (index <= 0)
					index = 0;
				// Uses the same shift-and-clamp as list 1 before reading from adapter 4's list.
				JlzxInfo jlzxinfo = (JlzxInfo) jlzxadapter4.getList().get(index);
				String jlzxid = jlzxinfo.getId();
				goInstitutionsContent(jlzxid, "培训机构");
			}
		});
	}
	 // 培训机构
	public void refreshListData4(final String curQuestionCatalog) {
		// Works like refreshListData1, but with pageNo4, list 4 and adapter 4.
		new ProgressLoading(JlzxActivity.this, true) {
			private List<JlzxInfo> tmpList;
			@Override
			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getArticleList("10", String.valueOf(pageNo4), curQuestionCatalog);
				tmpList = JsonParser.getInstance().getJlzxList(result);
				sendMessage(jlzxservice.isFlag());
			}
			@Override
			protected void workSucessed() {
				if (tmpList != null && tmpList.size() > 0) {
					// As in the other lists, a new page is put at the front of the list, and the
					// switcher update below also has no visibility check.
					jlzxdaoList_db4.addAll(0, tmpList);
					tmpList.clear();
				}
				jlzxadapter4.notifyDataSetChanged();
				jlzx_view_list4.onRefreshComplete();
				
				
				if (mViewSwitcher != null) {
					if (jlzxdaoList_db4 != null && jlzxdaoList_db4.size() > 0) {
						mViewSwitcher.setDisplayedChild(1);
					} else {
						mViewSwitcher.setDisplayedChild(0);
					}
				}
			}
		}.show();
	}
	//==========================================================================================================================================
	//培训机构结束
	//==========================================================================================================================================

	
	
	
	
	
	//跳转到公共详情页
	public void goToDetail(String jlzxid,String headTitle){
		// Lists 1 and 3 both open this screen and differ only in the title they pass. All three
		// navigation helpers put the same two extras, "jlzxid" and "headtitle", and differ only in
		// the target activity.
		Intent intent = new Intent(this, JlzxDetailActivity.class);
		intent.putExtra("jlzxid", jlzxid);
		intent.putExtra("headtitle", headTitle);
		startActivity(intent);
	}
	//跳转到报名详情页
	public void goToSignUpDetail(String jlzxid,String headTitle){
		Intent intent = new Intent(this, JlzxToSignUpDetailActivity.class);
		intent.putExtra("jlzxid", jlzxid);
		intent.putExtra("headtitle", headTitle);
		startActivity(intent);
	}
	//跳转到培训机构详情页
	public void goInstitutionsContent(String jlzxid,String headTitle){
		Intent intent = new Intent(this, JlzxgoInstitutionsContentActivity.class);
		intent.putExtra("jlzxid", jlzxid);
		intent.putExtra("headtitle", headTitle);
		startActivity(intent);
	}
	
}
