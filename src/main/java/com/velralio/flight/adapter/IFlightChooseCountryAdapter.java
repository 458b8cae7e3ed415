/*
 * Lists countries for selection with section headers and answers letter-index lookups. getView
 * shows a header on a row only when it begins a group. That happens on the first row ("热门国家" if it
 * is a hot country), on the first non-hot country after a hot one, and wherever the uppercase
 * first letter of the full pinyin changes. getPositionForSection maps an index letter to the first
 * matching non-hot country, and "热门" to 0, so a letter bar can scroll the list. Both methods
 * assume hot countries come first.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.IFlightCountryInfo;
import com.velralio.flight.utils.StringUtils;
import com.velralio.infrastructure.ui.LetterSelectedListener;

import java.util.List;

/**
 * 国际 选择国家的adapter
 * 
 */
public class IFlightChooseCountryAdapter extends BaseAdapter implements LetterSelectedListener {
	private List<IFlightCountryInfo> mCountryInfos;
	private Context mContext;

	public IFlightChooseCountryAdapter(Context context, List<IFlightCountryInfo> countryInfos) {
		mContext = context;
		mCountryInfos = countryInfos;
	}

	@Override
	public int getCount() {
		return mCountryInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mCountryInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		IFlightCountryInfo countryInfo = mCountryInfos.get(position);
		ViewHolder holder = null;
		if (contentView != null) {
			// A recycled row keeps its tagged holder, so only the texts and header visibility
			// below are reset.
			holder = (ViewHolder) contentView.getTag();
		} else {
			contentView = View.inflate(mContext, R.layout.iflight_choose_country_item, null);
			holder = new ViewHolder();
			holder.tvSection = (TextView) contentView.findViewById(R.id.tv_section);
			holder.tvCountryName = (TextView) contentView.findViewById(R.id.tv_country_name);
			contentView.setTag(holder);
		}

		holder.tvCountryName.setText(countryInfo.getCountryName());

		String fullSpellPinyin = countryInfo.getFullSpellPinyin();
		if (position == 0) {
			holder.tvSection.setVisibility(View.VISIBLE);
			if (countryInfo.isHotCountry()) {
				holder.tvSection.setText("热门国家");
			} else {
				// A first row that is not a hot country shows the uppercase initial of its pinyin,
				// for example "Aodaliya" gives "A".
				holder.tvSection.setText(fullSpellPinyin.substring(0, 1).toUpperCase());
			}
		} else {
			IFlightCountryInfo lastCountryInfo = (IFlightCountryInfo) getItem(position - 1);
			// The initial is written before visibility is decided, so any header made visible
			// below already has the right text.
			holder.tvSection.setText(fullSpellPinyin.substring(0, 1).toUpperCase());
			// Hot countries after the first row never show a header, so all of them sit under the
			// single "热门国家" header at position 0.
			if (countryInfo.isHotCountry()) {
				holder.tvSection.setVisibility(View.GONE);
			} else {
				// The first non-hot country after the hot block always starts a letter group.
				if (lastCountryInfo.isHotCountry()) {
					holder.tvSection.setVisibility(View.VISIBLE);
				} else {
					String lastFullSpellPinyin = lastCountryInfo.getFullSpellPinyin();
					if (StringUtils.isNotEmpty(lastFullSpellPinyin) && StringUtils.isNotEmpty(fullSpellPinyin)) {
						// Initials are compared case-insensitively. "Baxi" after "Aodaliya" shows
						// a "B" header, while "Bolan" after "Baxi" hides it.
						if (lastFullSpellPinyin.substring(0, 1).toUpperCase()
								.equals(fullSpellPinyin.substring(0, 1).toUpperCase())) {
							holder.tvSection.setVisibility(View.GONE);
						} else {
							holder.tvSection.setVisibility(View.VISIBLE);
						}
					}
				}
			}

		}

		return contentView;
	}

	static class ViewHolder {
		public TextView tvSection;
		public TextView tvCountryName;
	}

	@Override
	public int getPositionForSection(String letter) {
		// Stays -1 when no country matches the letter.
		int position = -1;
		if ("热门".equals(letter)) {
			position = 0;
		} else {
			String section = null;
			for (int i = 0, size = mCountryInfos.size(); i < size; i++) {
				section = mCountryInfos.get(i).getFullSpellPinyin();
				if (section != null && section.length() >= 1) {
					char ch = section.toUpperCase().charAt(0);
					// Hot countries are skipped, so a letter jumps to its alphabetical group
					// rather than to a hot country with the same initial. The break keeps the
					// first match.
					if (String.valueOf(ch).equals(letter) && !mCountryInfos.get(i).isHotCountry()) {
						position = i;
						break;
					}
				}
			}
		}
		return position;
	}

}
