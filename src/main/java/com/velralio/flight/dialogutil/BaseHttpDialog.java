/*
 * Base for modal dialogs tied to one network request. The constructor runs init, which gets a
 * layout id from the subclass through setParentView, removes the title bar and window background,
 * inflates that layout into mainView and makes the dialog non-cancelable. Subclasses then wire
 * buttons and fill texts through the setters. Each setter looks up a fixed view id in mainView, so
 * any layout used must contain those ids.
 */
package com.velralio.flight.dialogutil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.framework.netmid.ElongRequest;

public abstract class BaseHttpDialog extends Dialog
{
	protected View mainView;

	protected int parentViewId;

	protected ElongRequest request;

	protected BaseHttpDialog(Context context)
	{
		super(context);
		// init runs inside the base constructor, before subclass field initializers and
		// constructor bodies have run, so setParentView may only assign parentViewId and must not
		// rely on subclass state.
		init(context);
	}

	protected void init(Context context)
	{
		setParentView();
		
        // This must come before setContentView below, because Android rejects window feature
        // requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null)
        {
            window.setBackgroundDrawable(new ColorDrawable(context
                    .getResources().getColor(android.R.color.transparent)));
        }
        LayoutInflater inflater = LayoutInflater.from(context);

        mainView = inflater.inflate(parentViewId, null);
        setContentView(mainView);
        // The back key and outside taps will not close the dialog, so it closes only when a button
        // handler calls dismiss.
        setCancelable(false);
	}
	
	public void bindRequest(ElongRequest request)
	{
		this.request=request;
	}

	public abstract void setParentView();

	public void setMessage(String message)
	{
		this.mainView.findViewById(R.id.dialog_message).setVisibility(View.VISIBLE);
		TextView msgView=(TextView)this.mainView.findViewById(R.id.dialog_message);
		msgView.setText(message);
	}
	
	public void setTitle(String title)
	{
		this.mainView.findViewById(R.id.dialog_title_container).setVisibility(View.VISIBLE);
		TextView msgView=(TextView)this.mainView.findViewById(R.id.dialog_title);
		msgView.setText(title);
	}
	
	public void setPositiveText(String positiveString)
	{
		TextView msgView=(TextView)this.mainView.findViewById(R.id.dialog_positive_button);
		msgView.setText(positiveString);
		msgView.setVisibility(View.VISIBLE);
	}
	
	public void setNegativeText(String negativeString)
	{
		TextView msgView=(TextView)this.mainView.findViewById(R.id.dialog_negative_button);
		msgView.setText(negativeString);
		msgView.setVisibility(View.VISIBLE);
	}
	
	public void setOnNegativeClickListener(View.OnClickListener onClickListener)
	{
		// A null listener is ignored, so the button keeps the handler it already has.
		if(onClickListener!=null){
			TextView msgView=(TextView)this.mainView.findViewById(R.id.dialog_negative_button);
			msgView.setOnClickListener(onClickListener);
		}
	}
	
	public void setOnPositiveClickListener(View.OnClickListener onClickListener)
	{
		if(onClickListener!=null){
			TextView msgView=(TextView)this.mainView.findViewById(R.id.dialog_positive_button);
			msgView.setOnClickListener(onClickListener);
		}
	}
	
}
