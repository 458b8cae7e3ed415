/*
 * Collects dialog options in a NormalInfoDialog.BuildCustomDialogSetting and hands that object to
 * a new NormalInfoDialog in create(). Each setter writes one or two fields of the settings object
 * and returns this, so calls can be chained. The int overloads turn a string resource id into text
 * through the stored Context and then delegate to the String overload. create() passes the
 * builder's single settings object to the dialog constructor and may be called more than once with
 * that same object.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class NormalInfoDialogBuilder {

    /**
     * Read only to resolve string resource ids in the int overloads and to supply the dialog's
     * context in create().
     */
    private Context m_context;

    /**
     * One settings instance per builder: every setter changes it, and each create() call passes
     * this same instance.
     */
    private NormalInfoDialog.BuildCustomDialogSetting dialogSetting = new NormalInfoDialog.BuildCustomDialogSetting();

    public NormalInfoDialogBuilder(Context context) {
        m_context = context;
    }

    public NormalInfoDialog create() {
        return new NormalInfoDialog(m_context, dialogSetting);
    }

    /**
     * Set the title.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public NormalInfoDialogBuilder setTitle(String title) {
        dialogSetting.title = title;
        return this;
    }

    public NormalInfoDialogBuilder setTitle(int title) {
        // Ids of 0 or below are skipped, so the title keeps its earlier value, which is null if
        // never set; a positive id that does not exist makes getString throw
        // Resources.NotFoundException.
        if (title > 0)
            setTitle(m_context.getString(title));
        return this;
    }

    /**
     * Set the message to display.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public NormalInfoDialogBuilder setMessage(String message) {
        dialogSetting.message = message;
        return this;
    }

    public NormalInfoDialogBuilder setMessage(int message) {
        // Same rule as setTitle(int): a non-positive id leaves the message as it was.
        if (message > 0)
            setMessage(m_context.getString(message));
        return this;
    }

    public NormalInfoDialogBuilder setContentView(View contentView) {
        // A null view is ignored, so it cannot clear a view set earlier.
        if (null != contentView)
            dialogSetting.otherView = contentView;
        return this;
    }

    public NormalInfoDialogBuilder setPositiveButton(String text, final
    DialogInterface.OnClickListener listener) {
        dialogSetting.positiveButtonText = text;
        dialogSetting.positiveButtonListner = listener;
        return this;
    }

    public NormalInfoDialogBuilder setPositiveButton(int text, final DialogInterface
            .OnClickListener listener) {
        // A non-positive id sets neither the text nor the listener, so the listener passed here is
        // dropped as well.
        if (text > 0)
            setPositiveButton(m_context.getString(text), listener);
        return this;
    }

    public NormalInfoDialogBuilder setNegativeButton(String text, final
    DialogInterface.OnClickListener listener) {
        dialogSetting.negativeButtonText = text;
        dialogSetting.negativeButtonListner = listener;
        return this;
    }

    public NormalInfoDialogBuilder setNegativeButton(int text, final DialogInterface
            .OnClickListener listener) {
        // Same id check as setPositiveButton(int); both text and listener stay unchanged when the
        // id is 0 or below.
        if (text > 0)
            setNegativeButton(m_context.getString(text), listener);
        return this;
    }

    /**
     * Stores only the listener; this builder sets no text for the close button.
     */
    public NormalInfoDialogBuilder setCloseButton(DialogInterface.OnClickListener listener) {
        dialogSetting.closeButtonListner = listener;
        return this;
    }

    public NormalInfoDialogBuilder setNeutralButton(String text, final DialogInterface.OnClickListener listener) {
        dialogSetting.neutralButtonText = text;
        dialogSetting.neutralButtonListner = listener;
        return this;
    }

    public NormalInfoDialogBuilder setCancelable(boolean cancelable) {
        dialogSetting.cancelable = cancelable;
        return this;
    }

    public NormalInfoDialogBuilder showCloseImageViewButton() {
        // One-way switch: the builder has no call that sets the flag back to false.
        dialogSetting.showCloseImageButton = true;
        return this;
    }

    public NormalInfoDialogBuilder setWidthType(int widthType) {
        // The value is stored as given, with no range check here.
        dialogSetting.widthType = widthType;
        return this;
    }

    public NormalInfoDialogBuilder setObserver(NormalInfoDialog.Observer observer) {
        dialogSetting.observer = observer;
        return this;
    }
}
