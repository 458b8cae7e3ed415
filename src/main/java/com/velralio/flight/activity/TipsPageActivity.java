/*
 * Shows a notification page listing tips, each inflated as a title and content row into a
 * container. Tips come from a single JSON object or a serialized list in the intent; if neither
 * yields any tips, the page closes at once.
 */
package com.velralio.flight.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.velralio.android.flight.R;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.entity.response.TipItem;

import java.util.ArrayList;

public class TipsPageActivity extends BaseVolleyActivity {

	@Bind(R.id.ll_tips_wrapper)
	LinearLayout ll_tips_wrapper;
	@Override
	protected void initContentView() {

		setContentView(R.layout.welcome_tips_page);
		ButterKnife.bind(this);
		setHeader("通知");
		String tipsJson = getIntent().getStringExtra("tipsJson");
		ArrayList<TipItem> tipItems;
		// A non-empty tipsJson takes priority and is parsed as one TipItem wrapped in a
		// one-element list; the tipItems extra is read only otherwise.
		if (!TextUtils.isEmpty(tipsJson)){
			 tipItems = new ArrayList<>();
			TipItem tipItem = JSON.parseObject(tipsJson,TipItem.class);
			tipItems.add(tipItem);
		}else {
			tipItems = (ArrayList<TipItem>) getIntent().getSerializableExtra("tipItems");
		}

		// A missing tipItems extra yields null, so both null and empty close the page instead of
		// showing a blank list.
		if (tipItems == null || tipItems.isEmpty()){
			finish();
		}else {
			for (TipItem tipItem : tipItems){
				// Inflating with attachToRoot false gives the row the container's layout params,
				// and addView then attaches each row exactly once.
				View tipView = LayoutInflater.from(TipsPageActivity.this).inflate(R.layout.tip_item_view, ll_tips_wrapper,false);
				TextView title = ButterKnife.findById(tipView,R.id.tv_tip_title);
				TextView content = ButterKnife.findById(tipView,R.id.tv_tip_content);
				title.setText(tipItem.title);
				content.setText(tipItem.content);
				ll_tips_wrapper.addView(tipView);
			}
		}
	}
}
