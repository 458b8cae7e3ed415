/*
 * List adapter for picking flight passengers from saved customers. Rows whose `showType` is 2 or 4
 * become disabled placeholder rows, and every other row shows a checkable passenger with name,
 * passenger type and ID. Tapping a passenger row recounts the checked adults, children and infants
 * across all items. It then applies booking rules before toggling the customer's checked flag.
 * After a toggle it asks the host activity to re-sort and redraws the list. The flight detail
 * passed to the constructor, the order info setter and the two ticket-permission setters supply
 * the limits those rules read.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.activity.SelectFlightCustomerActivity;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.response.SpecialSearchUnionFlightDetail;
import com.velralio.flight.manager.CommonConfigManager;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.utils.ToastUtils;
import com.velralio.flight.utils.Utils;

public class FlightSelectCustomerAdapter extends ElongBaseAdapter<Customer> {

    /**
     * Read only by `validateBaby`, which takes the departure time from the first departing flight;
     * until the setter is called that check fails and infants or anyone else cannot be checked.
     */
    private FlightPlaceOrderInfo flightPlaceOrderInfo;

    /*
     * 是否可以订购儿童票
     */
    private boolean mCanBuyChildTicket;
    /*
     * 是否可以订购婴儿票
     */
    private boolean mCanBuyBabyTicket;

    /**
     * Per-price passenger caps from the flight detail; they stay 0 when no detail is given, which
     * switches the click check to the nine-passenger total rule.
     */
    private int mMaxAduteNum;
    private int mMaxChildNum;


    /**
     * Both ticket permissions start allowed and can be narrowed later through their setters.
     */
    public FlightSelectCustomerAdapter(Context context, SpecialSearchUnionFlightDetail flightdetail) {
        super(context);
        this.mCanBuyChildTicket = true;
        this.mCanBuyBabyTicket = true;
        if(flightdetail != null){
            mMaxAduteNum = flightdetail.getMaxAduteNum();
            mMaxChildNum = flightdetail.getMaxChildNum();
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Placeholder rows (`showType` 2 or 4) cannot be tapped; the same test picks the
        // placeholder layout in `createViewHolder`.
        return (getItem(position)).showType != 4 && (getItem(position)).showType != 2;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView recycling requires this value to lie in 0 to 5, the range set by
        // `getViewTypeCount`, so every item's `showType` must stay within it.
        return (getItem(position)).showType;
    }

    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    protected ElongBaseAdapter.ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        ElongBaseAdapter.ViewHolder holder = null;
        if ((getItem(position)).showType != 4 && (getItem(position)).showType != 2) {
            View convertView = inflater.inflate(R.layout.select_customer_item, parent, false);
            holder = new FlightChoosePassengerViewHolder(convertView);
        } else {
            View convertView = inflater.inflate(R.layout.select_customer_item_placeholder, parent, false);
            holder = new FlightPlaceHolderViewHolder(convertView);
        }

        return holder;
    }

    @Override
    protected void bindViewHolder(int position, ElongBaseAdapter.ViewHolder viewHolder, View convertView, ViewGroup parent) {
        // Placeholder holders carry no data, so only passenger rows are bound.
        if (viewHolder instanceof FlightChoosePassengerViewHolder) {
            FlightChoosePassengerViewHolder holder = (FlightChoosePassengerViewHolder) viewHolder;
            Customer customer = (Customer)getItem(position);
            bindData(position, holder, customer);
        }

    }


    private void bindData(final int position, final FlightChoosePassengerViewHolder holder, final Customer customer) {
        holder.ckChecked.setChecked(customer.isChecked());

        // A non-empty name gets the combined format (name, last name, first name) only when both
        // English parts exist; an empty name falls back to the English-only format built from last
        // and first name.
        String name = customer.getName();
        if (!TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(customer.getFirstName()) && !TextUtils.isEmpty(customer.getLastName())) {
                name = mContext.getString(R.string.customer_name_format_chinese_and_english,
                        name, customer.getLastName(), customer.getFirstName());
            }
        } else {
            name = mContext.getString(R.string.customer_name_format_english,
                    customer.getLastName(), customer.getFirstName());
        }
        holder.tvName.setText(name);

        // The "self" label takes precedence over the guest type; type 1 is child, type 2 is
        // infant, and any other type shows no label.
        if (customer.isOwn()) {
            holder.tvGuestType.setText("(本人)");
        } else {
            if (customer.getGuestType() == 1) {
                holder.tvGuestType.setText("(儿童)");
            } else if (customer.getGuestType() == 2) {
                holder.tvGuestType.setText("(婴儿)");
            } else {
                holder.tvGuestType.setText("");
            }
        }
        // The width split needs measured sizes, so it waits for layout and removes itself on the
        // first callback to avoid stacking listeners across rebinds. The name is capped at the
        // container width minus the type label's width.
        holder.ll_customer_info_parents.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.ll_customer_info_parents.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                int guestTypeWidth = Utils.getViewWidth(holder.tvGuestType);
                int allWidth = holder.ll_customer_info_parents.getWidth();
                int nameMaxWith = allWidth - guestTypeWidth;
                holder.tvName.setMaxWidth(nameMaxWith);
            }
        });

		holder.tvIdTypeName.setText(String.format("%s/", customer.getIdTypeName()));
        // An ID of type 0 with exactly 18 characters is shown in groups of 6, 8 and 4. The later
        // position is inserted first so index 6 still points into the unshifted text, e.g.
        // "123456789012345678" becomes "123456 78901234 5678".
        if (customer.getIdType() == 0 && customer.getIdNumber().length() == 18) {
            StringBuilder sb = new StringBuilder(customer.getIdNumber());
            sb.insert(14, " ");
            sb.insert(6, " ");
            holder.tvIdNumber.setText(sb.toString());
        } else {
            holder.tvIdNumber.setText(customer.getIdNumber());
        }
        holder.ll_select_customer_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adultesCount = 0;
                int childrenCount = 0;
                int babyCount = 0;
                // Counts only checked customers by guest type (0 adult, 1 child, 2 infant); the
                // tapped customer is included when it is already checked.
                for (Customer c : mItems) {
                    if (c.isChecked() && c.getGuestType() == 0) {
                        adultesCount++;
                    }
                    if (c.isChecked() && c.getGuestType() == 1) {
                        childrenCount++;
                    }
                    if (c.isChecked() && c.getGuestType() == 2) {
                        babyCount++;
                    }
                }

                if(!customer.isChecked()){
                    //姓名控制
                    String name = customer.getName();
                    // Blocks checking a customer whose non-empty name consists only of ASCII
                    // letters.
                    if (!StringUtils.isEmpty(name) && name.matches("^[a-zA-Z]*")) {
                        DialogUtils.showInfo(mContext, mContext.getString(R.string.flight_name_warning));
                        return;
                    }
                    // Per-price caps apply only when both are positive. A non-adult is compared
                    // against the child count alone, so infants do not count toward that cap;
                    // otherwise the total of all three counts may not reach 9.
                    if(mMaxAduteNum > 0 && mMaxChildNum > 0) {
                        //价格中成人儿童最大数量控制
                        if (customer.getGuestType() == 0 && mMaxAduteNum > 0 && adultesCount >= mMaxAduteNum) {
                            DialogUtils.showInfo(mContext, "您预订的价格规定不能多于" + mMaxAduteNum + "个成人，更多乘机人请分开预订");
                            return;
                        } else if (customer.getGuestType() != 0 && mMaxChildNum > 0 && childrenCount >= mMaxChildNum) {
                            DialogUtils.showInfo(mContext, "您预订的价格规定不能多于" + mMaxChildNum + "个儿童，更多乘机人请分开预订");
                            return;
                        }
                    } else{
                        //总人数控制
                        int count = adultesCount + childrenCount + babyCount;
                        if (count >= 9) {
                            DialogUtils.showInfo(mContext, "最多可以选择9位乘机人");
                            return;
                        }
                    }
                    if (customer.getGuestType() == 1 && !mCanBuyChildTicket) {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.no_child_book));
                        return;
                    } else if (customer.getGuestType() == 2 && !mCanBuyBabyTicket) {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.no_baby_book));
                        return;
                    }

                    // A child or infant needs at least one checked adult.
                    if ((customer.getGuestType() == 1
                            || customer.getGuestType() == 2)
                            && adultesCount == 0) {
                        ToastUtils.showToast(mContext, "儿童/婴儿须与成人(满18周岁)一同乘机");
                        return;
                    }
                    // Only one infant may be checked at a time.
                    if (customer.getGuestType() == 2 && babyCount >= 1) {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.order_baby_validate));
                        return;
                    }
                    // Each adult may accompany at most two children and infants combined; with 1
                    // adult and 2 children checked, 1*2 <= 2 rejects a third.
                    if (customer.getGuestType() != 0
                            && adultesCount * 2 <= childrenCount + babyCount) {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.customer_tip));
                        return;
                    }
                    // 校验乘机人的出生日期距离起飞时间，是否小于14天
                    if (!validateBaby(customer)) {
                        ToastUtils.showToast(mContext, "航班起飞当日未满14天，不能乘机");
                        return;
                    }
                }else {
                    // Unchecking an adult must still leave enough adults for the ratio, e.g. 2
                    // adults and 3 children gives (2-1)*2 = 2 < 3, so the uncheck is refused.
                    if (customer.getGuestType() == 0
                            && (adultesCount - 1) * 2 < childrenCount + babyCount) {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.customer_tip));
                        return;
                    }
                }
                customer.setChecked(customer.isChecked() ? false : true);
                notifyData();
            }
        });
        // The missing-phone note shows only when the config flag equals 1, the tip config exists,
        // and the customer is a checked adult with no phone number.
        if(CommonConfigManager.getInstance(mContext).getCommonConfig().tipShowControl != null &&
                CommonConfigManager.getInstance(mContext).getCommonConfig().tipShowControl.isShowPassengerPhoneMissTip == 1
                && customer.isChecked() && TextUtils.isEmpty(customer.getPhoneNo()) && customer.getGuestType() == 0) {
            holder.note_item.setVisibility(View.VISIBLE);
        } else {
            holder.note_item.setVisibility(View.GONE);
        }
    }

    /**
     * notify data
     */
    private void notifyData() {
        // Requires the adapter's context to be `SelectFlightCustomerActivity`; any other context
        // throws a `ClassCastException` on the first toggle. Sorting runs before the redraw so
        // rows render in the new order.
        SelectFlightCustomerActivity activity = (SelectFlightCustomerActivity) mContext;
        activity.sortList();
        this.notifyDataSetChanged();
    }


    static class FlightPlaceHolderViewHolder extends ElongBaseAdapter.ViewHolder {
        FlightPlaceHolderViewHolder(View convertView) {
            super(convertView);
        }
    }

    static class FlightChoosePassengerViewHolder extends ElongBaseAdapter.ViewHolder {


        @Bind(R.id.select_customer_item_checkbox)
        CheckedTextView ckChecked;

        @Bind(R.id.select_customer_item_namefield)
        TextView tvName;
        @Bind(R.id.select_customer_item_passenger_type)
        TextView tvGuestType;

        @Bind(R.id.select_customer_item_id_type)
        TextView tvIdTypeName;
        @Bind(R.id.select_customer_item_idnumber)
        TextView tvIdNumber;

        @Bind(R.id.ll_select_customer_item)
        LinearLayout ll_select_customer_item;
        @Bind(R.id.ll_customer_info_parents)
        LinearLayout ll_customer_info_parents;
        @Bind(R.id.note_item)
        View note_item;

        FlightChoosePassengerViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

    public void setFlightPlaceOrderInfo(FlightPlaceOrderInfo flightPlaceOrderInfo) {
        this.flightPlaceOrderInfo = flightPlaceOrderInfo;
    }


    public void setCanBuyBabyTicket(boolean CanBuyBabyTicket) {
        mCanBuyBabyTicket = CanBuyBabyTicket;
    }

    public void setCanBuyChildTicket(boolean CanBuyChildTicket) {
        mCanBuyChildTicket = CanBuyChildTicket;
    }

    /**
     * 乘机人出生日期距离起飞时间小于14天，执行不能订票 功能描述： 1 校验乘机人的出生日期距离起飞时间，是否小于14天
     *
     * @return birthday distance to depart time is greater than or equal to 14
     *         return true;
     */
    private boolean validateBaby(Customer customer) {
        // Any exception, such as no order info or an empty departure list, makes this return
        // false, so the tapped customer cannot be checked.
        try {
            String formatDate = ((FlightSiteMessageInfo) flightPlaceOrderInfo.getFlightDepartList().get(0))
                    .getDepartTime();
            return Utils.verifyBaby(formatDate, customer.getBirthday());
        } catch (Exception e) {
        }
        return false;
    }
}
