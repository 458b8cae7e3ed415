/*
 * Wraps a dialog that lists delivery fee options in a ListView backed by MailSelectAdapter. The
 * constructor builds the whole dialog at once, from the list that is also handed to the adapter.
 * Tapping a row passes that item and the dialog to the listener, then marks only that item as
 * selected and redraws the list.
 */
package com.velralio.flight.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velralio.android.flight.R;
import com.velralio.flight.adapter.MailSelectAdapter;
import com.velralio.flight.entity.response.ExpressFeeInfo;

import java.util.List;

public class MailSelectDialog implements AdapterView.OnItemClickListener {

    /**
     * Only while a listener is set do taps reach the caller and change the selection flags.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private Dialog mDialog;
    private Context mContext;
    private List<ExpressFeeInfo> mExpressFeeInfos;
    private MailSelectAdapter mAdapter;

    public MailSelectDialog(Context context, List<ExpressFeeInfo> expressFeeList) {
        mContext = context;
        mExpressFeeInfos = expressFeeList;
        init();
    }

    private void init() {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = mDialog.getWindow();
        assert window != null;
        WindowManager.LayoutParams params = window.getAttributes();
        // Window width in pixels. The transparent background lets the inflated layout's own
        // background define what is visible.
        params.width = 299;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(android.R.color.transparent)));
        View parent = LayoutInflater.from(mContext).inflate(R.layout.mail_select_layout, null);
        mDialog.setContentView(parent);

        ListView mListView = (ListView) parent.findViewById(R.id.mail_types);
        mListView.setOnItemClickListener(this);
        mAdapter = new MailSelectAdapter(mContext);
        mAdapter.setItems(mExpressFeeInfos);
        mListView.setAdapter(mAdapter);
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void show() {
        // Both guards pass whenever the constructor has finished, since it sets mContext and
        // mDialog.
        if (mDialog != null && mContext != null) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mContext != null) {
            mDialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void setCancelable(boolean flag) {
        if (mDialog != null) {
            mDialog.setCancelable(flag);
        }
    }

    @SuppressWarnings("unused")
    public void setMessage(int resId) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes the constructor's list directly, and the adapter was given the same
        // list.
        ExpressFeeInfo expressFeeInfo = mExpressFeeInfos.get(position);
        if (mOnItemClickListener != null) {
            // The listener runs before the flags change, so during the call the previously
            // selected item is still marked. The dialog is not dismissed here; the listener
            // receives it for that purpose.
            mOnItemClickListener.onItemClick(expressFeeInfo, mDialog);
            reset();
            // Example: with row 0 selected, tapping row 2 clears every flag, sets row 2, and
            // redraws the list.
            expressFeeInfo.select = true;
            mAdapter.notifyDataSetChanged();
        }
    }

    private void reset() {
        for (ExpressFeeInfo expressFeeInfo : mExpressFeeInfos) {
            expressFeeInfo.select = false;
        }
    }

    /**
     * Receives the tapped fee item and the dialog that showed it.
     */
    public interface OnItemClickListener {
        void onItemClick(ExpressFeeInfo expressFeeInfo, Dialog dialog);
    }

}
