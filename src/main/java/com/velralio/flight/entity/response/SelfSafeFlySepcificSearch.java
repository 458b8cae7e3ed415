/*
 * Serializable prompt holding a tip text and the labels of two buttons.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

public class SelfSafeFlySepcificSearch implements Serializable {
    public String tips;//提示

    public String buttonContent1;//按钮1内容

    public String buttonContent2;//按钮2内容
}
