/*
 * Builds a popup sized to match its parent that shows a cabin's refund-and-change rules and its
 * product booking information as swipeable pages, together with the adult fare and a submit
 * button. The constructor inflates the layout and binds the annotated fields through ButterKnife.
 * It then builds up to two page views into mViewLists: a rule page when the refund rule carries
 * policy rules, and a product page when a product-requirement response is given. initTabAndViews
 * hands that list to a pager adapter and shows a tab bar only when both pages exist, keeping the
 * tabs and the pager in step. Binding must run first, since every later step writes into bound
 * fields.
 */
package com.velralio.flight.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.activity.FlightsInfoActivity;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.response.CabinPrice;
import com.velralio.flight.entity.response.FlightServiceLabelResp;
import com.velralio.flight.entity.response.GetProductRequireResp;
import com.velralio.flight.entity.response.GetRefundRule;
import com.velralio.flight.entity.response.PolicyRule;
import com.velralio.flight.widget.tab.FlightTabLayout;
import com.velralio.flight.widget.tab.TabOnClickListener;

import java.util.ArrayList;
import java.util.Locale;

public class FlightCabinRulesPopupWindow extends PopupWindow {

    @Bind(R.id.rl_cabin_rule_close)
    RelativeLayout rlCabinRuleClose;
    @Bind(R.id.tv_rule_name)
    TextView tv_rule_name;
    @Bind(R.id.ll_tab)
    LinearLayout ll_tab;
    @Bind(R.id.vp_viewpager)
    ViewPager mViewPager;
    /**
     * Pages for the pager in display order: the rule page, if built, always comes before the
     * product page. The adapter reads this same list.
     */
    private ArrayList<View> mViewLists = new ArrayList<>();
    @Bind(R.id.main_price)
    TextView mainPrice;
    @Bind(R.id.additional_price)
    TextView additionalPrice;
    @Bind(R.id.additional_price_symbol)
    TextView additional_price_symbol;
    @Bind(R.id.tv_flight_cabin_info_submit)
    TextView tvFlightCabinInfoSubmit;
    /**
     * Created only when both pages are shown; otherwise it stays null.
     */
    private FlightTabLayout mTabLayout;
    private GetRefundRule mRefundRule;
    private GetProductRequireResp mProductRequireResp;
    private Activity activity;

