/*
 * Serializable prompt shown in the app: title, description, link, content, key, picture link,
 * colour and a Boolean default flag that stays null when unset.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

/**
 * app端展示需要展示的提示信息
 */
public class PromptShowInfo2App implements Serializable {
    public String title;

    public String des;

    public String h5Url;
    /**
     * 提示信息
     */
    public String content;

    /**
     * 用来标识文本是什么，为后续的展示做各种样式调整
     */
    public String key;

    public String pictrueUrl;

    /**
     * 是否为默认展示的提示
     */
    public Boolean isDefault;

    /**
     * 内容所显示的颜色，格式例如：#FF983A
     */
    public String color;
}
