/*
 * Builds a full-screen popup that lists an order's refund, change and endorsement rules by
 * passenger type, for the outbound leg and, on round trips, the return leg. The constructor
 * inflates the layout, finds every view, shows or hides the return section, then fills the
 * outbound views from element 0 of the list and the return views from element 1. Both fill methods
 * also build the shared remark field, so the remark view is set only after both have run. Tapping
 * the close icon dismisses the popup.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightOrderFillinInfo;

import java.util.List;

/**
 * 确认页备注弹窗
 *
 */
public class FlightConfirmRemarkPopupWindow extends PopupWindow {

    /**
     * Combined remark text. setGoRemark overwrites it with element 0's remark, and setBackRemark
     * may then append element 1's remark on a new line. For example, "A" and "B" give "A\nB",
     * while "A" and "A" give just "A". It stays null when the list is null or empty.
     */
    private String remark;
    /**
     * Shows the combined remark, or is hidden when that remark is null or empty.
     */
    private TextView tv_confirm_remark;
    /**
     * Visible only on round trips, matching the return section.
     */
    private TextView tv_confirm_go_travel;

    /**  去程 */
    private TextView tv_confirm_go_refund_conditions_children;
    private TextView tv_confirm_go_rescheduled_conditions_children;
    private TextView tv_confirm_go_signrule_conditions_children;
    private TextView tv_confirm_go_refund_conditions_baby;
    private TextView tv_confirm_go_rescheduled_conditions_baby;
    private TextView tv_confirm_go_signrule_conditions_baby;
    /**
     * Adult rule rows for the outbound leg take the server text as is, while the child and infant
     * rows above get a label prefix.
     */
    private TextView tv_confirm_go_refund_conditions;
    private TextView tv_confirm_go_rescheduled_conditions;
    private TextView tv_confirm_go_signrule_conditions;

    /** 返程 */
    private TextView tv_confirm_back_refund_conditions_children;
    private TextView tv_confirm_back_rescheduled_conditions_children;
    private TextView tv_confirm_back_signrule_conditions_children;
    private TextView tv_confirm_back_refund_conditions_baby;
    private TextView tv_confirm_back_rescheduled_conditions_baby;
    private TextView tv_confirm_back_signrule_conditions_baby;
    private TextView tv_confirm_back_refund_conditions;
    private TextView tv_confirm_back_rescheduled_conditions;
    private TextView tv_confirm_back_signrule_conditions;
    /**
     * Wraps every return-leg view, so hiding it hides the whole return section at once for one-way
     * trips.
     */
    private LinearLayout ll_confirm_back_remark;
    
