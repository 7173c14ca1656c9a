/*
 * Shows the current user's notices in a paged list and opens one in a detail screen when tapped.
 * On start it logs in again with the stored user name and password, or opens the login screen when
 * either is empty. It also loads the first page of ten notices. Each pull-to-refresh raises the
 * page number and fetches the next page. The adapter shares mynoticeList_db, so each page is added
 * to that list before notifyDataSetChanged.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ViewSwitcher;

import com.galberel.adapter.MyNoticeAdapter;
import com.galberel.bean.XcmsNoticeInfo;
import com.galberel.util.JsonParser;
import com.galberel.util.PreferencesHelper;
import com.galberel.util.ProgressLoading;
import com.galberel.webservice.JlzxService;
import com.galberel.webservice.UserService;
import com.jietong.ui.RefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyNoticeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mynotice_activity);
		prefHelper = new PreferencesHelper(this);
		initTitleBar();
		setTitleBackButton();
		setTitle("我的通知");
		checkLogin();
		getMyNoticeList();

	}

	PreferencesHelper prefHelper;
	
	private void checkLogin()
	{
		String remember_pwd = prefHelper.getValue("remember_pwd");
		
		String userName = prefHelper.getValue("userName");
		String password = prefHelper.getValue("password");
		// Both the stored name and password must be non-empty; otherwise no request is made and
		// the login screen opens.
		if (userName != null && !userName.equals("") && password != null && !password.equals(""))
		{
			new ProgressLoading(MyNoticeActivity.this, false) {

				private Map<String, String> resultMap;

				@Override
				protected void working() {
					UserService userService = new UserService();
					String result = userService.login(userName,password);
					resultMap = JsonParser.getInstance().login(result);
					sendMessage(userService.isFlag());
				}

				@Override
				protected void workSucessed() {

					String status = resultMap.get("status");
					String userId = resultMap.get("user_no");
					String msg = resultMap.get("msg");

					// Only status "1" writes the returned user_no as "userId" and sets "hasLogin".
					// Any other status leaves preferences untouched and shows nothing.
					if (status.equals("1"))
					{
						prefHelper.putValue("userId", userId);
						prefHelper.putValue("hasLogin", "1");
						prefHelper.putValue("userName",userName);
						prefHelper.putValue("password",password);
					}

				}
			}.show();
		}
		else
		{
			goToLogin();
		}
	}
	
	private void goToLogin() {
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
	}
	
	private MyNoticeAdapter mynoticeadapter;
	private ViewSwitcher mViewSwitcher;
	private View listFooter;
	RefreshListView mynotice_view_list;
	
	/**
	 * Owned by this activity and handed to the adapter, so it is mutated in place rather than
	 * replaced.
	 */
	private ArrayList<XcmsNoticeInfo> mynoticeList_db = new ArrayList<XcmsNoticeInfo>();
	/**
	 * First page is 1; each refresh raises it before the fetch, so the second load asks for page
	 * 2.
	 */
	int pageNo1 = 1; 

	private void getMyNoticeList() {
		
		mViewSwitcher = (ViewSwitcher) findViewById(R.id.logindialog_view_switcher);
		listFooter = getLayoutInflater().inflate(R.layout.listview_footer, null);
		
		mynotice_view_list = (RefreshListView) findViewById(R.id.mynotice_view_list);

		// The footer is added before setAdapter, which older ListView versions require for footers
		// to appear.
		mynotice_view_list.addFooterView(listFooter);

		// Refreshing stays off while the list is wired and is turned on after the first load has
		// started.
		mynotice_view_list.setRefreshable(false);

		mynoticeadapter = new MyNoticeAdapter(this, mynoticeList_db);

		mynotice_view_list.setAdapter(mynoticeadapter);

		mynotice_view_list.setonRefreshListener(new RefreshListView.OnRefreshListener() {
			public void onRefresh() {
				pageNo1++;

				refreshListData1(); // 执行异步更新数据
			}
		});

		refreshListData1();
		mynotice_view_list.setRefreshable(true);
		mynotice_view_list.setOnItemClickListener((new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (view == listFooter) {
					return;
				}
				// The position is shifted down by one and clamped at zero, so positions 0 and 1
				// both open item 0 and position 5 opens item 4.
				int index = position - 1;
				if (index <= 0)
				{
					index = 0;
				}
				XcmsNoticeInfo notice = mynoticeadapter.getList().get(index);
				String jlzxid = notice.getId();
				goToDetail(jlzxid);
			}
		}));

		
		
		
	}
	
	public void refreshListData1() {
		new ProgressLoading(MyNoticeActivity.this, true) {
			
			private List<XcmsNoticeInfo> tmpList;

			@Override
			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				// Requests pages of "10" notices for the stored user ID.
				String result = jlzxservice.getxcmsNoticeInfoList("10",
						String.valueOf(pageNo1),prefHelper.getValue("userId"));
				tmpList = JsonParser.getInstance()
						.getXcmsNoticeInfoList(result);
				sendMessage(jlzxservice.isFlag());
				
			}

			@Override
			protected void workSucessed() {
				if (tmpList != null && tmpList.size() > 0) {
					// New items are inserted at index 0, so page 2's notices are placed above page
					// 1's.
					mynoticeList_db.addAll(0, tmpList);
					tmpList.clear();
				}
				mynoticeadapter.notifyDataSetChanged();
				
				mynotice_view_list.onRefreshComplete();
				// Child 1 is shown when the list has items and child 0 when it is empty.
				if (mViewSwitcher != null) {
					if (mynoticeList_db != null&& mynoticeList_db.size() > 0) {
						mViewSwitcher.setDisplayedChild(1);
					} else {
						mViewSwitcher.setDisplayedChild(0);
					}
				}
			}

		}.show();
	}
		
public void  goToDetail(String jlzxid)
{
	Intent intent = new Intent(MyNoticeActivity.this,MyNoticeDetailActivity.class);
	intent.putExtra("jlzxid",jlzxid);
	startActivity(intent);
}
}
