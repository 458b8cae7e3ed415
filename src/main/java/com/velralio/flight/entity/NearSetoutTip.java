/*
 * Serializable holder of one title and content text pair.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

/**
 * 临近起飞文案
 * 
 */
public class NearSetoutTip implements Serializable {

    public String title; // 标题
    public String content; // 内容

}
