/*
 * Builds the rows of a city search result list. Each row shows a name line, a code line, a
 * coloured type tag and a nested list of child rows, with the current keyword highlighted in every
 * text. Taps on the row itself go to OnCityItemRLClickListener with the item and its position;
 * taps on a child row go to OnCityItemClickListener with the parent result and that child. The
 * keyword and both listeners are adapter state read while binding or clicking, so they must be set
 * before rows are bound or tapped to have any effect.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.entity.response.CitySearchList;
import com.velralio.flight.entity.response.CitySearchRL;
import com.velralio.flight.utils.Utils;

/**
 * City search result adapter.
 */
public class CitySearchResultAdapter extends ElongBaseAdapter<CitySearchRL> {

	/**
	 * Text highlighted in #47b6ff on every name and code line, read each time a row is bound.
	 */
	private String keyword;

	private OnCityItemClickListener mOnCityItemClickListener;

	private OnCityItemRLClickListener mOnCityItemRLClickListener;

	/**
	 * Receives taps on a whole result row.
	 */
	public interface OnCityItemRLClickListener {

		void onCityItemRLClick(CitySearchRL city, int position);
	}

	/**
	 * Receives taps on one child row, together with the result that contains it.
	 */
	public interface OnCityItemClickListener {

		void cityListItemClick(CitySearchRL parentCity, CitySearchList city);

	}

	public CitySearchResultAdapter(Context context) {
		super(context);
	}

	@Override
	protected ViewHolder createViewHolder(int position, LayoutInflater inflater,
			ViewGroup parent) {
		// Inflated with attachToRoot false so the list view, not the inflater, adds the row.
		View convertView = inflater.inflate(R.layout.city_select_item, parent, false);
		return new CitySearchResultViewHolder(convertView);
	}

