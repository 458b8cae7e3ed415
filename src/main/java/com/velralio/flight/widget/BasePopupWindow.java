/*
 * Bottom-anchored popup shell for subclasses to fill. The constructor inflates a frame with a
 * content holder and a tap-out null_view, and setContentLayout or inflateView put content into the
 * holder. The show overloads size it to full width and, by default, two thirds of the screen
 * height, placed from the bottom edge. Tapping null_view goes through dismissPopup, which
 * subclasses may override, and dismiss restores the host activity window's alpha to 1 after
 * callers have dimmed it.
 */
package com.velralio.flight.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velralio.android.flight.R;
import com.velralio.flight.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class BasePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Image loader options for subclasses: no placeholder images, stretched to exact size, cached
     * in memory and on disk.
     */
    protected DisplayImageOptions m_options = new DisplayImageOptions.Builder().showImageForEmptyUri(null)
            .showImageOnLoading(null).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true)
            .cacheOnDisk(true).build();
    protected Context mContext;
    private View mParentView;
    private LinearLayout mBaseView;
    private int defaultHeight;
    private View nullView;

    public BasePopupWindow(Activity context) {

        defaultHeight = Utils.getScreenHeight(context) * 2 / 3;

        mContext = context;
        mParentView = LayoutInflater.from(context).inflate(R.layout.base_popup_view, null);
        mBaseView = (LinearLayout) mParentView.findViewById(R.id.base_popup_view_holder);
        nullView = mParentView.findViewById(R.id.null_view);
        nullView.setOnClickListener(this);
        setContentView(mParentView);

    }

    public void setContentLayout(View view) {
        mBaseView.addView(view);
    }

    protected View inflateView(int layoutId) {
        // Uses the holder as parent for layout params but does not attach; the caller still passes
        // the result to setContentLayout.
        return LayoutInflater.from(mContext).inflate(layoutId, mBaseView, false);
    }

    public void show(View v) {
        show(v, defaultHeight, 0, false);
    }

    public void show(View v, int bottomHeight) {
        show(v, defaultHeight, bottomHeight, false);
    }

    public void show(View v, int bottomHeight, boolean isBackKeyHide) {
        show(v, defaultHeight, bottomHeight, isBackKeyHide);
    }

    public void show(View v, int height, int bottomHeight, boolean backKeyHide) {
        // Focus follows backKeyHide, so only a focusable popup gets the back key; bottomHeight
        // lifts the popup that many pixels above the bottom edge.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        setFocusable(backKeyHide);
        showAtLocation(v, Gravity.BOTTOM, 0, bottomHeight);
    }

    public void showDropDown(View anchor) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        showAsDropDown(anchor, 0, 0);
    }

    public final <T extends View> T findViewById(int id) {
        return (T) mParentView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.null_view:
                dismissPopup();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Utils.windowToAlpha(((Activity) mContext), 1f);
    }

    /**
     * 让popup 消失, 子类可以改变行为
     */
    protected void dismissPopup() {
        dismiss();
    }

    protected void hideNullView() {
        nullView.setVisibility(View.GONE);
    }

    protected void setBaseViewBackground(int color) {
        mBaseView.setBackgroundColor(color);
    }


}
