/*
 * A popup shows one detail page per ancillary product in a ViewPager, with a matching tab strip,
 * and lets the user tick products before confirming. The constructor inflates the layout and finds
 * the pager, confirm button and tab container. initTabAndViews then builds each page through
 * initCurrentViewData and seeds isCheckList from every product's hasSelect. Checkbox changes only
 * touch isCheckList; the AncillaryResp objects passed in are updated only when confirm is pressed,
 * and then the listener is told. Tab clicks move the pager, and page changes select the matching
 * tab.
 */
package com.velralio.flight.widget;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.response.AncillaryResp;
import com.velralio.flight.entity.response.AncillaryRespDetail;
import com.velralio.flight.widget.tab.FlightTabLayout;
import com.velralio.flight.widget.tab.TabOnClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 机票增值产品详细介绍
 */
public class AncillaryDetailPopupWindow extends BasePopupWindow {
    private ViewPager mViewPager;
    private Activity mActivity;

    /**
     * One inflated page per product, at the same index as mAncillaryResps and isCheckList. The
     * adapter reuses these views rather than inflating pages on demand.
     */
    private ArrayList<View> mViewLists = new ArrayList<>();
    private FlightTabLayout mTabLayout;
    private List<AncillaryResp> mAncillaryResps;
    /**
     * Tab index handed to FlightTabLayout.setSelected once the pager has its adapter.
     */
    private int mCurrentItem;

    /**
     * 选中的增值产品
     */
    private List<Boolean> isCheckList = new ArrayList<>();
    private OnConfirmClickListener onConfirmClickListener;
    private boolean isGlobal;
    /**
     * Quantity shown on free-item labels when freeMode is not "0". The short constructor passes 1.
     */
    private int customerSum;

    public AncillaryDetailPopupWindow(Activity context, List<AncillaryResp> ancillaryResp, int currentItem, boolean isGlobal, int customerSum) {
        super(context);
        this.isGlobal = isGlobal;
        this.customerSum = customerSum;
        View inflate = inflateView(R.layout.ancillary_tab_viewpager);
        setContentLayout(inflate);
        setBaseViewBackground(0);
        hideNullView();
        mViewPager = (ViewPager) inflate.findViewById(R.id.vp_viewpager);
        Button btn_confirm = (Button) inflate.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        // Assigned before initTabAndViews, which passes it to FlightTabLayout as the tab
        // container. The field is declared further down the class.
        ll_tab = (LinearLayout) inflate.findViewById(R.id.ll_tab);
        mActivity = context;
        mAncillaryResps = ancillaryResp;
        mCurrentItem = currentItem;
        initTabAndViews();
    }

    public AncillaryDetailPopupWindow(Activity context, List<AncillaryResp> ancillaryResp, int currentItem) {
        // Defaults to a domestic popup for one customer.
        this(context, ancillaryResp, currentItem, false, 1);
    }

