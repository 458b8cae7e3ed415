/*
 * One ancillary cell in the horizontal bar: resId names its layout for BaseHorizontalItemView, the
 * constructor binds the child views with ButterKnife after the super constructor, and
 * AncillaryHorizontalView's renderer fills name, prices, tag and check state through the setters.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class AncillaryItemView extends BaseHorizontalItemView {

	@Bind(R.id.name)
	TextView name;
	@Bind(R.id.origin_price)
	TextView origin_price;
	@Bind(R.id.price)
	TextView price;
	@Bind(R.id.select_icon)
	ImageView select_icon;
	@Bind(R.id.ancillary_tag)
	TextView ancillary_tag;

	public AncillaryItemView(Context context) {
		this(context, null);
	}

	public AncillaryItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AncillaryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		ButterKnife.bind(this);
	}

	public void setName(String value) {
		name.setText(value);
	}

	/**
	 * The strike-through flag is only ever added; passing false keeps whatever flags the paint
	 * already has.
	 */
	public void setOriginPrice(String value, boolean flag) {
		if (flag)
			origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		origin_price.setText(value);
	}

	public void setPrice(String value) {
		price.setText(value);
	}

	/**
	 * Only the name text opens details, not the whole cell.
	 */
	public void setOnDetailClick(View.OnClickListener listener) {
		name.setOnClickListener(listener);
	}

	public void setTag(String tag) {
		if (TextUtils.isEmpty(tag)) {
			ancillary_tag.setVisibility(GONE);
		} else {
			ancillary_tag.setVisibility(VISIBLE);
			ancillary_tag.setText(tag);
		}
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		// The icon and the name color both follow the new state; the color reads isChecked after
		// super has stored it.
		select_icon.setImageResource(checked ? R.drawable.ic_cirle_checked : R.drawable.ic_cirle_un_checked);
		name.setTextColor(isChecked() ? getResources().getColor(R.color.common_new_black) : getResources().getColor(R.color.common_gray_l));
	}

	@Override
	public int resId() {
		return R.layout.horizontal_item_view;
	}

}
