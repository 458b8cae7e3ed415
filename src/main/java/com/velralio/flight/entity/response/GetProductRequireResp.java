/*
 * Product requirement response: error fields plus a description model and a limit model, each a
 * title with tagged rule items.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.List;

public class GetProductRequireResp implements Serializable {

    public String ErrorCode;
    public String ErrorMessage;
    public boolean IsError;
    public ProductRequireModel productDesc;
    public ProductRequireModel productLimit;

    public static class ProductRequireModel implements Serializable {
        public String title;
        public List<TabRuleDetail> items;
    }

    /**
     * Each item carries a name, a remark, an int type and a long id.
     */
    public static class TabRuleDetail implements Serializable {
        public String tagName;
        public String remark;
        public int tagType;
        public long tagId;
    }
}
