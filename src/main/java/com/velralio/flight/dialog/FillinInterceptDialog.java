/*
 * Shows a dialog that warns the user about either a last remaining ticket or a lowest price, and
 * reports which button the user pressed through a listener. The nested Builder creates the dialog
 * and hands it the entity and the listener. renderConvertView picks the header image, title and
 * body text from the entity's type. onClick then forwards the close and finish buttons to the
 * listener.
 */
package com.velralio.flight.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.base.dialog.BaseDialog;
import com.velralio.flight.entity.FillinIntercept;

import java.util.Locale;

public class FillinInterceptDialog extends BaseDialog<FillinIntercept> {
    @Bind(R.id.iv_intercept_header)
    ImageView iv_intercept_header;
    @Bind(R.id.tv_fillin_intercept_title)
    TextView tv_fillin_intercept_title;
    @Bind(R.id.tv_fillin_intercept_content)
    TextView tv_fillin_intercept_content;

    /**
     * Kept so renderConvertView can load and format the string resources.
     */
    private Context mContext;
    /**
     * Assigned only through the private setter, which the Builder's create calls; onClick calls it
     * without a null check, so a listener must be supplied.
     */
    private FillinInterceptListener mListener;

    protected FillinInterceptDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fillin_intercept_dialog;
    }

    @Override
    protected void renderConvertView(View view, FillinIntercept data) {
        String title, content;
        // Type 0 selects the last-ticket variant; every other value, negative ones included, falls
        // through to the lowest-price variant.
        if (data.type == 0) {
            iv_intercept_header.setImageResource(R.drawable.ic_last_ticket);
            // Inserts lastTicket into the localized title template using the device's default
            // locale for number formatting.
            title = String.format(Locale.getDefault(), this.mContext.getString(R.string.fillin_intercept_last_ticket_title), data.lastTicket);
            content = this.mContext.getString(R.string.fillin_intercept_last_ticket_content);
            SpannableString ss = new SpannableString(title);
            ForegroundColorSpan span = new ForegroundColorSpan(0xFFFF5B5B);
            // Colors from index 3 up to, but not including, the last character, so a 12-character
            // title gets indices 3 to 10 tinted. The title needs at least 4 characters, because a
            // shorter one gives an end before the start. EXCLUSIVE_INCLUSIVE lets text inserted at
            // the span's end take the color too.
            ss.setSpan(span, 3, title.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_fillin_intercept_title.setText(ss);
        } else {
            iv_intercept_header.setImageResource(R.drawable.ic_lowest_price);
            title = this.mContext.getString(R.string.fillin_intercept_lowest_price_title);
            content = this.mContext.getString(R.string.fillin_intercept_lowest_price_content);
            SpannableString ss = new SpannableString(title);
            // Same span range and flags as the other branch, only with a different ARGB color.
            ForegroundColorSpan span = new ForegroundColorSpan(0xFF00A67A);
            ss.setSpan(span, 3, title.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_fillin_intercept_title.setText(ss);
        }
        // Body text is plain, so it is set once after either branch has chosen it.
        tv_fillin_intercept_content.setText(content);
    }

    private void setInterceptListener(FillinInterceptListener listener) {
        this.mListener = listener;
    }


    /**
     * Finish dismisses before notifying, while close notifies before dismissing. Keep this order
     * if listener code depends on whether the dialog is still showing. Clicks on any other view id
     * do nothing.
     */
    @OnClick({R.id.tv_fillin_intercept_close, R.id.tv_fillin_intercept_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fillin_intercept_finish:
                dismiss();
                mListener.onInterceptFinish();
                break;
            case R.id.tv_fillin_intercept_close:
                mListener.onInterceptClose();
                dismiss();
                break;
        }
    }

    /**
     * Collects the context, entity and listener, then wires them into a new dialog in create.
     */
    public static class Builder {
        private Context context;
        private FillinIntercept fillinIntercept;
        private FillinInterceptListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFillinIntercept(FillinIntercept fillinIntercept) {
            this.fillinIntercept = fillinIntercept;
            return this;
        }

        public Builder setInterceptListener(FillinInterceptListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds a fresh dialog; setters called after create do not affect dialogs
         * already built.
         */
        public FillinInterceptDialog create() {
            FillinInterceptDialog dialog = new FillinInterceptDialog(this.context);
            dialog.setData(this.fillinIntercept);
            dialog.setInterceptListener(this.listener);
            return dialog;
        }
    }

    /**
     * Implemented by the caller to react to the two buttons.
     */
    public interface FillinInterceptListener {
        void onInterceptClose();

        void onInterceptFinish();
    }

}
