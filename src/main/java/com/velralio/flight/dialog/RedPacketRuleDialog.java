/*
 * Shows red-packet rules from a String array. Every entry but the last becomes a row, labeled
 * alternately as question and answer, and the last entry fills the remark text. The Builder hands
 * the array to setData, and tapping the top wrapper dismisses the dialog.
 */
package com.velralio.flight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.base.dialog.BaseDialog;

public class RedPacketRuleDialog extends BaseDialog<String[]> {
    @Bind(R.id.coupon_remark)
    TextView couponRemark;
    @Bind(R.id.red_layout)
    LinearLayout redLayout;
    @Bind(R.id.top_wrapper)
    View topWrapper;

    private RedPacketRuleDialog(Context context) {
        super(context, R.style.policyRuleTheme);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.alert_dialog_red;
    }

    @Override
    protected void renderConvertView(View convertView, String[] red_ruleList) {
        // The last entry is kept for the remark. With 5 entries, rows 0 to 3 are labeled question,
        // answer, question, answer, and entry 4 is the remark. With one entry there are no rows.
        int len = red_ruleList.length - 1;
        for (int i = 0; i < len; i++) {
            final View temp = View.inflate(getContext(), R.layout.flight_red_rule_item, null);
            TextView question = ButterKnife.findById(temp, R.id.question);
            TextView answer = ButterKnife.findById(temp, R.id.answer);
            if (i % 2 == 0) {
                question.setText("问题：");
            } else if (i % 2 == 1) {
                question.setText("回答：");
            }
            // Turns literal backslash-n sequences in the text into real line breaks.
            answer.setText(red_ruleList[i].replace("\\n", "\n"));
            // Each row is inflated fresh and appended to redLayout in array order.
            redLayout.addView(temp);
        }
        couponRemark.setText(red_ruleList[red_ruleList.length - 1]);
    }

    @OnClick(R.id.top_wrapper)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_wrapper:
                dismiss();
                break;
        }
    }

    public static class Builder {
        private Context context;
        private String[] ruleList;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRuleList(String[] ruleList) {
            this.ruleList = ruleList;
            return this;
        }

        public RedPacketRuleDialog create() {
            RedPacketRuleDialog dialog = new RedPacketRuleDialog(context);
            dialog.setData(ruleList);
            return dialog;
        }
    }
}
