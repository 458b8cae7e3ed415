/*
 * Builds and controls a single Dialog from a caller-supplied layout, whose view ids arrive as an
 * int array indexed by the ID_ constants. The constructor inflates the layout and looks up the
 * optional title, message, content and button views. It then hides them, so only the setters
 * called afterwards make parts visible. Button clicks route through onClick, which asks an
 * optional Validator before dismissing and calling the matching listener. show and dismiss both
 * consult an optional Observer, return quietly when it reports not alive, and discard exceptions
 * from the underlying Dialog.
 */
package com.velralio.flight.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.infrastructure.concurrent.ICustomDialog;

/**
 * CustomDialogBuilder
 * 自定义对话框
 */
public class CustomDialogBuilder implements ICustomDialog, View.OnClickListener {
    private static final String TAG = "CustomDialogBuilder";

    /**
     * Indexes into the ids array passed to the constructor; index 0 is a layout resource, and the
     * rest are view ids looked up inside that layout.
     */
    public static final int ID_MAINVIEW = 0;
    public static final int ID_TITLE_CONTAINER = 1;
    public static final int ID_TITLE = 2;
    public static final int ID_MESSAGE = 3;
    public static final int ID_CONTENTVIEW = 4;
    public static final int ID_POSITIVEBUTTON = 5;
    public static final int ID_NEGATIVEBUTTON = 6;
    public static final int ID_COLSE_BUTTON = 7;
    public static final int ID_ELONGLOGOANIM = 7;
    //loading资源对照
    public static final int[] LOADINGDYNAMICTIPS = new int[]{
            R.string.loadingDynamicTips10, R.string.loadingDynamicTips10, R.string.loadingDynamicTips10,
            R.string.loadingDynamicTips10, R.string.loadingDynamicTips10, R.string.loadingDynamicTips10,
            R.string.loadingDynamicTips10, R.string.loadingDynamicTips10, R.string.loadingDynamicTips10,
            R.string.loadingDynamicTips10,};
    /**
     * Example ids array in the order of the ID_ indexes: the layout first, then seven view ids, so
     * indexes 0 through 7 are all present.
     */
    public static final int[] LOADING_DIALOG_IDS = new int[]{
            R.layout.loading_dialog, R.id.dialog_title_container, R.id.dialog_title, R.id.dialog_message,
            R.id.dialog_contentview, R.id.dialog_positive_button, R.id.dialog_negative_button,
            R.id.dialog_close_button};

    /**
     * Values for setWidthType; since the width field starts at 0, a builder whose width type is
     * never set behaves as WIDTH_FIXED.
     */
    public static final int WIDTH_FIXED = 0;
    public static final int WIDTH_FILLPARENT = 1;
    public static final int WIDTH_WRAPCONTENT = 2;

    /**
     * Button codes passed to Validator.validate and accepted by getButton.
     */
    public static final int BUTTON_POSITIVE = 0;
    public static final int BUTTON_NEGATIVE = 1;
    public static final int BUTTON_CLOSE = 2;

    /**
     * Lets the owner veto show and dismiss, for example once the screen hosting the dialog is
     * gone.
     */
    public interface Observer {
        boolean isAlive();
    }

    /**
     * Consulted on each button click; returning false keeps the dialog open and skips that
     * button's listener.
     */
    public interface Validator {
        boolean validate(int button);
    }

    private Dialog m_dialog;

    private Context m_context;

    private View m_mainView;

    private View m_titleContainer;
    private TextView m_title;
    private TextView m_message;
    private ViewGroup m_contentView;
    private View m_positiveButton;
    private View m_negativeButton;
    private View m_closeButton;
    private DialogInterface.OnClickListener m_positiveButtonListener;
    private DialogInterface.OnClickListener m_negativeButtonListener;
    private DialogInterface.OnClickListener m_closeButtonListener;
    private Observer m_observer;
    private int m_widthType;
    private Validator m_validator;

    /**
     * ids must hold at least eight entries, laid out as in LOADING_DIALOG_IDS, because init reads
     * every index from 0 to 7.
     */
    public CustomDialogBuilder(Context context, int[] ids, int theme) {
        init(context, ids, theme);
        reset();
    }

