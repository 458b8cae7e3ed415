/*
 * Promotion eligibility request. For each product type (xproductType), it lists travellers by
 * certificate, name and VIP card, each with an isSuited flag.
 */
package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

public class PromoCheckReq extends RequestOption {

    /**
     * xproductType : flight-domestic
     */

    public List<UserCheckXPsBean> userCheckXPs;

    public static class UserCheckXPsBean {
        public String xproductType;
        /**
         * certType : 1
         * isSuited : false
         */

        public List<UserChecksBean> userChecks;

        /**
         * isSuited defaults to false. PromoCheckResp reuses UserCheckXPsBean, so this same shape
         * carries the result back.
         */
        public static class UserChecksBean {
            public String certNo;
            public String certType;
            public String name;
            public String vipCardNo;
            public boolean isSuited;
        }
    }
}
