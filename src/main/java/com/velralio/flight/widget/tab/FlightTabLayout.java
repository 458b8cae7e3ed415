/*
 * Builds a row of text tabs, with an underline on the selected one, inside an ll_tab LinearLayout
 * found in the activity or in a given parent view. Every change of titles, selection or widening
 * removes all tab views and inflates new ones from tab_view_btn, so style setters take effect only
 * at the next rebuild. Tapping a tab calls setSelected, which redraws the row and tells the
 * TabOnClickListener only when the index differs from the last one reported. Red dots are toggled
 * on the current child views directly.
 */
package com.velralio.flight.widget.tab;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;

//注意 需要该类的对象需要在所需控件下方建立一个ll_tab
public class FlightTabLayout {
    public FlightTabLayout(Activity activity, String[] list) {
        this(activity, list, null);
    }

    /**
     * @param activity
     * @param list     list
     * @param l        listener
     */
    public FlightTabLayout(Activity activity, String[] list, TabOnClickListener l) {
        // The colors and the activity are set before setList, because setList builds the tabs at
        // once and reads both.
        ll_tab = (LinearLayout) activity.findViewById(R.id.ll_tab);
        initDefaultColors(activity);
        this.activity = activity;
        setList(list);
        setListener(l);
    }

    /**
     * 加粗字体的构造函数
     *
     * @param activity activity
     * @param list     list
     * @param isBold   isBold
     * @param l        listener
     */
    public FlightTabLayout(Activity activity, String[] list, boolean isBold,
                           TabOnClickListener l) {
        ll_tab = (LinearLayout) activity.findViewById(R.id.ll_tab);
        // mIsBold is set before setList so the first build already draws bold titles.
        this.mIsBold = isBold;
        this.activity = activity;
        initDefaultColors(activity);
        setList(list);
        setListener(l);
    }

    /**
     * No titles are given here, so no tabs are built; setList must run before setSelected or
     * setNeedWiden, which rebuild from the list.
     */
    public FlightTabLayout(Activity activity, TabOnClickListener l,
                           int fontsize) {
        ll_tab = (LinearLayout) activity.findViewById(R.id.ll_tab);
        this.activity = activity;
        initDefaultColors(activity);
        setListener(l);
        try {
            // fontsize is a dimension resource ID converted to pixels; an unknown ID leaves
            // tv_size at -1, which keeps the layout's own text size.
            tv_size = this.activity.getResources().getDimensionPixelSize(fontsize);
        } catch (Resources.NotFoundException e) {
            tv_size = -1;
        }
    }

    public FlightTabLayout(Activity activity, View parentView, String[] list, TabOnClickListener l) {
        ll_tab = (LinearLayout) parentView.findViewById(R.id.ll_tab);
        initDefaultColors(activity);
        this.activity = activity;
        setList(list);
        setListener(l);
    }

    public FlightTabLayout(Activity activity, View parentView, TabOnClickListener l,
                           int fontsize) {
        ll_tab = (LinearLayout) parentView.findViewById(R.id.ll_tab);
        this.activity = activity;
        initDefaultColors(activity);
        setListener(l);
        try {
            tv_size = this.activity.getResources().getDimensionPixelSize(fontsize);
        } catch (Resources.NotFoundException e) {
            tv_size = -1;
        }
    }

    private void initDefaultColors(Activity activity) {
        mTitleSelectedColor = activity.getResources().getColor(R.color.main_green);
        mTitleNormalColor = activity.getResources().getColor(R.color.main_secondary);
        // The line background is stored as a resource ID rather than a resolved color, because
        // addViewList applies it with setBackgroundResource.
        mLineBackgroundRes = R.color.main_green;
    }

    private Activity activity;
    /**
     * widenId is read only when isNeedWiden is true, and it gives each tab that dimension as its
     * width.
     */
    private int widenId = R.dimen.tab_btn_width;
    private boolean isNeedWiden;
    private LinearLayout ll_tab;
    /**
     * selected starts at 0 while mCurrentIndex starts at -1, so the first build highlights tab 0
     * and the first setSelected call, even with 0, still notifies the listener.
     */
    private int selected;
    private TabOnClickListener listener;
    private String[] list;
    private int tv_size = -1;
    private int mCurrentIndex = -1;
    private int mTitleSelectedColor;
    private int mTitleNormalColor;
    private int mLineBackgroundRes;
    /**
     * A value of 0 or less keeps the underline width from the layout; a positive value scales it
     * to the title's measured width.
     */
    private float mLineWidthRate;
    private int bottom = 0;
    private boolean mIsBold;

    public void addViewList() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Clearing first keeps exactly one tab per title, and it drops the earlier tab views along
        // with any red dots shown on them.
        ll_tab.removeAllViews();
        int size = getList().length;
        for (int i = 0; i < size; i++) {
            final int index = i;
            // Inflating with ll_tab as parent but not attached yields LinearLayout.LayoutParams,
            // which the cast below relies on.
            RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.tab_view_btn, ll_tab, false);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rl.getLayoutParams();
            // When widening, the width comes from widenId, but weight 1 below still applies, so
            // leftover row space is shared among the tabs.
            if (isNeedWiden()) {
                lp = new LinearLayout.LayoutParams((int) activity.getResources()
                        .getDimension(widenId), LinearLayout.LayoutParams.WRAP_CONTENT);
            }


