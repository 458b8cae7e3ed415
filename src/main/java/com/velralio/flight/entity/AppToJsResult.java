/*
 * Generic envelope that fastjson maps to the keys data, error and msg; data has a getter but no
 * setter.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AppToJsResult<T> implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private T data;             //error==0时的返回数据
	private int error;  //错误码 0 成功
	private String msg;    //错误信息

	@JSONField(name = "data")
	public T getData() {
		return data;
	}

	@JSONField(name = "error")
	public int getError() {
		return error;
	}
	@JSONField(name = "error")
	public void setError(int error) {
		this.error = error;
	}

	@JSONField(name = "msg")
	public String getMsg() {
		return msg;
	}
	
	@JSONField(name = "msg")
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
