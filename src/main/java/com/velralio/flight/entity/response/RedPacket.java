/*
 * Serializable coupon record with amount, availability, expiry, type and usage limits, ordered for
 * display by compareTo. Sorting places coupons with the higher available value first, then larger
 * amounts. Any tie after that is decided by end dates parsed as yyyy-MM-dd.
 */
package com.velralio.flight.entity.response;

import com.velralio.flight.utils.DateTimeUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class RedPacket implements Serializable,Comparable<RedPacket>{

    public static final int TYPE_DOMESTIC = 1;
    public static final int TYPE_GLOBAL = 2;
    
    public int amount;
    public int available;
    public String name;
    public String redPacketId;
    public String activityId;
    public String effectiveEndTime;
    public int smallAmount;
    public int redPacketType; //1: 国内 2：全球
    public List<Integer> xprojectLimit;//0：机票单程 1：机票中转 2：机票外转
    public boolean isSelected,isLimit;
    public String productDes,timeLimitTips;
    public List<Integer> passengerTypeLimit;
    public int passengerNumLimit;

    /**
     *
     * @param rp 要比较的目标
     * @return 比较优先级，如果 rp 的优先级小于该实例应该返回负数
     *             即 排序后小的数在前面
     */
    @Override
    public int compareTo(RedPacket rp) {
        // Starting at -1 covers the case where this amount exceeds rp's, which has no branch of
        // its own, so that coupon sorts first.
        int result = -1;
        int thisAvailable = this.available;
        int rpAvailable = rp.available;
        if (this.available > rp.available){
            this.available = thisAvailable;
            rp.available = rpAvailable;
            result = -1;
        }else if(this.available < rp.available){
            this.available = thisAvailable;
            rp.available = rpAvailable;
            result = 1;
        }else {
            this.available = thisAvailable;
            rp.available = rpAvailable;
            // With equal availability, amounts 50 versus 30 keep -1 and 30 versus 50 give 1. Equal
            // amounts fall through to the date comparison.
            if (this.amount <= rp.amount){
                if (this.amount < rp.amount){
                    result =  1;
                }else {
                    // Both end dates are parsed with the same pattern. The sign from
                    // DateTimeUtils.compareCalendar is mapped to -1, 0 or 1, so dates decide the
                    // order only when availability and amount tie.
                    Calendar targetEffectiveEndTime = DateTimeUtils.getCalendarByPattern(rp.effectiveEndTime, "yyyy-MM-dd");
                    Calendar thisEffectiveEndTime = DateTimeUtils.getCalendarByPattern(this.effectiveEndTime, "yyyy-MM-dd");
                    int value = DateTimeUtils.compareCalendar(thisEffectiveEndTime, targetEffectiveEndTime);
                    if (value < 0){
                        result =  -1;
                    }else if (value > 0){
                        result =  1;
                    }else {
                        result =  0;
                    }
                }
            }
        }
        return result;
    }
}
