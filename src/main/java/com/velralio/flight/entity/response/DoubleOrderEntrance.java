package com.velralio.flight.entity.response;

import java.io.Serializable;

public class DoubleOrderEntrance implements Serializable {
    /**
     * 知了保险搜索结果页 配置
     */
    /** 是否需要加“+” */
    public boolean showArrow;
    /** 加”+“价格描述 ,如：＋￥10/份 */
    public String descUnderThePrice;
    /** 不加”+“价格描述 ,如：含￥80保险责任 */
    public String noAddtionDesc;
    /**
     * -1 means off and 0 means on, so the int default of 0 leaves it switched on.
     */
    public int accidentInsuranceHide;//国内机票列表页意外伤害险开关，-1代表关闭，0代表打开
    public int configAddition;//1 与订单配置同步 0 与订单配置相反
}
