/*
 * Stand-in for com.jietong.ui.RefreshListView, an outside pull-to-refresh ListView that no
 * registry serves. Written for this project from its callers: one header row (layout head), a
 * pull down past the header and release calls OnRefreshListener.onRefresh().
 */
package com.jietong.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galberel.zsclient.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;

	private View head;
	private View arrow;
	private ProgressBar progress;
	private TextView tips;
	private TextView lastUpdated;
	private int headHeight;
	private int state = DONE;
	private float startY = -1;
	private boolean refreshable;
	private OnRefreshListener listener;

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		head = LayoutInflater.from(context).inflate(R.layout.head, this, false);
		arrow = head.findViewById(R.id.head_arrowImageView);
		progress = (ProgressBar) head.findViewById(R.id.head_progressBar);
		tips = (TextView) head.findViewById(R.id.head_tipsTextView);
		lastUpdated = (TextView) head.findViewById(R.id.head_lastUpdatedTextView);
		head.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headHeight = head.getMeasuredHeight();
		head.setPadding(0, -headHeight, 0, 0);
		addHeaderView(head, null, false);
	}

	public void setRefreshable(boolean refreshable) {
		this.refreshable = refreshable;
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshable && state != REFRESHING) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (startY < 0 && getFirstVisiblePosition() == 0) {
					startY = event.getY();
				}
				if (startY >= 0) {
					int pulled = (int) (event.getY() - startY) / 2;
					if (pulled > 0) {
						show(pulled > headHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
						head.setPadding(0, pulled - headHeight, 0, 0);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				startY = -1;
				if (state == RELEASE_TO_REFRESH) {
					show(REFRESHING);
					head.setPadding(0, 0, 0, 0);
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					onRefreshComplete();
				}
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 刷新结束，收起表头
	 */
	public void onRefreshComplete() {
		if (state == REFRESHING) {
			lastUpdated.setText("最近更新: " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		}
		show(DONE);
		head.setPadding(0, -headHeight, 0, 0);
	}

	private void show(int newState) {
		state = newState;
		arrow.setVisibility(state == REFRESHING ? View.GONE : View.VISIBLE);
		progress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		if (state == RELEASE_TO_REFRESH) {
			tips.setText("松开刷新");
		} else if (state == REFRESHING) {
			tips.setText("正在刷新...");
		} else {
			tips.setText("下拉刷新");
		}
	}
}
