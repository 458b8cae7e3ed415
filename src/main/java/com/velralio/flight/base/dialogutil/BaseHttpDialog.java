/*
 * Base for the network dialogs: it inflates the layout whose id a subclass gives in setParentView,
 * shows it without a title on a transparent window, and keeps the request the dialog acts on.
 * Setters fill the message, title and two buttons by looking up fixed ids in that layout and
 * making them visible.
 */
package com.velralio.flight.base.dialogutil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.framework.netmid.ElongRequest;

// 带有网络处理的对话弹出框-基类
public abstract class BaseHttpDialog extends Dialog {
    protected View mainView;
    // 绑定的网络请求
    protected ElongRequest request;
    // 布局ID
    protected int parentViewId;

    protected BaseHttpDialog(Context context) {
        super(context);
        init(context);
    }

    protected void init(Context context) {

        // Runs during the superclass constructor, before subclass fields are set, so setParentView
        // should only assign parentViewId.
        this.setParentView();

        // Must come before setContentView, as Android rejects window features requested after
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = this.getWindow();

        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(
                    android.R.color.transparent)));
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        mainView = inflater.inflate(parentViewId, null);

        this.setContentView(mainView);

        // Back press and outside touches do not close the dialog.
        this.setCancelable(false);

    }

    public abstract void setParentView();

    public void bindRequest(ElongRequest request) {
        this.request = request;
    }

    public void setMessage(String message) {
        // Each setter assumes the chosen layout holds the ids it looks up; a missing id makes
        // findViewById return null and the call fails.
        mainView.findViewById(R.id.dialog_message).setVisibility(View.VISIBLE);
        TextView msgView = (TextView) mainView.findViewById(R.id.dialog_message);
        msgView.setText(message);
    }

    public void setTitle(String title) {
        mainView.findViewById(R.id.dialog_title_container).setVisibility(View.VISIBLE);
        TextView msgView = (TextView) mainView.findViewById(R.id.dialog_title);
        msgView.setText(title);
    }

    public void setPositiveText(String positiveString) {
        TextView msgView = (TextView) mainView.findViewById(R.id.dialog_positive_button);
        msgView.setText(positiveString);
        msgView.setVisibility(View.VISIBLE);
    }

    public void setNegativeText(String negativeString) {
        TextView msgView = (TextView) mainView.findViewById(R.id.dialog_negative_button);
        msgView.setText(negativeString);
        msgView.setVisibility(View.VISIBLE);
    }

    public void setOnNegativeClickListener(View.OnClickListener onClickListener) {
        // A null listener is ignored, leaving the current one on the button.
        if (onClickListener != null) {
            TextView msgView = (TextView) mainView.findViewById(R.id.dialog_negative_button);
            msgView.setOnClickListener(onClickListener);
        }
    }

    public void setOnPositiveClickListener(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            TextView msgView = (TextView) mainView.findViewById(R.id.dialog_positive_button);
            msgView.setOnClickListener(onClickListener);
        }
    }

}
