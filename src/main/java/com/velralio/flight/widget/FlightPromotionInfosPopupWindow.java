/*
 * Shows a full-screen, focusable popup with a promotion title and a scrollable description. The
 * constructor inflates the layout, binds the view fields through ButterKnife and fills the text.
 * When a URL is given, a "more" link opens it in the in-app web page with the same title. A tap on
 * the wrapper closes the popup.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.web.WebViewActivity;

public class FlightPromotionInfosPopupWindow extends PopupWindow {

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.des)
    TextView des;

    @Bind(R.id.more)
    TextView more;

    @Bind(R.id.wrapper)
    RelativeLayout wrapper;


    public FlightPromotionInfosPopupWindow(final Context context, final String titleStr, final String contentStr) {
        this(context, titleStr,contentStr,null);
    }

    /**
     * The three-argument constructor passes a null URL here, so the "more" link stays in its
     * layout visibility and gets no click handler.
     */
    public FlightPromotionInfosPopupWindow(final Context context, final String titleStr, final String contentStr,final String url) {

        View popupView = View.inflate(context, R.layout.popup_promotion_info, null);
        // Binding must come before any field is touched, because the view fields stay null until
        // then.
        ButterKnife.bind(this, popupView);
        // With this movement method, long descriptions scroll inside the TextView and do not
        // overflow the popup.
        des.setMovementMethod(ScrollingMovementMethod.getInstance());
        title.setText(titleStr);
        des.setText(contentStr);
        // An empty string is treated like null, so "more" is only shown and made clickable for a
        // non-empty URL.
        if(!TextUtils.isEmpty(url)){
            more.setVisibility(View.VISIBLE);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentEmergency = new Intent(context, WebViewActivity.class);
                    intentEmergency.putExtra("url", url);
                    intentEmergency.putExtra("title", titleStr);
                    context.startActivity(intentEmergency);
                }
            });
        }
        // The wrapper fills the window, so a tap anywhere it receives the click dismisses the
        // popup.
        wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //配置窗体
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A non-null background lets the focusable popup close on back or on touches outside it.
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(popupView);
    }
}
