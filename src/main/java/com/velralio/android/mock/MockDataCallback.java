package com.velralio.android.mock;

/**
 * 本地mock SDK回调
 * 
 */
public interface MockDataCallback <T>{
	/**mock成功返回mockKey及mock数据*/
	void onSuccess(String mockKey, T mockData);
	/**mock失败返回mockKey*/
	void onFailure(String mockKey);
}
