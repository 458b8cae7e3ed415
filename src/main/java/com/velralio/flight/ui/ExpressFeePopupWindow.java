/*
 * Shows a full-screen popup for choosing how an express delivery fee is paid: by price, by points,
 * or free for a matching member grade. The constructor reads the member's points and grade from
 * the response, marks which of the first three fee entries are selectable through their enable
 * flags, fills the labels and wires each row to checkItem. checkItem moves the single check mark,
 * builds a summary string and hands the chosen entry to OnExpressFeeListener before closing. The
 * enable flags are changed in place on the response object the caller passed in.
 */
package com.velralio.flight.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.response.ExpressFeeInfo;
import com.velralio.flight.entity.response.ExpressFeeResp;
import com.velralio.flight.entity.response.MemberInfo;

public class ExpressFeePopupWindow extends PopupWindow {

    private OnExpressFeeListener listener;
    private ImageView iv_express_fee_price;
    private ImageView iv_express_fee_integral;
    private ImageView iv_express_fee_free;
    private Context context;
    private ExpressFeeResp expressFeeResp;

    @SuppressLint("StringFormatMatches")
    public ExpressFeePopupWindow(Context context, ExpressFeeResp expressFeeResp, OnExpressFeeListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_express_fee_select, null);
        this.expressFeeResp = expressFeeResp;
        this.listener = listener;
        this.context = context;
        View view_express_fee_shade = ButterKnife.findById(contentView, R.id.view_express_fee_shade);
        TextView tv_express_fee_price = ButterKnife.findById(contentView, R.id.tv_express_fee_price);
        TextView tv_express_fee_integral = ButterKnife.findById(contentView, R.id.tv_express_fee_integral);
        TextView tv_express_fee_own_integral = ButterKnife.findById(contentView, R.id.tv_express_fee_own_integral);
        iv_express_fee_price = ButterKnife.findById(contentView, R.id.iv_express_fee_price);
        iv_express_fee_integral = ButterKnife.findById(contentView, R.id.iv_express_fee_integral);
        iv_express_fee_free = ButterKnife.findById(contentView, R.id.iv_express_fee_free);
        LinearLayout ll_express_fee_price = ButterKnife.findById(contentView, R.id.ll_express_fee_price);
        LinearLayout ll_express_fee_integral = ButterKnife.findById(contentView, R.id.ll_express_fee_integral);
        LinearLayout ll_express_fee_free = ButterKnife.findById(contentView, R.id.ll_express_fee_free);

        // An empty point string counts as 0 points; a non-numeric one makes Integer.valueOf throw.
        MemberInfo memberInfo = expressFeeResp.member;
        int ownIntegral = TextUtils.isEmpty(memberInfo.point) ? 0 : Integer.valueOf(memberInfo.point);
        String level = memberInfo.grade;

        // All labels and click handlers depend on the list holding more than two entries;
        // otherwise the popup still inflates, but its rows stay unlabelled and clicks on them do
        // nothing.
        if (expressFeeResp.expressFeeList.size() > 2) {
            // Entry 0 is the price option and is always selectable; this code only ever sets
            // entries 1 and 2 to true, never back to false.
            expressFeeResp.expressFeeList.get(0).enable = true;
            // The free option applies only when the member grade exactly matches entry 2's
            // memberType, and then it starts checked instead of the price option.
            if (!TextUtils.isEmpty(level) && level.equals(expressFeeResp.expressFeeList.get(2).memberType)) {
                expressFeeResp.expressFeeList.get(2).enable = true;
                iv_express_fee_free.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                iv_express_fee_price.setImageResource(R.drawable.ic_checkbox_checked);
            }
            tv_express_fee_price.setText(context.getString(R.string.flight_order_price, expressFeeResp.expressFeeList.get(0).num));
            // The points option becomes selectable when owned points cover its cost: 500 owned
            // against a cost of 300 enables it, while 200 against 300 does not.
            if (ownIntegral >= expressFeeResp.expressFeeList.get(1).num) {
                expressFeeResp.expressFeeList.get(1).enable = true;
            }
            tv_express_fee_integral.setText(context.getString(R.string.express_fee_integral, expressFeeResp.expressFeeList.get(1).num));
            tv_express_fee_own_integral.setText(context.getString(R.string.express_fee_own_integral, ownIntegral));

            // The checkbox image of an unusable option is removed from the layout rather than
            // shown unchecked.
            iv_express_fee_integral.setVisibility(expressFeeResp.expressFeeList.get(1).enable ? View.VISIBLE : View.GONE);
            iv_express_fee_free.setVisibility(expressFeeResp.expressFeeList.get(2).enable ? View.VISIBLE : View.GONE);
            ll_express_fee_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkItem(0);
                }
            });
            ll_express_fee_integral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkItem(1);
                }
            });
            ll_express_fee_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkItem(2);
                }
            });
            // Tapping the shaded area outside the rows closes the popup without notifying the
            // listener.
            view_express_fee_shade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Match-parent size lets the shade cover the whole screen behind the rows.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(contentView);
    }

    /**
     * A click on a disabled entry does nothing, leaving the current check mark and the popup as
     * they are. Otherwise exactly one of the three images becomes checked, the one matching
     * position.
     */
    public void checkItem(int position) {
        if (expressFeeResp.expressFeeList.get(position).enable) {
            iv_express_fee_price.setImageResource(
                    position == 0 ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_unchecked);
            iv_express_fee_integral.setImageResource(
                    1 == position ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_unchecked);
            iv_express_fee_free.setImageResource(
                    2 == position ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_unchecked);
            // Summary text passed to the listener: the formatted price, the formatted point cost,
            // or for position 2 the VIP text followed by the free text.
            String showText = "";
            switch (position) {
                case 0:
                    showText = context.getString(R.string.flight_order_price
                            , expressFeeResp.expressFeeList.get(0).num);
                    break;
                case 1:
                    showText = context.getString(R.string
                                    .express_fee_integral, expressFeeResp.expressFeeList.get(1).num
                    );
                    break;
                case 2:
                    showText = String.format("%s%s", context.getString(
                            R.string.express_fee_free_vip), context.getString(R.string.express_fee_free));
                    break;
            }
            // The listener must be non-null. It receives the list entry itself, whose enable flag
            // holds what the constructor set.
            listener.onExpressFeeSelect(expressFeeResp.expressFeeList.get(position), showText);
            dismiss();
        }

    }

    public interface OnExpressFeeListener {
        void onExpressFeeSelect(ExpressFeeInfo expressFeeInfo, String showText);
    }
}