    /**
     * 根据tab的数量 实现相应数量的viewpager 只让显示的数据发生变化
     */
    private void initTabAndViews() {

        if (mAncillaryResps != null && mAncillaryResps.size() > 0) {
            LayoutInflater layoutInflater = mActivity.getLayoutInflater();
            String[] tabTitles = new String[mAncillaryResps.size()];
            for (int i = 0; i < mAncillaryResps.size(); i++) {
                // For a global type 1 product, the tab title is originPriceName, with a fixed
                // lounge title when that is empty.
                if (mAncillaryResps.get(i).type == 1 && isGlobal) {
                    tabTitles[i] = mAncillaryResps.get(i).originPriceName;
                    if (TextUtils.isEmpty(tabTitles[i])) {
                        tabTitles[i] = "贵宾休息室";
                    }
                } else {
                    tabTitles[i] = mAncillaryResps.get(i).name;
                }
                View view = layoutInflater.inflate(R.layout.ancillary_info_layout, null, false);
                initCurrentViewData(view, i);
                mViewLists.add(view);
                // Working copy of each product's selection, written back to hasSelect only on
                // confirm.
                isCheckList.add(mAncillaryResps.get(i).hasSelect);
            }

            mTabLayout = new FlightTabLayout(mActivity, ll_tab, tabTitles, new TabOnClickListener() {

                @Override
                public void onClick(int position) {
                    mViewPager.setCurrentItem(position, true);
                }
            });
        }
        MyPagerAdapter adapter = new MyPagerAdapter(mViewLists);
        mViewPager.setAdapter(adapter);
        // A limit of size − 1 keeps every page attached, so the pager never destroys any of them
        // while swiping.
        mViewPager.setOffscreenPageLimit(mAncillaryResps.size() - 1);
        if (mTabLayout != null) {
            mTabLayout.setSelected(mCurrentItem);
        }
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
     * Fills one page from the product at index. If its detail is null, the page stays as inflated,
     * with no text and no listeners.
     */
    private void initCurrentViewData(final View currentView, final int index) {
        final AncillaryResp ancillaryResp = mAncillaryResps.get(index);
        ImageView iv_ancillary = (ImageView) currentView.findViewById(R.id.iv_ancillary);
        TextView tv_ancillary_name = (TextView) currentView.findViewById(R.id.tv_ancillary_name);
        TextView tv_ancillary_desc = (TextView) currentView.findViewById(R.id.tv_ancillary_desc);
        final RelativeLayout rl_info = (RelativeLayout) currentView.findViewById(R.id.rl_info);
        final CheckBox cb_price = (CheckBox) currentView.findViewById(R.id.cb_price);
        TextView tv_desc_title = (TextView) currentView.findViewById(R.id.tv_desc_title);
        TextView tv_detailed_description = (TextView) currentView.findViewById(R.id.tv_detailed_description);
        final LinearLayout ll_images_container = (LinearLayout) currentView.findViewById(R.id.ll_images_container);
        final TextView tv_see_more = (TextView) currentView.findViewById(R.id.tv_see_more);
        final ImageView iv_see_more = (ImageView) currentView.findViewById(R.id.iv_see_more);
        AncillaryRespDetail respDetail = ancillaryResp.detail;
        if (respDetail != null) {
            if (!TextUtils.isEmpty(respDetail.url)) {
                iv_ancillary.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(respDetail.url, iv_ancillary, m_options);
            } else {
                iv_ancillary.setVisibility(View.GONE);
            }

            tv_ancillary_name.setText(respDetail.title);
            tv_ancillary_desc.setText(respDetail.titleDesc);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The price is truncated to a whole number, so a price of 39.9 shows as ¥39.
            builder.append(String.format(Locale.getDefault(), "¥%d", Double.valueOf(respDetail.price).intValue()));
            CharacterStyle colorSpan = new ForegroundColorSpan(Color.parseColor("#FF5B5B"));
            CharacterStyle forSpan = new ForegroundColorSpan(Color.parseColor("#ff888888"));
            // Red covers the price text. After "/份" is appended, the grey span covers the last two
            // characters, which are exactly "/份".
            builder.setSpan(colorSpan, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("/份");
            builder.setSpan(forSpan, builder.length() - 2, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Free items (auxType "1") show freeContent times 1 when freeMode is "0", otherwise
            // times customerSum; with customerSum 3 the label ends in "x3份". Other items show the
            // coloured price.
            if (TextUtils.equals("1", ancillaryResp.auxType)) {
                if (TextUtils.equals("0", ancillaryResp.freeMode)) {
                    cb_price.setText(String.format(Locale.getDefault(), "%sx1份", ancillaryResp.freeContent));
                } else {
                    cb_price.setText(String.format(Locale.getDefault(), "%sx%d份", ancillaryResp.freeContent, customerSum));
                }
            } else {
                cb_price.setText(builder);
            }
            // The initial state is set before the listener is attached, so it neither changes
            // isCheckList nor sends the event report.
            cb_price.setChecked(ancillaryResp.hasSelect);
            cb_price.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the working copy changes here. Ticking the global lounge product also
                    // reports a page event, on both check and uncheck.
                    isCheckList.set(index, isChecked);
                    AncillaryResp resp = mAncillaryResps.get(index);
                    if (resp.type == 1 && isGlobal) {
                        EventReportTools.sendPageSpotEvent("iFlightDetailPage", "AddYVIPRoomCheck");
                    }
                }
            });

            rl_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping anywhere on the info row toggles the checkbox, which fires the
                    // listener above.
                    cb_price.setChecked(!cb_price.isChecked());
                }
            });

            tv_desc_title.setText(respDetail.descTitle);
            tv_detailed_description.setText(respDetail.desc);

            // The image list starts hidden. The tag on tv_see_more tracks whether it is
            // "collapse"d or "open".
            ll_images_container.setVisibility(View.GONE);

            if (respDetail.descUrls != null && !respDetail.descUrls.isEmpty()) {
                tv_see_more.setVisibility(View.VISIBLE);
                iv_see_more.setVisibility(View.VISIBLE);
                tv_see_more.setText("查看更多");
                iv_see_more.setBackgroundResource(R.drawable.flight_info_arrow);
                tv_see_more.setTag("collapse");
                // Clears earlier children so repeated filling does not add the images twice.
                if (ll_images_container.getChildCount() > 0) {
                    ll_images_container.removeAllViews();
                }
                for (String imageUrl : respDetail.descUrls) {
                    ImageView iv = new ImageView(mActivity);
                    iv.setPadding(10, 10, 10, 10);
                    ImageLoader.getInstance().displayImage(imageUrl, iv, m_options);
                    ll_images_container.addView(iv);
                }
            } else {
                tv_see_more.setVisibility(View.GONE);
                iv_see_more.setVisibility(View.GONE);
            }
            tv_see_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is set only in the branch that makes this link visible, so a tap
                    // always finds "collapse" or "open".
                    if (TextUtils.equals("collapse", view.getTag().toString())) {
                        ll_images_container.setVisibility(View.VISIBLE);
                        tv_see_more.setText("收起");
                        iv_see_more.setBackgroundResource(R.drawable.flight_info_arrow_down);
                        tv_see_more.setTag("open");
                    } else {
                        ll_images_container.setVisibility(View.GONE);
                        tv_see_more.setText("查看更多");
                        iv_see_more.setBackgroundResource(R.drawable.flight_info_arrow);
                        tv_see_more.setTag("collapse");
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The base popup handles the click first, then the confirm button is checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The popup closes, then each product's hasSelect takes its checkbox value, so the
                // listener sees the updated list. Closing any other way leaves the products
                // unchanged.
                dismissPopup();
                for (int i = 0; i < isCheckList.size(); i++) {
                    mAncillaryResps.get(i).hasSelect = isCheckList.get(i);
                }
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick();
                }
                break;
            default:
                break;
        }

    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    private LinearLayout ll_tab;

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
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt page. destroyItem removes the same instance, which stays in the
            // list, so a page keeps its checkbox and expand state when it is attached again.
            container.addView(viewLists.get(position));
            return viewLists.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewLists.get(position));
        }
    }
}
