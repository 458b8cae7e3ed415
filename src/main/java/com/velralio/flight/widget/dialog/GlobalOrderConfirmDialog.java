/*
 * Shows a dialog that confirms an international flight order, with the route cities, one or two
 * flight lines (date, flight number and departure time) and the passenger names. Builder.create
 * constructs the dialog, hands it a GlobalOrderConfirmInfo through setData and copies the
 * animation flag onto it. renderConvertView then fills the bound views from that data. When the
 * flag is set, rendering ends by fading each row in one after another, each sliding in from the
 * right. Both leg-text builders parse a yyyy-MM-dd date into milliseconds for DateTimeUtils and
 * turn a T in the time into a space before formatting.
 */
package com.velralio.flight.widget.dialog;

import com.velralio.flight.base.dialog.BaseDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.GlobalOrderConfirmInfo;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.widget.global.GlobalOrderFillinItineraryLegView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 国际机票确认下单 dialog
 */
public class GlobalOrderConfirmDialog extends BaseDialog<GlobalOrderConfirmInfo> {

    @Bind(R.id.global_order_confirm_tip)
    TextView globalOrderConfirmTip;
    @Bind(R.id.depart_city)
    TextView departCity;
    @Bind(R.id.trip_type_icon)
    ImageView tripTypeIcon;
    @Bind(R.id.arrive_city)
    TextView arriveCity;
    @Bind(R.id.global_order_confirm_city_wrapper)
    RelativeLayout globalOrderConfirmCityWrapper;
    @Bind(R.id.global_order_confirm_one_way)
    TextView globalOrderConfirmOneWay;
    @Bind(R.id.global_order_confirm_two_way)
    TextView globalOrderConfirmTwoWay;
    @Bind(R.id.global_order_confirm_customer_tip)
    TextView globalOrderConfirmCustomerTip;
    @Bind(R.id.global_order_confirm_customer)
    TextView globalOrderConfirmCustomer;
    @Bind(R.id.loading_wrapper)
    RelativeLayout loadingWrapper;
    /**
     * Length in milliseconds of each step of the entry animation. The steps play one after
     * another, so a one-way order runs six steps (3600 ms) and a round trip seven (4200 ms).
     */
    private static final long ANIMATION_DURATION = 600;
    /**
     * Set only by Builder.create. renderConvertView reads it to decide whether to start
     * processAnimation.
     */
    private boolean isShowAnimation;

