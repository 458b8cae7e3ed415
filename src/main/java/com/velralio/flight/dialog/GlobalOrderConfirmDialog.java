/*
 * Shows a non-cancelable dialog that confirms a flight itinerary, with cities, one or two flight
 * lines and a passenger list. Builder collects the context, the GlobalOrderConfirmInfo and an
 * animation flag, then create builds the dialog, hands it the info with setData and copies the
 * flag. renderConvertView fills the bound views from the info; getSingleText, getGoText and
 * getReturnText format the flight lines, and getPassengerText joins the names. When the flag is
 * set, processAnimation first zeroes the alpha of the rows and then plays a slide-and-fade step
 * for each row, one after another.
 */
package com.velralio.flight.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velralio.android.flight.R;
import com.velralio.flight.base.dialog.BaseDialog;
import com.velralio.flight.entity.GlobalOrderConfirmInfo;
import com.velralio.flight.utils.DateTimeUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 行程单确认提示对话框
 */
public class GlobalOrderConfirmDialog extends BaseDialog<GlobalOrderConfirmInfo> {

    /**
     * Each animation step lasts this long. The steps run in sequence, so a one-way itinerary takes
     * 7 × 600 = 4200 ms and a return itinerary takes 8 × 600 = 4800 ms.
     */
    private static final long ANIMATION_DURATION = 600;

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
     * Read only in renderConvertView; only Builder.create assigns it.
     */
    private boolean isShowAnimation;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_global_order_confirm;
    }

    /**
     * Private, so instances come only from Builder. setCancelable(false) stops the back key from
     * dismissing the dialog.
     */
    private GlobalOrderConfirmDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    protected void renderConvertView(View convertView, GlobalOrderConfirmInfo confirmInfo) {

        departCity.setText(confirmInfo.departCity);
        arriveCity.setText(confirmInfo.arriveCity);

        // A one-way trip shows a single undecorated line; a return trip reuses the one-way row for
        // the outbound leg marked 去 and adds the return row marked 返.
        if (confirmInfo.isOneWay) {
            tripTypeIcon.setImageResource(R.drawable.flight_oneway);
            globalOrderConfirmOneWay.setVisibility(View.VISIBLE);
            globalOrderConfirmTwoWay.setVisibility(View.GONE);
            String singleText = getSingleText(confirmInfo);
            globalOrderConfirmOneWay.setText(singleText);
        } else {
            tripTypeIcon.setImageResource(R.drawable.flight_return);
            globalOrderConfirmOneWay.setVisibility(View.VISIBLE);
            globalOrderConfirmTwoWay.setVisibility(View.VISIBLE);
            String goText = getGoText(confirmInfo);
            String returnText = getReturnText(confirmInfo);
            globalOrderConfirmOneWay.setText(goText);
            globalOrderConfirmTwoWay.setText(returnText);
        }

        String customerStr = getPassengerText(confirmInfo.passengers);
        globalOrderConfirmCustomer.setText(customerStr);

        // The animation runs after all texts are set, so each row already holds its final content
        // when it fades in.
        if (isShowAnimation) {
            processAnimation();
        }
    }

    private void processAnimation() {
        // 初始化alpha
        initAlpha();

        // Order in this list is the on-screen order, because playSequentially starts each animator
        // only when the previous one ends.
        ArrayList<Animator> animators = new ArrayList<>();
        animators.add(getAnimatorSet(globalOrderConfirmTip));
        animators.add(getAnimatorSet(globalOrderConfirmCityWrapper));
        animators.add(getAnimatorSet(globalOrderConfirmOneWay));
        // The hidden return row is skipped, so a one-way trip spends no time animating an
        // invisible view.
        if (globalOrderConfirmTwoWay.getVisibility() != View.GONE) {
            animators.add(getAnimatorSet(globalOrderConfirmTwoWay));
        }
        animators.add(getAnimatorSet(globalOrderConfirmCustomerTip));
        animators.add(getAnimatorSet(globalOrderConfirmCustomer));
        // The loading area only fades in; unlike the other rows it does not slide.
        animators.add(ObjectAnimator.ofFloat(loadingWrapper, "alpha", 0f, 1f).setDuration(ANIMATION_DURATION));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animators);
        animatorSet.start();
    }

    /**
     * The tip row is not zeroed here; its animator is the first in the sequence and sets alpha to
     * 0 as soon as it starts.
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

    private AnimatorSet getAnimatorSet(View view) {

        // Each view starts shifted right by the dialog-width dimension and slides back to the
        // translationX it had when this method ran, while fading from 0 to 1.
        float xWidth = getContext().getResources().getDimension(R.dimen.order_confirm_dialog_width);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", xWidth, view.getTranslationX()), ObjectAnimator.ofFloat(
                        view, "alpha", 0, 1));
        animSet.setInterpolator(new DecelerateInterpolator());
        animSet.setDuration(ANIMATION_DURATION);
        return animSet;
    }

    /**
     * Joins the non-empty names with 、, skipping null and empty entries. For ["A", "", "B"] it
     * returns "A、B"; a null or empty list gives "".
     */
    private String getPassengerText(ArrayList<String> passengers) {
        String passengerText = "";
        if (passengers != null && !passengers.isEmpty()) {
            int size = passengers.size();
            for (int i = 0; i < size; i++) {
                String customerStr = passengers.get(i);
                if (!TextUtils.isEmpty(customerStr)) {
                    if (passengerText.isEmpty()) {
                        passengerText = customerStr;
                    } else {
                        passengerText = passengerText + "、" + customerStr;
                    }
                }
            }
        }
        return passengerText;
    }

    /**
     * 回程机票的行程时间
     */
    private String getReturnText(GlobalOrderConfirmInfo globalOrderConfirmInfo) {
        String dateStr = "";
        try {
            // goDate is parsed as yyyy-MM-dd into epoch milliseconds, and that number is passed as
            // a string to monthDayAndWeekAllNew for display.
            dateStr = DateTimeUtils.monthDayAndWeekAllNew(String.valueOf(new SimpleDateFormat("yyyy-MM-dd", Locale
                    .getDefault()).parse(globalOrderConfirmInfo.returnDate).getTime()));
        } catch (ParseException e) {
        }
        String flightNumber = globalOrderConfirmInfo.returnFlightNumber;
        // The T between date and time is replaced by a space before getTimeText is called.
        String timeStr = DateTimeUtils.getTimeText(globalOrderConfirmInfo.returnTime.replace("T", " "), 2);
        return String.format("返：%s %s %s起飞", dateStr, flightNumber, timeStr);
    }

    /**
     * 去程机票的行程时间
     */
    private String getGoText(GlobalOrderConfirmInfo globalOrderConfirmInfo) {
        String singleText = getSingleText(globalOrderConfirmInfo);
        // Prefixes the one-way line with 去：, so the outbound leg of a return trip reads the same
        // as a one-way line plus that marker.
        return String.format("去：%s", singleText);
    }

    /**
     * 单程机票的返回行程时间
     */
    private String getSingleText(GlobalOrderConfirmInfo globalOrderConfirmInfo) {
        String dateStr = "";
        try {
            dateStr = DateTimeUtils.monthDayAndWeekAllNew(String.valueOf(new SimpleDateFormat("yyyy-MM-dd", Locale
                    .getDefault()).parse(globalOrderConfirmInfo.goDate).getTime()));
        } catch (ParseException e) {
        }
        String flightNumber = globalOrderConfirmInfo.goFlightNumber;
        String timeStr = DateTimeUtils.getTimeText(globalOrderConfirmInfo.goTime.replace("T", " "), 2);
        // The result is date, flight number and time separated by spaces, followed by 起飞; a failed
        // date parse leaves a leading space.
        return String.format("%s %s %s起飞", dateStr, flightNumber, timeStr);
    }

    public static class Builder {

        private Context context;

        private GlobalOrderConfirmInfo confirmInfo;

        private boolean isShowAnimation;

        /**
         * The context is kept for create; until the setters are called the info is null and the
         * flag is false.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setConfirmInfo(GlobalOrderConfirmInfo confirmInfo) {
            this.confirmInfo = confirmInfo;
            return this;
        }

        public Builder setShowAnimation(boolean isShowAnimation) {
            this.isShowAnimation = isShowAnimation;
            return this;
        }

        /**
         * The data is set before the animation flag is copied, and isShowAnimation is read only in
         * renderConvertView.
         */
        public GlobalOrderConfirmDialog create() {
            GlobalOrderConfirmDialog orderConfirmDialog = new GlobalOrderConfirmDialog(context);
            orderConfirmDialog.setData(confirmInfo);
            orderConfirmDialog.isShowAnimation = isShowAnimation;
            return orderConfirmDialog;
        }
    }
}
