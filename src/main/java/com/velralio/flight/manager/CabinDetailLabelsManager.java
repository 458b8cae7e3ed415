/*
 * Builds the row of promotion labels for one cabin item of the flight cabin list. showLabel clears
 * the holder's container, keeps at most three labels and stores the container in a field, then
 * showLeftLabel picks a layout for each label and calls one of three fill methods. Each fill
 * method sets text, colors and a rounded background, and wires a click that opens a popup with the
 * label's content. Because the container lives in a field of the shared singleton, showLabel must
 * run before showLeftLabel on each bind.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightCabinsAdapter;
import com.velralio.flight.entity.response.PromptLabel;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.FlightPromotionInfosPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class CabinDetailLabelsManager {

    /**
     * The single shared manager serves every adapter that calls getInstance.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile CabinDetailLabelsManager INSTANCE;

    private CabinDetailLabelsManager() {

    }

    /**
     * Double-checked locking: the volatile field lets the outer check skip the lock once an
     * instance exists, and the inner check stops two threads from each creating one.
     */
    public static CabinDetailLabelsManager getInstance() {
        if (INSTANCE == null) {
            synchronized (CabinDetailLabelsManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CabinDetailLabelsManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Written by showLabel and read by showLeftLabel, so it holds the most recently bound holder's
     * container until the next showLabel call.
     */
    private LinearLayout ll_prompt_parent;

    public void showLabel(Context context, FlightCabinsAdapter.MyViewHolder holder, List<PromptLabel> items) {
        ll_prompt_parent = holder.ll_prompt_parent;
        // common init
        holder.ll_prompt_parent.removeAllViews();
        // A null or empty list hides the container and returns before any label is built.
        if (items != null
                && !items.isEmpty()) {
            holder.ll_prompt_parent.setVisibility(View.VISIBLE);
        } else {
            holder.ll_prompt_parent.setVisibility(View.GONE);
            return;
        }
        // at most three labels are shown
        List<PromptLabel> leftLabels = new ArrayList<>();
        // Keeps the first three in list order, so five items give items 0, 1 and 2.
        for (PromptLabel showInfo : items) {
            if (leftLabels.size() < 3) {
                leftLabels.add(showInfo);
            }
        }

        showLeftLabel(context, leftLabels);

    }

    private void showLeftLabel(Context context, List<PromptLabel> leftLabels) {
        if (!leftLabels.isEmpty()) {
            int size = leftLabels.size();
            for (int i = 0; i < size; i++) {
                final PromptLabel label = leftLabels.get(i);
                View labelView;
                // Layout choice: an empty price always gives the border label, whatever the type.
                // Otherwise type 4 gives the red packet label and any other type the price label.
                // For example, price "20" with type 4 gives a red packet, while an empty price
                // with type 4 gives a border label.
                if(TextUtils.isEmpty(label.price)){
                    // Passing false keeps the inflated view detached, so it is added only once, by
                    // the addView call at the end of the loop.
                    labelView = LayoutInflater.from(context).inflate(R.layout.prompt_label_type_border, ll_prompt_parent, false);
                    TextView tv_prompt_title = (TextView) ButterKnife.findById(labelView, R.id.tv_prompt_title);
                    showLabelTypeBorder(context, tv_prompt_title, label);
                }else if(label.type == 4){
                    labelView = LayoutInflater.from(context).inflate(R.layout.prompt_label_type_redpacket, ll_prompt_parent, false);
                    LinearLayout ll_prompt_wrapper = (LinearLayout) ButterKnife.findById(labelView, R.id.ll_prompt_wrapper);
                    showLabelTypeRedPacket(context, ll_prompt_wrapper, label);
                }else{
                    labelView = LayoutInflater.from(context).inflate(R.layout.prompt_label_type_price, ll_prompt_parent, false);
                    LinearLayout ll_prompt_wrapper = (LinearLayout) ButterKnife.findById(labelView, R.id.ll_prompt_wrapper);
                    showLabelTypePrice(context, ll_prompt_wrapper, label);
                }
                ll_prompt_parent.addView(labelView);
            }

        }
    }

    /**
     * The label's color is used for both the text and the stroke, on a background built from
     * "#ffffff". The listener is cleared when there is no content, so a reused view does not keep
     * an old popup.
     */
    public void showLabelTypeBorder(final Context context, TextView labelView, final PromptLabel showInfo) {
        labelView.setText(showInfo.title);
        labelView.setTextColor(Utils.parseColor(showInfo.color, "#ff5b5b"));
        setRadius(labelView, showInfo.color, "#ffffff");
        if (!TextUtils.isEmpty(showInfo.content)) {
            labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPromotionInfoDialog(context, showInfo.title, showInfo.content);
                }
            });
        }else{
            labelView.setOnClickListener(null);
        }
    }

    /**
     * label with price
     * prompt_label_type_price
     * @param context
     * @param labelView
     * @param label
     */
    public void showLabelTypePrice(final Context context, View labelView, final PromptLabel label) {
        TextView tv_prompt_title = (TextView) ButterKnife.findById(labelView, R.id.tv_prompt_title);
        tv_prompt_title.setTextColor(Color.parseColor("#ffffff"));
        TextView tv_prompt_price = (TextView) ButterKnife.findById(labelView, R.id.tv_prompt_price);
        tv_prompt_title.setText(label.title);
        // A price of "120" shows as "¥120".
        String priceText = String.format("¥%s", label.price);
        tv_prompt_price.setText(priceText);
        tv_prompt_price.setTextColor(Utils.parseColor(label.color, "#ff5b5b"));
        // Stroke and fill both come from label.color, so the white title sits on a filled block of
        // that color.
        setRadius(labelView, label.color, label.color);
        if (!TextUtils.isEmpty(label.content)) {
            labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPromotionInfoDialog(context, label.title, label.content);
                }
            });
        }else{
            labelView.setOnClickListener(null);
        }
    }

    /**
     * red packet label: [type=4]
     * prompt_label_type_redpacket
     * @param context
     * @param view
     * @param label
     */
    private void showLabelTypeRedPacket(final Context context, View view, final PromptLabel label) {
        TextView tv_prompt_title = (TextView) ButterKnife.findById(view, R.id.tv_redPacket_name);
        tv_prompt_title.setTextColor(Utils.parseColor(label.color, "#FF5B5B"));
        tv_prompt_title.setText(label.title);
        TextView tv_prompt_price = (TextView) ButterKnife.findById(view, R.id.tv_redPacket_price);
        // Unlike the price label, the red packet price is shown as given, with no currency sign
        // added.
        tv_prompt_price.setText(label.price);
        tv_prompt_price.setTextColor(Utils.parseColor(label.color, "#FD7266"));
        // Only a stroke is set on this shape, with no fill color, unlike the shapes made by
        // setRadius.
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setShape(GradientDrawable.RECTANGLE);
        bgShape.setCornerRadius(Utils.dip2px(view.getContext(), 1));
        bgShape.setStroke(1, Utils.parseColor(label.color, "#FF5B5B"));
        view.setBackground(bgShape);
        if (!TextUtils.isEmpty(label.content)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPromotionInfoDialog(context, label.title, label.content);
                }
            });
        }else{
            view.setOnClickListener(null);
        }
    }

    private void showPromotionInfoDialog(Context mContext, String title, String message) {
        // The cast assumes the context is an Activity. No popup is shown once the activity is
        // finishing.
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        FlightPromotionInfosPopupWindow promotionPopupWindow = new FlightPromotionInfosPopupWindow(mContext, title, message);
        // Anchors the popup to the window's decor view at the top.
        promotionPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    /**
     * Corners are 1 dp, converted through Utils.dip2px. The stroke width is 1 pixel, because
     * setStroke takes pixels. For both colors, "#4eb2f5" is passed to Utils.parseColor as the
     * second argument.
     */
    private void setRadius(View labelView, String strokeColor, String backgroundColor) {
        GradientDrawable bgshape = new GradientDrawable();
        bgshape.setShape(GradientDrawable.RECTANGLE);
        bgshape.setCornerRadius(Utils.dip2px(labelView.getContext(), 1));
        bgshape.setStroke(1, Utils.parseColor(strokeColor, "#4eb2f5"));
        bgshape.setColor(Utils.parseColor(backgroundColor, "#4eb2f5"));
        labelView.setBackgroundDrawable(bgshape);
    }
}
