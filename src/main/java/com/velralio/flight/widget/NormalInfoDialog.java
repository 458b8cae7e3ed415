/*
 * Builds, sizes and shows a dialog from a settings object, and sends its button clicks back to
 * listeners held in that object. show() asks canShowDialog whether to proceed, and initDialog then
 * dismisses any earlier dialog and builds a fresh one. It inflates the layout, sets the window
 * width and dim, and has initViews fill in the title, message, buttons, close button and optional
 * custom view. showDialog displays the result. Each button wired to this class reaches onClick,
 * which dismisses first and then calls the matching settings listener. m_dialog is replaced on
 * every build, so dismiss() and isShowing() only ever see the latest dialog.
 */
package com.velralio.flight.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.utils.Utils;

public class NormalInfoDialog implements View.OnClickListener {
    private final Context m_Context;
    private Dialog m_dialog;
    private final BuildCustomDialogSetting m_dialogSetting;
    /**
     * Width fraction used for WIDTH_WRAPCONTENT, e.g. a 1080 px screen gives 1080 * 0.722666667 =
     * 780.48, truncated to 780 px.
     */
    private static final double PROPORTION = 0.722666667;
    private static final int WIDTH_FIXED = 0;
    private static final int WIDTH_FILLPARENT = 1;
    public static final int WIDTH_WRAPCONTENT = 2;
    /**
     * Pixels taken off the screen width for WIDTH_FIXED, e.g. 1080 - 40 = 1040 px.
     */
    private static final int FIXED_VALUE = 40;

    /**
     * canShowDialog and showDialog both consult isAlive: false stops showDialog from displaying,
     * and true while a dialog is showing makes show() return early.
     */
    public interface Observer {
        boolean isAlive();
    }

    /**
     * Its fields are read only while initDialog, initViews and onClick run, so changes made after
     * show() appear only on the next show().
     */
    static class BuildCustomDialogSetting {
        public String title;
        public String message;
        public String negativeButtonText;
        public String positiveButtonText;
        public String neutralButtonText;
        public boolean cancelable;
        public DialogInterface.OnClickListener positiveButtonListner;
        public DialogInterface.OnClickListener negativeButtonListner;
        public DialogInterface.OnClickListener neutralButtonListner;
        public DialogInterface.OnClickListener closeButtonListner;
        public View otherView;
        /**
         * Defaults to the proportional width; a value outside the three width constants matches no
         * case in initDialog, leaving the window size and dim untouched.
         */
        public int widthType = WIDTH_WRAPCONTENT;
        public NormalInfoDialog.Observer observer;
        public boolean showCloseImageButton = false;
    }

    public NormalInfoDialog(Context context, BuildCustomDialogSetting setting) {
        this.m_dialogSetting = setting;
        this.m_Context = context;
    }

    public void show() {
        if (!canShowDialog()) {
            return;
        }

        if (initDialog()) {
            showDialog();
        }
    }

    private boolean canShowDialog() {
        // Blocks only when all three hold; a showing dialog with a null observer still lets show()
        // rebuild and redisplay it.
        if (isShowing() && m_dialogSetting.observer != null && m_dialogSetting.observer.isAlive()) {
            return false;
        }
        return true;
    }

