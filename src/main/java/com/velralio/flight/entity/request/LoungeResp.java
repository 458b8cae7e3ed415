/*
 * Lounge response tree: error fields, then one LoungeResult per flight, each holding Lounge offers
 * with labels, extra services, photos, price and product ids. Every nested class is Serializable,
 * so the whole tree can go through Java serialization together. isChecked and isValid on
 * LoungeResult are local selection state set on the client, not values read from the response.
 */
package com.velralio.flight.entity.request;

import java.io.Serializable;
import java.util.ArrayList;

public class LoungeResp implements Serializable {

    public boolean IsError;
    public String ErrorCode;
    public String ErrorMessage;

    public ArrayList<LoungeResult> loungeResults;

    static public class LoungeResult implements Serializable {
        // 航班号
        public String flightNo;
        // 出行方式,如果有一个是国际航班传入，返回 Int，否则返回 Nat
        public String travelType;
        // 航线所经过的机场城市缩写，多个机场城市缩写使用英文逗号分隔，开头和末尾没有英文逗号，如：BJS、BJS,PEK、BJS,PEK,PVG
        public String airCity;

        /**
         * Lounges offered for this flight. Their validity depends on whether the flight itself is
         * selected.
         */
        public ArrayList<Lounge> loungeList;

        // 本地加入，是否选择
        public boolean isChecked;
        // 本地加入，是否合法，在其依赖的航班没有选择的情况下，该贵宾厅选项应该不能选择
        public boolean isValid;
    }

    /**
     * One lounge offer. salePrice is a double, so sums of several prices can pick up binary
     * rounding error.
     */
    static public class Lounge implements Serializable {
        // 贵宾厅提供城市，不能为空
        public String airCity;
        // 贵宾厅机场名字，不能为空
        public String airPort;
        // 贵宾厅名字
        public String loungeName;
        // 贵宾厅位置
        public String location;
        // 航站楼
        public String terminal;
        // 服务产品标签
        public ArrayList<ServiceLabel> serviceLabels;
        // 工作时间
        public String workTime;
        // 可休息时间，其单位为分钟，不应该为负值
        public int restDuration;
        // 附加服务
        public ArrayList<AdditionService> additionServices;
        // 图片信息
        public ArrayList<PhotoInfo> photoInfo;
        // 价格
        public double salePrice;
        // 该贵宾厅在批价接口中对应的 ID
        public long productID;
        // 规则 ID
        public long ruleId;
    }

    /**
     * Label shown on a lounge, as a name plus a short description.
     */
    static public class ServiceLabel implements Serializable {
        // 标签名字
        public String labelName;
        // 标签描述
        public String labelDesc;
    }

    /**
     * Extra service given as an integer key paired with a text value.
     */
    static public class AdditionService implements Serializable {
        // 附加服务类型
        public int key;
        // 附加服务值
        public String value;
    }

    /**
     * Photo entry pairing a caption with its image URL.
     */
    static public class PhotoInfo implements Serializable {
        // 照片描述
        public String photoDesc;
        // 照片 URL
        public String photoURL;
    }
}
