/*
 * Product details for an order summary: description, pictures, code, address, usage introduction,
 * display name and terms.
 */
package com.velralio.flight.entity.response;

public class OrderBriefProductInfo {

    public String productDesc;

    public String productPic;

    public String productCode;

    public String productAddressDesc;

    public String useIntroduction;

    public String productShowName;

    public String serviceTerms;

    public String salePic;
}
