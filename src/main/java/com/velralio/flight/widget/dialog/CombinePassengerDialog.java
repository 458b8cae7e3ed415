/*
 * Lets the user pick one passenger from a list and confirm linking it as their own record. The
 * Builder, the only way to construct the dialog, hands the customer list to setData and stores the
 * callback; renderConvertView then fills the list and sizes the layout. Choosing a row marks it
 * through the customer's isChooseOwn flag, refreshes the list and asks for confirmation.
 * Confirming dismisses the dialog and reports the customer, while cancelling clears the mark
 * again.
 */
package com.velralio.flight.widget.dialog;

import com.velralio.flight.base.dialog.BaseDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.velralio.android.flight.R;
import com.velralio.flight.adapter.CombinePassengersAdapter;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.MaxListView;

import java.util.List;

/**
 * 合并同行人展示Dialog
 */
public class CombinePassengerDialog extends BaseDialog<List<Customer>> {

    /**
     * Row count beyond which the list height is capped.
     */
    private static final int MAX_SIZE = 7;
    private OnPassengerCombineListener passengerItemClickListener;
    @Bind(R.id.combine_customers_list)
    MaxListView combineCustomersList;
    @Bind(R.id.placeholder)
    View placeHolder;
    private CombinePassengersAdapter adapter;

    private CombinePassengerDialog(Context context) {
        super(context);
        setDismissEnable(true);
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_in));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.combine_passengers_layout;
    }

    @Override
    protected void renderConvertView(View convertView, List<Customer> customers) {
        // An empty list leaves the list without an adapter, so no rows can be clicked.
        if (!customers.isEmpty()) {
            for (Customer customer : customers) {
                // Clears any earlier mark so every row starts unselected.
                customer.isChooseOwn = false;
            }
            adapter = new CombinePassengersAdapter(getContext());
            adapter.setItems(customers);
            combineCustomersList.setAdapter(adapter);
            resetLayout(customers);
        }
    }


    private void resetLayout(List<Customer> customers) {
        if (customers.size() > MAX_SIZE) {
            int itemHeight = getContext().getResources().
                    getDimensionPixelSize(R.dimen.combine_passenger_item_height);
            // Example: with 100-pixel rows and 9 customers, the list is held to 7 * 100 + 50 = 750
            // pixels, so half of an eighth row shows.
            int maxHeight = itemHeight * MAX_SIZE + (itemHeight / 2);
            combineCustomersList.setListViewHeight(maxHeight);
        }
        // The placeholder takes the full width and exactly the status bar's height.
        int height = Utils.getStatusBarHeight(getContext());
        placeHolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

    }

    @OnItemClick(R.id.combine_customers_list)
    public void onItemViewClick(AdapterView<?> parent, View view, int position, long id) {
        final Customer customer = (Customer) parent.getItemAtPosition(position);
        if (null != customer) {
            // Every entry of t is cleared before the chosen customer is set, so the chosen one is
            // the only marked customer among those in t.
            for (Customer customer1 : t) {
                customer1.isChooseOwn = false;
            }
            customer.isChooseOwn = true;
            // The adapter refresh is posted to the list view's queue, so it runs after the click
            // handling returns rather than inside it.
            combineCustomersList.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
            DialogUtils.showConfirmDialog(getContext(), String.format("将 %s 关联为本人信息", customer.getName()),
                    "价格更便宜，订票更便捷", R.string.common_sure,
                    R.string.common_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Any other button value leaves both the mark and the dialog as they
                            // are.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // The dialog is dismissed before the callback runs, and only
                                    // if it is still showing.
                                    if (isShowing()) {
                                        dismiss();
                                    }

                                    if (null != passengerItemClickListener) {
                                        passengerItemClickListener.onPassengerCombine(customer);
                                    }
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    // Cancelling clears every mark, including the chosen one, and
                                    // refreshes the list the same way.
                                    for (Customer customer1 : t) {
                                        customer1.isChooseOwn = false;
                                    }
                                    combineCustomersList.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Private, so only Builder.create sets the callback; with a null callback, confirming just
     * closes the dialog.
     */
    private void setPassengerItemClickListener(OnPassengerCombineListener passengerItemClickListener) {
        this.passengerItemClickListener = passengerItemClickListener;
    }

    public interface OnPassengerCombineListener {
        void onPassengerCombine(Customer customer);
    }

    public static class Builder {
        private Context context;
        private List<Customer> customers;
        private OnPassengerCombineListener passengerItemClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCustomers(List<Customer> customers) {
            this.customers = customers;
            return this;
        }

        public Builder setPassengerItemClickListener(OnPassengerCombineListener listener) {
            this.passengerItemClickListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog with the customers and callback set so far.
         */
        public CombinePassengerDialog create() {
            CombinePassengerDialog dialog = new CombinePassengerDialog(context);
            dialog.setData(customers);
            dialog.setPassengerItemClickListener(passengerItemClickListener);
            return dialog;
        }
    }
}
