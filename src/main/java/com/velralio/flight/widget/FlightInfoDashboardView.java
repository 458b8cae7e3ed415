/*
 * Renders a flight info dashboard as a vertical list: a row of journey views, an optional remark
 * entry that opens a policy rules popup, and an optional tips area of coloured tags that expands
 * into detail rows. bindData stores the dashboard and hides the whole view when there are no
 * journeys; otherwise it renders the remark section and then the journey section.
 * renderDashboardTipView is called separately. The remark placeholder and the journey divider
 * flags read the tips wrapper's visibility, so tips must be rendered before bindData for those to
 * match. The tip detail rows can only be built after layout, because they need the measured tag
 * widths.
 */
package com.velralio.flight.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.base.widget.FlowLayout;
import com.velralio.flight.entity.response.FlightInfoDashboard;
import com.velralio.flight.entity.response.FlightInfoDashboardJourney;
import com.velralio.flight.entity.response.FlightInfoDashboardPolicyRule;
import com.velralio.flight.entity.response.FlightInfoDashboardTip;
import com.velralio.flight.utils.Utils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Queue;

public class FlightInfoDashboardView extends LinearLayout {
    /**
     * These fields are filled by ButterKnife.bind in init and stay null until it runs.
     */
    @Bind(R.id.flight_info_dashboard_layout_root_linearlayout)
    LinearLayout flight_info_dashboard_layout_root_linearlayout;
    @Bind(R.id.dashboard_tips_wrapper)
    RelativeLayout dashboard_tips_wrapper;
    @Bind(R.id.dashboard_tips_close_wrapper)
    FrameLayout dashboard_tips_close_wrapper;
    @Bind(R.id.dashboard_journey_wrapper)
    LinearLayout dashboard_journey_wrapper;
    @Bind(R.id.dashboard_tips_wrapper_detail)
    LinearLayout dashboard_tips_wrapper_detail;
    /**
     * Holds the short tag views shown while the tips are collapsed.
     */
    @Bind(R.id.tip_short_info)
    FlowLayout tip_short_info;
    @Bind(R.id.view_bg_top)
    View view_bg_top;
    @Bind(R.id.tip_line)
    View tipLine;
    @Bind(R.id.remark_wrapper)
    RelativeLayout remarkWrapper;
    /**
     * Shown only when the remark entry and the collapsed tips wrapper are both visible.
     */
    @Bind(R.id.remark_placeholder)
    View remarkPlaceholder;
    @Bind(R.id.view_bottom)
    View view_bottom;

    /**
     * The last dashboard passed to bindData; the remark popup reads its policyRules.
     */
    private FlightInfoDashboard mFlightInfoDashboard;

    public FlightInfoDashboardView(Context context) {
        super(context);
        init();
    }

