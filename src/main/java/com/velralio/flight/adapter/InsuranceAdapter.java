/*
 * Lists an order's insurance products, one row per OrderDetailInsuranceInfo, each with a nested
 * list of claim entries. createViewHolder always inflates the same row layout. bindViewHolder
 * casts the holder and passes it to renderInsuranceItemView, which fills the name, tips, info icon
 * and quantity. It then rebuilds the claim rows with buildClaimItemView. A claim row opens
 * WebViewActivity unless the claim code marks it complete.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.entity.response.ClaimInfo;
import com.velralio.flight.entity.response.OrderDetailInsuranceInfo;
import com.velralio.flight.web.WebViewActivity;

import java.util.Locale;

public class InsuranceAdapter extends ElongBaseAdapter<OrderDetailInsuranceInfo> {

    public InsuranceAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {
        final OrderDetailInsuranceInfo insuranceInfo = getItem(position);
        InsuranceViewHolder holder = (InsuranceViewHolder) viewHolder;
        renderInsuranceItemView(insuranceInfo, holder);
    }

    private void renderInsuranceItemView(OrderDetailInsuranceInfo insuranceInfo, InsuranceViewHolder holder) {
        // Example: name "X" with sequenceDesc "1" shows "X(1)". An empty sequenceDesc shows the
        // name alone.
        holder.tvInsuranceName.setText(!TextUtils.isEmpty(insuranceInfo.sequenceDesc) ? String.format("%s(%s)", insuranceInfo.insuranceName, insuranceInfo.sequenceDesc) : insuranceInfo.insuranceName);
        if (!TextUtils.isEmpty(insuranceInfo.insuranceDesc)) {
            holder.tvInsuranceTips.setVisibility(View.VISIBLE);
            holder.tvInsuranceTips.setText(insuranceInfo.insuranceDesc);
        } else {
            holder.tvInsuranceTips.setVisibility(View.GONE);
        }
        // The info icon is placed on the right only when insureProductDetail is present. Otherwise
        // it is cleared, so a reused row does not keep an earlier icon.
        if (TextUtils.isEmpty(insuranceInfo.insureProductDetail)) {
            holder.tvInsuranceName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            holder.tvInsuranceName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_information, 0);
        }
        // Example: a quantity of 2 shows "2人".
        holder.tvInsurancePrice.setText(String.format(Locale.getDefault(), "%d人", insuranceInfo.quantity));

        if (insuranceInfo.claimInfos != null && !insuranceInfo.claimInfos.isEmpty()) {
            holder.informationWrapper.setVisibility(View.VISIBLE);
            // Old claim views are removed first, or a reused row would collect claim entries from
            // every earlier bind.
            holder.informationWrapper.removeAllViews();

            int size = insuranceInfo.claimInfos.size();
            for (int i = 0; i < size; i++) {
                final ClaimInfo claimInfo = insuranceInfo.claimInfos.get(i);
                // Null entries are skipped, so a list holding only nulls leaves the wrapper
                // visible but empty.
                if (claimInfo != null) {
                    View claimItemView = buildClaimItemView(holder.informationWrapper, claimInfo);
                    holder.informationWrapper.addView(claimItemView);
                }

            }
        } else {
            holder.informationWrapper.setVisibility(View.GONE);
        }

    }

    private View buildClaimItemView(LinearLayout informationWrapper, final ClaimInfo claimInfo) {
        // Inflated with the wrapper as parent to get its layout params, but not attached; the
        // caller adds the view itself.
        View claimView = LayoutInflater.from(mContext).inflate(R.layout.insurance_claim_item_layout, informationWrapper, false);
        TextView claims_text = ButterKnife.findById(claimView, R.id.claims_text);
        TextView sequence = ButterKnife.findById(claimView, R.id.sequence);
        sequence.setVisibility(TextUtils.isEmpty(claimInfo.sequenceDesc) ? View.GONE : View.VISIBLE);
        sequence.setText(claimInfo.sequenceDesc);
        claims_text.setText(claimInfo.claimDesc);
        // Complete claims get a fixed color constant. Every other code gets the common_blue
        // resource color.
        claims_text.setTextColor(claimInfo.claimDescCode == ClaimInfo.CLIAM_CODE_COMPLETE ? 2134879733 : mContext.getResources().getColor(R.color.common_blue));

        claimView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on complete claims do nothing. Other claims open the web page with the
                // "insurance_id" and "title" extras.
                if (claimInfo.claimDescCode != ClaimInfo.CLIAM_CODE_COMPLETE) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("insurance_id", claimInfo.insuranceId);
                    intent.putExtra("title", claimInfo.claimDesc);
                    mContext.startActivity(intent);
                }
            }
        });
        return claimView;
    }

    @Override
    protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.insurance_item, parent, false);
        return new InsuranceViewHolder(convertView);
    }

    static class InsuranceViewHolder extends ViewHolder {

        @Bind(R.id.tv_insurance_price)
        TextView tvInsurancePrice;
        @Bind(R.id.tv_insurance_name)
        TextView tvInsuranceName;
        @Bind(R.id.tv_insurance_tips)
        TextView tvInsuranceTips;
        @Bind(R.id.information_wrapper)
        LinearLayout informationWrapper;

        public InsuranceViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
