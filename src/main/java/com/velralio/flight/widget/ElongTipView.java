package com.velralio.flight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * One-time guide tip over a screen: setTipID shows the tip of that screen; a tap hides it.
 * (The screen decides whether it was shown before.)
 */
public class ElongTipView extends TextView implements View.OnClickListener {

	public enum TipType {
		/** 列表筛选页: 可多选 */
		TIP_HOTELLISTFILTER("筛选条件可以多选，点击顶部已选条件可取消"),
		;

		private final String text;

		TipType(String text) {
			this.text = text;
		}
	}

	public ElongTipView(Context context) {
		this(context, null);
	}

	public ElongTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setTextColor(0xffffffff);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		setBackgroundColor(0xb2000000);
		setVisibility(GONE);
		setOnClickListener(this);
	}

	public void setTipID(TipType type) {
		setText(type.text);
		setVisibility(VISIBLE);
	}

	@Override
	public void onClick(View v) {
		setVisibility(GONE);
	}
}
