/*
 * Serializable label with text, price, colors and a type code.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

public class PromptLabel implements Serializable {
    public String title;
    public String content;
    public String price;
    public String color;//标签的背景色，如#ff0000
    public String borderColor;//标签的边框色，如#ff0000
    /**
     * Starts at 255, the top of the 0 to 255 range, unless the response sets it.
     */
    public int borderTransparency = 255;//标签的边框透明度，0～255
    public int type;//标签的类型
}
