/*
 * Bottom sheet that lists customers so the user can pick one to link as their own information. It
 * is built through the nested builder, which passes a relation text, a title and a from tag naming
 * the calling page. initItemView inflates one row per customer, tags each row with its Customer
 * and sends its clicks to onClick. Tapping a row marks it selected, reports an event keyed on from
 * and opens an AssociationConfirmDialog whose buttons use the listener given to
 * setConfirmDialogListner. Dismissing that confirm dialog clears the selection.
 */
package com.velralio.flight.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.base.dialog.BaseBottomItemListDialog;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.Customer;

import java.util.List;

public class FlightAssociationMyselfItemListDialog extends BaseBottomItemListDialog<List<Customer>> {
    /**
     * Row currently marked as selected, with its Customer as the tag; it is null when nothing is
     * selected, for example after the confirm dialog closes.
     */
    private LinearLayout selectItem;
    private String relationText;
    private View.OnClickListener confirmDialogListner;
    private AssociationConfirmDialog confirmDialog;
    /**
     * Calling page name, used as the switch key in both event-report methods; it must not be null
     * there, because a switch on a null String throws.
     */
    private String from;

    /**
     * Private, so instances are created only through FlightAssociationMyselfDialogBuilder.
     */
    private FlightAssociationMyselfItemListDialog(Context context, String relationText, String title, String from) {
        super(context);
        this.relationText = relationText;
        this.from = from;
        setTitle(title);
    }

    @Override
    protected void initItemView(LinearLayout itemList, List<Customer> customers) {
        for (Customer customer : customers) {
            // Inflating with the parent and false gives the row layout params without attaching
            // it; the row is added at the end of the loop.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.select_customer_item, itemList, false);
            if (view == null) continue;
            LinearLayout select_customer_item = (LinearLayout) view.findViewById(R.id.ll_select_customer_item);

            TextView note_item = (TextView) view.findViewById(R.id.note_item);
            ImageView edit_icon = (ImageView) view.findViewById(R.id.flight_choose_passenger_edit_icon);
            TextView passenger_type = (TextView) view.findViewById(R.id.select_customer_item_passenger_type);
            TextView passenger_name = (TextView) view.findViewById(R.id.select_customer_item_namefield);
            TextView passenger_name_id = (TextView) view.findViewById(R.id.select_customer_item_idnumber);
            CheckedTextView flight_select_checkbox = (CheckedTextView) view.findViewById(R.id.select_customer_item_checkbox);
            // When checkWidgeIsNull returns true, the loop breaks, so this row and every later
            // customer are left out.
            if (checkWidgeIsNull(note_item, edit_icon, passenger_type, passenger_name, passenger_name_id, flight_select_checkbox, select_customer_item))
                break;
            note_item.setVisibility(View.GONE);
            passenger_type.setVisibility(View.GONE);
            edit_icon.setVisibility(View.GONE);
            passenger_name.setText(customer.getName());
            passenger_name_id.setText(String.format("%s/%s", customer.getIdTypeName(), customer.getIdNumber()));
            // Only the first customer with isChecked true becomes the preselected row; later
            // checked customers get no selectItem and no checked box.
            if (selectItem==null&&customer.isChecked()) {
                selectItem = select_customer_item;
                flight_select_checkbox.setChecked(customer.isChecked());
            }
            // The tag carries the Customer to onClick, refreshCheckBoxState and getSelectCustomer.
            select_customer_item.setTag(customer);
            select_customer_item.setOnClickListener(this);
            itemList.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                setCloseBtnEventReport();
                dismiss();
                break;
            case R.id.ll_select_customer_item:
                setSelectItemEventReport();
                refreshCheckBoxState(v);
                showConfirmDialog(v.getTag());
                break;
        }
    }

