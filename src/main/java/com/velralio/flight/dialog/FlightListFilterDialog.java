/*
 * Shows a bottom-sliding filter panel over the flight list. The panel has grouped conditions in a
 * list, two checkboxes that hide stopover or code-share flights, and cancel, reset and confirm
 * buttons. The nested Builder supplies the groups, a previous selection, a bitmask for the two
 * checkboxes and the listeners. The selection of list conditions lives in the
 * FlightListFilterManager instance obtained from getInstance. The dialog seeds that manager on
 * render, updates it as conditions are tapped, and reads it back on confirm. The clear button's
 * color reflects whether any condition, list-based or checkbox, is active.
 */
package com.velralio.flight.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightListFilterAdapter;
import com.velralio.flight.base.dialog.BaseDialog;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.HotelSearchChildDataInfo;
import com.velralio.flight.entity.HotelSearchDataInfo;
import com.velralio.flight.entity.SelectSerchChildInfo;
import com.velralio.flight.manager.FlightListFilterManager;
import com.velralio.flight.utils.Utils;

import java.util.ArrayList;

/**
 * Description: 机票列表筛选条件弹窗
 */
public class FlightListFilterDialog extends BaseDialog<ArrayList<HotelSearchDataInfo>> implements FlightListFilterAdapter.OnConditionClickedListener {
    private ConfirmClickedListener confirmClickedListener;
    private OnFiltrateClickListener onFiltrateClickListener;
    /**
     * Only forwarded on confirm, as the checked state of the type-1 callback's checkbox.
     */
    private boolean timeSharedState;
    /**
     * Previous selection, pushed into the manager when the view is rendered.
     */
    private SelectSerchChildInfo selectSerchChildInfo;
    private FlightListFilterAdapter adapter;
    /**
     * Bit 1 means hide code-share flights and bit 2 means hide stopover flights, so both checked
     * gives 3.
     */
    private int otherCondition;
    /**
     * True while checkboxes are being set from otherCondition, so onCheckedChanged skips reporting
     * and recoloring.
     */
    private boolean restoringConditions;

    @Bind(R.id.top_bar_clear)
    TextView topBarClear;
    @Bind(R.id.fliter_condition_no_stop)
    CheckBox fliterConditionNoStop;
    @Bind(R.id.fliter_condition_no_share)
    CheckBox fliterConditionNoShare;
    @Bind(R.id.filter_item_list)
    ListView filterItemList;
    @Bind(R.id.layout_wrapper)
    View layoutWrapper;
    @Bind(R.id.split_holder)
    View splitHolderView;

