package com.velralio.flight.entity.global.response;

import java.io.Serializable;

/**
 * 一条验证结果
 */
public class VerifyResult implements Serializable {
}
