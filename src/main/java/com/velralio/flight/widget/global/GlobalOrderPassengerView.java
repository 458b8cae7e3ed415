/*
 * Relative layout that shows the passengers of an international flight order. It inflates a layout
 * holding a tag list of passenger names and a list view of ticket rows. One call to
 * setPassengerTiketInfo fills both children from the same list: the list view gets a new adapter,
 * and the tag list gets one checked tag per passenger.
 */
package com.velralio.flight.widget.global;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.velralio.android.flight.R;
import com.velralio.flight.adapter.GlobalFlightOrderPassengerAdapter;
import com.velralio.flight.base.widget.FlatternListView;
import com.velralio.flight.entity.Tag;
import com.velralio.flight.entity.global.response.PassengerTiketInfo;
import com.velralio.flight.widget.TagListView;

import java.util.ArrayList;
import java.util.List;

public class GlobalOrderPassengerView extends RelativeLayout {


    private Context mContext;

    private FlatternListView mLvPassenger;

    private TagListView mTlvPassengerName;

    /**
     * Both shorter constructors chain to the three-argument one, so init runs once whatever
     * constructor is used.
     */
    public GlobalOrderPassengerView(Context context) {
        this(context, null);
    }

    public GlobalOrderPassengerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlobalOrderPassengerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Top and bottom padding use the same dimension, and horizontal padding is zero.
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.global_order_detail_passenger_wrapper_padding), 0, getResources().getDimensionPixelSize(R.dimen.global_order_detail_passenger_wrapper_padding));
        // The two-argument inflate attaches the layout to this view, which is why findViewById on
        // this finds the two children below.
        LayoutInflater.from(context).inflate(R.layout.iflight_order_detail_passenger, this);
        mTlvPassengerName = (TagListView) findViewById(R.id.tlv_passenger_name);
        mTlvPassengerName.setTagTextSize(R.dimen.iflight_order_detail_passenger_item_tag_textsize);
        mLvPassenger = (FlatternListView) findViewById(R.id.lv_passenger_list);
    }

    /**
     * A null list leaves the current adapter and tags unchanged; otherwise the adapter and all
     * tags are replaced on each call.
     */
    public void setPassengerTiketInfo(List<PassengerTiketInfo> passengerTiketInfoList) {
        if (passengerTiketInfoList != null) {
            BaseAdapter globalFlightOrderPassengerAdapter = new GlobalFlightOrderPassengerAdapter(mContext, passengerTiketInfoList);
            mLvPassenger.setAdapter(globalFlightOrderPassengerAdapter);
            List<Tag> tags = getAllTag(passengerTiketInfoList);
            mTlvPassengerName.setTags(tags);
        }

    }

    /**
     * Tag ids are list positions and every tag starts checked; for two passengers the tags get ids
     * 0 and 1, titled with their names. Each entry and its PassengerInfo must be non-null.
     */
    private List<Tag> getAllTag(List<PassengerTiketInfo> passengerTiketInfoList) {
        List<Tag> tagList = new ArrayList<>();
        for (int i = 0; i < passengerTiketInfoList.size(); i++) {
            PassengerTiketInfo passengerTiketInfo = passengerTiketInfoList.get(i);
            String name = passengerTiketInfo.PassengerInfo.Name;
            Tag tag = new Tag();
            tag.setId(i);
            tag.setChecked(true);
            tag.setTitle(name);
            tagList.add(tag);

        }
        return tagList;
    }
}
