/*
 * Builds the explanatory block of a cabin detail screen. The constructor inflates a fixed layout
 * and binds its views. Callers then fill it with initView, for the tip title and product
 * description, and with setTips, for a list of coloured tips followed by an optional IATA note.
 * The two fill methods touch separate views, so they can be called in either order, but both rely
 * on the binding done in the constructor.
 */
package com.velralio.flight.widget.global;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.response.FlightInfoDashboard;
import com.velralio.flight.entity.response.FlightInfoDashboardTip;

import java.util.ArrayList;

/**
 * global cabin detail 说明view
 */
public class GlobalFillinProductView extends LinearLayout {

    @Bind(R.id.tv_tip_title)
    TextView tvTipTitle;

    @Bind(R.id.tv_product_explain)
    TextView tvProductExplain;

    @Bind(R.id.ll_product_explain)
    LinearLayout llProductExplain;

    @Bind(R.id.dividerLine2)
    View dividerLine2;

    @Bind(R.id.dividerLine)
    View dividerLine;

    @Bind(R.id.dashboard_tips_wrapper)
    LinearLayout dashboardTipsWrapper;


    public GlobalFillinProductView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflating into this view has to come before ButterKnife.bind, because binding looks up the
     * child views by id and fails if they are not there yet.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.iflight_fillin_product_explain_view, this);
        ButterKnife.bind(this);

    }

    /**
     * A null dashboard leaves all views as they are. Otherwise the title and its divider are shown
     * or hidden together, and the description block is hidden when its text is null or empty.
     */
    public void initView(FlightInfoDashboard flightInfoDashboard) {
        if (flightInfoDashboard != null) {
            if (!TextUtils.isEmpty(flightInfoDashboard.tipTitle)) {
                tvTipTitle.setVisibility(VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
                tvTipTitle.setText(flightInfoDashboard.tipTitle);
            } else {
                tvTipTitle.setVisibility(GONE);
                dividerLine.setVisibility(View.GONE);
            }
            llProductExplain.setVisibility(TextUtils.isEmpty(flightInfoDashboard.productDesc) ? GONE : VISIBLE);
            if (!TextUtils.isEmpty(flightInfoDashboard.productDesc)) {
                tvProductExplain.setText(flightInfoDashboard.productDesc);
            }
        }
    }

    /**
     * The tips area and its divider are hidden only when there are no tips and no IATA text.
     * Otherwise the old children are removed first, so repeated calls replace the rows rather than
     * append them. Tips without a title or without content are skipped, and the IATA text, when
     * present, is added last as a plain row with the same size and colour.
     */
    public void setTips(ArrayList<FlightInfoDashboardTip> tips, String iataInfo) {
        if ((tips == null || tips.isEmpty()) && TextUtils.isEmpty(iataInfo)) {
            dividerLine2.setVisibility(View.GONE);
            dashboardTipsWrapper.setVisibility(View.GONE);
            return;
        }
        dividerLine2.setVisibility(View.VISIBLE);
        dashboardTipsWrapper.setVisibility(View.VISIBLE);
        dashboardTipsWrapper.removeAllViews();
        if (tips != null) {
            for (FlightInfoDashboardTip tip : tips) {
                if (tip != null && !TextUtils.isEmpty(tip.title) && !TextUtils.isEmpty(tip.content)) {
                    dashboardTipsWrapper.addView(createTipsView(tip));
                }
            }
        }
        if (!TextUtils.isEmpty(iataInfo)) {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.iflight_product_explain));
            textView.setTextColor(getResources().getColor(R.color.common_new_black));
            textView.setText(iataInfo);
            dashboardTipsWrapper.addView(textView);
        }
    }

    /**
     * Builds one row in which the bracketed title is coloured and followed directly by the trimmed
     * content. For title "A" the text begins with "【A】" and the colour span covers indexes 0 to 3.
     * If titleColor cannot be parsed, for example when it is null or an unknown string, the
     * fallback colour resource is used.
     */
    private View createTipsView(FlightInfoDashboardTip tip) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.iflight_product_explain));
        textView.setTextColor(getResources().getColor(R.color.common_new_black));
        String title = "【" + tip.title + "】";
        String content = tip.content.trim();
        int color;
        try {
            color = Color.parseColor(tip.titleColor);
        } catch (Exception e) {
            color = getResources().getColor(R.color.common_orenge);
        }
        SpannableStringBuilder sp = new SpannableStringBuilder(String.format("%s%s", title, content));
        sp.setSpan(new ForegroundColorSpan(color), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sp);
        return textView;
    }
}