    /**
     * All setup happens here, and no further method needs calling afterwards. type 0 and type 1
     * pick fixed titles, and any other value shows productTitle. policyRules and requireResp each
     * decide whether their page exists, and cabinServiceLabel only matters when requireResp is
     * non-null.
     */
    @SuppressLint("StringFormatMatches") public FlightCabinRulesPopupWindow(final Context context, final CabinPrice cabinPrice,
                                                                            String productTitle, int type,
                                                                            final GetRefundRule policyRules,
                                                                            GetProductRequireResp requireResp, final FlightServiceLabelResp.FlightCabinServiceLabel cabinServiceLabel) {
        View view = View.inflate(context, R.layout.popup_cabin_rules, null);
        // Binding must come before any use of the annotated fields below, because they are null
        // until then.
        ButterKnife.bind(this, view);
        this.mRefundRule = policyRules;
        this.mProductRequireResp = requireResp;
        // context must be an Activity here, and the submit click below further casts it to
        // FlightsInfoActivity.
        activity = (Activity) context;


        if (type == 0) {
            tv_rule_name.setText("航司旗舰店");
        } else if (type == 1) {
            tv_rule_name.setText("艺龙特惠");
        } else {
            tv_rule_name.setText(productTitle);
        }

        // The list starts empty for each popup, so the first page added sits at index 0 and
        // matches the first tab.
        mViewLists.clear();
        PolicyRule rule = null;

        // A refund rule object whose policyRules list is null or empty builds no rule page at all,
        // so the product page, if any, becomes the only page.
        if (mRefundRule != null && mRefundRule.policyRules != null && !mRefundRule.policyRules.isEmpty()) {          //有退改签说明
            View ruleView = View.inflate(activity, R.layout.flight_rule_info, null);

            CabinRulesView viewCabinRulesAdult = (CabinRulesView) ruleView.findViewById(R.id.view_cabin_rules_adult);
            TextView tv_luggageexplain = (TextView) ruleView.findViewById(R.id.tv_luggageexplain);
            TextView tv_adult_price =   (TextView) ruleView.findViewById(R.id.tv_adult_price);
            TextView tv_adult_cabin =   (TextView) ruleView.findViewById(R.id.tv_adult_cabin);
            TextView tv_child_price =   (TextView) ruleView.findViewById(R.id.tv_child_price);
            TextView tv_child_cabin =   (TextView) ruleView.findViewById(R.id.tv_child_cabin);
            TextView tv_baby_price =   (TextView) ruleView.findViewById(R.id.tv_baby_price);

            mViewLists.add(ruleView);
            if (policyRules.policyRules == null) {
                return;
            }
            // Takes the first rule whose passenger type is 0. If none matches, rule stays null and
            // is passed as null to setCabinRule and to the luggage check.
            for (PolicyRule p : policyRules.policyRules) {
                if (p.getPassengerType() == 0) {
                    rule = p;
                    break;
                }
            }


            // Cabin class codes Y, C and F map to entries 0, 1 and 2 of the cabin_types array. Any
            // other code leaves both names null, which later shows as empty adult and child cabin
            // text.
            String[] cabinTypes = activity.getResources().getStringArray(R.array.cabin_types);
            String cabinType = null;
            String childCabinType = null;
            if ("Y".equals(cabinPrice.cabinClass) && cabinTypes.length > 0) {
                // flight_info_cabin combines the cabin type name with the fare code name, while
                // the child label keeps only the type name.
                cabinType = context.getString(R.string.flight_info_cabin, cabinTypes[0], cabinPrice.codeName);
                childCabinType = cabinTypes[0];
            }
            if ("C".equals(cabinPrice.cabinClass) && cabinTypes.length > 0) {
                cabinType = context.getString(R.string.flight_info_cabin, cabinTypes[1], cabinPrice.codeName);
                childCabinType = cabinTypes[1];
            }
            if ("F".equals(cabinPrice.cabinClass) && cabinTypes.length > 0) {
                cabinType = context.getString(R.string.flight_info_cabin, cabinTypes[2], cabinPrice.codeName);
                childCabinType = cabinTypes[2];
            }
            // For adultSalePrice 880, String.valueOf gives "880", which fills the
            // flight_order_price format, and a fixed tax-excluded note follows.
            String price = context.getString(R.string.flight_order_price, String.valueOf(cabinPrice.adultSalePrice)) + " （不含税）";

            viewCabinRulesAdult.setCabinRule(rule, cabinType, price);
            // A missing rule or a blank luggage note falls back to a fixed text that defers to the
            // airline's rules.
            if (rule!=null&&!TextUtils.isEmpty(rule.getLuggageNote()))
            {
                tv_luggageexplain.setText(rule.getLuggageNote());
            }else {
                tv_luggageexplain.setText("以航司规定为准");
            }

            //填充下面价格和舱位名称布局
            tv_adult_price.setText(String.format(Locale.getDefault(), "票价：¥%d", cabinPrice.adultSalePrice));
            tv_adult_cabin.setText(String.format(Locale.getDefault(), "%s", cabinType == null ? "" : cabinType));//成人舱位名称
            // A child price of zero or less shows a not-supported text and leaves the child cabin
            // text as the layout set it. The infant branch below works the same way, without a
            // cabin text.
            if (cabinPrice.childSalePrice<=0)
            {
                tv_child_price.setText("暂不支持儿童票");
            }else
            {
                tv_child_price.setText(String.format(Locale.getDefault(), "票价：¥%d", cabinPrice.childSalePrice));//儿童票价
                tv_child_cabin.setText(String.format(Locale.getDefault(), "%s", childCabinType == null ? "" : childCabinType));//儿童舱位名称
            }

            if (cabinPrice.infantSalePrice<=0)
            {
                tv_baby_price.setText("暂不支持婴儿票");
            }else
            {
                tv_baby_price.setText(String.format(Locale.getDefault(), "票价：¥%d", cabinPrice.infantSalePrice));//婴儿票价
            }

        }

        // This page is added after the rule page, so when both are present the product page is
        // index 1.
        if (mProductRequireResp != null) {
            View preBookDeclareView = View.inflate(activity, R.layout.flight_product_info, null);
            mViewLists.add(preBookDeclareView);
            TextView tv_product_features = (TextView) preBookDeclareView.findViewById(R.id.tv_product_features);  //产品特色
            LinearLayout ll_product_features_container = (LinearLayout) preBookDeclareView.findViewById(R.id.ll_product_features_container);  //产品特色
            TextView tv_product_require = (TextView) preBookDeclareView.findViewById(R.id.tv_product_require);  //预订要求
            LinearLayout ll_product_require_container = (LinearLayout) preBookDeclareView.findViewById(R.id.ll_product_require_container);  //预订要求
            TextView tv_product_desc = (TextView) preBookDeclareView.findViewById(R.id.tv_product_desc);  //产品说明
            LinearLayout ll_product_desc_container = (LinearLayout) preBookDeclareView.findViewById(R.id.ll_product_desc_container);  //产品说明

            // The features section is shown only for a non-empty label list; a null label object
            // or list hides its title and rows.
            if (cabinServiceLabel != null && cabinServiceLabel.labelList != null && !cabinServiceLabel.labelList.isEmpty()) {
                tv_product_features.setVisibility(View.VISIBLE);
                ll_product_features_container.setVisibility(View.VISIBLE);


                // labelDesc is appended to the caller's own labelList. The contains check keeps a
                // second popup built from the same label object from adding it a second time.
                if (cabinServiceLabel.labelDesc != null) {
                    if (!cabinServiceLabel.labelList.contains(cabinServiceLabel.labelDesc)) {
                        cabinServiceLabel.labelList.add(cabinServiceLabel.labelDesc);
                    }
                }

                for (int i = 0; i < cabinServiceLabel.labelList.size(); i++) {
                    View rowView = View.inflate(activity, i == 0 ? R.layout.table_row_single_first : R.layout.table_row_single_more, null);
                    TextView tv_left_title = (TextView) rowView.findViewById(R.id.tv_left_title);
                    TextView tv_right_desc = (TextView) rowView.findViewById(R.id.tv_right_desc);
                    tv_left_title.setText(cabinServiceLabel.labelList.get(i).serviceTitle);
                    tv_right_desc.setText(cabinServiceLabel.labelList.get(i).desc);
                    ll_product_features_container.addView(rowView);
                }
            } else {
                tv_product_features.setVisibility(View.GONE);
                ll_product_features_container.setVisibility(View.GONE);
            }

            // Booking requirements: the section title comes from the response, and existing rows
            // are removed before one row per item is added with tagName and remark. An absent or
            // empty item list hides the section.
            if (mProductRequireResp.productLimit != null && mProductRequireResp.productLimit.items != null && !mProductRequireResp.productLimit.items.isEmpty()) {
                tv_product_require.setText(mProductRequireResp.productLimit.title);
                ll_product_require_container.removeAllViews();
                for (int i = 0; i < mProductRequireResp.productLimit.items.size(); i++) {
                    View rowView = View.inflate(activity, i == 0 ? R.layout.table_row_single_first : R.layout.table_row_single_more, null);
                    TextView tv_left_title = (TextView) rowView.findViewById(R.id.tv_left_title);
                    TextView tv_right_desc = (TextView) rowView.findViewById(R.id.tv_right_desc);
                    tv_left_title.setText(mProductRequireResp.productLimit.items.get(i).tagName);
                    tv_right_desc.setText(mProductRequireResp.productLimit.items.get(i).remark);
                    ll_product_require_container.addView(rowView);
                }
            } else {
                tv_product_require.setVisibility(View.GONE);
                ll_product_require_container.setVisibility(View.GONE);
            }


            // Product description follows the same pattern as the requirements section above.
            if (mProductRequireResp.productDesc != null && mProductRequireResp.productDesc.items != null && !mProductRequireResp.productDesc.items.isEmpty()) {
                tv_product_desc.setText(mProductRequireResp.productDesc.title);
                ll_product_desc_container.removeAllViews();
                for (int i = 0; i < mProductRequireResp.productDesc.items.size(); i++) {
                    View rowView = View.inflate(activity, i == 0 ? R.layout.table_row_single_first : R.layout.table_row_single_more, null);
                    TextView tv_left_title = (TextView) rowView.findViewById(R.id.tv_left_title);
                    TextView tv_right_desc = (TextView) rowView.findViewById(R.id.tv_right_desc);
                    tv_left_title.setText(mProductRequireResp.productDesc.items.get(i).tagName);
                    tv_right_desc.setText(mProductRequireResp.productDesc.items.get(i).remark);
                    ll_product_desc_container.addView(rowView);
                }
            } else {
                tv_product_desc.setVisibility(View.GONE);
                ll_product_desc_container.setVisibility(View.GONE);
            }

        }
        //导航条和下面的viewpager
        initTabAndViews();

        // The price bar shows only the adult fare; the additional price and its symbol are always
        // hidden here.
        String ticketPrice = String.valueOf(cabinPrice.adultSalePrice);       //成人票价
        additionalPrice.setVisibility(View.GONE);
        additional_price_symbol.setVisibility(View.GONE);
        mainPrice.setText(String.format("%s", ticketPrice));

        // With no tickets left, the button is disabled and gets no listener, so it cannot proceed.
        if (cabinPrice.ticketCount <= 0) {
            tvFlightCabinInfoSubmit.setEnabled(false);
        } else {
            tvFlightCabinInfoSubmit.setEnabled(true);
            tvFlightCabinInfoSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the tap, passes the chosen cabinPrice to the hosting activity's
                    // checkNearSetoutTip, then closes the popup.
                    EventReportTools.sendPageSpotEvent("FlightDetailPage", "XDetailRefundBook");
                    ((FlightsInfoActivity) context).checkNearSetoutTip(cabinPrice);
                    dismiss();
                }
            });
        }

        rlCabinRuleClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The popup fills its parent in both directions. It is made focusable and given a
        // background drawable before the filled content view is set.
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);//总大小宽高均为屏幕宽高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(view);
    }

    /**
     * Must run after mViewLists is filled, since the adapter takes the list as it stands and the
     * tab decision depends on its size.
     */
    private void initTabAndViews() {
        // Tabs appear only when both responses are present and two pages were built. For example,
        // a refund rule with an empty policyRules list plus a product response gives one page, so
        // the tab bar is hidden and mTabLayout stays null.
        if (mRefundRule != null && mProductRequireResp != null && (mViewLists.size() > 1)) {           //当预定要求和退改签说明都齐全的时候,显示导航条
            ll_tab.setVisibility(View.VISIBLE);
            String[] tabTitles = new String[]{"退改签说明", "预订产品说明"};
            // Tapping a tab scrolls the pager to that page with animation. The page listener below
            // moves the tab highlight back the other way, keeping the two in step.
            mTabLayout = new FlightTabLayout(activity, ll_tab, tabTitles, new TabOnClickListener() {
                @Override
                public void onClick(int index) {
                    mViewPager.setCurrentItem(index, true);
                }
            });
            mTabLayout.setNeedWiden(true);

        } else {
            ll_tab.setVisibility(View.GONE);
        }
        MyPagerAdapter adapter = new MyPagerAdapter(mViewLists);
        mViewPager.setAdapter(adapter);
        // Only page selection matters here; scroll offsets and scroll state are ignored.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Serves the prebuilt views from the shared list. Each page's key object is the view itself,
     * so isViewFromObject is an identity check.
     */
    private class MyPagerAdapter extends PagerAdapter {

        private ArrayList<View> viewLists;

        MyPagerAdapter(ArrayList<View> viewLists) {
            this.viewLists = viewLists;
        }

        @Override
        public int getCount() {
            return viewLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {// 初始化条目
            // Adds the stored view to the pager and returns that same view as the page key.
            container.addView(viewLists.get(position));
            return viewLists.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the pager but keeps it in the list, so it can be added again
            // when the page comes back.
            container.removeView(viewLists.get(position));
        }
    }
}