    /**
     * Views missing from the layout come back null from findViewById, and buttons are wired to
     * this click handler only when found. The window background is made transparent so the
     * inflated layout supplies the visible frame.
     */
    private void init(Context context, int[] ids, int theme) {
        this.m_context = context;
        Log.v(TAG, "CustomDialogBuilder==init");
        this.m_dialog = new Dialog(m_context);
        m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = m_dialog.getWindow();
        assert window != null;
        window.setBackgroundDrawable(new ColorDrawable(m_context.getResources().getColor(android.R.color.transparent)));

        LayoutInflater inflater = LayoutInflater.from(m_context);
        m_mainView = inflater.inflate(ids[ID_MAINVIEW], null);
        m_dialog.setContentView(m_mainView);
        m_titleContainer = m_mainView.findViewById(ids[ID_TITLE_CONTAINER]);
        m_title = (TextView) m_mainView.findViewById(ids[ID_TITLE]);
        m_message = (TextView) m_mainView.findViewById(ids[ID_MESSAGE]);
        m_contentView = (ViewGroup) m_mainView.findViewById(ids[ID_CONTENTVIEW]);

        m_positiveButton = m_mainView.findViewById(ids[ID_POSITIVEBUTTON]);
        if (m_positiveButton != null) {
            m_positiveButton.setOnClickListener(this);
        }
        m_negativeButton = m_mainView.findViewById(ids[ID_NEGATIVEBUTTON]);
        if (m_negativeButton != null) {
            m_negativeButton.setOnClickListener(this);
        }
        m_closeButton = m_mainView.findViewById(ids[ID_COLSE_BUTTON]);
        if (m_closeButton != null) {
            m_closeButton.setOnClickListener(this);
        }
        m_dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // swallow the search key
                if (keyCode == 84) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Hides every optional part and clears the text, so a fresh builder shows nothing until
     * setters run. The close button's visibility is left as the layout declares it.
     */
    private void reset() {
        if (m_titleContainer != null) {
            m_titleContainer.setVisibility(View.GONE);
        }
        if (m_title != null) {
            m_title.setVisibility(View.GONE);
            m_title.setText(null);
        }
        if (m_message != null) {
            m_message.setVisibility(View.GONE);
            m_message.setText(null);
        }
        if (m_contentView != null) {
            m_contentView.setVisibility(View.GONE);
        }
        if (m_positiveButton != null) {
            m_positiveButton.setVisibility(View.GONE);
        }
        if (m_negativeButton != null) {
            m_negativeButton.setVisibility(View.GONE);
        }
        m_positiveButtonListener = m_negativeButtonListener = null;
    }

    public Context getContext() {
        return m_context;
    }

    /**
     * A null title leaves the title hidden. Unlike setMessage, this reads the title views without
     * a null check, so the layout must contain both.
     */
    public void setTitle(String title) {
        if (title != null) {
            m_titleContainer.setVisibility(View.VISIBLE);
            m_title.setVisibility(View.VISIBLE);
            m_title.setText(title);
        }
    }

    public void setTitle(int resid) {
        setTitle(m_context.getString(resid));
    }

    /**
     * The scrolling movement method lets text longer than the view be scrolled. A null message or
     * a missing message view leaves it hidden.
     */
    public void setMessage(String message) {
        if (message != null && m_message != null) {
            m_message.setVisibility(View.VISIBLE);
            m_message.setMovementMethod(ScrollingMovementMethod.getInstance());
            m_message.setText(message);
        }
    }

    public void setMessage(int reid) {
        setMessage(m_context.getString(reid));
    }

    /**
     * Clears earlier children first, so the container holds at most one view added here; null is
     * ignored.
     */
    public void setContentView(View view) {
        if (view != null) {
            m_contentView.setVisibility(View.VISIBLE);
            m_contentView.removeAllViews();
            m_contentView.addView(view);
        }
    }

    public ViewGroup getContentContainer() {
        return m_contentView;
    }

    /**
     * Setting the button also makes it visible, and the view must be a TextView because the text
     * is set through a cast. The listener may be null, in which case a click only dismisses.
     */
    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        m_positiveButton.setVisibility(View.VISIBLE);
        ((TextView) m_positiveButton).setText(text);
        m_positiveButtonListener = listener;
    }

