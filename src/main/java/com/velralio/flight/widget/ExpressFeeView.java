/*
 * Shows the chosen delivery-fee option inside a form. The constructors inflate the layout into
 * this view and bind the price text and the "more" icon. setData hides the view when there are no
 * options. Otherwise it preselects the first option and reports it to the listener at once.
 * updateExpressFeeView later swaps in the text of whichever option the caller picked.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.response.ExpressFeeInfo;
import com.velralio.flight.entity.response.ExpressFeeResp;

public class ExpressFeeView extends RelativeLayout {

    @Bind(R.id.tv_express_fee_price)
    TextView    tvExpressFeePrice;
    @Bind(R.id.more)
    ImageView   more;

    /**
     * Delegates with null attrs, so both constructors run initView exactly once.
     */
    public ExpressFeeView(Context context) {
        this(context, null);
    }

    public ExpressFeeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // The layout is inflated straight into this view, which makes the bound ids children of
        // this view for ButterKnife.bind(this).
        LayoutInflater.from(getContext()).inflate(R.layout.view_fillin_express_fee, this);
        ButterKnife.bind(this);
    }

    /**
     * A null response, a null list and an empty list all lead to GONE, and in those cases the
     * listener is never called. When options exist, the listener is called synchronously, so it
     * must be non-null.
     */
    public void setData(ExpressFeeResp expressFeeResp, ExpressFeeSelectListener listener) {
        if (expressFeeResp == null) {
            setVisibility(GONE);
        } else if (expressFeeResp.mailConfigDetailList == null) {
            setVisibility(GONE);
        } else if (expressFeeResp.mailConfigDetailList.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            ExpressFeeInfo expressFeeInfo = expressFeeResp.mailConfigDetailList.get(0);
            // The first option's select flag is set on the response object itself, so the caller's
            // list reflects the default choice.
            expressFeeInfo.select = true;
            tvExpressFeePrice.setText(expressFeeInfo.mailDescription);
            listener.onExpressFeeSelected(expressFeeInfo);
            // The "more" icon appears only when there is something else to pick. One option hides
            // it, and two or more show it.
            int moreVisibility = expressFeeResp.mailConfigDetailList.size() > 1 ? VISIBLE : GONE;
            more.setVisibility(moreVisibility);
        }
    }

    public interface ExpressFeeSelectListener {
        void onExpressFeeSelected(ExpressFeeInfo expressFeeInfo);
    }

    /**
     * Only the displayed text changes. No select flags are touched, and a null argument leaves the
     * current text in place.
     */
    public void updateExpressFeeView(ExpressFeeInfo expressFeeInfo) {
        if (expressFeeInfo != null) {
            tvExpressFeePrice.setText(expressFeeInfo.mailDescription);
        }
    }
}
