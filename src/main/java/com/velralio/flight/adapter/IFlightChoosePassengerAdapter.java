/*
 * Shows a flight passenger list in three row kinds chosen by each item's show_type: 1 is an inert
 * placeholder row, 2 is a passenger with missing information, and other values are selectable
 * passengers. createViewHolder picks the layout and holder from show_type, and bindViewHolder
 * hands the full holder to bindData. bindData fills the text, sets visibility by show_type and
 * attaches click handlers. A row tap toggles the item's select flag, refusing more than 9 adults
 * or 18 children counted over mItems, then tells the ChoosePassengerChangeListener and redraws the
 * list. Selection is stored on the FlightPassengerInfo items, not in the adapter.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.entity.FlightPassengerInfo;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.Utils;

public class IFlightChoosePassengerAdapter extends ElongBaseAdapter<FlightPassengerInfo> {

    /**
     * May be null; every notification below checks for null first.
     */
    private ChoosePassengerChangeListener mPassengerChangeListener;


    public IFlightChoosePassengerAdapter(Context context, ChoosePassengerChangeListener passengerChangeListener) {
        super(context);
        mPassengerChangeListener = passengerChangeListener;
    }


    /**
     * Returning false stops the list from treating placeholder rows as clickable or selectable.
     */
    @Override
    public boolean isEnabled(int position) {
        // show_type 1 为占位条目
        return getItem(position).getShow_type() != 1;
    }


    @Override
    public int getItemViewType(int position) {
        // show_type is used directly as the view type, so a recycled row is only reused for items
        // with the same show_type. The list requires this value to lie in 0 to getViewTypeCount()
        // - 1.
        return getItem(position).getShow_type();
    }

    @Override
    public int getViewTypeCount() {
        // Must stay above the largest show_type in use, since show_type is returned unchanged as
        // the view type.
        return 3;
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {
        // 占位view不处理任何事情
        if (viewHolder instanceof IFlightChoosePassengerViewHolder) {
            IFlightChoosePassengerViewHolder holder = (IFlightChoosePassengerViewHolder) viewHolder;
            final FlightPassengerInfo flightPassengerInfo = getItem(position);
            bindData(position, holder, flightPassengerInfo);
        }
    }

    @Override
    protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        ViewHolder holder;
        // Only show_type 1 gets the placeholder layout. Types 0 and 2 share the full item layout,
        // and bindData hides parts of it for type 2.
        if (getItem(position).getShow_type() == 1) {
            View convertView = inflater.inflate(R.layout.iflight_choose_passenger_item_placeholder, parent, false);
            holder = new IFlightPlaceHolderViewHolder(convertView);
        } else {
            View convertView = inflater.inflate(R.layout.iflight_choose_passenger_item, parent, false);
            holder = new IFlightChoosePassengerViewHolder(convertView);
        }
        return holder;
    }

    // 占位的ViewHolder
    static class IFlightPlaceHolderViewHolder extends ViewHolder {

        IFlightPlaceHolderViewHolder(View convertView) {
            super(convertView);
        }
    }

    // 管理常规布局控件
    static class IFlightChoosePassengerViewHolder extends ViewHolder {

        @Bind(R.id.choose_passenger_item_selected)
        CheckedTextView choosePassengerItemSelected;
        @Bind(R.id.choose_passenger_item_name)
        TextView choosePassengerItemName;
        @Bind(R.id.choose_passenger_item_birthday)
        TextView choosePassengerItemBirthday;
        @Bind(R.id.choose_passenger_item_id_number)
        TextView choosePassengerItemIdNumber;
        @Bind(R.id.info_lose_tip)
        TextView infoLoseTip;
        @Bind(R.id.edit)
        ImageView edit;
        @Bind(R.id.ll_choose_passenger_item_touched)
        LinearLayout ll_choose_passenger_item_touched;

        IFlightChoosePassengerViewHolder(View convertView) {
            super(convertView);
            // Fills the @Bind fields through the matching ViewBinder. It must run before bindData
            // reads any of them.
            ButterKnife.bind(this, convertView);
        }
    }


    /**
     * Runs on every bind of a reused holder, so every text and visibility is set on both branches.
     * The listeners are attached again on each bind and capture this call's position and item.
     */
    private void bindData(final int position, final IFlightChoosePassengerViewHolder holder,
                          final FlightPassengerInfo flightPassengerInfo) {
        holder.choosePassengerItemSelected.setChecked(flightPassengerInfo.isSelect());

        // 乘机人姓名
        if (!TextUtils.isEmpty(flightPassengerInfo.getLastName())
                && !TextUtils.isEmpty(flightPassengerInfo.getFirstName())) {
            // Example: last name "LI" and first name "MING" with guestType 1 gives "LI/MING （儿童）".
            // Any guestType other than 1 gets the adult label.
            holder.choosePassengerItemName.setText(String.format("%s/%s %s", flightPassengerInfo.getLastName(), flightPassengerInfo.getFirstName(), flightPassengerInfo.getGuestType() == 1 ? "（儿童）"
                    : "（成人）"));
        } else {
            // Cleared when either name part is empty, so a reused row does not keep the previous
            // passenger's name.
            holder.choosePassengerItemName.setText("");
        }


        // 生日
        if (!TextUtils.isEmpty(flightPassengerInfo.getBirthDay())) {
            String birthday;
            try {
                // 尝试格式化日期, 如果不能,就直接赋值
                birthday = Utils.formatJSONDateToString("yyyy-MM-dd", flightPassengerInfo.getBirthDay());
            } catch (Exception e) {
                birthday = flightPassengerInfo.getBirthDay();
            }
            // The result is always prefixed with "生日/", whether or not the date could be
            // reformatted.
            holder.choosePassengerItemBirthday.setText(String.format("生日/%s", birthday));
        } else {
            holder.choosePassengerItemBirthday.setText("");
        }

        // 证件号码
        String idType = "";
        String idNum;

        if (!TextUtils.isEmpty(flightPassengerInfo.getIdTypeName())) {
            idType = flightPassengerInfo.getIdTypeName();
        }

        if (!TextUtils.isEmpty(flightPassengerInfo.getIdNumber())) {
            idNum = flightPassengerInfo.getIdNumber();
        } else {
            idNum = "";
        }

        String gender = "";
        if ("M".equals(flightPassengerInfo.getSex())) {
            gender = "男";
        } else if ("F".equals(flightPassengerInfo.getSex())) {
            gender = "女";
        }

        // Example: ID type "护照", number "E123" and sex "F" give "护照/E123\t\t女". A sex other than
        // "M" or "F" leaves the gender empty. With every field empty the text is still "/"
        // followed by tabs.
        holder.choosePassengerItemIdNumber.setText(String.format("%s/%s\t\t%s", idType, idNum, gender));
        // show_type 2 为信息缺失的乘机人
        if (flightPassengerInfo.getShow_type() == 2) {
            // For missing-info rows the birthday is GONE but the checkbox is INVISIBLE, so it
            // keeps its space. No row click listener is set in this branch.
            holder.choosePassengerItemBirthday.setVisibility(View.GONE);
            holder.choosePassengerItemSelected.setVisibility(View.INVISIBLE);
            holder.infoLoseTip.setVisibility(View.VISIBLE);
        } else {
            // The visibilities are restored here because the row may have been used for a
            // show_type 2 item before.
            holder.choosePassengerItemBirthday.setVisibility(View.VISIBLE);
            holder.choosePassengerItemSelected.setVisibility(View.VISIBLE);
            holder.infoLoseTip.setVisibility(View.GONE);

            // 设置item完整信息的item
            holder.ll_choose_passenger_item_touched.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 最多可选18个儿童乘机人,但是最多可以选择9个成人的乘机人

                    if (!flightPassengerInfo.isSelect()) {

                        // 选择数目限定
                        holder.choosePassengerItemSelected.setChecked(true);
                        // guestType 0 is counted against the adult cap. Every other guestType
                        // takes the child branch, which counts only selected items with guestType
                        // 1.
                        if (flightPassengerInfo.getGuestType() == 0) {
                            int selectedPassengerNumber = 0;
                            for (final FlightPassengerInfo passengerInfo : mItems) {
                                if (passengerInfo.isSelect() && passengerInfo.getGuestType() == 0) {
                                    selectedPassengerNumber++;
                                }
                            }
                            // The count covers items already selected, excluding this one. With 9
                            // adults selected, the tenth is refused and its flag stays false.
                            if (selectedPassengerNumber == 9) {
                                holder.choosePassengerItemSelected.setChecked(false);
                                DialogUtils.showInfo(mContext, "最多可以选择9位成人乘机人");
                                return;
                            }
                        } else {
                            int selectedPassengerNumber = 0;
                            for (final FlightPassengerInfo passengerInfo : mItems) {
                                if (passengerInfo.isSelect() && passengerInfo.getGuestType() == 1) {
                                    selectedPassengerNumber++;
                                }
                            }
                            if (selectedPassengerNumber == 18) {
                                holder.choosePassengerItemSelected.setChecked(false);
                                DialogUtils.showInfo(mContext, "最多可以选择18位儿童乘机人");
                                return;
                            }
                        }

                        // The flag is set only after the cap check passes. The listener runs
                        // before notifyDataSetChanged redraws every row from the updated flags.
                        flightPassengerInfo.setSelect(true);
                        if (mPassengerChangeListener != null) {
                            mPassengerChangeListener.choosePassengerChanged();
                        }

                        notifyDataSetChanged();

                    } else {
                        // Deselecting needs no cap check.
                        holder.choosePassengerItemSelected.setChecked(false);
                        flightPassengerInfo.setSelect(false);

                        if (mPassengerChangeListener != null) {
                            mPassengerChangeListener.choosePassengerChanged();
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }

        // 设置点击跳转事件（编辑乘机人信息）
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPassengerChangeListener != null) {
                    mPassengerChangeListener.editPassenger(position, flightPassengerInfo);
                }
            }
        });
    }


    /**
     * choosePassengerChanged fires after each accepted select or deselect. It does not fire when a
     * cap rejects the tap. editPassenger receives the adapter position and the item whose edit
     * icon was tapped.
     */
    public interface ChoosePassengerChangeListener {
        void choosePassengerChanged();

        void editPassenger(int position, FlightPassengerInfo flightPassengerInfo);
    }

}
