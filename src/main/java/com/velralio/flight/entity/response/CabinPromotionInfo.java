/*
 * Serializable promotion bean with title and description text, an int selectLeastX, an expanded
 * flag, extension text and a list of Xproduct entries, all private behind plain accessors.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.List;

public class CabinPromotionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String titleCn;

    private String onlineDesCn;

    private int selectLeastX;

    /**
     * The accessors are isExpanded() and setExpanded(), so bean-based mapping sees a property
     * named expanded rather than isExpanded; renaming either side can change the mapped name.
     */
    private boolean isExpanded;

    private String extInfo;

    private List<Xproduct> xproducts;

    public String getTitleCn() {
        return titleCn;
    }

    public void setTitleCn(String titleCn) {
        this.titleCn = titleCn;
    }

    public String getOnlineDesCn() {
        return onlineDesCn;
    }

    public void setOnlineDesCn(String onlineDesCn) {
        this.onlineDesCn = onlineDesCn;
    }

    public int getSelectLeastX() {
        return selectLeastX;
    }

    public void setSelectLeastX(int selectLeastX) {
        this.selectLeastX = selectLeastX;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * Returns the held list itself, which is null until set.
     */
    public List<Xproduct> getXproducts() {
        return xproducts;
    }

    public void setXproducts(List<Xproduct> xproducts) {
        this.xproducts = xproducts;
    }
}
