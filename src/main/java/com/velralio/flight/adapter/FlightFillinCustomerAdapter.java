/*
 * Renders the passengers chosen on the flight order fill-in page, one row per Customer, and
 * reports delete taps through a Callback. The base adapter calls createViewHolder to inflate a row
 * and bindViewHolder to fill it. bindData sets the name, a self, child or infant tag, the ID
 * number (spaced for 18-character type-0 IDs), the ID type name and a missing-phone tip. After
 * layout it limits the name's width so the tag still fits. A delete tap sends an event and passes
 * the customer to the callback, and the adapter does not remove the item itself.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.manager.CommonConfigManager;
import com.velralio.flight.utils.Utils;

public class FlightFillinCustomerAdapter extends ElongBaseAdapter<Customer> {
    private Context mContext;
    private Callback mCallback;

    /**
     * When false, the missing-phone tip stays hidden whatever the remote config says.
     */
    private boolean mNeedPhoneType = true;

    public FlightFillinCustomerAdapter(Context context, boolean needPhoneType) {
        super(context);
        mContext = context;
        this.mNeedPhoneType = needPhoneType;
    }

    /**
     * The callback may stay null, and then a delete tap only sends the report event.
     */
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder holder, View view, ViewGroup parent) {
        // Rows whose holder is some other type are left unchanged.
        if (holder instanceof FlightCustomerViewHolder) {
            FlightCustomerViewHolder customerViewHolder = (FlightCustomerViewHolder) holder;
            final Customer customer = getItem(position);
            bindData(customerViewHolder, customer);
        }
    }

    @Override
    protected ViewHolder createViewHolder(int viewType, LayoutInflater layoutInflater, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.select_customer_fillin_list_item, parent, false);
        return new FlightCustomerViewHolder(view);
    }


    private void bindData(final FlightCustomerViewHolder holder, final Customer customer) {
        String name = customer.getName();
        // A customer with no full name is shown as last and first name through the English name
        // format string.
        if (TextUtils.isEmpty(name)) {
            name = mContext.getString(R.string.customer_name_format_english, customer.getLastName(), customer.getFirstName());
        }
        holder.tvName.setText(name);
        // Hide the tag first, because a recycled row still carries the previous customer's
        // visibility.
        holder.tvGuestType.setVisibility(View.GONE);
        if (customer.isOwn()) {
            holder.tvGuestType.setVisibility(View.VISIBLE);
            holder.tvGuestType.setText("(本人)");
        }
        // The guest type is checked after isOwn, so a child or infant label replaces "(本人)" for
        // the same customer.
        if (customer.getGuestType() == 1) {
            holder.tvGuestType.setVisibility(View.VISIBLE);
            holder.tvGuestType.setText("(儿童)");
        } else if (customer.getGuestType() == 2) {
            holder.tvGuestType.setVisibility(View.VISIBLE);
            holder.tvGuestType.setText("(婴儿)");
        }
        // A new listener is added on every bind, and it removes itself at the first global layout
        // so it runs only once.
        holder.llCustomerInfoParents.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // API 16 renamed the removal method, so older devices use the deprecated name.
                if (Build.VERSION.SDK_INT >= 16) {
                    holder.llCustomerInfoParents.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    holder.llCustomerInfoParents.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int moreWidth = 0;
                // The tag's width is reserved whenever the tag is shown; otherwise the name may use
                // the full parent width.
                if (holder.tvGuestType.getVisibility() == View.VISIBLE) {
                    moreWidth = Utils.getViewWidth(holder.tvGuestType);
                }

                // Example: if the parent is 600px wide and the tag is 120px, the name can be at
                // most 480px wide.
                int childName = holder.llCustomerInfoParents.getWidth();
                int allWidth = childName - moreWidth;
                holder.tvName.setMaxWidth(allWidth);
            }
        });
        //判断身份证类型，是否需要加空格
        if (customer.getIdType() == 0 && customer.getIdNumber().length() == 18) {
            StringBuilder sb = new StringBuilder(customer.getIdNumber());
            sb.insert(14, " ");
            sb.insert(6, " ");
            holder.tvIdNumber.setText(sb.toString());
        } else {
            holder.tvIdNumber.setText(customer.getIdNumber());
        }
        holder.tvIdTypeName.setText(customer.getIdTypeName());
        // The listener is replaced on every bind, so it always uses this row's current customer.
        holder.rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReportTools.sendPageSpotEvent("FlightOrderFillPage","XOrderPassengerDelete");
                if (mCallback != null) {
                    mCallback.needRefreshList(customer);
                }
            }
        });
        // 乘机人手机号 缺失 文案提示
        if (CommonConfigManager.getInstance(mContext).getCommonConfig().tipShowControl != null
                && CommonConfigManager.getInstance(mContext).getCommonConfig().tipShowControl.isShowPassengerPhoneMissTip ==1
                && mNeedPhoneType
                && customer.getGuestType()==0
                && TextUtils.isEmpty(customer.getPhoneNo())){
            // Shown only when the config flag is 1, this adapter needs phones, the guest type is 0
            // and the phone number is empty.
            holder.tvPhonenumberTips.setVisibility(View.VISIBLE);
        }else{
            // The else branch also hides a tip left visible on a recycled row.
            holder.tvPhonenumberTips.setVisibility(View.GONE);
        }
    }

    static class FlightCustomerViewHolder extends ViewHolder {
        @Bind(R.id.select_customer_item_delete_logo_container)
        RelativeLayout rlDelete;

        @Bind(R.id.select_customer_item_namefield)
        TextView tvName;

        @Bind(R.id.select_customer_item_passenger_type)
        TextView tvGuestType;

        @Bind(R.id.select_customer_item_idnumber_tag)
        TextView tvIdTypeName;

        @Bind(R.id.select_customer_item_idnumber)
        TextView tvIdNumber;

        @Bind(R.id.tv_phonenumber_tips)
        TextView tvPhonenumberTips;

        @Bind(R.id.ll_customer_info_parents)
        LinearLayout llCustomerInfoParents;

        FlightCustomerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Gets the customer whose delete area was tapped, and the implementer decides whether to
     * remove it and refresh the list.
     */
    public interface Callback {
        void needRefreshList(Customer customer);
    }
}
