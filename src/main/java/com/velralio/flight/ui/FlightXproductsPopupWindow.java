/*
 * Full-screen popup listing extra products. The constructor binds the fields, makes a tap on the
 * wrapper scroll view dismiss, and appends one inflated row to info_wrapper for each product that
 * has both a title and a description. Each row shows the title as plain text and the description
 * rendered from HTML. dismiss() also unbinds ButterKnife, so both bound fields are null once the
 * popup has closed.
 */
package com.velralio.flight.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.response.Xproduct;

import java.util.ArrayList;

public class FlightXproductsPopupWindow extends PopupWindow {

      @Bind(R.id.info_wrapper)
      LinearLayout info_wrapper;
      @Bind(R.id.wrapper)
      ScrollView wrapper;

    public FlightXproductsPopupWindow(Context context, ArrayList<Xproduct> xproducts) {
        View view = View.inflate(context, R.layout.popup_xpruducts_info, null);
        ButterKnife.bind( this, view);
        wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A null or empty list leaves info_wrapper empty, but the popup is still shown.
        if(xproducts !=null && !xproducts.isEmpty()){
            for (Xproduct xproduct : xproducts) {
                // Null products, and products missing a title or description, get no row.
                if(xproduct == null || TextUtils.isEmpty(xproduct.getTitleCn()) || TextUtils.isEmpty(xproduct.getDesCn()))
                    continue;
                // The row is inflated against info_wrapper without attaching it, so it takes that
                // parent's layout params, and it is added explicitly below.
                View item = LayoutInflater.from(context).inflate(R.layout.popup_xproducts_info_item, info_wrapper, false);
                TextView xproduct_title = ButterKnife.findById(item, R.id.xproduct_title);
                TextView  xproduct_dec = ButterKnife.findById(item, R.id.xproduct_dec);
                xproduct_title.setText(xproduct.getTitleCn());
                // Html.fromHtml turns markup in the description into styled text.
                xproduct_dec.setText(Html.fromHtml(xproduct.getDesCn()));
                info_wrapper.addView(item);
            }


        }

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(view);
    }

    /**
     * The window closes before the fields are unbound, and afterwards info_wrapper and wrapper are
     * null.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
    }
}
