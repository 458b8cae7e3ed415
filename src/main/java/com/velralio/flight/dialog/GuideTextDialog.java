/*
 * Shows a dialog with a guide message and a close button, both labelled from a FunctionGuide
 * entity; the nested Builder creates it with that entity, and tapping close dismisses it.
 */
package com.velralio.flight.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.base.dialog.BaseDialog;
import com.velralio.flight.entity.response.FunctionGuide;

public class GuideTextDialog extends BaseDialog<FunctionGuide> {
    @Bind(R.id.tv_guide_content)
    TextView tvGuideContent;
    @Bind(R.id.btn_close)
    Button btnClose;


    private GuideTextDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.guide_text_dialog;
    }

    @Override
    protected void renderConvertView(View view, FunctionGuide data) {
        // Both texts come straight from the entity, so it must be non-null when rendered.
        tvGuideContent.setText(data.showText);
        btnClose.setText(data.closeText);
    }


    /**
     * Only the close button is bound, so the switch has a single case.
     */
    @OnClick(R.id.btn_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
        }
    }

    public static class Builder {
        private Context context;
        private FunctionGuide functionGuide;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFunctionGuide(FunctionGuide functionGuide) {
            this.functionGuide = functionGuide;
            return this;
        }

        /**
         * Each call builds a new dialog carrying the entity set so far.
         */
        public GuideTextDialog create() {
            GuideTextDialog dialog = new GuideTextDialog(this.context);
            dialog.setData(this.functionGuide);
            return dialog;
        }
    }
}
