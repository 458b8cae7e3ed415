/*
 * Shows a full-screen popup that pages through caller-supplied views with a ViewPager and keeps a
 * radio-button indicator in step with the current page. The constructor inflates the layout, binds
 * the fields, wires the adapter and page listener, then sizes and configures the window.
 * setChecked lets callers jump to a page, and tapping the close icon dismisses the popup.
 */
package com.velralio.flight.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.flight.R;

import java.util.List;

public class OrderFillinPopupWindow extends PopupWindow {

    public OrderFillinPopupWindow(Context context, final List<View> views) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_order_fillin, null);
        // Binding must happen before any field below is used; until then they are null.
        ButterKnife.bind(this, contentView);

        // With two or fewer pages the third indicator is hidden; the second stays visible even
        // when there is a single page.
        if (views.size() <= 2) {
            rbIndicatorExplain.setVisibility(View.GONE);
        }
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override public int getCount() {
                return views.size();
            }

            @Override public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override public Object instantiateItem(ViewGroup container, int position) {
                // The View objects from the list are themselves added and returned, which is why
                // isViewFromObject compares by identity; each must have no other parent when it is
                // added.
                container.addView(views.get(position), 0);
                return views.get(position);
            }

            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }
        };
        vpFillin.setAdapter(pagerAdapter);
        // A limit of 2 keeps two pages on each side attached, so with up to three pages none are
        // destroyed and re-added while swiping.
        vpFillin.setOffscreenPageLimit(2);
        vpFillin.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Positions 0, 1 and 2 check the matching button; any later page leaves the indicator
            // unchanged.
            @Override public void onPageSelected(int position) {
                if (position == 0) {
                    rbIndicatorRemark.setChecked(true);
                } else if (position == 1) {
                    rbIndicatorChildren.setChecked(true);
                } else if (position == 2) {
                    rbIndicatorExplain.setChecked(true);
                }
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
        vpFillin.setCurrentItem(0);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A non-null background is what lets a focusable PopupWindow close on outside touches and
        // the back key on older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(contentView);
    }

    @Bind(R.id.vp_fillin) ViewPager vpFillin;
    @Bind(R.id.rb_indicator_remark) RadioButton rbIndicatorRemark;
    @Bind(R.id.rb_indicator_children) RadioButton rbIndicatorChildren;
    @Bind(R.id.rb_indicator_explain) RadioButton rbIndicatorExplain;
    @Bind(R.id.rg_fillin_indicator) RadioGroup rgFillinIndicator;

    /**
     * When index differs from the current page, the page listener also updates the indicator; for
     * example, setChecked(1) ends with rbIndicatorChildren checked.
     */
    public void setChecked(int index) {
        vpFillin.setCurrentItem(index);
    }

    @OnClick(R.id.iv_remark_close) public void onClick() {
        dismiss();
    }
}