    public FlightInfoDashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlightInfoDashboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflates the layout with this view as parent and attached, so the layout's views become
     * children. ButterKnife.bind must come after inflation because it finds them by id.
     */
    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.flight_info_dashboard_layout, this, true);
        ButterKnife.bind(this);
    }

    @OnClick({
            R.id.remark_wrapper
    })
    public void onViewClick(View v) {
        // Clicks are routed by view id; only the remark wrapper is registered.
        switch (v.getId()) {
            case R.id.remark_wrapper:
                showRemarkDetailInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Acts as a toggle: a click while the popup is showing dismisses it, and any other click
     * builds a new popup from the current policy rules.
     */
    private void showRemarkDetailInfo() {
        if (mGlobalHotelOrderDetailRulePopupWindow != null && mGlobalHotelOrderDetailRulePopupWindow.isShowing()) {
            mGlobalHotelOrderDetailRulePopupWindow.dismiss();
        } else {
            mGlobalHotelOrderDetailRulePopupWindow = new GlobalOrderDetailPolicyRulePopupWindow(getContext(), mFlightInfoDashboard.policyRules);
            // The cast requires the view's context to be an Activity; the popup is anchored at the
            // top of that window's decor view.
            mGlobalHotelOrderDetailRulePopupWindow.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.TOP, 0, 0);
        }
    }

    /**
     * Keeps the last popup so that the next remark click can find it and dismiss it.
     */
    private GlobalOrderDetailPolicyRulePopupWindow mGlobalHotelOrderDetailRulePopupWindow;

    public void bindData(FlightInfoDashboard flightInfoDashboard) {
        this.mFlightInfoDashboard = flightInfoDashboard;

        // When there are no journeys, the view is hidden and returns early, so the remark and
        // journey sections keep whatever they showed before.
        if (mFlightInfoDashboard == null
                || mFlightInfoDashboard.journeyInfos == null
                || mFlightInfoDashboard.journeyInfos.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        // The policy rule section must render first, because each journey's flag reads the remark
        // wrapper's visibility.
        renderDashboardPolicyRuleView();
        renderDashboardJourneyView();
    }

    private void renderDashboardPolicyRuleView() {
        ArrayList<FlightInfoDashboardPolicyRule> policyRules = mFlightInfoDashboard.policyRules;
        if (policyRules == null || policyRules.isEmpty()) {
            remarkWrapper.setVisibility(View.GONE);
            remarkPlaceholder.setVisibility(View.GONE);
        } else {
            remarkWrapper.setVisibility(View.VISIBLE);
            // The placeholder appears only when tips are shown above the remark entry.
            if (dashboard_tips_wrapper.getVisibility() == View.VISIBLE) {
                remarkPlaceholder.setVisibility(View.VISIBLE);
            } else {
                remarkPlaceholder.setVisibility(View.GONE);
            }
        }
    }

    private void renderDashboardJourneyView() {
        // Old journey views are cleared so that binding again does not duplicate them.
        dashboard_journey_wrapper.removeAllViews();

        int size = mFlightInfoDashboard.journeyInfos.size();
        for (int i = 0; i < size; i++) {
            FlightInfoDashboardJourney journey = mFlightInfoDashboard.journeyInfos.get(i);
            if (journey != null) {
                // This copies the dashboard-level trip type into each journey object, changing the
                // passed-in data.
                journey.tripType = mFlightInfoDashboard.tripType;
                FlightInfoDashboardJourneyView journeyView = new FlightInfoDashboardJourneyView(getContext());
                // The flag is false only for the last journey when neither the tips nor the remark
                // is visible. For example, with two journeys and neither section shown, the first
                // journey gets true and the second gets false.
                journeyView.bindData(journey,
                        dashboard_tips_wrapper.getVisibility() == View.VISIBLE
                                || remarkWrapper.getVisibility() == View.VISIBLE
                                || i != size - 1);
                dashboard_journey_wrapper.addView(journeyView);
            }
        }
    }

    public void renderDashboardTipView(final ArrayList<FlightInfoDashboardTip> tips) {
        // With no tips, every tip-related view is hidden, including the top background, the line
        // and the bottom spacer.
        if (tips == null || tips.isEmpty()) {
            tipLine.setVisibility(View.GONE);
            view_bottom.setVisibility(View.GONE);
            view_bg_top.setVisibility(View.GONE);
            dashboard_tips_wrapper.setVisibility(View.GONE);
            dashboard_tips_wrapper_detail.setVisibility(View.GONE);
            dashboard_tips_close_wrapper.setVisibility(GONE);
        } else {
            tipLine.setVisibility(VISIBLE);
            view_bottom.setVisibility(View.VISIBLE);
            view_bg_top.setVisibility(View.VISIBLE);
            // Tags and detail rows from any earlier call are cleared before rebuilding.
            dashboard_tips_wrapper_detail.removeAllViews();
            tip_short_info.removeAllViews();
            dashboard_tips_wrapper.setVisibility(View.VISIBLE);
            // Tips always start collapsed: the wrapper shows and the detail and close area stay hidden.
            dashboard_tips_wrapper_detail.setVisibility(View.GONE);
            dashboard_tips_close_wrapper.setVisibility(GONE);
            // The wrapper and the close area share one listener, so tapping either one flips the
            // tips between collapsed and expanded.
            dashboard_tips_wrapper.setOnClickListener(wrapperOnClickListner);
            dashboard_tips_close_wrapper.setOnClickListener(wrapperOnClickListner);
            // Records each tag in the order it was added, so that the layout callback can pair
            // tags with tips in the same order.
            final Queue<TextView> tipTextViews = new ArrayDeque<>();
            for (FlightInfoDashboardTip tip : tips) {
                // Null tips get no tag here, and the callback skips them too, which keeps the
                // queue aligned with the non-null tips.
                if (tip == null) {
                    continue;
                }
                TextView textView = createBorderTextView(tip);

                // Tag padding is 5dp horizontally and 1dp vertically; alignWidge applies the same
                // padding to the detail-row copy.
                int horizonPadding = Utils.dip2px(getContext(), 5);
                int verticalPadding = Utils.dip2px(getContext(), 1);
                textView.setPadding(horizonPadding, verticalPadding, horizonPadding, verticalPadding);

                tip_short_info.addView(textView);
                tipTextViews.add(textView);
            }

            // Once the short tags are measured, build the detail rows aligned to the widest tag
            tip_short_info.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first layout pass, so each call builds
                    // the detail rows once.
                    tip_short_info.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The queue is empty only when every tip was null.
                    if (tipTextViews.isEmpty()) {
                        return;
                    }
                    // Picks the widest measured tag; every detail row's tag is padded out to this
                    // width.
                    TextView max = Collections.max(tipTextViews, new Comparator<TextView>() {
                        @Override
                        public int compare(TextView tv1, TextView tv2) {
                            return tv1.getWidth() - tv2.getWidth();
                        }
                    });
                    int maxTextViewWidth = max.getWidth();
                    for (FlightInfoDashboardTip tip : tips) {
                        if (tip == null || tipTextViews.isEmpty()) {
                            continue;
                        }
                        // poll gives this tip its own tag's measured width. For example, tags of
                        // 40, 60 and 50 px make the widest 60, so the rows get left spacers of 20,
                        // 0 and 10 px and all the tags line up on the right.
                        TextView tipsShort = tipTextViews.poll();
                        int widgeWidth = tipsShort.getWidth();
                        dashboard_tips_wrapper_detail.addView(createTipsView(tip, widgeWidth, maxTextViewWidth));
                    }
                }
            });
        }
    }

    private View.OnClickListener wrapperOnClickListner = new OnClickListener() {
        @Override
        public void onClick(View v) {
            changeWidgetState();
        }
    };

    /**
     * Each row is laid out as an optional left spacer, a copy of the tag, a 5dp gap and then the
     * detail text.
     */
    private View createTipsView(FlightInfoDashboardTip tip, int widgeWidth, int mostWidth) {
        LinearLayout parent = createTipDetailLinearLayout();

        // A fresh tag is created rather than reusing the measured one, because a view can have
        // only one parent.
        TextView short_textView = createBorderTextView(tip);
        alignWidge(parent, short_textView, mostWidth, widgeWidth);

        TextView textView = createDetailTextview(tip);
        parent.addView(textView);
        return parent;
    }

    private TextView createBorderTextView(FlightInfoDashboardTip tip) {
        // The tag's border and text take the same colour, parsed from the tip.
        int tipColor = getTipColor(tip.titleColor);
        return new GradientTextViewBuilder(getContext())
                .setStrokeColor(tipColor)
                .setText(tip.title)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.flight_info_dashboard_tip_text_title_size))
                .setTextColor(tipColor)
                .build();
    }

    private LinearLayout createTipDetailLinearLayout() {
        LinearLayout parent = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 5dp bottom margin spaces the detail rows apart.
        layoutParams.setMargins(0, 0, 0, Utils.dip2px(getContext(), 5));
        parent.setLayoutParams(layoutParams);
        parent.setOrientation(LinearLayout.HORIZONTAL);
        return parent;
    }

    private TextView createDetailTextview(FlightInfoDashboardTip tip) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.flight_info_dashboard_tip_text_detail_size));
        textView.setTextColor(getResources().getColor(R.color.common_new_black));
        // Leading and trailing whitespace in the tip content is removed before display.
        String content = tip.content.trim();
        textView.setText(content);
        return textView;
    }

    private void alignWidge(LinearLayout parent, TextView tipTitle, int maxWidth, int widgeWidth) {
        // The tag copy gets the fixed width measured for its short tag, plus a 4dp top margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widgeWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, Utils.dip2px(getContext(), 4), 0, 0);
        tipTitle.setLayoutParams(layoutParams);

        int horizonPadding = Utils.dip2px(getContext(), 5);
        int verticalPadding = Utils.dip2px(getContext(), 1);
        int subWidth = maxWidth - widgeWidth;
        // The widest tag gives a difference of zero, so it gets no spacer.
        if (subWidth > 0) {
            View viewLeft = new View(getContext());
            viewLeft.setLayoutParams(new LinearLayout.LayoutParams(subWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            parent.addView(viewLeft);
        }
        tipTitle.setPadding(horizonPadding, verticalPadding, horizonPadding, verticalPadding);
        parent.addView(tipTitle);
        View viewRight = new View(getContext());
        viewRight.setLayoutParams(new LinearLayout.LayoutParams(Utils.dip2px(getContext(), 5), ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.addView(viewRight);
    }

    private int getTipColor(String tipsColor) {
        // R.color.tips_text is passed to Utils.parseColor as the default colour argument.
        return Utils.parseColor(tipsColor, getContext().getResources().getColor(R.color.tips_text));
    }

    private void changeWidgetState() {

        // Rendering starts collapsed, with the wrapper visible and the detail and close area gone.
        // Flipping all three each time moves them together between the collapsed and expanded
        // states.
        dashboard_tips_wrapper_detail.setVisibility(dashboard_tips_wrapper_detail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        dashboard_tips_close_wrapper.setVisibility(dashboard_tips_close_wrapper.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        dashboard_tips_wrapper.setVisibility(dashboard_tips_wrapper.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }


}
