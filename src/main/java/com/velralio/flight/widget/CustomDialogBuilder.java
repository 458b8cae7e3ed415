/*
 * Builds and shows an Android Dialog from an inflated custom layout whose view ids come from an
 * int array ordered by the ID_* constants. The constructor inflates the layout, looks up title,
 * message, content and button views, and makes this class the click listener for the buttons. It
 * then hides the optional parts. Callers fill in parts through the setters, which make those views
 * visible and store listeners, then call show, which sizes the window by the width type. A button
 * click runs the optional Validator, dismisses the dialog and then calls the stored listener. show
 * and dismiss act only while no Observer is set or the Observer reports alive.
 */
package com.velralio.flight.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dp.android.elong.IConfig;
import com.velralio.android.flight.R;
import com.velralio.infrastructure.concurrent.ICustomDialog;

/**
 * One View.OnClickListener, this object, serves the positive, negative, close and neutral buttons;
 * onClick tells them apart by comparing view identity with the stored fields.
 */
public class CustomDialogBuilder implements ICustomDialog, View.OnClickListener
{
    /**
     * Receives one of the BUTTON_* values; returning false keeps the dialog open and skips that
     * button's listener.
     */
    interface Validator
    {
        boolean validate(int button);
    }

    /**
     * When set, show and dismiss do nothing unless isAlive returns true.
     */
    public interface Observer
    {
        boolean isAlive();
    }

    /**
     * These values go only to Validator.validate; the listeners instead get DialogInterface's -1,
     * -2 and -3.
     */
    public static final int BUTTON_POSITIVE = 0;
    public static final int BUTTON_NEGATIVE = 1;
    public static final int BUTTON_CLOSE = 2;
    public static final int BUTTON_MIDDLE = 3;

    /**
     * Read by show: fixed means display width minus mFixedValue pixels. Since m_widthType starts
     * at 0, this is also the default.
     */
    public static final int WIDTH_FIXED = 0;

    public static final int WIDTH_FILLPARENT = 1;

    /**
     * Despite the name, show sizes this type to PROPORTION of the display width, not to the
     * content.
     */
    public static final int WIDTH_WRAPCONTENT = 2;

    /**
     * Index positions into the component id arrays read by init; index 0 is a layout resource, the
     * rest are view ids.
     */
    public static final int ID_MAINVIEW = 0;
    public static final int ID_TITLE_CONTAINER = 1;
    public static final int ID_TITLE = 2;
    public static final int ID_MESSAGE = 3;
    public static final int ID_CONTENTVIEW = 4;
    public static final int ID_POSITIVEBUTTON = 5;
    public static final int ID_NEGATIVEBUTTON = 6;
    public static final int ID_COLSE_BUTTON = 7;
    public static final int ID_NEUTRAL_BUTTON = 8;

    /**
     * Ordered to match the ID_* indexes, so entry 0 is the layout and entries 1 to 8 are the
     * views.
     */
    public static final int[] LOADING_DIALOG_IDS = { R.layout.loading_dialog, R.id.dialog_title_container,
            R.id.dialog_title, R.id.dialog_message, R.id.dialog_contentview, R.id.dialog_positive_button,
            R.id.dialog_negative_button, R.id.dialog_close_button, R.id.dialog_neutral_button};

    public static final int[] DIALOG_IDS_NEW = new int[] { R.layout.near_takingoff_dialog_layout,
            R.id.dialog_title_container, R.id.dialog_title, R.id.dialog_message, R.id.dialog_contentview,
            R.id.dialog_positive_button, R.id.dialog_negative_button, R.id.dialog_close_button,
            R.id.dialog_neutral_button };

    private static final String TAG = "CustomDialogBuilder";
    /**
     * Width factor for WIDTH_WRAPCONTENT, for example a 1080 px display gives (int)(1080 *
     * 0.722666667) = 780 px.
     */
    private static final double PROPORTION = 0.722666667;

    /**
     * Pixels removed from the display width under WIDTH_FIXED, for example 1080 becomes 1040;
     * setFixedValue changes it before show.
     */
    private int mFixedValue = 40;
    private Dialog m_dialog;
    private Context m_context;
    private ViewGroup m_contentView;

    private Validator m_validator;
    private View m_titleContainer;
    private TextView m_title;
    private TextView m_message;

    private int m_widthType;

