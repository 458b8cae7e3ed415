package com.velralio.flight.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import butterknife.ButterKnife;

/**
 * A dialog showing one data object in a layout. A subclass gives the layout (getLayoutResId) and
 * fills it from the data (renderConvertView); its ButterKnife fields are bound to the layout.
 * The data may be set before or after show: it is rendered when the dialog is created and again
 * on each setData while it exists.
 */
public abstract class BaseDialog<T> extends Dialog {

    /** setWidthType(WIDTH_FILLPARENT) makes the window as wide as the screen; else the theme gives its width. */
    public static final int WIDTH_FILLPARENT = 2;

    /** The data shown. */
    protected T t;
    private View mConvertView;
    private Animation mAnimation;
    private boolean mDismissEnable = true;
    private int mWidthType;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The layout of the dialog. */
    protected int getLayoutResId() {
        return 0;
    }

    /** Fills the layout from the data. */
    protected void renderConvertView(View convertView, T data) {
    }

    /** The content view: the layout inflated, bound and rendered. A subclass may build its own. */
    protected View getConvertView(T data) {
        View convertView = LayoutInflater.from(getContext()).inflate(getLayoutResId(), null);
        ButterKnife.bind(this, convertView);
        renderConvertView(convertView, data);
        return convertView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConvertView = getConvertView(t);
        setContentView(mConvertView);
        setCancelable(mDismissEnable);
        setCanceledOnTouchOutside(mDismissEnable);
        Window window = getWindow();
        if (window != null && mWidthType == WIDTH_FILLPARENT) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void show() {
        super.show();
        if (mAnimation != null && mConvertView != null) {
            mConvertView.startAnimation(mAnimation);
        }
    }

    /** Keeps the data and shows it when the dialog exists already. */
    public void setData(T data) {
        this.t = data;
        if (mConvertView != null) {
            renderConvertView(mConvertView, data);
        }
    }

    /** The animation the content runs each time the dialog is shown. */
    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    /** Whether the back key and a touch outside dismiss the dialog. */
    public void setDismissEnable(boolean dismissEnable) {
        mDismissEnable = dismissEnable;
        setCancelable(dismissEnable);
        setCanceledOnTouchOutside(dismissEnable);
    }

    /** WIDTH_FILLPARENT, or 0 for the theme's width. */
    public void setWidthType(int widthType) {
        mWidthType = widthType;
    }
}
