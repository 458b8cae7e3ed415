/*
 * A LinearLayout that inflates the product-explanation layout into itself and fills two sections
 * from initView. The special explanation shows only when both its title and text are non-empty.
 * The product explanation's text comes only from the no-invoice tip. Views are bound in the
 * constructor, so initView works any time after construction.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;

public class OrderFillinProductView extends LinearLayout {
    @Bind(R.id.tv_product_explain_title)
    TextView tvProductExplainTitle;
    @Bind(R.id.tv_product_explain)
    TextView tvProductExplain;
    @Bind(R.id.ll_product_explain)
    LinearLayout llProductExplain;
    @Bind(R.id.tv_special_explain_title)
    TextView tvSpecialExplainTitle;
    @Bind(R.id.tv_special_explain)
    TextView tvSpecialExplain;
    @Bind(R.id.ll_special_explain)
    LinearLayout llSpecialExplain;

    /**
     * Only this one-argument constructor exists, so the view is built in code rather than inflated
     * from XML.
     */
    public OrderFillinProductView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_fillin_product_explain, this);
        // Binding must follow the inflate call, since the bound ids belong to the children just
        // added.
        ButterKnife.bind(this);
    }

    public void initView(String productExplainTitle, String specialExplainTitle, String specialExplain, boolean isInvoiceGone) {
        // The product title is set even when the product section below ends up hidden.
        tvProductExplainTitle.setText(productExplainTitle);

        // 特殊说明：标题和内容都有时才显示
        if (TextUtils.isEmpty(specialExplainTitle) || TextUtils.isEmpty(specialExplain)) {
            llSpecialExplain.setVisibility(GONE);
        } else {
            llSpecialExplain.setVisibility(VISIBLE);
            tvSpecialExplain.setText(specialExplain);
            tvSpecialExplainTitle.setText(specialExplainTitle);
        }

        // 产品说明
        StringBuilder productExplain = new StringBuilder();

        // 不支持发票时的提示
        if (isInvoiceGone) {
            productExplain.append(getContext().getString(R.string.fillin_no_support_invoice_tips));
        }

        // With isInvoiceGone false the builder stays empty and the product section is hidden. With
        // it true, the section shows the tip, unless that string resource is empty.
        if (TextUtils.isEmpty(productExplain.toString())) {
            llProductExplain.setVisibility(GONE);
        } else {
            llProductExplain.setVisibility(VISIBLE);
            tvProductExplain.setText(productExplain.toString());
        }
    }
}
