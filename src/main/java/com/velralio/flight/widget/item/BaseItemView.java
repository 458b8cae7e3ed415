/*
 * Base for order detail item views. The constructor calls onCreate, which inflates the subclass
 * layout into this view and binds its fields with ButterKnife. doBindData drops incomplete items,
 * then stores the item and hands it to bindData.
 */
package com.velralio.flight.widget.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.velralio.flight.entity.item.BaseItem;

/**
 * 订单详情控件基类。
 */
public abstract class BaseItemView<T extends BaseItem> extends RelativeLayout {

    protected T data;

    public BaseItemView(Context context) {
        super(context);
        // Runs during construction, so subclass overrides execute before the subclass's own field
        // initializers.
        onCreate();
    }

    /**
     * 设置资源布局
     */
    private void setContentView() {
        LayoutInflater.from(getContext()).inflate(getResLayout(), this, true);
        ButterKnife.bind(this);
    }

    /**
     * 得到资源布局
     */
    protected abstract int getResLayout();


    /**
     * 初始化控件。
     */
    protected void onCreate() {
        setContentView();
    }


    /**
     * 绑定控件数据，数据不完整时忽略。
     */
    public final void doBindData(T t) {
        // An incomplete item returns early and keeps the previously bound data and view contents.
        if (t == null || t.buttonControlInfo == null || t.priceCountInfo == null || TextUtils.isEmpty(t.gorderId)) {
            return;
        }
        this.data = t;
        bindData(t);
    }


    protected abstract void bindData(T t);

    /**
     * 点击事件，子类按需重写。
     */
    public void onViewClick(View view) {

    }


}
