/*
 * Shows one article's title and body, preferring the copy already in the local table. The article
 * number comes from the intent. If the stored row has no content, the detail is fetched from the
 * server, shown, and written back through updateById; otherwise the stored title and body are
 * shown at once. The scroll view stays hidden until one of these two paths fills it.
 */
package com.galberel.zsclient;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.galberel.bean.AdvisoryInfo;
import com.galberel.db.AdvisoryInfoDao;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.webservice.AdvisoryService;

/**
 * 资讯详情
 *
 */
public class AdvisoryDetailActivity extends BaseActivity{
	private TextView tv_advisory_title;//标题
	private TextView tv_advisory_conetent;//正文
	private AdvisoryInfo advisoryInfo;
	private AdvisoryInfoDao advisoryInfoDao;
	private View sv_advisory_detail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.advisory_detail);
		initView();
		initData();
	}
	private void initView() {
		initTitleBar();
		setTitleBackButton();
		setTitle("资讯详情");
		sv_advisory_detail = findViewById(R.id.sv_advisory_detail);
		// Hidden so that the empty title and body are not seen while the detail loads.
		sv_advisory_detail.setVisibility(View.GONE);
		tv_advisory_title = (TextView) findViewById(R.id.tv_advisory_title);
		tv_advisory_conetent = (TextView) findViewById(R.id.tv_advisory_conetent);
	}
	
	private void initData() {
		advisoryInfoDao = new AdvisoryInfoDao(this);
		// 0 serves both as the default and as the "no article" value, so an intent without
		// "article_no" loads nothing and the screen stays blank.
		final int article_no = this.getIntent().getIntExtra("article_no", 0);
		if(article_no!=0){
			advisoryInfo = advisoryInfoDao.findById(article_no);
			//查看临时表中资讯是否有查看过
			if(advisoryInfo.getContent()==null || advisoryInfo.getContent().equals("")){
				new ProgressLoading(this, true) {
					@Override
					protected void working() {
							AdvisoryService advisoryService = new AdvisoryService();
							String result = advisoryService.getArticleDetail(article_no+"");
							// The parsed detail replaces the row read from the table, so the
							// fields shown and saved below come from the server.
							advisoryInfo = JsonParser.getInstance().getArticleDetail(result);
							sendMessage(advisoryService.isFlag());
					}

					@Override
					protected void workSucessed() {
						tv_advisory_title.setText(advisoryInfo.getTitle());
						if(advisoryInfo.getContent()!=null){
							// The body is HTML and is turned into styled text for the TextView; a
							// null body leaves the view empty.
							tv_advisory_conetent.setText(Html.fromHtml(advisoryInfo.getContent()));
						}
						
						advisoryInfo.setTitle(advisoryInfo.getTitle());
						advisoryInfo.setCreate_time(advisoryInfo.getCreate_time());
						advisoryInfo.setStatus(advisoryInfo.getStatus());
						advisoryInfo.setType_code(advisoryInfo.getType_code());
						advisoryInfo.setAdvisory_code(advisoryInfo.getAdvisory_code());
						advisoryInfo.setContent(advisoryInfo.getContent());
						// Saves the fetched record over the table row, which the content check
						// above reads on the next visit.
						advisoryInfoDao.updateById(advisoryInfo);
						sv_advisory_detail.setVisibility(View.VISIBLE);
					}
				}.show();
			}else{
				tv_advisory_title.setText(advisoryInfo.getTitle());
				if(advisoryInfo.getContent()!=null){
					tv_advisory_conetent.setText(Html.fromHtml(advisoryInfo.getContent()));
				}
				sv_advisory_detail.setVisibility(View.VISIBLE);
			}
		}
	}
	

}
