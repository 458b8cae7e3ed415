/*
 * The two HTTP methods MockManager can send a request with.
 */
package com.velralio.android.mock;

/**
 * http请求类型
 * 
 */
public enum RequestType {
	GET, POST
}
