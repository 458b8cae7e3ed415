/*
 * List adapter for a flight's cabin prices, with two kinds of row. Items with itemType 1 become a
 * low-price recommendation row built as a LowPriceView. Every other item becomes a cabin row
 * inflated from flights_site_change_list_item and held by a MyViewHolder. createViewHolder and
 * bindViewHolder both choose the kind from itemType, so the holder cast during binding always
 * matches the row that was created. Cabin rows show the name, prices, labels and ticket count, and
 * hand booking and rule taps to the listeners from the constructor. setLowPriceSwitch and
 * setImageUrlAndTxt store state that is read only when rows are bound.
 */
package com.velralio.flight.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.response.CabinPrice;
import com.velralio.flight.entity.response.DirectSaleIcon;
import com.velralio.flight.manager.CabinDetailLabelsManager;
import com.velralio.flight.manager.FlightConfigManager;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.LowPriceView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

public class FlightCabinsAdapter extends ElongBaseAdapter<CabinPrice> {
    /**
     * View type 0 is the cabin row and 1 is the low-price row. getItemViewType returns only these
     * two values.
     */
    private static final int ITEM_TYPE_COUNT = 2;
    /**
     * Null drawables for an empty URI and while loading, so the direct-sales icon stays blank
     * until its image arrives. Loaded images are cached in memory and on disk.
     */
    private DisplayImageOptions m_options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri((Drawable) null)
            .showImageOnLoading((Drawable) null)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true)
            .cacheOnDisk(true).build();
    /**
     * Gets the tapped CabinPrice when a cabin row's book area or double-order button is pressed.
     */
    private CabinBookListener mListener;
    private PolicyRulesListener pListener;
    private LowPriceErrorListener mLowPriceErrorListener;
    /**
     * Kept so createViewHolder can build a LowPriceView. Binding code uses the base class's
     * mContext instead.
     */
    private Context context;
    /**
     * imageUrl and imageTxt are passed to the low-price row each time it is bound.
     */
    private String imageUrl;
    private String imageTxt;
    /**
     * When true, row 0 gets the top-row background instead of the normal item background.
     */
    private boolean lowPriceSwitch;

    public FlightCabinsAdapter(Context context,
                               CabinBookListener listener, PolicyRulesListener pListener) {
        super(context);
        mListener = listener;
        this.pListener = pListener;
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Only itemType 1 maps to type 1. Any other value, for example 2, maps to 0 and is drawn
        // as a cabin row.
        return getItem(position).itemType == 1 ? 1 : 0;
    }

    /**
     * Only itemType 0 is enabled. The low-price row and any cabin row with an itemType other than
     * 0 are not enabled.
     */
    public boolean isEnabled(int position) {
        return getItem(position).itemType == 0;
    }

    /**
     * The value is read in bindItemView, so it affects only rows bound after this call.
     */
    public void setLowPriceSwitch(boolean lowPriceSwitch) {
        this.lowPriceSwitch = lowPriceSwitch;
    }

    public void setImageUrlAndTxt(String imageUrl, String imageTxt) {
        this.imageUrl = imageUrl;
        this.imageTxt = imageTxt;
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder viewHolder,
                                  View convertView, ViewGroup parent) {
        CabinPrice cabinPrice = getItem(position);
        // The default branch repeats case 0, in line with getItemViewType, which creates a
        // MyViewHolder for every itemType other than 1.
        switch (cabinPrice.itemType) {
            case 1:
                bindLowPriceHolder((LowPriceHolder) viewHolder, cabinPrice);
                break;
            case 0:
                bindItemView(position, (MyViewHolder) viewHolder, cabinPrice);
                break;
            default:
                bindItemView(position, (MyViewHolder) viewHolder, cabinPrice);
                break;
        }
    }

    // 低价推荐
    private void bindLowPriceHolder(LowPriceHolder lowPriceHolder, CabinPrice cabinPrice) {
        // The three checks below run independently rather than as else-ifs. For a response with
        // IsError set and an empty price list, showLoadingView is called first and
        // showLoadErrorView after it. Content is shown only for a response that is not an error
        // and has a non-empty price list.
        LowPriceView lowPriceView = (LowPriceView) lowPriceHolder.convertView;
        lowPriceView.setImageUrlAndTxt(imageUrl, imageTxt);
        if (cabinPrice.lowPriceResp == null || cabinPrice.lowPriceResp.priceList == null || cabinPrice.lowPriceResp.priceList.isEmpty()) {
            lowPriceView.showLoadingView();
        }
        if (cabinPrice.lowPriceResp != null && cabinPrice.lowPriceResp.IsError) {
            lowPriceView.showLoadErrorView();
        }
        if (cabinPrice.lowPriceResp != null && !cabinPrice.lowPriceResp.IsError && cabinPrice.lowPriceResp.priceList != null && !cabinPrice.lowPriceResp.priceList.isEmpty()) {
            lowPriceView.showContentView();
            lowPriceView.setData(cabinPrice.lowPriceResp);
        }
        // Set again on every bind. It does nothing until setLowPriceErrorListener has supplied a
        // listener.
        lowPriceView.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLowPriceErrorListener != null) {
                    mLowPriceErrorListener.lowPriceError();
                }
            }
        });
    }

    /**
     * The whole binding runs inside one try. If anything throws, the row is left as far as it got,
     * and the error is reported instead of being rethrown.
     */
    @SuppressLint("StringFormatMatches")
    private void bindItemView(final int position, final MyViewHolder holder, final CabinPrice cabinPrice) {
        try {
            // 设置顶部背景，有低价推荐，then 设置另一种
            if (position == 0 && lowPriceSwitch) {
                holder.view_parent.setBackgroundResource(R.drawable.flight_cabin_top_bg);
            } else {
                holder.view_parent.setBackgroundResource(R.drawable.flight_list_item_normal);
            }

            // first line
            DirectSaleIcon nameTemplate = cabinPrice.nameTemplate;
            // A null nameTemplate hides the icon and shows the plain cabin class name.
            if (nameTemplate == null) {
                holder.iv_direct_sales_icon.setVisibility(View.GONE);
                holder.tv_cabin_class_name.setText(cabinPrice.cabinClassName);
                // Clears the discount text so a reused row does not keep the previous cabin's
                // text.
                holder.flights_site_change_list_item_cabin.setText(null);
            } else {
                // The icon is hidden when iconUrl is empty, but the load is still requested. With
                // m_options, an empty URI shows no image.
                holder.iv_direct_sales_icon.setVisibility(TextUtils.isEmpty(nameTemplate.iconUrl) ? View.GONE : View.VISIBLE);
                ImageLoader.getInstance().displayImage(nameTemplate.iconUrl, holder.iv_direct_sales_icon, m_options);
                // An empty title falls back to cabinClassName. For example, a template with title
                // "" shows the cabin class name instead.
                holder.tv_cabin_class_name.setText(TextUtils.isEmpty(nameTemplate.title) ? cabinPrice.cabinClassName : nameTemplate.title);
                holder.flights_site_change_list_item_cabin.setText(nameTemplate.discountDesc);
            }

            //second line
            String tempString = String.valueOf(cabinPrice.adultSalePrice);
            // The text is the string form of adultSalePrice, whatever its field type gives. The
            // "%s" format does not change it.
            holder.main_price.setText(String.format("%s",tempString));
            TextPaint tp = holder.main_price.getPaint();
            // The paint is set on every bind, so bold applies only when boldPrice is 1 and is
            // switched off again for reused rows.
            tp.setFakeBoldText(cabinPrice.boldPrice == 1);

            //labels
            CabinDetailLabelsManager.getInstance().showLabel(mContext, holder, cabinPrice.promptLabels);

            // Obtained here and changed once both branches below have run.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.price_wrapper.getLayoutParams();

            //双人特惠
            if (cabinPrice.doubleOrderEntrance != null) {
                // The double-order entrance replaces the child and infant prices, so both are
                // hidden in this branch.
                holder.rlDoubleOrder.setVisibility(View.VISIBLE);
                holder.tvDescUnderThePrice.setVisibility(TextUtils.isEmpty(cabinPrice.doubleOrderEntrance.descUnderThePrice) ? View.GONE : View.VISIBLE);
                holder.tvDescUnderThePrice.setText(cabinPrice.doubleOrderEntrance.descUnderThePrice);
                holder.tvDoubleOrderTips.setVisibility(TextUtils.isEmpty(cabinPrice.doubleOrderEntrance.noAddtionDesc) ? View.GONE : View.VISIBLE);
                holder.tvDoubleOrderTips.setText(cabinPrice.doubleOrderEntrance.noAddtionDesc);

                holder.child_price.setVisibility(View.GONE);
                holder.baby_price.setVisibility(View.GONE);
            } else {
                holder.rlDoubleOrder.setVisibility(View.GONE);
                holder.tvDescUnderThePrice.setVisibility(View.GONE);
                // Both prices start hidden. isBaby "3" shows both, "2" shows the infant price, "1"
                // shows the child price, and any other or empty value shows neither.
                int isShowBaby = View.GONE;
                int isShowChild = View.GONE;
                String isBaby = FlightConfigManager.getInstance(mContext).isBaby;
                if (!TextUtils.isEmpty(isBaby)) {
                    switch (isBaby) {
                        case BABY_CHILD:
                            isShowBaby = View.VISIBLE;
                            isShowChild = View.VISIBLE;
                            break;
                        case BABY:
                            isShowBaby = View.VISIBLE;
                            break;
                        case CHILD:
                            isShowChild = View.VISIBLE;
                            break;
                    }
                }
                holder.baby_price.setText(String.format("婴儿¥%s",cabinPrice.infantSalePrice));   // 婴儿
                holder.child_price.setText(String.format("儿童¥%s",cabinPrice.childSalePrice));  // 儿童

                holder.baby_price.setVisibility(isShowBaby);   // 婴儿
                holder.child_price.setVisibility(isShowChild);
                // Passes the "¥"-plus-price part of the text set above, together with a colour
                // string, to Utils.setSpannableText.
                Utils.setSpannableText(holder.child_price, "¥" + cabinPrice.childSalePrice, "#fd7266");
                Utils.setSpannableText(holder.baby_price, "¥" + cabinPrice.infantSalePrice, "#fd7266");
            }
            // A subject of 0 removes the CENTER_VERTICAL rule. setLayoutParams then applies the
            // changed params to the view.
            params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            holder.price_wrapper.setLayoutParams(params);

            //ticketCount
            if (cabinPrice.ticketCount == 0) {
                holder.ll_cabin_item_book.setBackgroundResource(R.drawable.cabin_list_item_book_bg_grey);
                holder.tv_tik_number_item.setVisibility(View.VISIBLE);
                holder.tv_tik_number_item.setText("已售完");
                holder.tv_tik_number_item.setTextColor(mContext.getResources().getColor(R.color.common_light_gray));
            } else if (cabinPrice.ticketCount > 0 && cabinPrice.ticketCount < 10) {
                holder.tv_tik_number_item.setVisibility(View.VISIBLE);
                holder.tv_tik_number_item.setText(String.format(mContext.getString(R.string.field_remain_tickets), cabinPrice.ticketCount));
                holder.ll_cabin_item_book.setBackgroundResource(R.drawable.cabin_list_item_book_bg);
                holder.tv_tik_number_item.setTextColor(mContext.getResources().getColor(R.color.common_red));
            } else {
                holder.tv_tik_number_item.setVisibility(View.GONE);
                holder.ll_cabin_item_book.setBackgroundResource(R.drawable.cabin_list_item_book_bg);
            }

            if (cabinPrice.ticketCount == 0) {
                // Clears both listeners so a reused row cannot book a sold-out cabin. Only a count
                // of exactly 0 reaches here, so negative counts stay clickable.
                holder.ll_cabin_item_book.setOnClickListener(null);
                holder.tvDoubleOrder.setOnClickListener(null);
            } else {
                holder.ll_cabin_item_book.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The chosen path is written onto the item itself: from 3 with
                        // configAddition 1 when a double-order entrance exists, otherwise from 1.
                        // These values stay on the item the listener receives.
                        if (cabinPrice.doubleOrderEntrance != null) {
                            cabinPrice.doubleOrderEntrance.configAddition = 1;
                            cabinPrice.from = 3;
                        } else {
                            cabinPrice.from = 1;
                        }
                        mListener.book(cabinPrice);
                        EventReportTools.sendPageSpotEvent("FlightDetailPage", "XDetailInsureEnter");
                    }
                });
                holder.tvDoubleOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets configAddition 2 and from 2 on the item. This reads
                        // doubleOrderEntrance directly, and rlDoubleOrder is visible only when
                        // that entrance exists.
                        cabinPrice.doubleOrderEntrance.configAddition = 2;
                        cabinPrice.from = 2;
                        mListener.book(cabinPrice);
                        EventReportTools.sendPageSpotEvent("FlightDetailPage", "XDetailGeneralEnter");
                    }
                });
            }
            //set policy Rules listener
            holder.flight_site_rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goPolicyRule(position);

                }
            });

            // The luggage label and the rule view both open the same policy rule, using the
            // position captured when the row was bound.
            holder.luggage_holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goPolicyRule(position);
                }
            });
            // An empty luggage label hides the view, so no stale label shows on a reused row.
            if (TextUtils.isEmpty(cabinPrice.luggageLabel)) {
                holder.luggage_holder.setVisibility(View.GONE);
            } else {
                holder.luggage_holder.setVisibility(View.VISIBLE);
                holder.luggage_holder.setText(cabinPrice.luggageLabel);
            }
        } catch (Exception e) {
            // Reports the exception text with a fixed tag to MobclickAgent, then prints the stack
            // trace.
            MobclickAgent.reportError(mContext, "FlightSiteChangeActivity.onListItemPopulate.updateSiteInfo.error"
                    + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Sends the refund-page spot event, then reads the item again from mItems at the stored
     * position. It passes that item and its flightCabinExt to pListener.
     */
    private void goPolicyRule(int position) {
        EventReportTools.sendPageSpotEvent("FlightDetailPage", "XDetailRefundPage");
        CabinPrice mCabinPrice = mItems.get(position);
        pListener.getPolicyRule(mCabinPrice.flightCabinExt, mCabinPrice);
    }

    class LowPriceHolder extends ViewHolder {

        LowPriceHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Type 1 builds a LowPriceView in code from the stored context. Every other type inflates the
     * cabin layout against parent with attachToRoot false, so it gets parent-based layout params
     * without being added to the parent.
     */
    @Override
    protected ViewHolder createViewHolder(int position, LayoutInflater inflater,
                                          ViewGroup parent) {
        ViewHolder holder;
        switch (getItemViewType(position)) {
            case 1:
                LowPriceView lowPriceView = new LowPriceView(context);
                holder = new LowPriceHolder(lowPriceView);
                break;
            default:
                holder = new MyViewHolder(inflater.inflate(R.layout.flights_site_change_list_item, parent, false));
                break;
        }
        return holder;
    }

    public interface CabinBookListener {
        void book(CabinPrice cabinPrice);
    }

    public interface PolicyRulesListener {
        void getPolicyRule(String flightCabinExt, CabinPrice cabinPrice);
    }

    /**
     * Optional. Without it, taps on the low-price error view do nothing.
     */
    public void setLowPriceErrorListener(LowPriceErrorListener lowPriceErrorListener) {
        this.mLowPriceErrorListener = lowPriceErrorListener;
    }

    public interface LowPriceErrorListener {
        void lowPriceError();
    }

    public class MyViewHolder extends ViewHolder {
        @Bind(R.id.ll_prompt_parent_left)
        public LinearLayout ll_prompt_parent;
        @Bind(R.id.price_wrapper)
        public LinearLayout price_wrapper;
        @Bind(R.id.iv_direct_sales_icon)
        ImageView iv_direct_sales_icon;
        @Bind(R.id.tv_cabin_class_name)
        TextView tv_cabin_class_name;
        @Bind(R.id.flights_site_change_list_item_cabin)
        TextView flights_site_change_list_item_cabin;
        @Bind(R.id.main_price)
        TextView main_price;
        @Bind(R.id.tv_child_price)
        TextView child_price;
        @Bind(R.id.tv_baby_price)
        TextView baby_price;
        @Bind(R.id.tv_tik_number_item)
        TextView tv_tik_number_item;
        @Bind(R.id.ll_cabin_item_book)
        LinearLayout ll_cabin_item_book;
        @Bind(R.id.flight_site_rule)
        View flight_site_rule;
        @Bind(R.id.luggage_holder)
        TextView luggage_holder;
        @Bind(R.id.tv_desc_under_the_price)
        TextView tvDescUnderThePrice;
        @Bind(R.id.tv_double_order)
        TextView tvDoubleOrder;
        @Bind(R.id.tv_double_order_tips)
        TextView tvDoubleOrderTips;
        @Bind(R.id.rl_double_order)
        RelativeLayout rlDoubleOrder;
        @Bind(R.id.view_parent)
        View view_parent;

        MyViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

    }

    /**
     * These are the codes compared against FlightConfigManager's isBaby to decide which of the
     * child and infant prices to show.
     */
    private static final String BABY_CHILD = "3";
    private static final String BABY = "2";
    private static final String CHILD = "1";

}
