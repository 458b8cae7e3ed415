/*
 * Displays a product explanation panel with three optional parts: luggage notes, a special notice,
 * and tips built from two flags. The constructor inflates the layout into this view and binds its
 * fields. Callers then pass text and flags to initView, which fills each part or hides it
 * depending on what it receives.
 */
package com.velralio.flight.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class OrderFillinProductView extends LinearLayout {

    @Bind(R.id.tv_product_explain_title) TextView tvProductExplainTitle;
    @Bind(R.id.tv_luggage_explain) TextView tvLuggageExplain;
    @Bind(R.id.ll_luggage_explain) LinearLayout llLuggageExplain;
    @Bind(R.id.tv_product_explain) TextView tvProductExplain;
    @Bind(R.id.ll_product_explain) LinearLayout llProductExplain;
    @Bind(R.id.tv_special_explain_title) TextView tvSpecialExplainTitle;
    @Bind(R.id.tv_special_explain) TextView tvSpecialExplain;
    @Bind(R.id.ll_special_explain) LinearLayout llSpecialExplain;

    public OrderFillinProductView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_fillin_product_explain, this);
        // bind must run after inflation, because it looks up children that the inflate call has
        // just added to this view.
        ButterKnife.bind(this);
    }

    public void initView(String productExplainTitle, String luggageExplain, String specialTitle, String specialExplain, boolean
            isCEProduct, boolean invoiceGone) {
        tvProductExplainTitle.setText(productExplainTitle);

        if (TextUtils.isEmpty(luggageExplain)) {
            llLuggageExplain.setVisibility(View.GONE);
        } else {
            llLuggageExplain.setVisibility(View.VISIBLE);
            tvLuggageExplain.setText(luggageExplain);
        }

        // The special block needs both strings. If either is null or empty, the whole block is
        // hidden and its text views keep whatever they showed before.
        if (TextUtils.isEmpty(specialTitle) || TextUtils.isEmpty(specialExplain)) {
            llSpecialExplain.setVisibility(View.GONE);
        } else {
            llSpecialExplain.setVisibility(View.VISIBLE);
            tvSpecialExplain.setText(specialExplain);
            tvSpecialExplainTitle.setText(specialTitle);
        }

        // Tips are joined with a newline only when both apply. Both flags true gives the CE tip, a
        // newline, then the invoice tip. Only invoiceGone gives the invoice tip alone. Both false
        // leaves the builder empty, which hides the block.
        StringBuilder sb = new StringBuilder();
        if (isCEProduct) {
            sb.append(getContext().getString(R.string.fillin_ce_product_tips));
        }
        if (invoiceGone) {
            sb.append(isCEProduct ? "\n" : "").append(getContext().getString(R.string.fillin_no_support_invoice_tips));
        }
        if (TextUtils.isEmpty(sb.toString())) {
            llProductExplain.setVisibility(View.GONE);
        } else {
            llProductExplain.setVisibility(View.VISIBLE);
            tvProductExplain.setText(sb.toString());
        }
    }
}
