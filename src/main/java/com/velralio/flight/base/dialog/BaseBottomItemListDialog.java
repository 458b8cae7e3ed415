/*
 * Base for bottom-anchored dialogs that show a title, a close button, an optional submit button
 * and a scrollable list of item rows. The constructor sets a slide-in animation and bottom
 * gravity, and onCreate fills the title and buttons from values stored earlier by setTitle and
 * setSubmitBtnText. After the first layout of the content view, the subclass adds its rows through
 * initItemView. The scroll view height is then capped at a share of the screen height.
 */
package com.velralio.flight.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.velralio.android.flight.R;
import com.velralio.flight.utils.Utils;

public abstract class BaseBottomItemListDialog<T> extends
        BaseDialog<T> implements OnClickListener {
    protected static final int NO_NEED_CHANGE_HEIGHT_VIEW = 0;
    /**
     * Share of the screen height the item list may take before it is clamped; 0.7 by default.
     */
    private double heightRate=0.7;
    protected BaseBottomItemListDialog(Context context) {
        super(context);
        setAnimation(AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_bottom_in));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        setWidthType(2);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_base_bottom_dialog_layout;
    }

    @Bind(R.id.close_btn)
    TextView closeBtn;

    @Bind(R.id.submit_btn)
    TextView submitBtn;

    @Bind(R.id.dialog_title)
    TextView dialog_title;

    @Bind(R.id.item_list)
    LinearLayout itemList;

    @Bind(R.id.name_list_scrollview)
    ScrollView itemListScrollView;

    @Override
    protected void renderConvertView(final View convertView,final T t) {
        // Waits for the first layout pass and removes itself at once, so the rows are built a
        // single time for the given data.
        convertView.getViewTreeObserver().addOnGlobalLayoutListener(
                new OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        convertView.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        initItemView(itemList, t);
                        calculateDialogHeight();
                    }
                });
    }

    /**
     * 初始化itemView
     *
     * @param itemList
     */
    protected abstract void initItemView(LinearLayout itemList,T t);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both buttons route to this dialog's onClick, which subclasses supply.
        closeBtn.setOnClickListener(this);
        // The title and submit text are read only here, so their setters must run before the
        // dialog is created to take effect.
        dialog_title.setText(dialogTitle);
        // The submit button is shown and wired only when its text is non-empty.
        if (!TextUtils.isEmpty(submitBtnText)) {
            submitBtn.setVisibility(View.VISIBLE);
            submitBtn.setText(submitBtnText);
            submitBtn.setOnClickListener(this);
        }
    }

    /**
     * 检测控件是否空
     *
     * @param views
     * @return
     */
    protected boolean checkWidgeIsNull(View... views) {
        // Returns true as soon as any argument is null; with no arguments it returns false.
        boolean result = false;
        for (View v : views) {
            if (v == null) {
                result = true;
                break;
            }
        }
        return result;
    }

    private String dialogTitle;

    private String submitBtnText;
    
    protected void setHeightRate(double heightRate){
    	this.heightRate=heightRate;
    }

    public void setTitle(String title) {
        dialogTitle = title;
    }

    public void setSubmitBtnText(String submitBtnText) {
        this.submitBtnText = submitBtnText;
    }

    private void calculateDialogHeight() {
        if (itemListScrollView != null) {
        	itemListScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					// Example: with a 1920 px screen and the default rate, a 1500 px list is
					// clamped to 1344 px, while a 1200 px list is left alone.
					if (itemListScrollView.getHeight() > Utils
							.getScreenHeight(getContext()) * heightRate) {
						int height = (int) (Utils.getScreenHeight(getContext()) * heightRate);
						ViewGroup.LayoutParams layoutParams = itemListScrollView
								.getLayoutParams();
						layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
						layoutParams.height = height;
						itemListScrollView.setLayoutParams(layoutParams);
					}
					
				}
			});
            
        }
    }
}
