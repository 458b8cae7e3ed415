/*
 * Serializable display label with a title, colors, a border transparency that defaults to 100, and
 * a price.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;

public class LabelInfo implements Serializable{
    public String title;
    public String color;
    public String borderColor;// 边框颜色
    public int borderTransparency=100;//边框透明度 1~100
    public String price;// 价格，type=1时显示
    public int type;
}
