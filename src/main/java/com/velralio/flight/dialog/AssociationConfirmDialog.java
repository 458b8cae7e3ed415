/*
 * Shows a small confirmation dialog that asks whether to link a given customer as the user's own
 * information, with cancel and confirm buttons. The constructor only stores the relation text, the
 * customer and a click listener. onCreate then inflates the layout, binds the four TextViews
 * through ButterKnife, fills the texts and gives the same listener to both buttons, so that
 * listener has to tell them apart by view id. show sizes the window after the base show has run.
 */
package com.velralio.flight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.utils.Utils;

public class AssociationConfirmDialog extends Dialog {
    /**
     * Fraction of the screen width used as the dialog width in show; for example, a 1080 px wide
     * screen gives (int)(1080 * 0.72) = 777 px.
     */
    private static final double PROPORTION = 0.72;
    private Customer customer;
    @Bind(R.id.confirm_info)
    TextView confirm_info;
    @Bind(R.id.confirm_tip)
    TextView confirm_tip;
    @Bind(R.id.cancel_button)
    TextView cancel_button;
    @Bind(R.id.confirm_button)
    TextView confirm_button;
    private String relationText;
    private View.OnClickListener onClickListener;

    public AssociationConfirmDialog(@NonNull Context context, String relation, Customer customer, View.OnClickListener listener) {
        // No views exist yet; they are created in onCreate when the dialog is first shown.
        super(context, R.style.couponsDialogTheme);
        this.onClickListener = listener;
        this.customer = customer;
        this.relationText = relation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(getContext(), this.onClickListener);
    }


    private void initView(Context context, View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.activy_select_flight_customer_confirm_add_association_dialog, null);
        ButterKnife.bind(this, view);
        // customer must not be null, because its name fills the message and is passed again to
        // setSpannableText below.
        confirm_info.setText(String.format("将%s关联为本人信息", customer.getName()));
        // With a null or empty relation text, the tip keeps the text defined in the layout.
        if (!TextUtils.isEmpty(relationText)) {
            confirm_tip.setText(relationText);
        }
        Utils.setSpannableText(confirm_info, customer.getName(), "#3FADF5");
        cancel_button.setOnClickListener(listener);
        confirm_button.setOnClickListener(listener);
        view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_in));
        setContentView(view);
    }

    @Override
    public void show() {
        // The size is applied after the base show; getWindow() is checked because it can return
        // null. The height is a fixed 188 dp, converted to pixels.
        super.show();
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = (int) (Utils.getScreenWidth(getContext()) * PROPORTION);
            params.height = Utils.dip2px(getContext(), 188);
            getWindow().setAttributes(params);
        }
    }
}