            lp.weight = 1;
            int tabBtnMarginTwo = (int) activity.getResources().getDimension(R.dimen.tab_btn_margin_two);
            int tabBtnMarginThree = (int) activity.getResources().getDimension(R.dimen.tab_btn_margin_three);
            // Two tabs use the two-tab margin on each side; three tabs, or any other count, use
            // the three-tab margin.
            switch (size) {
                case 2:
                    lp.setMargins(tabBtnMarginTwo, 0, tabBtnMarginTwo, 0);
                    rl.setLayoutParams(lp);
                    break;
                case 3:
                    lp.setMargins(tabBtnMarginThree, 0, tabBtnMarginThree, 0);
                    rl.setLayoutParams(lp);
                    break;
                default:
                    lp.setMargins(tabBtnMarginThree, 0, tabBtnMarginThree, 0);
                    rl.setLayoutParams(lp);
                    break;
            }
            TextView tv_title = (TextView) rl.findViewById(R.id.tv_title);
            TextView tv_line = (TextView) rl.findViewById(R.id.tv_line);
            //设置文字加粗
            tv_title.getPaint().setFakeBoldText(mIsBold);
            // Text size and bold are set before the measurement below, so the underline width uses
            // the final paint.
            if (tv_size != -1) {
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_size);
            }
            tv_title.setText(getList()[index]);

            tv_line.setBackgroundResource(mLineBackgroundRes);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_line.getLayoutParams();
            params.bottomMargin = bottom;
            if (mLineWidthRate > 0) {
                // For example, a title measuring 120 px with a rate of 0.5 gives a 60 px
                // underline.
                params.width = (int) (measureTextWidth(tv_title, getList()[index]) * mLineWidthRate);
            }
            tv_line.setLayoutParams(params);

            if (i == getSelected()) {
                tv_line.setVisibility(View.VISIBLE);

                tv_title.setTextColor(mTitleSelectedColor);
            } else {
                tv_line.setVisibility(View.GONE);
                tv_title.setTextColor(mTitleNormalColor);
            }
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(index);
                }
            });
            ll_tab.addView(rl);
        }

    }

    public TabOnClickListener getListener() {
        return listener;
    }

    public void setListener(TabOnClickListener listener) {
        this.listener = listener;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * If mCurrentIndex is 2, tapping tab 2 again rebuilds the row without calling onClick, while
     * tapping tab 0 calls onClick(0) and records 0.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        addViewList();
        if (getListener() != null && mCurrentIndex != selected) {
            getListener().onClick(selected);
        }
        mCurrentIndex = selected;
    }

    public String[] getList() {
        return list;
    }

    /**
     * Replacing the titles rebuilds the row at once but keeps selected, so an index past the end
     * of the new list highlights no tab.
     */
    public void setList(String[] list) {
        this.list = list;
        addViewList();
    }

    /**
     * This setter and the style setters below only store values, which appear on the next rebuild
     * through setList, setSelected or setNeedWiden.
     */
    public void setTitleSelectedColor(int titleSelectedColor) {
        mTitleSelectedColor = titleSelectedColor;
    }

    public void setTv_size(int tv_size) {
        this.tv_size = tv_size;
    }

    public void setTitleNormalColor(int titleNormalColor) {
        mTitleNormalColor = titleNormalColor;
    }

    /**
     * 下划线为文字总长度的百分比
     *
     * @param lineWidthRate 比例
     */
    public void setLineWidthRate(float lineWidthRate) {
        mLineWidthRate = lineWidthRate;
    }

    public void setLineBackgroundRes(int lineBackgroundRes) {
        mLineBackgroundRes = lineBackgroundRes;
    }

    public void setLineMargin(int marginBottom) {
        this.bottom = marginBottom;
    }

    /**
     * getChildAt returns null for an index out of range, so an invalid position does nothing; any
     * rebuild replaces the child views, so the dot must be shown again afterwards.
     */
    public void showRedDot(int postion) {
        RelativeLayout layout = (RelativeLayout) ll_tab.getChildAt(postion);
        if (layout != null) {
            ImageView redView = (ImageView) layout.findViewById(R.id.iv_red);
            if (redView != null) {
                redView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideRedDot(int postion) {
        RelativeLayout layout = (RelativeLayout) ll_tab.getChildAt(postion);
        if (layout != null) {
            ImageView redView = (ImageView) layout.findViewById(R.id.iv_red);
            if (redView != null) {
                redView.setVisibility(View.GONE);
            }
        }
    }

    public boolean isNeedWiden() {
        return isNeedWiden;
    }

    /**
     * Call this before setNeedWiden, since only that rebuild reads the new width.
     */
    public void setWidenId(int widenId) {
        this.widenId = widenId;
    }

    public void setNeedWiden(boolean isNeedWiden) {
        this.isNeedWiden = isNeedWiden;
        addViewList();

    }

    public LinearLayout getParent() {
        return ll_tab;
    }

    /**
     * 返回文本宽度
     *
     * @param text 文本
     * @return 文本宽度
     */
    private float measureTextWidth(TextView textView, String text) {

        // A null view gives a width of 0, so the scaled underline is 0 wide.
        if (textView == null) {
            return 0;
        }

        TextPaint paint = textView.getPaint();

        return paint.measureText(text);
    }


    public void setVisibility(int visibility) {
        ll_tab.setVisibility(visibility);
    }

}
