/*
 * Inventory request made of search entries, each giving a product type, product id, rule id and
 * use date; the list starts empty rather than null.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoungeInventoryReq extends BaseFlightRequest {
    /**
     * Each constant's ordinal equals its trailing number, a match that inserting or reordering
     * constants would break.
     */
    public enum AdditionalProductType {
        NA,               //0
        Lounge,           //1
        SecurityChannel,  //2
        LoungeAndSecurityChannel, //3
        Parking,          //4
        Pickup            //5
    }

    public static class LoungeInventorySearch implements Serializable {
        public AdditionalProductType productType;

        public long productId;

        public long ruleId;

        // 使用日期
        public String useDate;
    }

    public List<LoungeInventorySearch> inventorySearches = new ArrayList<LoungeInventorySearch>();

}
