/*
 * Full-screen popup that shows one promotion's title and description. The constructor inflates the
 * layout and lets the generated binder fill the annotated fields. It then sets both texts and
 * makes a tap on the wrapper scroll view dismiss the window. The second constructor takes both
 * strings from a CabinPromotionInfo.
 */
package com.velralio.flight.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.response.CabinPromotionInfo;

public class FlightPromotionInfosPopupWindow extends PopupWindow {

    /**
     * The fields are package-private because the generated binder assigns them directly.
     */
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.des)
    TextView des;
    @Bind(R.id.wrapper)
    ScrollView wrapper;

    public FlightPromotionInfosPopupWindow(Context context, String text, String des) {
        View view = View.inflate(context, R.layout.popup_promotion_info, null);
        // Binding must come before the fields are used, since they stay null until then.
        ButterKnife.bind(this, view);
        this.title.setText(text);
        this.des.setText(des);
        wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // Focus together with a non-null background lets the popup receive the back key.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(view);
    }

    public FlightPromotionInfosPopupWindow(Context context, CabinPromotionInfo info) {
       // info must be non-null. Its Chinese title and online description become the two texts.
       this(context, info.getTitleCn(), info.getOnlineDesCn());
    }
}