    public void setPositiveButton(int resid, DialogInterface.OnClickListener listener) {
        setPositiveButton(m_context.getString(resid), listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        m_negativeButton.setVisibility(View.VISIBLE);
        ((TextView) m_negativeButton).setText(text);
        m_negativeButtonListener = listener;
    }

    /**
     * Clicks on the close button reach this listener with DialogInterface.BUTTON_NEGATIVE, the
     * same code the negative button uses.
     */
    @Override
    public void setCloseButton(DialogInterface.OnClickListener listener) {
        m_closeButton.setVisibility(View.VISIBLE);
        m_closeButtonListener = listener;
    }

    public void setNegativeButton(int resid, DialogInterface.OnClickListener listener) {
        setNegativeButton(m_context.getString(resid), listener);
    }


    public void setObserver(Observer observer) {
        this.m_observer = observer;
    }

    public Dialog getDialog() {
        return m_dialog;
    }

    public void setWidthType(int type) {
        this.m_widthType = type;
    }

    /**
     * Only the positive and negative buttons are returned; BUTTON_CLOSE and any other value give
     * null.
     */
    public View getButton(int button) {
        if (button == BUTTON_POSITIVE) {
            return m_positiveButton;
        }
        if (button == BUTTON_NEGATIVE) {
            return m_negativeButton;
        }
        return null;
    }

    public void setGravity(int gravity) {
        m_dialog.getWindow().setGravity(gravity);
    }

    /**
     * Returns without showing when the observer reports not alive or the dialog is already up.
     */
    @Override
    public void show() {
        if (m_observer != null && !m_observer.isAlive()) {
            return;
        }
        if (m_dialog.isShowing()) {
            return;
        }

        // Width is applied to the window on every show. For example, with a display 1080 wide,
        // WIDTH_FIXED sets 1040 and WIDTH_FILLPARENT sets 1080. WIDTH_WRAPCONTENT and unknown
        // values leave the window attributes untouched.
        switch (m_widthType) {
            case WIDTH_FIXED:
            case WIDTH_FILLPARENT:
                Window window = m_dialog.getWindow();
                assert window != null;
                android.view.WindowManager.LayoutParams params = window.getAttributes();
                WindowManager wm = window.getWindowManager();
                Display dm = wm.getDefaultDisplay();
                int safeWidth;
                if (m_widthType == WIDTH_FIXED) {
                    safeWidth = 40;
                } else {
                    safeWidth = 0;
                }
                params.width = dm.getWidth() - safeWidth;
                window.setAttributes(params);
                break;
            case WIDTH_WRAPCONTENT:
            default:
                break;
        }

        // Any exception from showing is discarded, so a failed show leaves isShowing false and
        // reports nothing to the caller.
        try {
            m_dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Skips dismissing when the observer is not alive, the dialog is not showing, or the context
     * is an Activity that is finishing; exceptions from dismiss are discarded.
     */
    @Override
    public void dismiss() {
        if (m_observer != null && !m_observer.isAlive()) {
            return;
        }
        if (!m_dialog.isShowing()) {
            return;
        }
        if (m_context instanceof Activity) {
            if (((Activity) m_context).isFinishing()) {
                return;
            }
        }
        try {
            m_dialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Each button asks the validator first, then dismisses, then calls its listener. dismiss can
     * return early, for example while the Activity is finishing, and the listener is still called,
     * so it cannot assume the dialog is closed.
     */
    @Override
    public void onClick(View view) {
        if (view == m_positiveButton) {
            if (m_validator == null || m_validator.validate(BUTTON_POSITIVE)) {
                dismiss();
                if (m_positiveButtonListener != null) {
                    m_positiveButtonListener.onClick(m_dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
            return;
        }
        if (view == m_negativeButton) {
            if (m_validator == null || m_validator.validate(BUTTON_NEGATIVE)) {
                dismiss();
                if (m_negativeButtonListener != null) {
                    m_negativeButtonListener.onClick(m_dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
            return;
        }
        if (view == m_closeButton) {
            if (m_validator == null || m_validator.validate(BUTTON_CLOSE)) {
                dismiss();
                if (m_closeButtonListener != null) {
                    m_closeButtonListener.onClick(m_dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        }

    }

    public void setValidator(Validator validator) {
        this.m_validator = validator;
    }

    public void setCancelable(boolean b) {
        if (m_dialog != null) {
            m_dialog.setCancelable(b);
        }

    }

    @Override
    public boolean isShowing() {
        return m_dialog.isShowing();
    }
}
