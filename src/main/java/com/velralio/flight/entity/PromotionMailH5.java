/*
 * Collects promotion mail parameters: each setter stores its value in a field and also passes it
 * to the inherited put under a fixed key.
 */
package com.velralio.flight.entity;

public class PromotionMailH5 extends BaseMap{
    /**
     * Ends with a question mark, so text appended to it becomes the URL's query string.
     */
    public final static String PROMOTION_URL = "https://m.travel.example/flight/promotion/mail/index?";

    private String orderId;

    private String productCode;

    private String productName;

    private String productIndex;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
        // Getters read only the field, so both the assignment and the put call are needed for the
        // value to be held both ways.
        put("orderId", orderId);
    }


    public void setProductCode(String productCode){
        this.productCode = productCode;
        put("productCode", productCode);
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
        put("productName", productName);
    }

    public void setProductIndex(String productIndex) {
        this.productIndex = productIndex;
        put("productIndex", productIndex);
    }

}
