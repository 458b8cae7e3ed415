/*
 * Service labels for two products. Each label set holds a list of titled services and one service
 * used as the selling-point text.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.List;

public class FlightServiceLabelResp implements Serializable {
    /** 国内机票明珠品质服务产品 */
    public FlightCabinServiceLabel safeTripServiceLabel;
    /** 大飞机，服务标志描述 */
    public FlightCabinServiceLabel vipServiceLabel;

    public static class FlightCabinServiceLabel implements Serializable{
        public List<ProductService> labelList;
        public ProductService labelDesc; // 服务卖点描述
    }

    public static class ProductService implements Serializable{
        public String serviceTitle;
        public String desc;
    }
}