    /**
     * isRoundWay decides whether the return section shows. The list may be null or empty: element
     * 0 is the outbound leg and element 1, read only when isRoundWay is true, is the return leg.
     */
    public FlightConfirmRemarkPopupWindow(Context context, final boolean isRoundWay, List<FlightOrderFillinInfo> flightOrderFillinInfos) {
        // Inflated with no parent because the popup sets its own size below.
        View remarkDetail = LayoutInflater.from(context).inflate(R.layout.popup_confirm_remark, null);
        tv_confirm_remark = (TextView) remarkDetail.findViewById(R.id.tv_confirm_remark);
        tv_confirm_go_travel = (TextView) remarkDetail.findViewById(R.id.tv_confirm_go_travel);
        
        //去程
        tv_confirm_go_refund_conditions = (TextView) remarkDetail.findViewById(R.id.tv_confirm_go_refund_conditions);
        tv_confirm_go_refund_conditions_children = (TextView) remarkDetail.findViewById(R.id.tv_confirm_go_refund_conditions_children);
        tv_confirm_go_refund_conditions_baby = (TextView) remarkDetail.findViewById(R.id.tv_confirm_go_refund_conditions_baby);
        tv_confirm_go_rescheduled_conditions = (TextView) remarkDetail.findViewById(R.id.tv_confirm_go_rescheduled_conditions);
        tv_confirm_go_rescheduled_conditions_children = (TextView) remarkDetail.findViewById(R.id.tv_confirm_go_rescheduled_conditions_children);
        tv_confirm_go_rescheduled_conditions_baby = (TextView) remarkDetail.findViewById(R.id.tv_confirm_go_rescheduled_conditions_baby);
        tv_confirm_go_signrule_conditions = (TextView) remarkDetail.findViewById(R.id.tv_confirm_go_signrule_conditions);
        tv_confirm_go_signrule_conditions_children = (TextView) remarkDetail.findViewById(R.id.tv_confirm_go_signrule_conditions_children);
        tv_confirm_go_signrule_conditions_baby = (TextView) remarkDetail.findViewById(R.id.tv_confirm_go_signrule_conditions_baby);
        
        //返程
        ll_confirm_back_remark = (LinearLayout) remarkDetail.findViewById(R.id.ll_confirm_back_remark);
        tv_confirm_back_refund_conditions = (TextView) remarkDetail.findViewById(R.id.tv_confirm_back_refund_conditions);
        tv_confirm_back_refund_conditions_baby = (TextView) remarkDetail.findViewById(R.id.tv_confirm_back_refund_conditions_baby);
        tv_confirm_back_refund_conditions_children = (TextView) remarkDetail.findViewById(R.id.tv_confirm_back_refund_conditions_children);
        tv_confirm_back_rescheduled_conditions = (TextView) remarkDetail.findViewById(R.id.tv_confirm_back_rescheduled_conditions);
        tv_confirm_back_rescheduled_conditions_baby = (TextView) remarkDetail.findViewById(R.id.tv_confirm_back_rescheduled_conditions_baby);
        tv_confirm_back_rescheduled_conditions_children = (TextView) remarkDetail.findViewById(R.id.tv_confirm_back_rescheduled_conditions_children);
        tv_confirm_back_signrule_conditions = (TextView) remarkDetail.findViewById(R.id.tv_confirm_back_signrule_conditions);
        tv_confirm_back_signrule_conditions_children = (TextView) remarkDetail.findViewById(R.id.tv_confirm_back_signrule_conditions_children);
        tv_confirm_back_signrule_conditions_baby = (TextView) remarkDetail.findViewById(R.id.tv_confirm_back_signrule_conditions_baby);

        // Visibility depends only on the flag, not on the list. A round trip with one list element
        // therefore shows the return section with its rows left as the layout defines them.
        if (!isRoundWay) {
            ll_confirm_back_remark.setVisibility(View.GONE);
            tv_confirm_go_travel.setVisibility(View.GONE);
        } else {
            ll_confirm_back_remark.setVisibility(View.VISIBLE);
            tv_confirm_go_travel.setVisibility(View.VISIBLE);
        }
        // With a null or empty list no rows are filled and remark stays null, so only the remark
        // view is hidden afterwards.
        if (flightOrderFillinInfos != null && flightOrderFillinInfos.size() > 0) {
            // Must run before setBackRemark, because it resets remark and setBackRemark compares
            // against that value and appends to it.
            setGoRemark(flightOrderFillinInfos.get(0));
            if (isRoundWay) {
                // Extra elements beyond index 1 are ignored.
                if (flightOrderFillinInfos.size() > 1) {
                    setBackRemark(flightOrderFillinInfos.get(1));
                }
            }
        }
        // Placed after both fill calls because those calls produce remark. TextUtils.isEmpty
        // treats null and "" alike.
        if (!TextUtils.isEmpty(remark)) {
            tv_confirm_remark.setText(remark);
            tv_confirm_remark.setVisibility(View.VISIBLE);
        } else {
            tv_confirm_remark.setVisibility(View.GONE);
        }
        // The close icon is the popup's own way to dismiss itself.
        remarkDetail.findViewById(R.id.iv_remark_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // MATCH_PARENT in both directions makes the popup cover the screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup receives key events, such as the back key, while it is shown.
        setFocusable(true);
        // A non-null background lets PopupWindow handle back-key and outside-touch dismissal on
        // older platform versions. An empty BitmapDrawable does this without drawing anything.
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(remarkDetail);
    }

    /**
     * Fills the return-leg rows from element 1 and merges its remark into the shared field. Each
     * row follows one rule: non-empty text is set, otherwise the row is set to GONE. Rows are
     * never made VISIBLE here, so they keep the layout's visibility when they have text.
     */
    private void setBackRemark(FlightOrderFillinInfo flightOrderFillinInfo) {

        // The duplicate check compares against the outbound remark already stored. If that remark
        // is null, equals returns false, so any non-empty return remark is kept.
        if (!TextUtils.isEmpty(flightOrderFillinInfo.getRemark()) && !flightOrderFillinInfo.getRemark().equals(remark)) {
            // Avoids a leading newline when the outbound remark was empty.
            if (TextUtils.isEmpty(this.remark)) {
                this.remark = flightOrderFillinInfo.getRemark();
            } else {
                this.remark = this.remark + "\n" + flightOrderFillinInfo.getRemark();
            }
        }

        // Adult refund rule for the return leg, shown without a prefix.
        if (!TextUtils.isEmpty(flightOrderFillinInfo.getReturnRegulate())) {
            tv_confirm_back_refund_conditions.setText(flightOrderFillinInfo.getReturnRegulate());
        } else {
            tv_confirm_back_refund_conditions.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(flightOrderFillinInfo.getChangeRegulate())) {
            tv_confirm_back_rescheduled_conditions.setText(flightOrderFillinInfo.getChangeRegulate());
        } else {
            tv_confirm_back_rescheduled_conditions.setVisibility(View.GONE);
        }

        // Endorsement rule, following the same show-or-hide rule as the refund and change rows.
        if (!TextUtils.isEmpty(flightOrderFillinInfo.getSignRule())) {
            tv_confirm_back_signrule_conditions.setText(flightOrderFillinInfo.getSignRule());
        } else {
            tv_confirm_back_signrule_conditions.setVisibility(View.GONE);
        }

        // Child rows are prefixed with the child label, so a rule "X" is shown as "儿童：X".
        if (!TextUtils.isEmpty(flightOrderFillinInfo.getChildren_returnRegulate())) {
            tv_confirm_back_refund_conditions_children.setText(String.format("儿童：%s", flightOrderFillinInfo.getChildren_returnRegulate()));
        } else {
            tv_confirm_back_refund_conditions_children.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(flightOrderFillinInfo.getChildren_changeRegulate())) {
            tv_confirm_back_rescheduled_conditions_children.setText(String.format("儿童：%s", flightOrderFillinInfo.getChildren_changeRegulate()));
        } else {
            tv_confirm_back_rescheduled_conditions_children.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(flightOrderFillinInfo.getChildren_signRule())) {
            tv_confirm_back_signrule_conditions_children.setText(String.format("儿童：%s", flightOrderFillinInfo.getChildren_signRule()));
        } else {
            tv_confirm_back_signrule_conditions_children.setVisibility(View.GONE);
        }

        // Infant rows use the infant label instead, so "Y" is shown as "婴儿：Y".
        if (!TextUtils.isEmpty(flightOrderFillinInfo.getBaby_returnRegulate())) {
            tv_confirm_back_refund_conditions_baby.setText(String.format("婴儿：%s", flightOrderFillinInfo.getBaby_returnRegulate()));
        } else {
            tv_confirm_back_refund_conditions_baby.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(flightOrderFillinInfo.getBaby_changeRegulate())) {
            tv_confirm_back_rescheduled_conditions_baby.setText(String.format("婴儿：%s", flightOrderFillinInfo.getBaby_changeRegulate()));
        } else {
            tv_confirm_back_rescheduled_conditions_baby.setVisibility(View.GONE);
        }

        // The last infant row. Each of the nine rows is handled on its own, so any mix of present
        // and missing rules can appear.
        if (!TextUtils.isEmpty(flightOrderFillinInfo.getBaby_signRule())) {
            tv_confirm_back_signrule_conditions_baby.setText(String.format("婴儿：%s", flightOrderFillinInfo.getBaby_signRule()));
        } else {
            tv_confirm_back_signrule_conditions_baby.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the outbound rows from element 0, using the same show-or-hide rule per row as
     * setBackRemark. It assigns remark unconditionally, possibly to null, which sets the starting
     * value for the merge in setBackRemark.
     */
    private void setGoRemark(FlightOrderFillinInfo flightOrderFillinInfo) {
        this.remark = flightOrderFillinInfo.getRemark();
        if (!TextUtils.isEmpty(flightOrderFillinInfo.getReturnRegulate())) {
            tv_confirm_go_refund_conditions.setText(flightOrderFillinInfo.getReturnRegulate());
        } else {
            tv_confirm_go_refund_conditions.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(flightOrderFillinInfo.getChangeRegulate())) {
            tv_confirm_go_rescheduled_conditions.setText(flightOrderFillinInfo.getChangeRegulate());
        } else {
            tv_confirm_go_rescheduled_conditions.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(flightOrderFillinInfo.getSignRule())) {
            tv_confirm_go_signrule_conditions.setText(flightOrderFillinInfo.getSignRule());
        } else {
            tv_confirm_go_signrule_conditions.setVisibility(View.GONE);
        }

        // The child and infant rows below mirror the return-leg ones, with the same label
        // prefixes.
        if (!TextUtils.isEmpty(flightOrderFillinInfo.getChildren_returnRegulate())) {
            tv_confirm_go_refund_conditions_children.setText(String.format("儿童：%s", flightOrderFillinInfo.getChildren_returnRegulate()));
        } else {
            tv_confirm_go_refund_conditions_children.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(flightOrderFillinInfo.getChildren_changeRegulate())) {
            tv_confirm_go_rescheduled_conditions_children.setText(String.format("儿童：%s", flightOrderFillinInfo.getChildren_changeRegulate()));
        } else {
            tv_confirm_go_rescheduled_conditions_children.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(flightOrderFillinInfo.getChildren_signRule())) {
            tv_confirm_go_signrule_conditions_children.setText(String.format("儿童：%s", flightOrderFillinInfo.getChildren_signRule()));
        } else {
            tv_confirm_go_signrule_conditions_children.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(flightOrderFillinInfo.getBaby_returnRegulate())) {
            tv_confirm_go_refund_conditions_baby.setText(String.format("婴儿：%s", flightOrderFillinInfo.getBaby_returnRegulate()));
        } else {
            tv_confirm_go_refund_conditions_baby.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(flightOrderFillinInfo.getBaby_changeRegulate())) {
            tv_confirm_go_rescheduled_conditions_baby.setText(String.format("婴儿：%s", flightOrderFillinInfo.getBaby_changeRegulate()));
        } else {
            tv_confirm_go_rescheduled_conditions_baby.setVisibility(View.GONE);
        }

        // Last outbound row. After it returns, remark holds only the outbound remark until
        // setBackRemark runs.
        if (!TextUtils.isEmpty(flightOrderFillinInfo.getBaby_signRule())) {
            tv_confirm_go_signrule_conditions_baby.setText(String.format("婴儿：%s", flightOrderFillinInfo.getBaby_signRule()));
        } else {
            tv_confirm_go_signrule_conditions_baby.setVisibility(View.GONE);
        }
    }
}
