/*
 * A serializable holder for one add-on product, made only of fields with getters and setters and
 * some type-name constants. The type, the two descriptions, the two prices, the value and the
 * placeholder and checked flags are stored as given, with no checks. Screens in this code read the
 * title, descriptions and integer price to render the product.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

public class Xproduct implements Serializable {

    /**
     * Fixed at 1L, so serialized instances stay readable for as long as this value is kept.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The list item shows dec as plain text, while the popup shows desCn parsed as HTML.
     */
    private String dec;
    private String type;// 产品所属类型
    /**
     * This whole-number price is what the list item prints, for example 128 becomes "¥128". The
     * double price field below is separate and is not used for that label.
     */
    private int oriPrice;
    private boolean isPlaceholder;
    private boolean isChecked;
    /**
     * These are possible values for type, but nothing in this class requires type to match one of
     * them.
     */
    public static final String TYPE_INSURANCE = "INSURANCE";
    public static final String TYPE_INTEGER = "INTEGER";
    public static final String TYPE_INSURANCEANDINTEGER = "INSURANCEANDINTEGER";
    public static final String TYPE_LOUNGE = "LOUNGE";

    private String desCn;
    private double price;
    private String titleCn;

    private int value;

    /**
     * Public and without an accessor, unlike the other fields.
     */
    public boolean isBand;

    public String getDesCn() {
        return desCn;
    }

    public void setDesCn(String desCn) {
        this.desCn = desCn;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getTitleCn() {
        return titleCn;
    }

    public void setTitleCn(String titleCn) {
        this.titleCn = titleCn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(int oriPrice) {
        this.oriPrice = oriPrice;
    }

    public boolean isPlaceholder() {
        return isPlaceholder;
    }

    public void setPlaceholder(boolean placeholder) {
        isPlaceholder = placeholder;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