    /**
     * Unchecks the previous row's Customer and checkbox, then checks the tapped one; for example,
     * tapping B while A is selected leaves A unchecked and B checked. The tapped row becomes
     * selectItem only if it has both a checkbox and a tag.
     */
    private void refreshCheckBoxState(View v) {
        if (selectItem != null && selectItem.getTag() != null) {
            ((Customer) selectItem.getTag()).setChecked(false);
            CheckedTextView oldCheckView = (CheckedTextView) selectItem.findViewById(R.id.select_customer_item_checkbox);
            if (oldCheckView != null) {
                oldCheckView.setChecked(false);
            }
        }
        CheckedTextView checkedView = (CheckedTextView) v.findViewById(R.id.select_customer_item_checkbox);
        if (checkedView != null && v.getTag() != null) {
            ((Customer) v.getTag()).setChecked(true);
            checkedView.setChecked(true);
            selectItem = (LinearLayout) v;
        }
    }

    private void showConfirmDialog(Object customersInfo) {
        if (customersInfo != null) {
            Customer customer = (Customer) customersInfo;
            // The listener is read here, so setConfirmDialogListner must be called before a row is
            // tapped for it to reach this dialog.
            AssociationConfirmDialog dialog = new AssociationConfirmDialog(getContext(), relationText, customer, confirmDialogListner);
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Only the checkbox view is cleared here; the Customer's checked flag set in
                    // refreshCheckBoxState remains true.
                    CheckedTextView oldCheckView = (CheckedTextView) selectItem.findViewById(R.id.select_customer_item_checkbox);
                    if (oldCheckView != null) {
                        oldCheckView.setChecked(false);
                    }
                    // After this, getSelectCustomer returns null, so callers must read the
                    // selection before the confirm dialog is dismissed, for example inside the
                    // confirm listener.
                    selectItem = null;
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // Kept so that dismissConfirmDialog can close it; only the most recent confirm dialog
            // is tracked.
            this.confirmDialog = dialog;
        }
    }

    public void setConfirmDialogListner(View.OnClickListener listner) {
        this.confirmDialogListner = listner;
    }

    /**
     * Does nothing if no confirm dialog has been shown yet or the last one is already closed.
     */
    public void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    public Customer getSelectCustomer() {
        return selectItem != null && selectItem.getTag() != null ? (Customer) selectItem.getTag() : null;
    }

    /**
     * Collects the constructor arguments; the title and relation text stay null unless their
     * setters are called, and a null relation text leaves the confirm tip at its layout default.
     */
    public static class FlightAssociationMyselfDialogBuilder {
        private Context context;
        private String relationText;
        private String relationTitle;
        private String from;

        public FlightAssociationMyselfDialogBuilder(Context context, String from) {
            this.context = context;
            this.from = from;
        }

        public FlightAssociationMyselfDialogBuilder setRelationText(String relationText) {
            this.relationText = relationText;
            return this;
        }

        public FlightAssociationMyselfDialogBuilder setRelationTitle(String relationTitle) {
            this.relationTitle = relationTitle;
            return this;
        }

        public FlightAssociationMyselfItemListDialog create() {
            return new FlightAssociationMyselfItemListDialog(context, relationText, relationTitle, from);
        }
    }

    //事件上报：选择某个customer的。
    private void setSelectItemEventReport() {
        // A from value matching neither case sends no event.
        switch (from) {
            case "PassengerListPage":
                EventReportTools.sendPageSpotEvent("PassengerListPage", "LinkListChoose");
                break;
            case "LinkHomePage":
                EventReportTools.sendPageSpotEvent("LinkHomePage", "LinkHomeListChoose");
                break;
        }
    }

    //事件上报：点击关闭dialog
    private void setCloseBtnEventReport() {
        switch (from) {
            case "PassengerListPage":
                EventReportTools.sendPageSpotEvent("PassengerListPage", "LinkListClose");
                break;
            case "LinkHomePage":
                EventReportTools.sendPageSpotEvent("LinkHomePage", "LinkHomeListClose");
                break;
        }
    }
}
