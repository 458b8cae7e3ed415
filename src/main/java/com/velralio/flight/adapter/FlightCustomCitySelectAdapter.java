/*
 * Adapts CityInfo items for a city picker that mixes selectable city rows with non-clickable
 * placeholder rows showing a letter. Each item's isPlaceHolder flag sets its view type, and that
 * type picks both the layout inflated in createViewHolder and the binder used in bindViewHolder.
 * As a LetterSelectedListener it turns an index-bar section into a list position, offset by the
 * header count from setmHeaderViewCount, so that setter should run before sections are looked up.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.entity.CityInfo;
import com.velralio.infrastructure.ui.LetterSelectedListener;

public class FlightCustomCitySelectAdapter extends ElongBaseAdapter<CityInfo> implements LetterSelectedListener {

    private static final int ITEM_TYPE_NORMAL = 0; //默认item
    private static final int ITEM_TYPE_PLACEHOLDER = 1; //空item
    private static final int ITEM_TYPE_COUNT = 2; //item类型数量
    /**
     * Number of header views ahead of the adapter rows; only getPositionForSection reads it, and
     * it stays 0 until setmHeaderViewCount is called.
     */
    private int mHeaderViewCount = 0;
    private static final String HISTORY_TITLE = "历史";
    private static final String HOT_TITLE = "热门";
    private static final String GPS_TITLE = "定位";
    /**
     * The one-argument constructor leaves this at 0, which is CITY_TYPE_Domestic, so names are
     * shown without code and country.
     */
    private int cityType = 0;

    public static final int CITY_TYPE_Domestic = 0;
    public static final int CITY_TYPE_GLOBAL = 1;

    public FlightCustomCitySelectAdapter(Context context) {
        super(context);
    }

    public FlightCustomCitySelectAdapter(Context context, int cityType) {
        super(context);
        this.cityType = cityType;
    }

    @Override
    public int getItemViewType(int position) {
        // Placeholders map to type 1 and all other items to 0, both below getViewTypeCount, so the
        // list recycles views per type.
        CityInfo cityInfo = getItem(position);
        return cityInfo.isPlaceHolder ? ITEM_TYPE_PLACEHOLDER : ITEM_TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_TYPE_COUNT;
    }

    @Override
    public boolean isEnabled(int i) {
        CityInfo cityInfo = getItem(i);
        // Placeholders only show a letter, so taps on them are disabled.
        return !cityInfo.isPlaceHolder;
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {
        CityInfo cityInfo = getItem(position);
        // createViewHolder built the holder for this same type, so the cast matches; the default
        // branch is never reached with the two types above.
        switch (getItemViewType(position)) {
            case ITEM_TYPE_NORMAL:
                bindNormalViewHolder((NormalViewHolder) viewHolder, cityInfo);
                break;
            case ITEM_TYPE_PLACEHOLDER:
                bindPlaceViewHolder((PlaceViewHolder) viewHolder, cityInfo);
                break;
            default:
                bindNormalViewHolder((NormalViewHolder) viewHolder, cityInfo);
                break;
        }
    }

    private void bindPlaceViewHolder(PlaceViewHolder viewholder, CityInfo cityInfo) {
        viewholder.latter.setText(cityInfo.firstLatter);
    }

    private void bindNormalViewHolder(NormalViewHolder viewholder, CityInfo cityInfo) {
        // In global mode a city with code TYO and country Japan shows as Tokyo (TYO/Japan); if
        // either the code or the country is empty, only the bare name is shown.
        if (cityType == CITY_TYPE_GLOBAL) {
            StringBuilder cityNameBuilder = new StringBuilder(cityInfo.getName());
            String citiyCode = cityInfo.CityCode;
            String countryName = cityInfo.countryName;
            if (!(TextUtils.isEmpty(citiyCode) || TextUtils.isEmpty
                    (countryName))) {
                cityNameBuilder.append(" (").append(citiyCode).append("/").append(countryName).append(")");
            }
            viewholder.text.setText(cityNameBuilder.toString());
        } else {
            viewholder.text.setText(cityInfo.getName());
        }
    }

    @Override
    protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        ViewHolder viewHolder;
        switch (getItemViewType(position)) {
            case ITEM_TYPE_NORMAL:
                // Inflating with attachToRoot false takes layout params from the parent without
                // adding the row to it, since the list adds the row itself.
                viewHolder = new NormalViewHolder(inflater.inflate(R.layout.city_select_autotext_item_normal, parent, false));
                break;
            case ITEM_TYPE_PLACEHOLDER:
                viewHolder = new PlaceViewHolder(inflater.inflate(R.layout.city_select_autotext_item_placeholder, parent, false));
                break;
            default:
                viewHolder = new NormalViewHolder(inflater.inflate(R.layout.city_select_autotext_item_normal, parent, false));
                break;
        }
        return viewHolder;

    }

    static class NormalViewHolder extends ViewHolder {

        @Bind(R.id.text)
        TextView text;

        NormalViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

    }

    static class PlaceViewHolder extends ViewHolder {

        @Bind(R.id.latter)
        TextView latter;

        PlaceViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

    }

    @Override
    public int getPositionForSection(String section) {
        int position = -1;
        int placeHolders = 0;
        // Switching on a String throws NullPointerException for a null section; the history and
        // location titles both jump to the top.
        switch (section) {
            case HISTORY_TITLE:
                position = 0;
                break;
            case GPS_TITLE:
                position = 0;
                break;
            // The hot title maps to the last header view, so a header count of 3 gives position 2,
            // and no headers gives 0.
            case HOT_TITLE:
                if (mHeaderViewCount > 0)
                    position = mHeaderViewCount - 1;
                else
                    position = 0;
                break;
            default:
                int size = mItems.size();
                for (int i = 0; i < size; i++) {
                    CityInfo cityInfo = mItems.get(i);
                    // Placeholders are skipped but counted, because they add to the offset
                    // computed below.
                    if ((cityInfo.isPlaceHolder)) {
                        placeHolders++;
                        continue;
                    }
                    String l = mItems.get(i).getSimpleLetter();
                    if (l == null || l.length() < 1) continue;
                    char firstChar = l.toUpperCase().charAt(0);
                    if (String.valueOf(firstChar).equals(section)) {
                        // Example: with 3 headers and a first match at i = 5 after 2 placeholders,
                        // this gives 3 + 5 + 2 - 2 = 8. Negative sums are clamped to 0, only the
                        // first match is used, and the result stays -1 if nothing matches.
                        position = mHeaderViewCount + i + placeHolders - 2;
                        if (position < 0)
                            position = 0;
                        break;
                    }
                }
                break;
        }
        return position;
    }

    public void setmHeaderViewCount(int mHeaderViewCount) {
        this.mHeaderViewCount = mHeaderViewCount;
    }

}