    private View m_positiveButton;
    private View m_negativeButton;
    private View m_closeButton;
    private View m_neutralButton;
    private View m_closeImageView;

    private View m_buttonSplitLine;

    private View m_titleSpan;
    private View m_contentSpan;
    private View m_contentSplitLine;

    private DialogInterface.OnClickListener m_positiveButtonListener;
    private DialogInterface.OnClickListener m_negativeButtonListener;
    private DialogInterface.OnClickListener m_closeButtonListener;
    private DialogInterface.OnClickListener m_neutralButtonListener;

    private Observer m_observer;

    /**
     * init must run before reset, because reset hides the views that init looks up.
     */
    public CustomDialogBuilder(Context context, int[] compoentIds, int dialogType)
    {
        init(context, compoentIds, dialogType);
        reset();
    }

    /**
     * Reads indexes 0 to 8 of compoentIds, so the array needs at least nine entries. The split
     * line, close image, content split line and span views are found by fixed R.id values, not
     * through the array.
     */
    private void init(Context context, int[] compoentIds, int dialogType)
    {
        m_context = context;
        Log.v(TAG, "CustomDialogBuilder==init");
        m_dialog = new Dialog(m_context);
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of it.
        m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = m_dialog.getWindow();
        assert window != null;
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(
                android.R.color.transparent)));
        LayoutInflater inflater = LayoutInflater.from(m_context);
        View m_mainView = inflater.inflate(compoentIds[0], null);

        m_dialog.setContentView(m_mainView);

        // 标题
        m_titleContainer = m_mainView.findViewById(compoentIds[1]);
        m_title = (TextView) m_mainView.findViewById(compoentIds[2]);
        m_message = (TextView) m_mainView.findViewById(compoentIds[3]);

        m_contentView = (ViewGroup) m_mainView.findViewById(compoentIds[4]);

        m_positiveButton = m_mainView.findViewById(compoentIds[5]);

        if (m_positiveButton != null)
        {
            m_positiveButton.setOnClickListener(this);
        } // 正按钮

        m_negativeButton = m_mainView.findViewById(compoentIds[6]);// 负按钮
        m_buttonSplitLine = (View) m_mainView.findViewById(R.id.button_split_line);
        // With both shown id arrays, index 7 is this same id, so this is the same view as
        // m_closeButton. showCloseImageViewButton then replaces the listener that init set.
        m_closeImageView = m_mainView.findViewById(R.id.dialog_close_button);
        m_contentSplitLine = m_mainView.findViewById(R.id.dialog_content_split_line);
        m_titleSpan = (View) m_mainView.findViewById(R.id.dialog_title_span);
        m_contentSpan = (View) m_mainView.findViewById(R.id.dialog_content_span);

        if (m_negativeButton != null)
        {
            m_negativeButton.setOnClickListener(this);
        }

        m_closeButton = m_mainView.findViewById(compoentIds[7]);// 关闭按钮

        if (m_closeButton != null)
        {
            m_closeButton.setOnClickListener(this);
        }

        m_neutralButton = m_mainView.findViewById(compoentIds[8]);// neutral按钮

        if (m_neutralButton != null)
        {
            m_neutralButton.setOnClickListener(this);
        }

        // Returning true consumes the search key; every other key returns false, so the back key
        // still follows the dialog's cancelable setting.
        m_dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
        {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_SEARCH)
                {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Only title, message, content, positive and negative views are hidden and only their two
     * listeners cleared. Close and neutral buttons, spans and split lines keep whatever the layout
     * gives them.
     */
    private void reset()
    {
        if (m_titleContainer != null)
            m_titleContainer.setVisibility(View.GONE);
        if (m_title != null)
        {
            m_title.setVisibility(View.GONE);
            m_title.setText(null);
        }
        if (m_message != null)
        {
            m_message.setVisibility(View.GONE);
            m_message.setText(null);
        }
        if (m_contentView != null)
            m_contentView.setVisibility(View.GONE);
        if (m_positiveButton != null)
            m_positiveButton.setVisibility(View.GONE);
        if (m_negativeButton != null)
            m_negativeButton.setVisibility(View.GONE);

        m_positiveButtonListener = null;
        m_negativeButtonListener = null;
    }

    public Context getContext()
    {
        return m_context;
    }

    /**
     * Null or empty text is ignored rather than hiding the title, so an earlier title stays shown.
     */
    public void setTitle(String value)
    {
        if (!TextUtils.isEmpty(value))
        {
            if (m_titleSpan != null)
                m_titleSpan.setVisibility(View.VISIBLE);
            if (m_titleContainer != null)
                m_titleContainer.setVisibility(View.VISIBLE);
            if (m_title != null)
            {
                m_title.setVisibility(View.VISIBLE);
                m_title.setText(value);
            }
        }
    }

    public void setTitle(int titleId)
    {
        setTitle(m_context.getString(titleId));
    }

    /**
     * Null or empty text is ignored. The message only becomes scrollable by touch when IConfig
     * reports debug on.
     */
    public void setMessage(String msgValue)
    {
        if (m_message != null && !TextUtils.isEmpty(msgValue))
        {
            m_message.setVisibility(View.VISIBLE);
            if(IConfig.getDebugOn() == true) {
                m_message.setMovementMethod(ScrollingMovementMethod. getInstance());
            }
            if (m_contentSpan != null)
                m_contentSpan.setVisibility(View.VISIBLE);
            m_message.setText(msgValue);
        }
    }

    public void setMessage(int strResValue)
    {
        setMessage(m_context.getString(strResValue));
    }

    /**
     * A null view is ignored; otherwise any earlier content child is removed first, so the
     * container holds only the latest view.
     */
    public void setContentView(View view)
    {
        if (view != null)
        {
            m_contentView.setVisibility(View.VISIBLE);
            m_contentView.removeAllViews();
            m_contentView.addView(view);
        }
    }

    /**
     * Unlike the negative and neutral setters, there is no null check here. The positive button
     * view must exist and be a TextView, or this throws.
     */
    public void setPositiveButton(String text, DialogInterface.OnClickListener listener)
    {
        m_positiveButton.setVisibility(View.VISIBLE);
        ((TextView) m_positiveButton).setText(text);
        m_positiveButtonListener = listener;
    }

    public void setPositiveButton(int resId, DialogInterface.OnClickListener listener)
    {
        setPositiveButton(m_context.getString(resId), listener);
    }

    /**
     * The button split line is shown together with the negative button; the listener is stored
     * even when the view is absent.
     */
    public void setNegativeButton(String text, DialogInterface.OnClickListener listener)
    {
        if (m_buttonSplitLine != null)
            m_buttonSplitLine.setVisibility(View.VISIBLE);
        if (m_negativeButton != null)
        {
            m_negativeButton.setVisibility(View.VISIBLE);
            ((TextView) m_negativeButton).setText(text);
        }
        m_negativeButtonListener = listener;
    }

    /**
     * The button keeps its layout text. Its click passes through onClick and the validator with
     * BUTTON_CLOSE.
     */
    public void setCloseButton(DialogInterface.OnClickListener listener)
    {
        if (m_closeButton != null)
        {
            m_closeButton.setVisibility(View.VISIBLE);
        }
        m_closeButtonListener = listener;
    }

    public void setNegativeButton(int resId, DialogInterface.OnClickListener listener)
    {
        setNegativeButton(m_context.getString(resId), listener);
    }

    public void setNeutralButton(String text, DialogInterface.OnClickListener listener)
    {
        if (m_neutralButton != null)
        {
            m_neutralButton.setVisibility(View.VISIBLE);
            ((TextView) m_neutralButton).setText(text);
        }
        m_neutralButtonListener = listener;
    }

    /**
     * This listener dismisses the dialog directly. It skips the Observer and finishing-Activity
     * checks in dismiss, the Validator and any stored close listener, and it hides the content
     * split line.
     */
    public void showCloseImageViewButton()
    {
        m_closeImageView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                if (m_dialog.isShowing())
                {
                    m_dialog.dismiss();
                }
            }
        });
        m_contentSplitLine.setVisibility(View.GONE);
        m_closeImageView.setVisibility(View.VISIBLE);
    }

    public void setObserver(Observer observer)
    {
        m_observer = observer;
    }

    public Dialog getDialog()
    {
        return m_dialog;
    }

    public void setWidthType(int widthType)
    {
        this.m_widthType = widthType;
    }

    /**
     * Only 0 and 1 map to views, so BUTTON_CLOSE and BUTTON_MIDDLE give null.
     */
    public View getButton(int button)
    {
        return button == 0 ? m_positiveButton : (button == 1 ? m_negativeButton : null);
    }

    public void setGravity(int gravity)
    {
        m_dialog.getWindow().setGravity(gravity);
    }

    /**
     * If the dialog is already showing, nothing happens, including no re-sizing. The width comes
     * from the default display's pixel width each time. Any exception thrown by Dialog.show is
     * caught and dropped, so a failed show leaves the dialog hidden without error.
     */
    public void show()
    {
        if (m_observer == null || m_observer.isAlive())
        {
            if (!m_dialog.isShowing())
            {

                switch (m_widthType)
                {
                case WIDTH_FIXED:
                case WIDTH_FILLPARENT:
                {
                    Window window = m_dialog.getWindow();
                    assert window != null;
                    WindowManager.LayoutParams params = window.getAttributes();
                    // For example, a 1080 px display gives 1040 px with the default mFixedValue of
                    // 40 under WIDTH_FIXED, and 1080 px under WIDTH_FILLPARENT.
                    params.width = window.getWindowManager().getDefaultDisplay().getWidth()
                            - (this.m_widthType == WIDTH_FIXED ? mFixedValue : 0);
                    window.setAttributes(params);
                    break;
                }
                case WIDTH_WRAPCONTENT:
                {
                    Window window = m_dialog.getWindow();
                    assert window != null;
                    WindowManager.LayoutParams params = window.getAttributes();
                    int viewWindowWidth = window.getWindowManager().getDefaultDisplay().getWidth();
                    params.width = (int) (viewWindowWidth * PROPORTION);
                    window.setAttributes(params);
                    break;
                }
                default:
                    break;
                }

                try
                {
                    m_dialog.show();
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    public void setFixedValue(int value)
    {
        this.mFixedValue = value;
    }

    /**
     * Returns without dismissing when the Observer is not alive, the dialog is not showing, or the
     * context is an Activity that is finishing. Exceptions from Dialog.dismiss are swallowed.
     */
    public void dismiss()
    {
        // 添加窗口是否存在判断
        if (m_observer == null || m_observer.isAlive())
        {
            if (m_dialog.isShowing())
            {
                if (m_context instanceof Activity && ((Activity) m_context).isFinishing())
                {
                    return;
                }
                try
                {
                    m_dialog.dismiss();
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    /**
     * Each branch calls dismiss before the listener, so a listener runs after the dialog has been
     * dismissed. If the validator returns false, neither happens.
     */
    @Override
    public void onClick(View view)
    {
        if (view == m_positiveButton)
        {

            if (m_validator == null || m_validator.validate(BUTTON_POSITIVE))
            {
                dismiss();
                if (m_positiveButtonListener != null)
                {
                    m_positiveButtonListener.onClick(m_dialog, -1);
                }

            }

        }
        else if (view == m_negativeButton)
        {

            if (m_validator == null || m_validator.validate(BUTTON_NEGATIVE))
            {
                dismiss();
                if (m_negativeButtonListener != null)
                {
                    m_negativeButtonListener.onClick(m_dialog, -2);
                }

            }

        }
        else if (view == m_closeButton)
        {
            if (m_validator == null || m_validator.validate(BUTTON_CLOSE))
            {
                dismiss();
                if (m_closeButtonListener != null)
                {
                    // The close listener gets -2, the same value the negative listener gets, so
                    // that argument alone cannot tell the two buttons apart.
                    m_closeButtonListener.onClick(m_dialog, -2);
                }
            }
        }
        else if (view == m_neutralButton)
        {
            if (m_validator == null || m_validator.validate(BUTTON_MIDDLE))
            {
                dismiss();
                if (m_neutralButtonListener != null)
                {
                    m_neutralButtonListener.onClick(m_dialog, -3);
                }
            }
        }
    }

    public void setValidator(Validator validator)
    {
        this.m_validator = validator;
    }

    /**
     * Back key and outside-touch cancelling follow this flag; the key listener above only ever
     * consumes the search key.
     */
    public void setCancelable(boolean cancelable)
    {
        if (m_dialog != null)
            m_dialog.setCancelable(cancelable);
    }

    /**
     * Reports the Dialog's own state, without consulting the Observer.
     */
    public boolean isShowing()
    {
        return m_dialog.isShowing();
    }
}
