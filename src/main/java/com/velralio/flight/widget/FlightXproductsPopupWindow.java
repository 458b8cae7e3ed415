/*
 * A full-screen popup that lists the title and HTML description of each product. Everything is
 * built in the constructor: the layout is inflated and bound, then one row per usable product is
 * added to the inner linear layout. Tapping the scroll view closes the popup, and dismiss also
 * unbinds the view fields.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

    @Bind (R.id.info_wrapper)
    LinearLayout info_wrapper;

    @Bind (R.id.wrapper) ScrollView wrapper;

    public FlightXproductsPopupWindow(Context context, ArrayList<Xproduct> mXproducts) {
        super();

        View rootView = View.inflate(context, R.layout.popup_xpruducts_info, null);
        // Must run before wrapper and info_wrapper are used below, since both fields are null
        // until it runs.
        ButterKnife.bind(FlightXproductsPopupWindow.this, rootView);

        wrapper.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });

        if (mXproducts != null && !mXproducts.isEmpty()) {
            for (Xproduct item : mXproducts) {
                // A product is skipped if it is null or has an empty title or description. For
                // example, three items where one has an empty desCn produce two rows, and a null
                // or empty list gives an empty panel.
                if (item != null && !TextUtils.isEmpty(item.getTitleCn()) && !TextUtils.isEmpty(item.getDesCn())) {
                    // The row is inflated against info_wrapper so it gets that parent's layout
                    // params, but it is not attached here. addView below attaches it.
                    View view = LayoutInflater.from(context).inflate(R.layout.popup_xproducts_info_item, info_wrapper, false);
                    TextView xproduct_title = ButterKnife.findById(view, R.id.xproduct_title);
                    TextView xproduct_dec = ButterKnife.findById(view, R.id.xproduct_dec);
                    xproduct_title.setText(item.getTitleCn());
                    xproduct_dec.setText(Html.fromHtml(item.getDesCn()));

                    info_wrapper.addView(view);
                }
            }
        }

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // A background drawable goes with setFocusable so that, on platform versions that need
        // one, the popup can respond to outside touches and the back key.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(rootView);
    }

    @Override public void dismiss() {
        super.dismiss();
        // After unbinding, both view fields are null, so any code that reaches them after
        // dismissal would see null.
        ButterKnife.unbind(FlightXproductsPopupWindow.this);
    }
}
