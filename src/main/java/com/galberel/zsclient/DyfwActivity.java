/*
 * Shows a three-tab list screen where each tab owns a RefreshListView, an adapter and a backing
 * ArrayList, and onCreate wires the tabs up in a fixed order after initView. Tabs one and two
 * fetch pages of ten items through JlzxService, each with its own page counter, and grow their
 * lists on pull-to-refresh. Tab three fetches its whole list and is first loaded only when its tab
 * is clicked or pulled. Every load runs through a ProgressLoading: working() fetches and parses,
 * and workSucessed() merges the result, updates the adapter and switches mViewSwitcher between
 * child 0 when the list is empty and child 1 when it has items. Tapping an item opens a detail
 * screen and passes the item id and a heading as extras.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galberel.adapter.HrpartiersAdapter;
import com.galberel.adapter.JlzxAdapter;
import com.galberel.adapter.XcmsActivityAdapter;
import com.galberel.bean.HrpartiersInfo;
import com.galberel.bean.JlzxInfo;
import com.galberel.bean.XcmsActivityInfo;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.webservice.JlzxService;
import com.jietong.ui.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class DyfwActivity extends BaseActivity{
	RefreshListView dyfw_view_list1,dyfw_view_list2,dyfw_view_list3;
	/**
	 * Page counters for tabs one and two. They start at 1, are raised before each pull-to-refresh
	 * fetch and go back to 1 on any tab click. Tab three has no counter because it always fetches
	 * its whole list.
	 */
	int pageNo1 = 1;
	int pageNo2 = 1;
	private JlzxAdapter dyfwadapter1;
	private XcmsActivityAdapter dyfwadapter2;
	private HrpartiersAdapter dyfwadapter3;
	/**
	 * Footer of the first list only. That list's item click listener compares the tapped view with
	 * this field to ignore footer taps, while lists two and three each keep their own local
	 * footer.
	 */
	private View listFooter;
	private ViewSwitcher mViewSwitcher;
	private TextView dyfw_text1,dyfw_text2,dyfw_text3;
	/**
	 * Backing lists handed to the adapters. They are only changed in place, each time followed by
	 * notifyDataSetChanged, and are never reassigned, so the adapters always see the same objects.
	 */
	private ArrayList<JlzxInfo> dyfwList_db1 = new ArrayList<JlzxInfo>();
	private ArrayList<XcmsActivityInfo> dyfwList_db2 = new ArrayList<XcmsActivityInfo>();
	private ArrayList<HrpartiersInfo> dyfwList_db3 = new ArrayList<HrpartiersInfo>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyfw_activity);
		initTitleBar();
		setTitleBackButton();
		setTitleRightButton("我要提问");
		setTitle("党员服务");
		// This must run before the three list setups, because it inflates listFooter, which
		// the first of them adds as a footer. The other two inflate their own.
		initView();
		getPartyCourierList();//党情快递
		getActivitiesThroughTtrainList();//活动直通车
		getPartyIntroduceList();//党代表介绍
	}
	
	
	private void initView() {
		mViewSwitcher = (ViewSwitcher) findViewById(R.id.logindialog_view_switcher);
		listFooter = getLayoutInflater().inflate(R.layout.listview_footer,null);
		dyfw_text1 = (TextView)findViewById(R.id.dyfw_text1);
		dyfw_text2 = (TextView)findViewById(R.id.dyfw_text2);
		dyfw_text3 = (TextView)findViewById(R.id.dyfw_text3);
		// The first tab starts selected: disabled so it can't be clicked again, with the light
		// text colour and the ic_tabselect_h drawable, the same styling the tab click handler
		// applies.
		dyfw_text1.setEnabled(false);
		dyfw_text1.setTextColor((getResources().getColor(R.color.textview_light)));
		dyfw_text1.setCompoundDrawablesWithIntrinsicBounds(null,null,null,
				getResources().getDrawable(R.drawable.ic_tabselect_h));
		// The catalog string chooses the loader in the click handler: "11" for the first list,
		// "CATALOG_01" and "CATALOG_02" for the other two.
		dyfw_text1.setOnClickListener(frametvClick(dyfw_text1, "11"));
		dyfw_text2.setOnClickListener(frametvClick(dyfw_text2, "CATALOG_01"));
		dyfw_text3.setOnClickListener(frametvClick(dyfw_text3, "CATALOG_02"));
	}
	
	
	/**
	 * Opens AskQuestionsActiity with request code 1. The result comes back through
	 * onActivityResult, which only hands it to the superclass, so no list is reloaded afterwards.
	 */
	@Override
	protected void OnViewClick(View v) {
		Intent intent = new Intent(this,AskQuestionsActiity.class);
	    startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	
	/**
	 * Builds the listener for one tab. A click resets both page counters and empties all three
	 * lists. It then styles the clicked tab as selected and shows its list, styles the other two
	 * as unselected and hides theirs, and finally reloads only the chosen catalog. The adapters
	 * are used here, so tab clicks depend on all three list setups in onCreate having run.
	 */
	private View.OnClickListener frametvClick(final TextView btn,final String catalog){
		return new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				pageNo1 = 1;
				pageNo2 = 1;
				dyfwList_db1.clear();
				dyfwadapter1.notifyDataSetChanged();
				dyfwList_db2.clear();
				dyfwadapter2.notifyDataSetChanged();
				dyfwList_db3.clear();
				dyfwadapter3.notifyDataSetChanged();
				
				if(btn==dyfw_text1){
					dyfw_text1.setEnabled(false);
					dyfw_view_list1.setVisibility(View.VISIBLE);
					dyfw_text1.setTextColor((getResources().getColor(R.color.textview_light)));
					dyfw_text1.setCompoundDrawablesWithIntrinsicBounds(null,null,null,
							getResources().getDrawable(R.drawable.ic_tabselect_h));
				}else{
					dyfw_text1.setEnabled(true);
					dyfw_view_list1.setVisibility(View.GONE);
					dyfw_text1.setTextColor((getResources().getColor(R.color.textview_uncheck)));
					dyfw_text1.setCompoundDrawablesWithIntrinsicBounds(null,null,null,
							getResources().getDrawable(R.drawable.ic_tabselect_ht));
				}
                if(btn==dyfw_text2){
					
					dyfw_text2.setEnabled(false);
					dyfw_view_list2.setVisibility(View.VISIBLE);
					dyfw_text2.setTextColor((getResources().getColor(R.color.textview_light)));
					dyfw_text2.setCompoundDrawablesWithIntrinsicBounds(null,null,null,
							getResources().getDrawable(R.drawable.ic_tabselect_h));
				}else{
					dyfw_text2.setEnabled(true);
					dyfw_view_list2.setVisibility(View.GONE);
					dyfw_text2.setTextColor((getResources().getColor(R.color.textview_uncheck)));
					dyfw_text2.setCompoundDrawablesWithIntrinsicBounds(null,null,null,
							getResources().getDrawable(R.drawable.ic_tabselect_ht));
				}
                
                if(btn==dyfw_text3){
					dyfw_text3.setEnabled(false);
					dyfw_view_list3.setVisibility(View.VISIBLE);
					dyfw_text3.setTextColor((getResources().getColor(R.color.textview_light)));
					dyfw_text3.setCompoundDrawablesWithIntrinsicBounds(null,null,null,
							getResources().getDrawable(R.drawable.ic_tabselect_h));
				}else{
					dyfw_text3.setEnabled(true);
					dyfw_view_list3.setVisibility(View.GONE);
					dyfw_text3.setTextColor((getResources().getColor(R.color.textview_uncheck)));
					dyfw_text3.setCompoundDrawablesWithIntrinsicBounds(null,null,null,
							getResources().getDrawable(R.drawable.ic_tabselect_ht));
				}
                
                
                
				// The loader runs after the lists were cleared, so the reload starts from an empty
				// list at page 1. Catalog "11" is also the article catalog that refreshListData1
				// sends to the service.
				if(catalog.equals("11")){
					refreshListData1(catalog);
				}else if(catalog.equals("CATALOG_01")){
					refreshListData2(null);
			    }else if(catalog.equals("CATALOG_02")){
					refreshListData3();
			    }else if(catalog.equals("CATALOG_03")){
			    }
			}
		
		};
	}
	
 //党情快递（11）
 //列表数据
   private void getPartyCourierList() {
	   dyfw_view_list1 = (RefreshListView)findViewById(R.id.dyfw_view_list1);
	   dyfw_view_list1.addFooterView(listFooter);
	   // Refresh is switched off before the first page is requested and switched back on once that
	   // request has been started.
	   dyfw_view_list1.setRefreshable(false);
	   dyfwadapter1 = new JlzxAdapter(this, dyfwList_db1);
	   dyfw_view_list1.setAdapter(dyfwadapter1);
	   dyfw_view_list1.setonRefreshListener(new RefreshListView.OnRefreshListener() {		    
		    //刷新的时候会触发
		    public void onRefresh() {
		    	// The page number goes up before the fetch, so the first pull requests page 2.
		    	pageNo1++;
			    refreshListData1("11");			    
		    }
	    });
	   refreshListData1("11");
	   dyfw_view_list1.setRefreshable(true);
	   //单击查看详细内容
	   dyfw_view_list1.setOnItemClickListener(new AdapterView.OnItemClickListener(){
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							if(view != listFooter){
								// The clicked position is moved down by one and kept at 0 or
								// above. Position 3 opens item 2, and positions 0 and 1 both open
								// item 0.
								int index = position - 1;
								if (index <= 0) {
									index = 0;
								}
								JlzxInfo jlzxinfo = (JlzxInfo) dyfwadapter1.getList().get(index);
								String jlzxid = jlzxinfo.getId();
								goToDetail(jlzxid,"党情快递");
							}
						}});
   }
    //数据刷新
   public void refreshListData1(final String curQuestionCatalog){			 
		// Fetches page pageNo1 of ten articles for the given catalog and parses it into tmpList.
		// The service's flag is passed to sendMessage before workSucessed applies the result.
		new ProgressLoading(this,true){	
			private List<JlzxInfo> tmpList;
			@Override
			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getArticleList("10", String.valueOf(pageNo1),curQuestionCatalog);
				tmpList = JsonParser.getInstance().getJlzxList(result);
				sendMessage(jlzxservice.isFlag());		
			}
			@Override
			protected void workSucessed() {
				if(tmpList!=null&&tmpList.size()>0){
					// New pages go in at the front. If page 1 holds A–J and a pull brings page 2
					// with K–T, the list then reads K–T followed by A–J. tmpList is emptied once
					// its items are copied.
					dyfwList_db1.addAll(0, tmpList);
					tmpList.clear();
				}				
				dyfwadapter1.notifyDataSetChanged();				
				dyfw_view_list1.onRefreshComplete();
				//判断无结果的情况下的问题
				if(mViewSwitcher!=null){
					// Child 1 is shown when the list has items and child 0 when it is empty, so an
					// empty fetch on a freshly cleared tab shows child 0.
					if(dyfwList_db1 != null && dyfwList_db1.size() > 0) {
						mViewSwitcher.setDisplayedChild(1);
					}else{
						mViewSwitcher.setDisplayedChild(0);
					}
				}				
			}		
		}.show();				 
   }
  //活动直通车(2)
  //列表数据
  private void getActivitiesThroughTtrainList() {
		dyfw_view_list2 = (RefreshListView)findViewById(R.id.dyfw_view_list2);
		// A separate footer is inflated for this list, and the click listener below keeps its own
		// reference to tell footer taps from item taps.
		final View footer = getLayoutInflater().inflate(R.layout.listview_footer,null);
		dyfw_view_list2.addFooterView(footer);
		dyfw_view_list2.setRefreshable(false);
		dyfwadapter2 = new XcmsActivityAdapter(this, dyfwList_db2);
		dyfw_view_list2.setAdapter(dyfwadapter2);
		dyfw_view_list2.setonRefreshListener(new RefreshListView.OnRefreshListener() {	    
		    //刷新的时候会触发
		    public void onRefresh() {
			    pageNo2++;
				refreshListData2(null);
			    
		    }
		});
		refreshListData2(null);
		dyfw_view_list2.setRefreshable(true);
		//单击查看详细内容
		dyfw_view_list2.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if(view != footer){
					int index = position - 1;
					if (index <= 0) {
						index = 0;
					}
					XcmsActivityInfo xcmsactivityinfo = (XcmsActivityInfo) dyfwadapter2.getList().get(index);
					String jlzxid = xcmsactivityinfo.getId();
					goTATTtrainoDetail(jlzxid,"活动直通车");
				}
			}});  
			
	}
  //数据刷新
  public void refreshListData2(final String keywords){			 
		new ProgressLoading(this,true){
			private List<XcmsActivityInfo> tmpList;
			@Override
			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				// Requests page pageNo2 of ten entries with type argument "2" and an optional
				// keyword. Every caller in this class passes null as the keyword.
				String result = jlzxservice.getXcmsActivityInfoList("10",String.valueOf(pageNo2), "2",keywords,null,null);
				tmpList = JsonParser.getInstance().getXcmsActivityInfoList(result);
				sendMessage(jlzxservice.isFlag());			
			}
			@Override
			protected void workSucessed() {
				if(tmpList!=null&&tmpList.size()>0){
					dyfwList_db2.addAll(0, tmpList);
					tmpList.clear();
				}
				dyfwadapter2.notifyDataSetChanged();				
				dyfw_view_list2.onRefreshComplete();
				// This list also loads hidden at startup, so it decides only while it is shown.
				if(mViewSwitcher!=null && dyfw_view_list2.getVisibility()==View.VISIBLE){
					if(dyfwList_db2 != null && dyfwList_db2.size() > 0) {
						mViewSwitcher.setDisplayedChild(1);
					}else{
						mViewSwitcher.setDisplayedChild(0);
					}
				}				
			}		
		}.show();				 
  }
  //党代表介绍
  //列表数据
  private void getPartyIntroduceList() {
		dyfw_view_list3 = (RefreshListView)findViewById(R.id.dyfw_view_list3);
		final View footer = getLayoutInflater().inflate(R.layout.listview_footer,null);
		dyfw_view_list3.addFooterView(footer);
		dyfw_view_list3.setRefreshable(false);
		dyfwadapter3 = new HrpartiersAdapter(this, dyfwList_db3);
		dyfw_view_list3.setAdapter(dyfwadapter3);
		// A pull here clears the list first and then fetches the whole list again, because
		// refreshListData3 takes no page number. Without the clear, each pull would add a second
		// copy at the front.
		dyfw_view_list3.setonRefreshListener(new RefreshListView.OnRefreshListener() {	    
			public void onRefresh() {
				dyfwList_db3.clear();
				dyfwadapter3.notifyDataSetChanged();
				refreshListData3();
			}
		});
		// No first load starts here, so this list stays empty until its tab is clicked or the list
		// is pulled.
		dyfw_view_list3.setRefreshable(true);
		//单击查看详细内容
		dyfw_view_list3.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if(view != footer){
					int index = position - 1;
					if (index <= 0) {
						index = 0;
					}
					HrpartiersInfo hrpartiersinfo = (HrpartiersInfo) dyfwadapter3.getList().get(index);
					String jlzxid = hrpartiersinfo.getId();
					goToPartyIntroduceDetail(jlzxid,"党代表介绍");
				}
			}});
	    
	}
  //数据刷新
 public void refreshListData3(){			 
		new ProgressLoading(this,true){
			private List<HrpartiersInfo> tmpList;
			@Override
			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getHrPartiersList();
				tmpList = JsonParser.getInstance().getHrpartiersInfoList(result);
				sendMessage(jlzxservice.isFlag());			
			}
			@Override
			protected void workSucessed() {
				if(tmpList!=null&&tmpList.size()>0){
					dyfwList_db3.addAll(0, tmpList);
					tmpList.clear();
				}					
				dyfwadapter3.notifyDataSetChanged();				
				dyfw_view_list3.onRefreshComplete();
				// Unlike the second list, this one updates mViewSwitcher without checking whether
				// it is visible.
				if(mViewSwitcher!=null){
					if(dyfwList_db3 != null && dyfwList_db3.size() > 0) {
						mViewSwitcher.setDisplayedChild(1);
					}else{
						mViewSwitcher.setDisplayedChild(0);
					}
				}				
			}		
		}.show();				 
 }
//跳转到党情快递详细页面
  public void goToDetail(String jlzxid,String headTitle){
		// "jlzxid" and "headtitle" are the keys DyfwDetailActivity reads for the article id and
		// its title bar text. The other two go methods send the same keys to their own screens.
		Intent intent = new Intent(this, DyfwDetailActivity.class);
		//传递参数
		intent.putExtra("jlzxid",jlzxid);
		intent.putExtra("headtitle", headTitle);
		startActivity(intent);
	}
  //跳转到活动直通车详细页面
 public void goTATTtrainoDetail(String jlzxid,String headTitle){
		Intent intent = new Intent(this, DyfwATTtrainoDetailActivity.class);
		//传递参数
		intent.putExtra("jlzxid",jlzxid);
		intent.putExtra("headtitle", headTitle);
		startActivity(intent);
	}
  //跳转到党代表详细页面
public void goToPartyIntroduceDetail(String jlzxid,String headTitle){
	Intent intent = new Intent(this, DyfwHrpartiersDetailActivity.class);
	//传递参数
	intent.putExtra("jlzxid",jlzxid);
	intent.putExtra("headtitle", headTitle);
	startActivity(intent);
 }		
}
