/*
 * Renders one row for a one-way international flight result. updateItinerary stores the journey,
 * passes its go leg to the info subview and the whole journey to the price subview, then fills the
 * row's own badge, airline icon and name, codeshare tag, plane type and red-packet coupon from the
 * same journey. Each optional element is set either visible with new content or gone on every
 * call, so the same view can be refilled with a different journey.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.MatchCard;
import com.velralio.flight.entity.global.response.ArrPort;
import com.velralio.flight.entity.global.response.JourneyInfo;
import com.velralio.flight.entity.global.response.Leg;
import com.velralio.flight.utils.GlobalIFlightUtils;
import com.velralio.flight.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GlobalIFlightOnewayItemView extends LinearLayout {

    private View mainView;
    private GlobalIFlightItemInfoView itemInfoView;
    private GlobalIFlightItemPriceInfoView itemPriceInfoView;
    private JourneyInfo mItinerary;
    private TextView mark;
    private ImageView ivAirpCorpIcon;
    private TextView tvAirCorp;
    private TextView isShare;
    private View split;
    private TextView glboal_flightlist_item_planetype;
    private TextView couponPriceTextView;

    /**
     * Built once per row view and reused for every icon load; the image loader caches the icons
     * both in memory and on disk.
     */
    private DisplayImageOptions mImageLoaderOptions = new DisplayImageOptions.Builder()
            .cacheInMemory().cacheOnDisc().build();

    public GlobalIFlightOnewayItemView(Context context) {
        super(context);
        // Inflating into this must come before findAllViews, because the lookups there search the
        // children this call attaches.
        LayoutInflater.from(context).inflate(R.layout.iflightlist_oneway_itemview, this);
        findAllViews();
    }

    private void findAllViews() {
        mainView = findViewById(R.id.main_item_view);
        itemInfoView = (GlobalIFlightItemInfoView) findViewById(R.id.iteminfoview);
        itemPriceInfoView = (GlobalIFlightItemPriceInfoView) findViewById(R.id.itempriceview);
        mark = (TextView) findViewById(R.id.mark);
        ivAirpCorpIcon = (ImageView) findViewById(R.id.aircorpIcon);
        tvAirCorp = (TextView) findViewById(R.id.airCrop);
        isShare = (TextView) findViewById(R.id.isShare);
        split = findViewById(R.id.split);
        glboal_flightlist_item_planetype = (TextView) findViewById(R.id.glboal_flightlist_item_planetype);
        couponPriceTextView = (TextView) findViewById(R.id.redpacket_price);

    }

    /**
     * The itinerary must be non-null. It is stored in mItinerary before updateView runs, because
     * updateView reads the field rather than the argument. tripType is only forwarded to the price
     * subview.
     */
    public void updateItinerary(int tripType, JourneyInfo itinerary) {
        mItinerary = itinerary;
        mainView.setSelected(itinerary.isSelect);

        updateView(tripType);

        MatchCard markInfo = null;
        // Only the first leg's match card drives the badge; a null or empty leg list leaves
        // markInfo null and hides the badge.
        if (itinerary.Legs != null && !itinerary.Legs.isEmpty()) {
            markInfo = itinerary.Legs.get(0).matchCard;
        }
        if (markInfo != null) {
            mark.setVisibility(View.VISIBLE);
            mark.setText(markInfo.content);
            mark.setTextColor(Utils.parseColor(markInfo.contentColor, "#ffffff"));
            int[] bgColors = {Utils.parseColor(markInfo.color1, "#ff22ff"), Utils.parseColor(markInfo.color2, "#ff22ff")};
            float corner = getResources().getDimension(R.dimen.flight_mark_bg_corner_radius);
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, bgColors);
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left. With
            // a corner value r, this array rounds the top-left and bottom-right corners and leaves
            // the other two square.
            gd.setCornerRadii(new float[]{corner, corner, 0, 0, corner, corner, 0, 0});
            mark.setBackgroundDrawable(gd);
        } else {
            mark.setVisibility(View.GONE);
        }
        Leg goLeg = GlobalIFlightUtils.getGoLeg(itinerary);
        ArrPort corp = GlobalIFlightUtils.getAirCorp(goLeg);
        if (corp != null && !TextUtils.isEmpty(corp.flightIconUrl)) {
            ImageLoader.getInstance().displayImage(corp.flightIconUrl, ivAirpCorpIcon, mImageLoaderOptions);
        } else {
            // Cancelling first stops an earlier load still pending for this ImageView from filling
            // it after the icon has been cleared.
            ImageLoader.getInstance().cancelDisplayTask(ivAirpCorpIcon);
            ivAirpCorpIcon.setImageDrawable(null);
        }
        String airCorpAndNo = GlobalIFlightUtils.getAirCorpAndNo(goLeg);
        tvAirCorp.setText(airCorpAndNo);
        boolean isShareFlight = GlobalIFlightUtils.isShare(goLeg);
        if(isShareFlight){
            isShare.setVisibility(View.VISIBLE);
        }else{
            isShare.setVisibility(View.GONE);
        }
        long transferTime = GlobalIFlightUtils.transferTime(goLeg);
        if(transferTime<1){//如果转机时间小于1则显示机型
            String planeType = GlobalIFlightUtils.getPlaneType(goLeg);
            // The split divider and the plane type are toggled together, so the divider never
            // appears without a type beside it.
            if(!TextUtils.isEmpty(planeType)){
                split.setVisibility(View.VISIBLE);
                glboal_flightlist_item_planetype.setVisibility(View.VISIBLE);
                glboal_flightlist_item_planetype.setText(planeType);
            }else{
                split.setVisibility(View.GONE);
                glboal_flightlist_item_planetype.setVisibility(View.GONE);
            }
        }else{
            split.setVisibility(View.GONE);
            glboal_flightlist_item_planetype.setVisibility(View.GONE);
        }
        String couponPrice = GlobalIFlightUtils.getRedPacketPrice(mItinerary);
        String couponDesc = GlobalIFlightUtils.getRedPacketDesc(mItinerary);
        if (!TextUtils.isEmpty(couponPrice)) {
            couponPriceTextView.setVisibility(View.VISIBLE);
            // Example: an empty description with price "20" gives the default label followed by
            // R.string.price_symbol_holder formatted with "20". A non-empty description replaces
            // that label.
            String content = couponDesc;
            if (TextUtils.isEmpty(couponDesc)) {
                content = "红包减";
            }

            couponPriceTextView.setText(content + String.format(getContext().getString(R.string.price_symbol_holder), couponPrice));
        } else {
            couponPriceTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The info subview sees only the go leg, while the price subview gets the whole journey and
     * the trip type.
     */
    private void updateView(int triptype) {
        itemInfoView.updateItinerary(GlobalIFlightUtils.getGoLeg(mItinerary));
        itemPriceInfoView.updateItinerary(triptype, mItinerary);
    }
}