	@Override
	protected void bindViewHolder(final int position, ViewHolder viewHolder,
			final View convertView, ViewGroup parent) {
		final CitySearchResultViewHolder holder = (CitySearchResultViewHolder) viewHolder;
		final CitySearchRL item = getItem(position);
		// nameType 2 or 3 is treated as an airport: the name line is city name plus airport name
		// and the code line is parent name plus airport code; all other types show the plain name
		// and code.
		if (item.nameType == 2 || item.nameType == 3) {
			// 机场 分支
			holder.cityselect_item_name.setText(item.cityName + " " + item.name);
			holder.code.setText(item.parentName + " "+item.airPortCode);
		} else {
			// 城市 省 国际分支
			String holderStr = "";
			// A result with hasAirPort 0 gets the no-airport note appended to its code line.
			if (item.hasAirPort == 0) {
				holderStr = " 无机场";
			}
			holder.cityselect_item_name.setText(item.name);
			holder.code.setText(item.parentName + " "+ item.code + holderStr);
		}

		// Highlighting runs after both texts are set, on the text just written.
		Utils.setSpannableText(holder.cityselect_item_name, keyword, "#47b6ff");
		Utils.setSpannableText(holder.code, keyword, "#47b6ff");

		// tags[0] is the label and tags[1] its colour.
		String[] tags = getTagWithColor(item);
		// Both gradient stops get the same colour, so the tag background is one flat colour;
		// "#ff22ff" is the second argument to parseColor.
		int[] colors = new int[] { Utils.parseColor(tags[1], "#ff22ff"), Utils.parseColor(tags[1], "#ff22ff")};
		float r = mContext.getResources().getDimension(R.dimen.city_tag_bg_corner_radius);
		
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
		// Eight values are the x and y radius of each of the four corners, so every corner gets
		// radius r.
		gd.setCornerRadii(new float[] { r, r, r, r, r, r, r, r });
		holder.tag.setBackgroundDrawable(gd);
		holder.tag.setText(tags[0]);
		
		// A new listener is set on every bind so a recycled row reports its current item and
		// position.
		holder.cityItemHolder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnCityItemRLClickListener != null) {
					mOnCityItemRLClickListener.onCityItemRLClick(item, position);
				}
			}
		});
		
		// Results with clickable 0 get a light grey background; any other value gets white.
		holder.cityItemHolder.setBackgroundColor(item.clickable==0?Color.parseColor("#fff3f3f3"): Color.parseColor("#ffffffff")); 

		renderCityList(item, holder);
	}

	/**
	 * Renders the child rows of a search result.
	 */
	private void renderCityList(CitySearchRL citySearchRL, CitySearchResultViewHolder holder) {
		// Holders are reused, so child rows from the previously bound item must be cleared before
		// new ones are added.
		holder.cityListHolder.removeAllViews();
		if (citySearchRL.list != null && !citySearchRL.list.isEmpty()) {
			int len = citySearchRL.list.size();
			for (int i = 0; i < len; i++) {
				final CitySearchList citySearchList = citySearchRL.list.get(i);
				View view = LayoutInflater.from(mContext).inflate(R.layout.city_list_item,
						holder.cityListHolder, false);
				holder.cityListHolder.addView(view);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mOnCityItemClickListener != null) {
							mOnCityItemClickListener.cityListItemClick(citySearchRL, citySearchList);
						}
					}
				});

				TextView cityItemListName = (TextView) view.findViewById(R.id.city_item_list_name);
				TextView airCode = (TextView) view.findViewById(R.id.air_code);
				TextView distance = (TextView) view.findViewById(R.id.distance);

				// A null or empty distance is shown as empty text.
				distance.setText(TextUtils.isEmpty(citySearchList.distance) ? "" : citySearchList.distance);
				// 父名称
				String name = "";
				// Without a parent name, the code line starts with a single space.
				if (!TextUtils.isEmpty(citySearchList.parentName) ) {
					name = citySearchList.parentName;
				}

				if (citySearchList.nameType == 2 || citySearchList.nameType == 3) {
					// 机场 分支
					cityItemListName.setText(citySearchList.cityName + " " + citySearchList.name);
					airCode.setText(name + " "+ citySearchList.airPortCode);
				} else {
					// 城市 省 国际分支
					cityItemListName.setText(citySearchList.name);
					airCode.setText(name + " " + citySearchList.code);
				}

				Utils.setSpannableText(cityItemListName, keyword, "#47b6ff");
				Utils.setSpannableText(airCode, keyword, "#47b6ff");
				View item_parent_view = view.findViewById(R.id.item_parent_view);
				item_parent_view.setBackgroundColor(citySearchList.clickable==0?Color.parseColor("#fff3f3f3"):Color.parseColor("#ffffffff"));
				View icon = view.findViewById(R.id.icon);
				View nearIcon = view.findViewById(R.id.near_icon);
				// near 1 shows the near icon instead of the normal icon.
				if(citySearchList.near == 1){
					icon.setVisibility(View.GONE);
					nearIcon.setVisibility(View.VISIBLE);
				}else{
					icon.setVisibility(View.VISIBLE);
					nearIcon.setVisibility(View.GONE);
				}
				
				View citySplit = view.findViewById(R.id.city_split);
				// The divider is hidden on the last child only, e.g. with three children only i ==
				// 2 hides it; INVISIBLE keeps its space.
				citySplit.setVisibility(i == len - 1 ? View.INVISIBLE : View.VISIBLE);
			}
		}
	}

	/**
	 * Maps nameType to label and colour: 2 and 3 airport, 0 and 1 city, 4 and 7 province or state,
	 * 5 country; any other value leaves both entries null.
	 */
	private String[] getTagWithColor(CitySearchRL item) {
		String tagTxt[] = new String[2];
		switch (item.nameType) {
		case 2:
		case 3:
			tagTxt[0] = "机场";
			tagTxt[1] = "#4ecfa1";
			break;
		case 0:
		case 1:
			tagTxt[0] = "城市";
			tagTxt[1] = "#47b6ff";
			break;
		case 4:
		case 7:
			tagTxt[0] = "省/州";
			tagTxt[1] = "#ffb859";
			break;
		case 5:
			tagTxt[0] = "国家";
			tagTxt[1] = "#ffb859";
			break;
		}
		return tagTxt;
	}

	public void setOnCityItemClickListener(OnCityItemClickListener listener) {
		this.mOnCityItemClickListener = listener;
	}

	class CitySearchResultViewHolder extends ViewHolder {

		@Bind(R.id.cityselect_item_name)
		TextView cityselect_item_name;

		@Bind(R.id.code)
		TextView code;

		@Bind(R.id.tag)
		TextView tag;

		@Bind(R.id.city_list_holder)
		LinearLayout cityListHolder;
		
		@Bind(R.id.city_item_holder)
		View cityItemHolder;

		CitySearchResultViewHolder(View convertView) {
			super(convertView);
			// Delegates to the generated ViewBinder, which fills the annotated fields from
			// convertView.
			ButterKnife.bind(this, convertView);
		}

	}
	
	

	/**
	 * 设置关键字
	 * 
	 * @param keyword
	 */
	public void setKeyword(String keyword) {
		// The new keyword only applies to rows bound after this call.
		this.keyword = keyword;
	}

	public void setOnCityItemRLClickListener(OnCityItemRLClickListener mOnCityListItemClickLisenner) {
		this.mOnCityItemRLClickListener = mOnCityListItemClickLisenner;
	}

}
