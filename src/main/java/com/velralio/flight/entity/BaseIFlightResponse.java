/*
 * Empty abstract Serializable base that flight response entities extend.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

/**
 * 机票接口返回内容底层基类
 */
public abstract class BaseIFlightResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
