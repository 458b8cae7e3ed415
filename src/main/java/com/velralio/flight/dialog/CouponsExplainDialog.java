/*
 * Dialog showing a coupon explanation, built only through its Builder because the constructor is
 * private. The Builder copies title and content onto the new dialog. renderConvertView fills the
 * title, renders the content as HTML and sets a fixed header string, but only when both title and
 * content are non-empty. The header's back button dismisses the dialog.
 */
package com.velralio.flight.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.base.dialog.BaseDialog;

public class CouponsExplainDialog extends BaseDialog<String> {

    @Bind(R.id.tv_coupon_explain_title)
    TextView tvCouponExplainTitle;
    @Bind(R.id.tv_coupon_explain_content)
    TextView tvCouponExplainContent;
    @Bind(R.id.common_head_title)
    TextView commonHeadTitle;

    private String title;
    private String content;

    private CouponsExplainDialog(Context context) {
        super(context, R.style.policyRuleTheme);
        t = "couponsExplainDialog";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.couping_explain_layout;
    }

    @Override
    protected void renderConvertView(View convertView, String t) {
        // If either text is missing, all three views keep their layout defaults, including the
        // header.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            tvCouponExplainTitle.setText(title);
            // Content is parsed as HTML, so markup in it is rendered rather than shown literally.
            tvCouponExplainContent.setText(Html.fromHtml(content));
            commonHeadTitle.setText(R.string.coupon_explain_title);
        }
    }

    @OnClick(R.id.common_head_back)
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.common_head_back:
                dismiss();
                break;

            default:
                break;
        }
    }

    public static class Builder {
        private Context context;
        private String title;
        private String content;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * title and content are assigned after the constructor returns, so they are empty during
         * construction.
         */
        public CouponsExplainDialog create() {
            CouponsExplainDialog dialog = new CouponsExplainDialog(context);
            dialog.title = title;
            dialog.content = content;
            return dialog;
        }
    }
}
