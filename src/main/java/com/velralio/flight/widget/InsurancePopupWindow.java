/*
 * Shows a full-screen popup that explains one flight insurance product from a FlightInsuranceInfo.
 * The constructor inflates the layout and binds its views through the binder. It then fills in the
 * title, the product text and an optional link, and only then sizes the window and sets its
 * content. A tap on the outer area or the close icon dismisses the window. A tap on the link opens
 * the terms page in WebViewActivity and also dismisses it.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.FlightInsuranceInfo;
import com.velralio.flight.web.WebViewActivity;

public class InsurancePopupWindow extends PopupWindow{

    @Bind(R.id.iv_insurance_close)
    ImageView ivInsuranceClose;
    @Bind(R.id.insurance_rules) TextView insuranceRules;
    @Bind(R.id.insurance_infos) TextView insuranceInfos;
    @Bind(R.id.ll_insurance_layout)
    LinearLayout llInsuranceLayout;
    @Bind(R.id.tv_insurance_title)
    TextView tvInsuranceTitle;

    public InsurancePopupWindow(final Context context, final FlightInsuranceInfo flightInsuranceInfo) {
        View insuranceWindow = LayoutInflater.from(context)
                .inflate(R.layout.popup_insurance_rules, null);

        // Binding must run before any field is used below, because until then every @Bind field is
        // null.
        ButterKnife.bind(this, insuranceWindow);

        // A tap anywhere on the root view dismisses the popup, which gives the
        // tap-outside-to-close behaviour.
        insuranceWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InsurancePopupWindow.this.dismiss();
            }
        });

        // 拦截内容区域的点击，避免触发外层的关闭
        llInsuranceLayout.setClickable(true);

        ivInsuranceClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InsurancePopupWindow.this.dismiss();
            }
        });

        // A supplied title takes priority. Without one, insuranceType 0 gets the delay-insurance
        // heading and any other value gets the accident-insurance heading.
        if(!TextUtils.isEmpty(flightInsuranceInfo.insuranceTitle)){
            tvInsuranceTitle.setText(flightInsuranceInfo.insuranceTitle);
        }else if(flightInsuranceInfo.insuranceType == 0){
            tvInsuranceTitle.setText("航空延误险说明");
        }else{
            tvInsuranceTitle.setText("航空意外险说明");
        }

        // The terms link appears only when an H5 URL is present. It opens that URL with the
        // insurance-terms label as the page title, then closes the popup.
        if(!TextUtils.isEmpty(flightInsuranceInfo.insureH5Url)){
            insuranceInfos.setVisibility(View.VISIBLE);
            insuranceInfos.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(context,WebViewActivity.class);
                    intent.putExtra("url",flightInsuranceInfo.insureH5Url);
                    intent.putExtra("title","保险细则");
                    context.startActivity(intent);
                    InsurancePopupWindow.this.dismiss();
                }
            });
        }else{
            insuranceInfos.setVisibility(View.GONE);
        }
        // Full-width semicolons become line breaks, so "A；B" is shown on two lines.
        String productDesc = flightInsuranceInfo.insureProductDetail.replaceAll("；","\n");
        insuranceRules.setText(TextUtils.isEmpty(productDesc) ? "" : productDesc);

        // Matching the parent on both axes makes the root view cover the screen, so taps outside
        // the content reach its dismiss listener.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(insuranceWindow);
    }
}