    private GlobalOrderConfirmDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_global_order_confirm;
    }

    @Override
    protected void renderConvertView(View convertView, GlobalOrderConfirmInfo globalOrderConfirmInfo) {
        // 设置出发城市与目的城市
        departCity.setText(globalOrderConfirmInfo.departCity);
        arriveCity.setText(globalOrderConfirmInfo.arriveCity);
        // 设置单程与往返 时间
        if (globalOrderConfirmInfo.isOneWay) {
            // One-way: the second line is set to GONE, and initAlpha and processAnimation check
            // that visibility to leave it out.
            tripTypeIcon.setImageResource(R.drawable.flight_oneway);
            globalOrderConfirmOneWay.setVisibility(View.VISIBLE);
            globalOrderConfirmTwoWay.setVisibility(View.GONE);
            String singleText = getSingleText(globalOrderConfirmInfo);
            globalOrderConfirmOneWay.setText(singleText);
        } else {
            // Round trip: both lines show, the first with the 去： leg and the second with the 返：
            // leg built from the return fields.
            tripTypeIcon.setImageResource(R.drawable.flight_return);
            globalOrderConfirmOneWay.setVisibility(View.VISIBLE);
            globalOrderConfirmTwoWay.setVisibility(View.VISIBLE);
            String goText = getGoText(globalOrderConfirmInfo);
            String returnText = getReturnText(globalOrderConfirmInfo);
            globalOrderConfirmOneWay.setText(goText);
            globalOrderConfirmTwoWay.setText(returnText);
        }
        // 设置乘机人
        String customerStr = getPassengerText(globalOrderConfirmInfo.passengers);
        globalOrderConfirmCustomer.setText(customerStr);
        // 设置动画
        if (isShowAnimation) {
            // Visibility has already been set above, so the animation can tell from it whether the
            // return line takes part.
            processAnimation();
        }
    }

    /**
     * 获取乘机人
     */
    private String getPassengerText(ArrayList<String> passengers) {
        // Names are joined with 、 and null or empty entries are skipped. For example, ["A", "",
        // "B"] gives "A、B". A null or empty list gives an empty string.
        String customerStr = "";
        if (passengers != null && !passengers.isEmpty()) {
            for (int i = 0, size = passengers.size(); i < size; i++) {
                String passenger = passengers.get(i);
                if (!TextUtils.isEmpty(passenger)) {
                    // The separator goes only between names, so the first non-empty name is
                    // appended without one.
                    if (customerStr.isEmpty()) {
                        customerStr += passenger;
                    } else {
                        customerStr += "、" + passenger;
                    }
                }
            }
        }
        return customerStr;
    }

    /**
     * 对界面上的元素添加动画
     */
    private void processAnimation() {
        // Rows start transparent because a sequential set applies each animator's start value only
        // when that animator begins. Without this, later rows would show fully until their turn
        // and then jump to transparent.
        initAlpha();
        ArrayList<Animator> animatorArrayList = new ArrayList<Animator>();
        AnimatorSet animatorSet1 = getAnimatorSet(globalOrderConfirmTip);
        animatorArrayList.add(animatorSet1);

        AnimatorSet animatorSet2 = getAnimatorSet(globalOrderConfirmCityWrapper);
        animatorArrayList.add(animatorSet2);
        AnimatorSet animatorSet3 = getAnimatorSet(globalOrderConfirmOneWay);
        animatorArrayList.add(animatorSet3);
        // The hidden return line of a one-way order is left out, so it adds no 600 ms gap to the
        // sequence.
        if (globalOrderConfirmTwoWay.getVisibility() != View.GONE) {
            AnimatorSet animatorSet4 = getAnimatorSet(globalOrderConfirmTwoWay);
            animatorArrayList.add(animatorSet4);
        }

        AnimatorSet animatorSet5 = getAnimatorSet(globalOrderConfirmCustomerTip);
        animatorArrayList.add(animatorSet5);
        AnimatorSet animatorSet6 = getAnimatorSet(globalOrderConfirmCustomer);
        animatorArrayList.add(animatorSet6);

        // The loading area only fades in, with no slide, and it is added last so it plays last.
        ObjectAnimator loadingWrapperAnimator = ObjectAnimator.ofFloat(loadingWrapper, "alpha", 0.f, 1.f).setDuration(ANIMATION_DURATION);
        animatorArrayList.add(loadingWrapperAnimator);

        AnimatorSet animatorSet = new AnimatorSet();
        // Each animator starts when the previous one ends, so the rows appear in the order they
        // were added.
        animatorSet.playSequentially(animatorArrayList);
        animatorSet.start();
    }

    /**
     * 界面元素初始化为透明
     */
    private void initAlpha() {
        globalOrderConfirmCityWrapper.setAlpha(0);
        globalOrderConfirmOneWay.setAlpha(0);
        if (globalOrderConfirmTwoWay.getVisibility() == View.VISIBLE) {
            globalOrderConfirmTwoWay.setAlpha(0);
        }
        globalOrderConfirmCustomerTip.setAlpha(0);
        globalOrderConfirmCustomer.setAlpha(0);
        loadingWrapper.setAlpha(0);
    }

    /**
     * 获取动画
     */
    private AnimatorSet getAnimatorSet(View view) {
        // The dialog width from resources is the slide distance, so each view starts one
        // dialog-width to the right.
        float width = getContext().getResources().getDimension(R.dimen.order_confirm_dialog_width);
        // The end value is the view's current translationX, so the view comes back to its laid-out
        // position. With translationX 0 and a width of 300 px, it moves from 300 to 0.
        ObjectAnimator translationXAnimatior3 = ObjectAnimator.ofFloat(view, "translationX", width, view.getTranslationX());
        ObjectAnimator alphaAnimatior3 = ObjectAnimator.ofFloat(view, "alpha", 0, 1.f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationXAnimatior3, alphaAnimatior3);
        // Deceleration makes the slide and the fade quick at first and slow near the end of the
        // 600 ms.
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(ANIMATION_DURATION);
        return animatorSet;
    }

    /**
     * 获取单程时间
     */
    private String getSingleText(GlobalOrderConfirmInfo globalOrderConfirmInfo) {
        String date = "";
        // If goDate does not match yyyy-MM-dd, the ParseException is swallowed and the date part
        // stays empty, so the text starts with a space.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date singleDate = format.parse(globalOrderConfirmInfo.goDate);
            // The parsed day's epoch milliseconds are passed as a string, which is the form
            // DateTimeUtils.monthDayAndWeekAll takes here.
            String singleMills = String.valueOf(singleDate.getTime());
            date = DateTimeUtils.monthDayAndWeekAll(singleMills);
        } catch (ParseException e) {
        }
        String flightNumber = globalOrderConfirmInfo.goFlightNumber;
        // A T between date and time is replaced by a space before
        // GlobalOrderFillinItineraryLegView.getTimeText formats it.
        String time = GlobalOrderFillinItineraryLegView.getTimeText(globalOrderConfirmInfo.goTime.replace("T", " "), 2);
        // The result is the date, flight number and time separated by spaces, followed by 起飞.
        return String.format("%s %s %s起飞", date, flightNumber, time);
    }

    /**
     * 获取往返去的时间
     */
    private String getGoText(GlobalOrderConfirmInfo globalOrderConfirmInfo) {
        // Reuses the outbound text and only adds the 去： prefix.
        String singleText = getSingleText(globalOrderConfirmInfo);
        return String.format("去：%s", singleText);
    }

    /**
     * 获取往返返回的时间
     */
    private String getReturnText(GlobalOrderConfirmInfo returnGlobalOrderConfirmInfo) {
        // Same steps as getSingleText, but it reads returnDate, returnFlightNumber and returnTime
        // and puts the 返： prefix inside the format.
        String date = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date singleDate = format.parse(returnGlobalOrderConfirmInfo.returnDate);
            String singleMills = String.valueOf(singleDate.getTime());
            date = DateTimeUtils.monthDayAndWeekAll(singleMills);
        } catch (ParseException e) {
        }
        String flightNumber = returnGlobalOrderConfirmInfo.returnFlightNumber;
        String time = GlobalOrderFillinItineraryLegView.getTimeText(returnGlobalOrderConfirmInfo.returnTime.replace("T", " "), 2);
        return String.format("返：%s %s %s起飞", date, flightNumber, time);
    }

    /**
     * The dialog constructor is private, so code outside this class creates the dialog through
     * this builder. An unset builder gives null data and no animation.
     */
    public static class Builder {
        private Context context;
        private GlobalOrderConfirmInfo confirmInfo;
        private boolean isShowAnimation;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setConfirmInfo(GlobalOrderConfirmInfo globalOrderConfirmInfo) {
            this.confirmInfo = globalOrderConfirmInfo;
            return this;
        }

        public Builder setShowAnimation(boolean showAnimation) {
            isShowAnimation = showAnimation;
            return this;
        }

        public GlobalOrderConfirmDialog create() {
            GlobalOrderConfirmDialog confirmDialog = new GlobalOrderConfirmDialog(context);
            // The stored info goes to setData, and the animation flag is copied onto the new
            // dialog before it is returned.
            confirmDialog.setData(confirmInfo);
            confirmDialog.isShowAnimation = isShowAnimation;
            return confirmDialog;
        }
    }
}
