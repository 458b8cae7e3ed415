/*
 * Shows a dismissible dialog with a scroll picker of string options, preselects a given value, and
 * on confirm reports the chosen value to a registered listener. The constructor hands the option
 * list to BaseDialog and keeps the preselection. renderConvertView fills the picker with the list
 * and the preselection. The confirm button reads the picker and notifies the listener before the
 * dialog closes.
 */
package com.velralio.flight.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.base.dialog.BaseDialog;
import com.velralio.flight.widget.FlightSearchSpaceSelectScrollPicker;

import java.util.List;

public class SpaceSelectDialog extends BaseDialog<List<String>> {

    private onSpaceSelectListener listener = null;
    @Bind(R.id.space_select_picker)
    FlightSearchSpaceSelectScrollPicker picker;
    private String currentSelectString;

    /**
     * This method is package-private so the generated binder in this package can call it. Cancel
     * closes the dialog without notifying anyone.
     */
    @OnClick({R.id.top_bar_cancel, R.id.top_bar_confirm})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.top_bar_cancel:
                this.dismiss();
                break;
            case R.id.top_bar_confirm:
                // The selection is read before dismiss, while the picker still holds the chosen
                // item. If no listener is set, the choice is dropped.
                confirmSpaceSelect();
                dismiss();
                break;
        }
    }

    public SpaceSelectDialog(Context context, List<String> data, String selectData) {
        super(context);
        setDismissEnable(true);
        setAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_bottom_in));
        setData(data);
        this.currentSelectString = selectData;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.space_select_dialog;
    }

    @Override
    protected void renderConvertView(View conv, List<String> s) {
        picker.setData(s);
        picker.setSelected(currentSelectString);
    }

    private void confirmSpaceSelect() {
        String itemSelect = picker.getSelectItem();
        if (listener != null) {
            listener.onSpaceSelect(itemSelect);
        }
    }

    public void setOnSpaceSelectListener(onSpaceSelectListener listener) {
        this.listener = listener;
    }


    public interface onSpaceSelectListener {
        void onSpaceSelect(String selectItem);
    }

}
