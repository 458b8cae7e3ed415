/*
 * Shows a popup with one meal product's picture, prices, purchase limit and detail images, and
 * lets the user pick a quantity before confirming. The constructor inflates the layout, binds the
 * fields and routes the add, remove and confirm buttons to onClick. showMealDetailInfo then fills
 * the views and seeds the count and limit that onClick adjusts. Confirming closes the popup and
 * hands the product and chosen count to the listener, if one is set.
 */
package com.velralio.flight.widget;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.response.TpciProductDetailInfoDTO;
import com.velralio.flight.entity.response.TpsiImgInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 机票餐食详情
 */
public class FlightMealDetailPopup extends BasePopupWindow {

    @Bind(R.id.image_holder) LinearLayout image_holder;
    @Bind(R.id.des) TextView text_des;
    @Bind(R.id.name) TextView name;
    @Bind(R.id.meal_image) ImageView meal_image;
    @Bind(R.id.price) TextView price;
    @Bind(R.id.origin_price) TextView origin_price;
    @Bind(R.id.meal_max) TextView meal_max;
    @Bind(R.id.meal_count) TextView meal_count;

    private TpciProductDetailInfoDTO mProductDetailInfo;
    /**
     * Working quantity, seeded from mealCount and changed only by the add and remove buttons; it
     * is never written back to the product.
     */
    private int mTempCount;
    /**
     * Keeps its previous value, 0 on a fresh popup, when a product has no controlInfo, which
     * blocks adding.
     */
    private int mMaxCount;

    public FlightMealDetailPopup(Activity context) {
        super(context);
        View view = inflateView(R.layout.fillin_meal_detail_info_layout);
        setContentLayout(view);
        setBaseViewBackground(0);
        hideNullView();
        // Fields are bound here, so showMealDetailInfo must not run before construction finishes.
        ButterKnife.bind(this, view);

        view.findViewById(R.id.meal_add).setOnClickListener(this);
        view.findViewById(R.id.meal_del).setOnClickListener(this);
        view.findViewById(R.id.sure).setOnClickListener(this);
    }

    @SuppressWarnings("deprecation")
    public void showMealDetailInfo(TpciProductDetailInfoDTO itemInfo){
        // Stored before the null check, so confirming after a null product passes null to the
        // listener with the previous count.
        mProductDetailInfo = itemInfo;
        if(itemInfo == null || itemInfo.showInfo == null) return;

        mTempCount = itemInfo.mealCount;
        meal_count.setText(mTempCount + "份");
        origin_price.setText("¥" +itemInfo.showInfo.marketPrice);
        // setFlags replaces all paint flags with strike-through plus anti-alias.
        origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线
        price.setText(itemInfo.showInfo.salePrice);
        name.setText(itemInfo.showInfo.productName);


        ImageLoader.getInstance().displayImage(itemInfo.showInfo.saleImg, meal_image, m_options);
        if(itemInfo.controlInfo != null){
            mMaxCount = itemInfo.controlInfo.saleMaxCount;
            // A limit of 3 renders as （限购3份）.
            meal_max.setText(String.format("（限购%s份）", itemInfo.controlInfo.saleMaxCount + ""));
        }

        if(itemInfo.showInfo.detailImgList != null && !itemInfo.showInfo.detailImgList.isEmpty()) {
            // Only the first detail image's description is shown. With no list, the previous
            // product's text stays.
            text_des.setText(itemInfo.showInfo.detailImgList.get(0).description);
        }

        // Clearing first stops rows from piling up when the popup is shown again.
        image_holder.removeAllViews();
        if(itemInfo.showInfo.productImg != null && !itemInfo.showInfo.productImg.isEmpty()){
            List<TpsiImgInfo> productImg = itemInfo.showInfo.productImg;
            for (TpsiImgInfo imgInfo : productImg){
                View view = LayoutInflater.from(mContext).inflate(R.layout.map_image_holder_view, null);
                TextView des = (TextView) view.findViewById(R.id.des);
                ImageView img = (ImageView) view.findViewById(R.id.image);
                des.setText(imgInfo.description);
                // The default drawable shows until the loader replaces it.
                img.setImageResource(R.drawable.ancillary_default);
                ImageLoader.getInstance().displayImage(imgInfo.url, img, m_options);
                image_holder.addView(view);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.meal_del:
                // The count stops at 0; further taps change nothing and send no event.
                if(mTempCount > 0) {
                    mTempCount--;
                    meal_count.setText(mTempCount + "份");
                    EventReportTools.sendPageSpotEvent("FlightOrderFillPage","DiningDescMinus");
                }
                break;
            case R.id.meal_add:
                // With mMaxCount 2 and count 2, add does nothing. A seeded count above the limit
                // can only go down.
                if(mTempCount < mMaxCount) {
                    mTempCount++;
                    meal_count.setText(mTempCount + "份");
                    EventReportTools.sendPageSpotEvent("FlightOrderFillPage","DiningDescPlus");
                }
                break;
            case R.id.sure:
                // The popup closes before the listener is called.
                dismissPopup();
                if(mOnMealSureClickListener != null)
                    mOnMealSureClickListener.mealSureClick(mProductDetailInfo, mTempCount);
                break;
        }
    }

    private OnMealSureClickListener mOnMealSureClickListener;

    public void setOnMealSureClickListener(OnMealSureClickListener mOnMealSureClickListener) {
        this.mOnMealSureClickListener = mOnMealSureClickListener;
    }

    /**
     * Receives the product given to showMealDetailInfo and the chosen quantity.
     */
    public interface OnMealSureClickListener{
        void mealSureClick(TpciProductDetailInfoDTO itemInfo, int mealCount);
    }
}
