/*
 * Shows a picker for adult and child passenger counts and returns the choice through a listener.
 * The Builder creates the dialog, passes the starting CtripIFlightPersonNum to setData and
 * attaches the listener. renderConvertView copies the counts and four button-enable flags into
 * fields and paints the buttons. Each plus or minus tap changes a count, recomputes the flags in
 * checkNum, may roll the change back, and repaints. Confirm packs counts and flags into a new
 * CtripIFlightPersonNum for the listener; cancel only dismisses.
 */
package com.velralio.flight.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.base.dialog.BaseDialog;
import com.velralio.flight.entity.CtripIFlightPersonNum;

import java.util.Locale;

public class PeopleSelectedDialog extends BaseDialog<CtripIFlightPersonNum> {
    /**
     * Set only by Builder.create; it may stay null, and getCheckinResult then just dismisses.
     */
    private PeopleSelectedListener peopleSelectedListener;

    @Bind(R.id.global_hotel_restruct_select_person_adultnum)
    TextView adultNum;
    @Bind(R.id.global_hotel_restruct_select_person_adult_add)
    ImageView adultNumAdd;
    @Bind(R.id.global_hotel_restruct_select_person_adult_minus)
    ImageView adultNumMinus;
    @Bind(R.id.global_hotel_restruct_select_person_childrennum)
    TextView childrenNum;
    @Bind(R.id.global_hotel_restruct_select_person_children_add)
    ImageView childrenNumAdd;
    @Bind(R.id.global_hotel_restruct_select_person_children_minus)
    ImageView childrenNumMinus;

    /**
     * These four flags mirror the enabled state of the plus and minus buttons. checkNum recomputes
     * them, setAddorMinuPersonNumImg paints them, and they are copied in and out with the counts
     * so a reopened dialog starts with the same buttons enabled.
     */
    private boolean adultNumAdd_button;
    private boolean adultNumMinus_button;
    private boolean childrenNumAdd_button;
    private boolean childrenNumMinus_button;

    private int currentAdultNum;
    private int currentChildrenNum;
    private static final int MAX_CHILDREN_NUM = 6;
    /**
     * Besides capping adults, MAX_ADULT_NUM caps adults plus children in checkNum and in the add
     * handlers.
     */
    private static final int MAX_ADULT_NUM = 9;
    private static final int MIN_NUM_ADULT = 1;
    private static final int MIN_NUM_CHILDREN = 0;