    private boolean initDialog() {
        boolean isValid = false;
        if (m_dialogSetting != null) {
            // Closes the previous dialog before m_dialog is overwritten, since the old one can no
            // longer be reached afterwards.
            dismiss();
            m_dialog = new Dialog(m_Context);
            m_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface unUsed, int keyCode, KeyEvent event) {
                    // Consumes the search key; returning false for all other keys leaves back-key
                    // handling to the cancelable setting.
                    if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                        return true;
                    }
                    return false;
                }
            });
            // Must run before any content is set, as Android rejects window feature requests after
            // setContentView.
            m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            m_dialog.setCancelable(m_dialogSetting.cancelable);
            Window window = m_dialog.getWindow();
            if (window != null) {
                View dialogView = null;
                try {
                    dialogView = LayoutInflater.from(m_Context).inflate(R.layout.dialog, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On inflate failure the new, unshown Dialog stays in m_dialog and show()
                    // skips showDialog.
                    return isValid;
                }
                // A transparent window background leaves only what the inflated layout draws
                // itself.
                window.setBackgroundDrawable(new ColorDrawable(m_Context.getResources()
                        .getColor(android.R.color.transparent)));
                window.setContentView(dialogView);

                switch (m_dialogSetting.widthType) {
                    case WIDTH_WRAPCONTENT:
                    {
                        WindowManager.LayoutParams l = window.getAttributes();
                        l.width = (int) (Utils.getScreenWidth(m_Context) * PROPORTION);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        l.dimAmount = 0.6f;
                        window.setAttributes(l);
                    }
                    break;

                    case WIDTH_FILLPARENT:
                    case WIDTH_FIXED:
                    {
                        WindowManager.LayoutParams l = window.getAttributes();
                        // WIDTH_FILLPARENT keeps the full screen width and WIDTH_FIXED subtracts
                        // FIXED_VALUE; both dim behind by 0.6.
                        l.width = Utils.getScreenWidth(m_Context)
                                - (m_dialogSetting.widthType == WIDTH_FIXED ? FIXED_VALUE : 0);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        l.dimAmount = 0.6f;
                        window.setAttributes(l);
                    }
                    break;
                }

                initViews(dialogView);
                isValid = true;
            }
        }

        return isValid;
    }

    private void showDialog() {
        if (m_dialog != null
                && !(m_dialogSetting.observer != null && !m_dialogSetting.observer.isAlive())) {
            try {
                m_dialog.show();
            } catch (Exception e) {
                // Exceptions from show() are printed rather than passed to the caller.
                e.printStackTrace();
            }
        }
    }

    private void initViews(View dialogView) {
        // Every view looked up here is null-checked before use, so a layout may omit any of them.
        final View dialog_title_container = dialogView.findViewById(R.id.dialog_title_container);

        final TextView m_title = (TextView) dialogView.findViewById(R.id.dialog_title);

        final TextView m_message = (TextView) dialogView.findViewById(R.id.dialog_message);

        final ViewGroup m_otherView = (ViewGroup) dialogView.findViewById(R.id.dialog_contentview);

        final TextView dialog_positive_button = (TextView) dialogView
                .findViewById(R.id.dialog_positive_button);

        final TextView dialog_negative_button = (TextView) dialogView
                .findViewById(R.id.dialog_negative_button);
        View m_buttonSplitLine = dialogView.findViewById(R.id.button_split_line);
        View m_neutral_buttonSplitLine = dialogView.findViewById(
                R.id.neutral_button_split_line);
        View dialog_close_button = dialogView.findViewById(
                R.id.dialog_close_button);
        View dialog_content_split_line = dialogView.findViewById(R.id.dialog_content_split_line);
        View dialog_title_span = dialogView.findViewById(R.id.dialog_title_span);
        View dialog_content_span = dialogView.findViewById(R.id.dialog_content_span);

        final TextView dialog_neutral_button = (TextView) dialogView
                .findViewById(R.id.dialog_neutral_button);
        if (m_title != null) {
            // Title span and container are only ever made visible here; with an empty or null
            // title they keep whatever visibility the layout gives them.
            if (!TextUtils.isEmpty(m_dialogSetting.title)) {
                m_title.setText(m_dialogSetting.title);
                m_title.setVisibility(View.VISIBLE);
                if (dialog_title_span != null) {
                    dialog_title_span.setVisibility(View.VISIBLE);
                }
                if (dialog_title_container != null) {
                    dialog_title_container.setVisibility(View.VISIBLE);
                }
            } else {
                m_title.setVisibility(View.GONE);
            }
        }
        if (m_message != null) {
            if (!TextUtils.isEmpty(m_dialogSetting.message)) {
                m_message.setText(m_dialogSetting.message);
                m_message.setVisibility(View.VISIBLE);
                if (dialog_content_span != null) {
                    dialog_content_span.setVisibility(View.VISIBLE);
                }
            } else {
                m_message.setVisibility(View.GONE);
            }
        }
        if (dialog_positive_button != null) {
            if (!TextUtils.isEmpty(m_dialogSetting.positiveButtonText)) {
                dialog_positive_button.setVisibility(View.VISIBLE);
                dialog_positive_button.setText(m_dialogSetting.positiveButtonText);
            } else {
                dialog_positive_button.setVisibility(View.GONE);
            }
            // The click listener is attached even when the button is hidden.
            dialog_positive_button.setOnClickListener(this);
        }
        if (dialog_negative_button != null) {
            if (!TextUtils.isEmpty(m_dialogSetting.negativeButtonText)) {
                dialog_negative_button.setVisibility(View.VISIBLE);
                dialog_negative_button.setText(m_dialogSetting.negativeButtonText);
                // Both split lines appear only if both are present in the layout and the negative
                // text is non-empty; they are never hidden here.
                if (m_neutral_buttonSplitLine != null && m_buttonSplitLine != null) {
                    m_neutral_buttonSplitLine.setVisibility(View.VISIBLE);
                    m_buttonSplitLine.setVisibility(View.VISIBLE);
                }
            } else {
                dialog_negative_button.setVisibility(View.GONE);
            }
            dialog_negative_button.setOnClickListener(this);
        }
        if (dialog_neutral_button != null) {
            if (!TextUtils.isEmpty(m_dialogSetting.neutralButtonText)) {
                dialog_neutral_button.setVisibility(View.VISIBLE);
                dialog_neutral_button.setText(m_dialogSetting.neutralButtonText);
            } else {
                dialog_neutral_button.setVisibility(View.GONE);
            }
            dialog_neutral_button.setOnClickListener(this);
        }
        if (dialog_close_button != null) {
            if (m_dialogSetting.showCloseImageButton) {
                dialog_close_button.setVisibility(View.VISIBLE);
                // onClick dismisses the dialog and then runs closeButtonListner.
                dialog_close_button.setOnClickListener(this);
                if (dialog_content_split_line != null) {
                    // With the close button shown, the content split line is hidden.
                    dialog_content_split_line.setVisibility(View.GONE);
                }
            } else {
                dialog_close_button.setVisibility(View.GONE);
            }
        }

        if (m_otherView != null && m_dialogSetting.otherView != null) {
            m_otherView.setVisibility(View.VISIBLE);
            // Clears any earlier children before the supplied view is added.
            m_otherView.removeAllViews();
            // A view can have only one parent, and addView throws if it already has one, so it is
            // detached first.
            if (m_dialogSetting.otherView.getParent() instanceof ViewGroup) {
                ((ViewGroup) m_dialogSetting.otherView.getParent()).removeView(m_dialogSetting.otherView);
            }
            m_otherView.addView(m_dialogSetting.otherView);
        }
    }

    public void dismiss() {
        if (isShowing()) {
            m_dialog.dismiss();
        }
    }

    private boolean isShowing() {
        // False before any dialog has been built.
        return m_dialog != null ? m_dialog.isShowing() : false;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before calling a listener, so each listener runs with the dialog already
        // closed.
        dismiss();
        switch (v.getId()) {
            case R.id.dialog_positive_button:
                if (m_dialogSetting.positiveButtonListner != null) {
                    m_dialogSetting.positiveButtonListner.onClick(m_dialog, DialogInterface.BUTTON_POSITIVE);
                }
                break;
            case R.id.dialog_close_button:
                if (m_dialogSetting.closeButtonListner != null) {
                    // The close button reports BUTTON_NEGATIVE, the same value the negative button
                    // sends, so the which argument alone cannot tell them apart.
                    m_dialogSetting.closeButtonListner.onClick(m_dialog, DialogInterface.BUTTON_NEGATIVE);
                }
                break;
            case  R.id.dialog_negative_button:
                if (m_dialogSetting.negativeButtonListner != null) {
                    m_dialogSetting.negativeButtonListner.onClick(m_dialog, DialogInterface.BUTTON_NEGATIVE);
                }
                break;
            case R.id.dialog_neutral_button:
                if (m_dialogSetting.neutralButtonListner != null) {
                    m_dialogSetting.neutralButtonListner.onClick(m_dialog, DialogInterface.BUTTON_NEUTRAL);
                }
                break;
            default:
                break;
        }
    }
}
