/*
 * Shows a dialog that slides in from the bottom, where the user picks flight-list filter
 * conditions from a list and two checkboxes, and reports the choice through
 * ConfirmClickedListener. Builder collects the data, listener, earlier selection and tax flag,
 * then passes them to the private constructor and setters. renderConvertView, an override of the
 * base dialog, fills the views from that data. Selection state is held by
 * GlobalFlightListFilterManager, reached through getInstance and called with t. The adapter, the
 * no-stop checkbox and the clear button all read it, so each change is followed by a checkbox
 * sync, an adapter refresh or a clear-button recolor.
 */
package com.velralio.flight.dialog;

import android.content.Context;
import android.view.View;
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
import com.velralio.flight.manager.GlobalFlightListFilterManager;
import com.velralio.flight.utils.Utils;

import java.util.ArrayList;

/**
 * Its data is the list of filter groups, and it also receives condition clicks from the list
 * adapter.
 */
public class GlobalFlightListFilterDialog extends BaseDialog<ArrayList<HotelSearchDataInfo>>
        implements FlightListFilterAdapter.OnConditionClickedListener {

    @Bind(R.id.top_bar_clear)
    TextView topBarClear;
    @Bind(R.id.fliter_condition_no_stop)
    CheckBox fliterNoStopFlightOnly;
    @Bind(R.id.fliter_condition_no_share)
    CheckBox filterConditionNoShare;
    @Bind(R.id.filter_item_list)
    ListView filterItemList;
    @Bind(R.id.layout_wrapper)
    View layoutWrapper;
    @Bind(R.id.condition_wrapper)
    View conditionWrapper;

    /**
     * Built anew on each render and null until renderConvertView runs with non-empty data, which
     * is why it is null-checked before notifyDataSetChanged.
     */
    private FlightListFilterAdapter adapter;

    /**
     * Optional; confirm still dismisses the dialog when this is null.
     */
    private ConfirmClickedListener confirmClickedListener;
    /**
     * Earlier selection passed in by Builder, which renderConvertView hands to the manager before
     * the list is drawn.
     */
    private SelectSerchChildInfo selectSerchChildInfo;
    /**
     * Only the starting state of the tax checkbox; confirm reads the box itself, not this field.
     */
    private boolean isNoTax;

    /**
     * Private, so instances come only from Builder.create.
     */
    private GlobalFlightListFilterDialog(Context context) {
        super(context);
        setDismissEnable(true);
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_in));
    }

    private void setNoTax(boolean noTax) {
        isNoTax = noTax;
    }

    private void setConfirmClickedListener(ConfirmClickedListener confirmClickedListener) {
        this.confirmClickedListener = confirmClickedListener;
    }

    private void setSelectSerchChildInfo(SelectSerchChildInfo selectSerchChildInfo) {
        this.selectSerchChildInfo = selectSerchChildInfo;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.global_flight_list_filter_dialog;
    }

    @Override
    protected void renderConvertView(View convertView, ArrayList<HotelSearchDataInfo> hotelSearchDataInfos) {
        // With an empty list the views stay as laid out, with no adapter and no restored
        // selection.
        if (!hotelSearchDataInfos.isEmpty()) {
            // The no-stop box is shown only when the manager reports a no-stop option in the data.
            fliterNoStopFlightOnly.setVisibility(GlobalFlightListFilterManager.getInstance(getContext())
                    .hasNoStop(hotelSearchDataInfos) ? View.VISIBLE : View.GONE);
            fliterNoStopFlightOnly.setText("仅看直飞");
            filterConditionNoShare.setText("不含税价");
            // The selection is restored before the adapter is built and the checkbox synced, so
            // both read it; updateClearButton runs last because it reads both checkboxes.
            resetLayout();
            GlobalFlightListFilterManager.getInstance(getContext())
                    .updateSelectInfo(selectSerchChildInfo, t);
            renderFlightItemList(hotelSearchDataInfos);
            updateConditionCheckbox();
            updateClearButton();
        }
    }

    private void renderFlightItemList(ArrayList<HotelSearchDataInfo> hotelSearchDataInfos) {
        adapter = new FlightListFilterAdapter(getContext());
        adapter.setItems(hotelSearchDataInfos);
        adapter.setOnConditionClickedListener(this);
        filterItemList.setAdapter(adapter);
    }

    private void updateConditionCheckbox() {
        // The no-stop box mirrors the manager's state, while the tax box mirrors isNoTax.
        boolean isClicked = GlobalFlightListFilterManager.getInstance(getContext()).isClickedNoStop(t);
        fliterNoStopFlightOnly.setChecked(isClicked);
        filterConditionNoShare.setChecked(isNoTax);
    }

    /**
     * Cancel dismisses without calling the listener, and the changes already made in the manager
     * are not undone here.
     */
    @OnClick({R.id.top_bar_cancel, R.id.top_bar_confirm, R.id.top_bar_clear})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.top_bar_cancel:
                EventReportTools.sendPageSpotEvent("iFlightListPage", "YSiftCancel");
                dismiss();
                break;
            case R.id.top_bar_confirm:
                EventReportTools.sendPageSpotEvent("iFlightListPage", "YSiftEnsure");
                invokeConfirmClicked();
                break;
            case R.id.top_bar_clear:
                EventReportTools.sendPageSpotEvent("iFlightListPage", "YSiftReset");
                invokeClearClicked();
                break;
        }
    }

    @OnCheckedChanged({R.id.fliter_condition_no_stop, R.id.fliter_condition_no_share})
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The color is set before the manager update, but isChecked also reads the checkbox
        // directly, so it already reflects this change.
        updateClearButton();

        switch (buttonView.getId()) {
            case R.id.fliter_condition_no_stop:
                EventReportTools.sendPageSpotEvent("iFlightListPage", "YSiftOnlyDirect");
                // The manager records the no-stop choice, and the list is redrawn against the new
                // state.
                GlobalFlightListFilterManager.getInstance(getContext()).clickNoStop(t, isChecked);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.fliter_condition_no_share:
                // The tax box only reports an event; its state is read at confirm.
                EventReportTools.sendPageSpotEvent("iFlightListPage", "YListTax");
                break;
        }
    }

    private void invokeClearClicked() {
        // Does nothing when no condition is active.
        if (isChecked()) {
            GlobalFlightListFilterManager.getInstance(getContext()).clearCondition(t);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // setChecked(false) fires onCheckedChanged for each box that was checked, which calls
            // clickNoStop(t, false) and reports the events again.
            fliterNoStopFlightOnly.setChecked(false);
            filterConditionNoShare.setChecked(false);
            updateClearButton();
        }
    }

    private void invokeConfirmClicked() {
        // The result is built from the manager's current state, not from the selectSerchChildInfo
        // field.
        SelectSerchChildInfo selectSerchChildInfo = GlobalFlightListFilterManager
                .getInstance(getContext()).buildSelectSearchChildInfo(t);
        if (confirmClickedListener != null) {
            confirmClickedListener.onConfirmClicked(selectSerchChildInfo, filterConditionNoShare.isChecked());
        }
        // Dismisses even when no listener is set.
        dismiss();
    }

    private void updateClearButton() {
        // Uses one color when something can be reset and another when nothing is active.
        topBarClear.setTextColor(isChecked() ?
                0xFF3FADF5 : 0xFF888888);
    }

    private boolean isChecked() {
        // True if the manager holds any selected condition or either box is checked; the tax box
        // has to be read directly because the manager is never told about it.
        boolean isCheckedOne = GlobalFlightListFilterManager.getInstance(getContext())
                .isCheckedCondition(t);
        return isCheckedOne || fliterNoStopFlightOnly.isChecked() || filterConditionNoShare.isChecked();
    }

    private void resetLayout() {
        // Fixes the wrapper height at 0.7 of the screen height, truncated; a 1920 px screen gives
        // 1344 px.
        layoutWrapper.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (Utils.getScreenHeight(getContext()) * 0.7)));
    }

    @Override
    public void onConditionClicked(HotelSearchDataInfo parent, HotelSearchChildDataInfo childDataInfo) {
        // The group name only picks which event to report; a name not listed reports nothing but
        // still updates the selection.
        switch (parent.getName()) {
            case "起飞时间":
                EventReportTools.sendPageSpotEvent("iFlightListPage", "YSiftDepartTime");
                break;
            case "航空公司":
                EventReportTools.sendPageSpotEvent("iFlightListPage", "YSiftAirline");
                break;
            case "起飞机场":
                EventReportTools.sendPageSpotEvent("iFlightListPage", "YSiftDepartAirport");
                break;
            case "到达机场":
                EventReportTools.sendPageSpotEvent("iFlightListPage", "YSiftArriveAirport");
                break;
            case "中转城市":
                EventReportTools.sendPageSpotEvent("iFlightListPage", "YSiftTransitCity");
                break;
        }
        // The no-stop box is re-read from the manager after the update to stay in step with it; if
        // its value flips, onCheckedChanged runs as well.
        GlobalFlightListFilterManager.getInstance(getContext()).updateSelected(parent, childDataInfo);
        fliterNoStopFlightOnly.setChecked(GlobalFlightListFilterManager.getInstance(getContext()).isClickedNoStop(t));
        updateClearButton();
    }

    /**
     * Receives the selection built from the manager and the state of the tax checkbox when confirm
     * is pressed.
     */
    public interface ConfirmClickedListener {
        void onConfirmClicked(SelectSerchChildInfo selectSerchChildInfo, boolean isNoTax);
    }

    /**
     * Holds settings until create; any value left unset reaches the dialog as null or false.
     */
    public static class Builder {

        private Context context;
        private ArrayList<HotelSearchDataInfo> dataInfos;
        private ConfirmClickedListener confirmClickedListener;
        private SelectSerchChildInfo selectSerchChildInfo;
        private boolean isNoTax;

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

        public Builder setNoTax(boolean noTax) {
            isNoTax = noTax;
            return this;
        }

        /**
         * Each call makes a new dialog, passing the data through setData and the rest through the
         * dialog's private setters.
         */
        public GlobalFlightListFilterDialog create() {
            GlobalFlightListFilterDialog dialog = new GlobalFlightListFilterDialog(context);
            dialog.setData(dataInfos);
            dialog.setConfirmClickedListener(confirmClickedListener);
            dialog.setSelectSerchChildInfo(selectSerchChildInfo);
            dialog.setNoTax(isNoTax);
            return dialog;
        }
    }
}