    /**
     * Private so that instances come only from Builder; the flags start as plus enabled and minus
     * disabled until initRoomPersonData overwrites them.
     */
    private PeopleSelectedDialog(Context context) {
        super(context);
        this.adultNumAdd_button = true;
        this.adultNumMinus_button = false;
        this.childrenNumAdd_button = true;
        this.childrenNumMinus_button = false;
        setDismissEnable(true);
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_in));
    }

    @Override protected int getLayoutResId() {
        return R.layout.people_num_select_dialog;
    }

    @Override protected void renderConvertView(View convertView, CtripIFlightPersonNum t) {
        // Loads the data before painting, because the painting step reads the flags this call
        // sets.
        initRoomPersonData(t);
        setAddorMinuPersonNumImg();
    }

    private void initRoomPersonData(CtripIFlightPersonNum personType) {
        // The flags are taken as stored rather than recomputed with checkNum, so the incoming
        // object must carry flags that fit its counts.
        adultNumAdd_button = personType.adultNumAdd_button;
        adultNumMinus_button = personType.adultNumMinus_button;
        childrenNumAdd_button = personType.childrenNumAdd_button;
        childrenNumMinus_button = personType.childrenNumMinus_button;
        currentAdultNum = personType.adultNum;
        currentChildrenNum = personType.childNum;
        adultNum.setText(String.format(Locale.getDefault(), "%d人", currentAdultNum));
        childrenNum.setText(String.format(Locale.getDefault(), "%d人", currentChildrenNum));
    }

    /**
     * 判断加减人数的图片状态
     */
    @SuppressWarnings("deprecation")
    private void setAddorMinuPersonNumImg() {
        // A disabled view ignores taps, and the image swap below shows the matching normal or
        // disabled icon.
        adultNumAdd.setEnabled(adultNumAdd_button);
        adultNumMinus.setEnabled(adultNumMinus_button);
        childrenNumMinus.setEnabled(childrenNumMinus_button);
        childrenNumAdd.setEnabled(childrenNumAdd_button);
        if (adultNumAdd_button) {
            adultNumAdd.setImageResource(R.drawable.global_hotel_restruct_person_add_normal);
        } else {
            adultNumAdd.setImageResource(R.drawable.global_hotel_restruct_person_add_disable);
        }
        if (adultNumMinus_button) {
            adultNumMinus.setImageResource(R.drawable.global_hotel_restruct_person_minus_normal);
        } else {
            adultNumMinus.setImageResource(R.drawable.global_hotel_restruct_person_minus_disable);
        }
        if (childrenNumMinus_button) {
            childrenNumMinus.setImageResource(R.drawable.global_hotel_restruct_person_minus_normal);
        } else {
            childrenNumMinus.setImageResource(R.drawable.global_hotel_restruct_person_minus_disable);
        }
        if (childrenNumAdd_button) {
            childrenNumAdd.setImageResource(R.drawable.global_hotel_restruct_person_add_normal);
        } else {
            childrenNumAdd.setImageResource(R.drawable.global_hotel_restruct_person_add_disable);
        }
    }

    private void getCheckinResult() {
        // Builds a fresh object instead of changing the one passed in, and notifies the listener
        // before dismissing.
        CtripIFlightPersonNum ctripIFlightPersonNum = new CtripIFlightPersonNum();
        ctripIFlightPersonNum.adultNum = currentAdultNum;
        ctripIFlightPersonNum.childNum = currentChildrenNum;
        ctripIFlightPersonNum.adultNumAdd_button = adultNumAdd_button;
        ctripIFlightPersonNum.adultNumMinus_button = adultNumMinus_button;
        ctripIFlightPersonNum.childrenNumAdd_button = childrenNumAdd_button;
        ctripIFlightPersonNum.childrenNumMinus_button = childrenNumMinus_button;
        if (peopleSelectedListener != null) {
            peopleSelectedListener.onPeopleSelected(ctripIFlightPersonNum);
        }
        dismiss();
    }

    @OnClick({ R.id.top_bar_cancel, R.id.top_bar_confirm,
            R.id.global_hotel_restruct_select_person_adult_minus,
            R.id.global_hotel_restruct_select_person_adult_add,
            R.id.global_hotel_restruct_select_person_children_minus,
            R.id.global_hotel_restruct_select_person_children_add }) void onViewClick(View v) {
        switch (v.getId()) {
        //成人人数 1-9，儿童人数 0-6
            case R.id.top_bar_cancel:
                dismiss();
                break;
            case R.id.top_bar_confirm: {
                getCheckinResult();
                break;
            }
            case R.id.global_hotel_restruct_select_person_adult_minus:
                // The count never drops below one adult. checkNum then runs on the new counts so
                // the buttons reflect the state after the tap.
                if (currentAdultNum > MIN_NUM_ADULT) {
                    currentAdultNum -= 1;
                }
                checkNum(currentAdultNum, currentChildrenNum);
                if (!adultNumMinus_button && currentAdultNum > 1) {
                    if (currentAdultNum * 2 > currentChildrenNum + 1) {
                        currentAdultNum += 1;
                    }
                }
                adultNum.setText(String.format(Locale.getDefault(), "%d人", currentAdultNum));
                break;
            case R.id.global_hotel_restruct_select_person_adult_add:
                // An increment is allowed only below nine adults; checkNum then checks the
                // combined total.
                if (currentAdultNum < MAX_ADULT_NUM) {
                    currentAdultNum += 1;
                }
                checkNum(currentAdultNum, currentChildrenNum);
                // Undoes an increment that pushed adults plus children past nine; for example 5
                // adults with 4 children tapped to 6 would fall back to 5.
                if (!adultNumAdd_button) {
                    if (currentAdultNum != 9) {
                        if (currentAdultNum + currentChildrenNum > MAX_ADULT_NUM) {
                            currentAdultNum -= 1;
                        }
                    }
                }
                adultNum.setText(String.format(Locale.getDefault(), "%d人", currentAdultNum));
                break;
            case R.id.global_hotel_restruct_select_person_children_minus:
                // Decrements only above zero, so the child count stays at zero or more.
                if (currentChildrenNum > 0) {
                    currentChildrenNum -= 1;
                }
                checkNum(currentAdultNum, currentChildrenNum);
                if (!childrenNumMinus_button) {
                    if (currentChildrenNum != 0) {
                        currentChildrenNum += 1;
                    }
                }
                childrenNum.setText(String.format(Locale.getDefault(), "%d人", currentChildrenNum));
                break;
            case R.id.global_hotel_restruct_select_person_children_add:
                // Increments only below MAX_CHILDREN_NUM, then checks the limits in checkNum.
                if (currentChildrenNum < MAX_CHILDREN_NUM) {
                    currentChildrenNum += 1;
                }
                checkNum(currentAdultNum, currentChildrenNum);
                // Undoes the increment if it broke either cap: a total above nine, or more than
                // two children per adult. For example, 1 adult with 2 children tapped to 3
                // children returns to 2.
                if (!childrenNumAdd_button) {
                    if ((currentAdultNum + currentChildrenNum) > MAX_ADULT_NUM) {
                        currentChildrenNum -= 1;
                    }
                    if (currentChildrenNum > (currentAdultNum * 2)) {
                        currentChildrenNum -= 1;
                    }
                }
                childrenNum.setText(String.format(Locale.getDefault(), "%d人", currentChildrenNum));
                break;
            default:
        }
        // Repaints after every click, cancel and confirm included.
        setAddorMinuPersonNumImg();
    }

    /**
     * @param currentAdultNum   成人人数
     * @param currentChildrenNum 儿童人数
     */
    private void checkNum(int currentAdultNum, int currentChildrenNum) {
        // Every flag starts enabled and the rules below only disable. None can re-enable a flag,
        // so their order does not change the result.
        adultNumAdd_button = true;
        adultNumMinus_button = true;
        childrenNumAdd_button = true;
        childrenNumMinus_button = true;
        //成人人数加最后一种情况
        if (currentAdultNum >= MAX_ADULT_NUM) {
            adultNumAdd_button = false;
            childrenNumAdd_button = false;
        }

        //成人人数减 最后两种状态的几种情况
        if (currentAdultNum * 2 <= currentChildrenNum) {
            adultNumMinus_button = false;
        }
        if (currentChildrenNum > 1) {
            if ((currentAdultNum * 2 <= currentChildrenNum + 1)) {
                if (currentChildrenNum % currentAdultNum > 0) {
                    adultNumMinus_button = false;
                }
            }
        }
        // Enforces MIN_NUM_ADULT: one adult can never be removed.
        if (currentAdultNum <= 1) {
            adultNumMinus_button = false;
        }
        //儿童人数加减
        if (currentChildrenNum <= 0) {
            childrenNumMinus_button = false;
        }
        // Allows at most two children per adult; 3 adults with 6 children disables child plus.
        if (currentChildrenNum >= currentAdultNum * 2) {
            childrenNumAdd_button = false;
        }
        //儿童人数加 最后一种状态
        if (currentAdultNum + currentChildrenNum >= MAX_ADULT_NUM) {
            adultNumAdd_button = false;
            childrenNumAdd_button = false;
        }
    }

    public interface PeopleSelectedListener {
        void onPeopleSelected(CtripIFlightPersonNum personNum);
    }

    /**
     * Collects the context, starting counts and listener. initRoomPersonData reads fields of the
     * data directly, so setPersonNum needs a non-null object.
     */
    public static class Builder {
        private Context context;
        private PeopleSelectedListener peopleSelectedListener;
        private CtripIFlightPersonNum personNum;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPersonNum(CtripIFlightPersonNum personNum) {
            this.personNum = personNum;
            return this;
        }

        public Builder setPeopleSelectedListener(
                PeopleSelectedListener peopleSelectedListener) {
            this.peopleSelectedListener = peopleSelectedListener;
            return this;
        }

        public PeopleSelectedDialog create() {
            PeopleSelectedDialog dialog = new PeopleSelectedDialog(context);
            dialog.setData(personNum);
            dialog.peopleSelectedListener = peopleSelectedListener;
            return dialog;
        }
    }
}
