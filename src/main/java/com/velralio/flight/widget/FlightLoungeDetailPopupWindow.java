/*
 * Builds a full-screen, focusable popup describing airport lounges: each valid result with at
 * least one lounge gets an inflated item filled from its first lounge and added to a container in
 * the layout. The item shows the name, an optional travel type, photos in a HomePageAdsView, the
 * location, additional services on one line and service labels as a numbered list; a close icon
 * dismisses the window.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.base.widget.HomePageAdsView;
import com.velralio.flight.entity.Info;
import com.velralio.flight.entity.response.LoungeResp;

import java.util.ArrayList;
import java.util.List;

public class FlightLoungeDetailPopupWindow extends PopupWindow {
    private static final String TAG = "FlightOrderPriceDetailPopupWindow";

    public FlightLoungeDetailPopupWindow(final Context context, List<LoungeResp.LoungeResult> mLoungeResults) {
        View loungeDetail = LayoutInflater.from(context).inflate(R.layout.popup_lounge_info, null);
        LinearLayout ll_lounge_info_parent = (LinearLayout) loungeDetail.findViewById(R.id.ll_lounge_info_parent);
        // mLoungeResults must be non-null; results that fail the check below are skipped, so a
        // list with none valid gives a popup with no lounge items.
        for (int i = 0; i < mLoungeResults.size(); i++) {
            LoungeResp.LoungeResult result = mLoungeResults.get(i);
            if (result.isValid && result.loungeList != null && result.loungeList.size() > 0) {
                // Only loungeList.get(0) feeds the item; any further lounges in a result are not
                // shown.
                View loungeDetailItem = LayoutInflater.from(context).inflate(R.layout.popup_lounge_info_item, null);
                //title
                ((TextView) loungeDetailItem.findViewById(R.id.tv_lounge_title)).setText(result.loungeList.get(0).loungeName);
                //travel
                if (TextUtils.isEmpty(result.travelType)) {
                    // GONE drops the travel row from layout, leaving no blank space when
                    // travelType is empty.
                    loungeDetailItem.findViewById(R.id.rl_lounge_travel).setVisibility(View.GONE);
                } else {
                    ((TextView) loungeDetailItem.findViewById(R.id.tv_lounge_travel)).setText(result.travelType);
                }
                //pic
                HomePageAdsView mAdsView = (HomePageAdsView) loungeDetailItem.findViewById(R.id.ads_view);
                List<LoungeResp.PhotoInfo> picList = result.loungeList.get(0).photoInfo;
                if (picList == null || picList.size() == 0) {
                    mAdsView.setVisibility(View.GONE);
                } else {
                    // Each photo becomes an Info carrying only its URL, in list order, for
                    // invalidateAdsWithReadAds.
                    ArrayList<Info> infos = new ArrayList<>();
                    for (int j = 0; j < picList.size(); j++) {
                        Info info = new Info();
                        info.setPicUrl(picList.get(j).photoURL);
                        infos.add(info);
                    }
                    mAdsView.invalidateAdsWithReadAds(infos);
                }
                //location
                ((TextView) loungeDetailItem.findViewById(R.id.tv_lounge_location)).setText(result.loungeList.get(0).location);
                //service
                ArrayList<LoungeResp.AdditionService> additionServices = result.loungeList.get(0).additionServices;
                StringBuilder strLoungeService = new StringBuilder();
                // additionServices is iterated without a null check, and each value is followed by
                // a space, e.g. "Wi-Fi" and "Food" give "Wi-Fi Food ".
                for (LoungeResp.AdditionService service : additionServices) {
                    strLoungeService.append(service.value).append(" ");
                }
                ((TextView) loungeDetailItem.findViewById(R.id.tv_lounge_service)).setText(strLoungeService.toString());
                //service explain
                List<LoungeResp.ServiceLabel> labels = result.loungeList.get(0).serviceLabels;
                StringBuilder strLoungeServiceExplain = new StringBuilder();
                // serviceLabels is also read without a null check; numbering starts at 1 and every
                // line ends in a newline, e.g. labels A and B give "1.A\n2.B\n".
                for (int j = 0; j < labels.size(); j++) {
                    strLoungeServiceExplain.append(j + 1).append(".").append(labels.get(j).labelDesc).append("\n");
                }
                ((TextView) loungeDetailItem.findViewById(R.id.tv_lounge_service_explain)).setText(strLoungeServiceExplain
                        .toString());
                ll_lounge_info_parent.addView(loungeDetailItem);
            }
        }
        loungeDetail.findViewById(R.id.iv_lounge_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A non-null background lets a PopupWindow close on outside touches and, with the focus
        // set above, on the back key on older Android versions; the empty BitmapDrawable draws
        // nothing.
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(loungeDetail);
    }
}
