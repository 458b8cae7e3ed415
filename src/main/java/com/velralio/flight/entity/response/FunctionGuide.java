/*
 * Describes one feature-guide prompt, with a key, icon, display and close texts, and a guide type.
 */
package com.velralio.flight.entity.response;

/**
 * FUNCTION 功能指引
 **/
public class FunctionGuide {
    /**
     * Fixed key string that callers can compare against key to find the flight-list filter guide.
     */
    public static final String FLIGHT_LIST_GUILD_KEY = "flight_list_pager_filtrate";
    public String key;
    public String iconUrl;
    public String showText;
    public String closeText;

    /**
     * 指引类型
     */
    public int type;
}