    /**
     * Private so that dialogs are built through the Builder; enables dismissal and sets a
     * slide-in-from-bottom animation.
     */
    private FlightListFilterDialog(Context context) {
        super(context);
        this.setDismissEnable(true);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_in);
        this.setAnimation(animation);
    }

    private void setConfirmClickedListener(ConfirmClickedListener confirmClickedListener) {
        this.confirmClickedListener = confirmClickedListener;
    }

    private void setSelectSerchChildInfo(SelectSerchChildInfo selectSerchChildInfo) {
        this.selectSerchChildInfo = selectSerchChildInfo;
    }

    private void setOtherCondition(int otherCondition) {
        this.otherCondition = otherCondition;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.flight_list_filter_dialog;
    }

    @Override
    protected void renderConvertView(View view, ArrayList<HotelSearchDataInfo> data) {
        // With an empty list nothing is rendered, including the checkbox labels.
        if (!data.isEmpty()) {
            this.fliterConditionNoStop.setText("不看经停");
            this.fliterConditionNoShare.setText("不看共享");
            this.resetLayout();
            // Seeds the manager before the list and checkboxes are drawn, so that
            // updateClearButton's isChecked call sees the restored selection.
            FlightListFilterManager.getInstance(getContext()).updateSelectInfo(selectSerchChildInfo, t);
            renderFlightItemList(data);
            updateConditionCheckbox();
            updateClearButton();
        }
    }

    private void renderFlightItemList(ArrayList<HotelSearchDataInfo> data) {
        this.adapter = new FlightListFilterAdapter(getContext());
        this.adapter.setItems(data);
        this.adapter.setOnConditionClickedListener(this);
        this.filterItemList.setAdapter(adapter);
    }

    private void updateConditionCheckbox() {
        // setChecked below triggers onCheckedChanged, so the flag suppresses its events during the
        // restore. Boxes are only ever checked here, never unchecked.
        restoringConditions = true;
        if ((otherCondition & 1) == 1) {
            this.fliterConditionNoShare.setChecked(true);
        }
        if ((otherCondition & 2) == 2) {
            this.fliterConditionNoStop.setChecked(true);
        }
        restoringConditions = false;
    }

    @OnClick({R.id.top_bar_cancel, R.id.top_bar_confirm, R.id.top_bar_clear})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.top_bar_cancel:
                EventReportTools.sendPageSpotEvent("FlightListPage", "XSiftCancel");
                this.dismiss();
                break;
            case R.id.top_bar_confirm:
                this.invokeConfirmClicked();
                break;
            case R.id.top_bar_clear:
                EventReportTools.sendPageSpotEvent("FlightListPage", "XSiftReset");
                this.invokeClearClicked();
                break;
        }
    }

    @OnCheckedChanged({R.id.fliter_condition_no_stop, R.id.fliter_condition_no_share})
    void onCheckedChanged(CompoundButton checkbox, boolean checked) {
        if (restoringConditions) {
            return;
        }
        switch (checkbox.getId()) {
            case R.id.fliter_condition_no_stop:
                EventReportTools.sendPageSpotEvent("FlightListPage", "XSiftHideTransit");
                break;
            case R.id.fliter_condition_no_share:
                EventReportTools.sendPageSpotEvent("FlightListPage", "XSiftHideCodeShare");
                break;
        }
        updateClearButton();
    }

    private void invokeClearClicked() {
        // Zeroed even when nothing is checked. The rest runs only if some condition is active.
        this.otherCondition = 0;
        if (isChecked()) {
            FlightListFilterManager.getInstance(getContext()).clearCondition(t);
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
            // These setChecked calls go through onCheckedChanged with the flag false, so each box
            // that changes also reports its event and recolors the button.
            this.fliterConditionNoStop.setChecked(false);
            this.fliterConditionNoShare.setChecked(false);
            updateClearButton();
        }
    }

    private void invokeConfirmClicked() {
        // Rebuilt from the checkboxes rather than from the stored value; for example, only "no
        // stop" checked gives 0 | 2 = 2.
        otherCondition = 0;
        if (fliterConditionNoStop.isChecked()) {
            otherCondition = otherCondition | 2;
        }
        if (fliterConditionNoShare.isChecked()) {
            otherCondition = otherCondition | 1;
        }
        SelectSerchChildInfo info = FlightListFilterManager.getInstance(getContext())
                .buildSelectSearchChildInfo(t);
        if (confirmClickedListener != null) {
            confirmClickedListener.onConfirmClicked(info, otherCondition);
        }
        // Type 1 is the time-slot panel; the layout has no toggle for it, so its state is kept.
        if (onFiltrateClickListener != null) {
            CheckBox timeShared = new CheckBox(getContext());
            timeShared.setChecked(timeSharedState);
            onFiltrateClickListener.filtrateClick(timeShared, 1);
        }
        this.dismiss();
    }

    /**
     * Highlighted color when any condition is active, grey otherwise.
     */
    private void updateClearButton() {
        this.topBarClear.setTextColor(isChecked() ? 0xFF3FADF5 : 0xFF888888);
    }

    private boolean isChecked() {
        // True if the manager holds any selected list condition or either checkbox is checked.
        boolean isCheckedOne = FlightListFilterManager.getInstance(getContext()).isCheckedCondition(t);
        boolean isCheckedTwo = fliterConditionNoStop.isChecked();
        boolean isCheckedThree = fliterConditionNoShare.isChecked();
        return isCheckedOne || isCheckedTwo || isCheckedThree;
    }

    private void resetLayout() {
        // The panel takes 70% of the screen height, truncated toward zero; a 1920-pixel screen
        // gives 1344.
        int height = (int) (Utils.getScreenHeight(getContext()) * 0.7);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        layoutWrapper.setLayoutParams(layoutParams);
    }

    @Override
    public void onConditionClicked(HotelSearchDataInfo dataInfo, HotelSearchChildDataInfo childInfo) {
        // The manager records the tapped child, and the adapter is then refreshed so that the list
        // redraws from the manager's selection.
        FlightListFilterManager.getInstance(getContext()).updateSelected(childInfo);
        adapter.notifyDataSetChanged();
        updateClearButton();
        String rootName = dataInfo.getName();
        // Sends a tracking event per group name; groups named otherwise send none.
        switch (rootName) {
            case "起飞时间":
                EventReportTools.sendPageSpotEvent("FlightListPage", "XSiftDepartTime");
                break;
            case "起飞机场":
                EventReportTools.sendPageSpotEvent("FlightListPage", "XSiftDepartAirport");
                break;
            case "到达机场":
                EventReportTools.sendPageSpotEvent("FlightListPage", "XSiftArriveAirport");
                break;
            case "机型":
                EventReportTools.sendPageSpotEvent("FlightListPage", "XSiftPlaneType");
                break;
            case "航空公司":
                EventReportTools.sendPageSpotEvent("FlightListPage", "XSiftAirline");
                break;
        }
    }

    /**
     * Holds every setting until create, which copies them into a new private-constructor dialog.
     */
    public static class Builder {
        private Context context;
        private ArrayList<HotelSearchDataInfo> dataInfos;
        private ConfirmClickedListener confirmClickedListener;
        private SelectSerchChildInfo selectSerchChildInfo;
        private int otherCondition;
        private OnFiltrateClickListener onFiltrateClickListener;
        private boolean timeSharedState;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDataInfos(ArrayList<HotelSearchDataInfo> dataInfos) {
            this.dataInfos = dataInfos;
            return this;
        }

        public Builder setConfirmClickedListener(ConfirmClickedListener confirmClickedListener) {
            this.confirmClickedListener = confirmClickedListener;
            return this;
        }

        public Builder setSelectSerchChildInfo(SelectSerchChildInfo selectSerchChildInfo) {
            this.selectSerchChildInfo = selectSerchChildInfo;
            return this;
        }

        public Builder setOtherCondition(int otherCondition) {
            this.otherCondition = otherCondition;
            return this;
        }

        public Builder setOnClickListener(OnFiltrateClickListener onFiltrateClickListener) {
            this.onFiltrateClickListener = onFiltrateClickListener;
            return this;
        }

        public Builder setTimeSharedState(boolean timeSharedState) {
            this.timeSharedState = timeSharedState;
            return this;
        }

        public FlightListFilterDialog create() {
            FlightListFilterDialog dialog = new FlightListFilterDialog(this.context);
            dialog.setData(this.dataInfos);
            dialog.setConfirmClickedListener(this.confirmClickedListener);
            dialog.setSelectSerchChildInfo(this.selectSerchChildInfo);
            dialog.setOtherCondition(this.otherCondition);
            // Assigned as fields directly, since no setters exist for these two.
            dialog.onFiltrateClickListener = this.onFiltrateClickListener;
            dialog.timeSharedState = this.timeSharedState;
            return dialog;
        }
    }

    /**
     * Receives the manager's built selection and the checkbox bitmask on confirm.
     */
    public interface ConfirmClickedListener {
        void onConfirmClicked(SelectSerchChildInfo selectSerchChildInfo, int otherCondition);
    }

    /**
     * Called on confirm with a view whose checked state carries the value, and a panel type.
     */
    public interface OnFiltrateClickListener {
        void filtrateClick(View view, int type);
    }
}
