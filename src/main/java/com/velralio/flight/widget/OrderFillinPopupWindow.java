/*
 * Shows a full-screen, focusable popup that pages through a caller-supplied list of views, with a
 * radio-button indicator kept in step with the current page. The constructor inflates the layout
 * and binds the annotated fields with ButterKnife. It then attaches an adapter that serves the
 * list's views directly and sets the popup's size, focus, background and content. setChecked moves
 * the pager from outside, and the close image dismisses the popup.
 */
package com.velralio.flight.widget;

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

/**
 * Desc: 填写订单页PopupWindow
 *
 */
public class OrderFillinPopupWindow extends PopupWindow {
    @Bind(R.id.vp_fillin)
    ViewPager vpFillin;
    @Bind(R.id.rg_fillin_indicator)
    RadioGroup rgFillinIndicator;
    @Bind(R.id.rb_indicator_remark)
    RadioButton rbIndicatorRemark;
    @Bind(R.id.rb_indicator_children)
    RadioButton rbIndicatorChildren;
    @Bind(R.id.rb_indicator_explain)
    RadioButton rbIndicatorExplain;

    public OrderFillinPopupWindow(Context context, final List<View> views) {
        View fillinView = LayoutInflater.from(context).inflate(R.layout.popup_order_fillin, null);
        ButterKnife.bind(this, fillinView);

        // With two or fewer pages the third indicator is hidden.
        if (views.size() <= 2) {
            rbIndicatorExplain.setVisibility(View.GONE);
        }
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is the caller's own view object, added at index 0 and returned as its
                // key, which isViewFromObject matches by identity.
                container.addView(views.get(position), 0);
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }
        };
        vpFillin.setAdapter(pagerAdapter);
        // Two pages kept on each side means that, with three pages, none is ever destroyed while
        // the popup lives.
        vpFillin.setOffscreenPageLimit(2);
        vpFillin.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // do nothing
            }

            @Override
            public void onPageSelected(int i) {
                // Only indexes 0 to 2 have indicators; a later page leaves the previous check in
                // place.
                if (i == 0) {
                    rbIndicatorRemark.setChecked(true);
                } else if (i == 1) {
                    rbIndicatorChildren.setChecked(true);
                } else if (i == 2) {
                    rbIndicatorExplain.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // do nothing
            }
        });
        vpFillin.setCurrentItem(0);


        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(fillinView);
    }

    /**
     * 设置viewpager选中项
     *
     * @param which 页面位置
     */
    public void setChecked(int which) {
        // ViewPager clamps an out-of-range index to the first or last page.
        vpFillin.setCurrentItem(which);
    }

    @OnClick(R.id.im_close_fillin)
    public void onClick() {
        dismiss();
    }
}
