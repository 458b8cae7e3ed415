/*
 * Shows the explanation screen for one coupon. It inflates the layout, binds the views, sets the
 * header title, and then fills the title and HTML description from the couponTitle and couponDesc
 * extras of the launching intent.
 */
package com.velralio.flight.activity;

import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;

public class CouponExplainActivity extends BaseVolleyActivity {


    @Bind(R.id.tv_coupon_explain_title)
    TextView tvCouponExplainTitle;
    @Bind(R.id.tv_coupon_explain_content)
    TextView tvCouponExplainContent;

    @Override
    protected void initContentView() {
        setContentView(R.layout.couping_explain_layout);
        // Binding has to follow setContentView, because the ids are resolved in the layout that
        // was just set.
        ButterKnife.bind(this);
        setHeader(getString(R.string.coupon_explain_title));
        // The texts are filled only when the intent carries extras; otherwise both views keep
        // their layout defaults.
        if (getIntent() != null && getIntent().getExtras() != null) {
            tvCouponExplainTitle.setText(getIntent().getStringExtra("couponTitle"));
            tvCouponExplainContent.setText(Html.fromHtml(getIntent().getStringExtra("couponDesc")));
        }


    }
}
