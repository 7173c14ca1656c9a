/*
 * Lists a company's positions filtered by region, position name and keyword from the intent, and
 * pages in further results when the user scrolls to the end. onScroll only records that the end is
 * visible. onScrollStateChanged starts the next fetch once scrolling stops, using the last row's
 * recruit_no as the cursor. Tapping a row opens PositionDetailActivity for that row's recruit_no.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galberel.adapter.CompanyPositionAdapter;
import com.galberel.bean.Station;
import com.galberel.util.JsonParser;
import com.galberel.util.PreferencesHelper;
import com.galberel.util.ProgressLoading;
import com.galberel.util.SystemWarn;
import com.galberel.webservice.CompanyService;

import java.util.List;

public class SCpnPositionListActivity extends BaseActivity implements
		AbsListView.OnScrollListener {

	private ListView lv_company_position_list;
	protected CompanyPositionAdapter adapter;
	/**
	 * Holds only the most recently fetched page, not every row on screen, because each fetch
	 * replaces it.
	 */
	private List<Station> list;
	private TextView tv_company_name;
	private String maxId = "0";
	PreferencesHelper prefHelper;
	/**
	 * Kept from onScroll so the scroll position can be restored after a page loads.
	 */
	int lastItem = 0;
	boolean isLastRow = false;

	/**
	 * Filters taken from the intent and reused by every page request, so later pages keep the same
	 * filter.
	 */
	String region_no = "";
	String station = "";
	String company_name = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scompany_position_list);
		initView();
		initData();

	}

	private void initView() {
		initTitleBar();
		setTitle("热门职位");
		setTitleBackButton();
		lv_company_position_list = (ListView) findViewById(R.id.lv_company_position_list);
		prefHelper = new PreferencesHelper(this);
	}

	private void initData() {
		region_no=getIntent().getStringExtra("comcityid");
		station=getIntent().getStringExtra("compositionname");
		company_name=getIntent().getStringExtra("comkeyword");
		final ProgressLoading progressLoading = new ProgressLoading(this, true) {
			@Override
			protected void working() {
				CompanyService companyService = new CompanyService();
				String result = companyService.getCompnayStations("0",
						"7",region_no,station,company_name);
				list = JsonParser.getInstance().getCompnayStations(result);
				sendMessage(companyService.isFlag());
			}

			@Override
			protected void workSucessed() {
				if (list == null || list.size() <= 0) {
					SystemWarn.SystemToastWarn(SCpnPositionListActivity.this, "暂无数据",
							null);
				}
				adapter = new CompanyPositionAdapter(
						SCpnPositionListActivity.this, list);
				lv_company_position_list.setAdapter(adapter);
			}
		};
		progressLoading.show();
		lv_company_position_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Reads through the adapter rather than the list field, because the field
						// is replaced by each page fetch while the position indexes the rows the
						// adapter shows.
						Station station = (Station) adapter.getList().get(position);
						Intent intent = new Intent(
								SCpnPositionListActivity.this,
								PositionDetailActivity.class);
						intent.putExtra("recruit_no", station.getRecruit_no());
						intent.putExtra("company_position_flag", "1");
						startActivity(intent);
					}
				});
		lv_company_position_list.setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, with 10 as the first visible row, 7 rows visible and 17 in total, lastItem
		// is 17 and the end counts as reached. The flag is never cleared here.
		lastItem = firstVisibleItem + visibleItemCount;
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount > 0) {
			isLastRow = true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// the previous page came back empty, so there is nothing more to load
			if (list == null || list.isEmpty()) {
				isLastRow = false;
				return;
			}
			// For example, a page ending with recruit_no 120 makes the next request use the cursor
			// "120".
			maxId = list.get(list.size() - 1).getRecruit_no() + "";
			final ProgressLoading progressLoading = new ProgressLoading(this, true) {
				@Override
				protected void working() {
					CompanyService companyService = new CompanyService();
					String result = companyService.getCompnayStations(maxId,
							"7",region_no,station,company_name);
					// Replacing list with the new page lets the empty-list check above stop paging
					// after an empty page comes back.
					list = JsonParser.getInstance().getCompnayStations(result);
					sendMessage(companyService.isFlag());
				}

				@Override
				protected void workSucessed() {
					if (list != null && list.size() > 0) {
						adapter.update(list);
						adapter.notifyDataSetChanged();
						// Keeps the row that was last visible before the new page was added on
						// screen; with lastItem 17, position 16 is selected.
						lv_company_position_list.setSelection(lastItem - 1);
					} else {
						SystemWarn.SystemToastWarn(
								SCpnPositionListActivity.this, "已经是最后一条记录", null);
					}
				}
			};
			progressLoading.show();
			// Cleared as soon as the fetch starts, so further idle events do nothing until
			// onScroll sees the end again.
			isLastRow = false;
		}

	}

}
