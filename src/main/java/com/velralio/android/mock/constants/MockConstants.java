/*
 * Request URL template and query parameter name for mock requests.
 */
package com.velralio.android.mock.constants;

/**
 * 常量类
 * 
 */
public class MockConstants {
	public static final String MOCK_URL = "http://%s:8081/Test/testdata";
	public static final String KEY_REQ = "req";
}
