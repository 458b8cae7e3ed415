package com.velralio.flight.interfaces;

/**
 * 统一网络错误监听
 *
 */
public interface OnNetworkErrorListener {

	/**
	 * @param objects
	 *            第一个参数为NetFrameworkError networkFrameworkError
	 */
	public void onNetWorkError(Object... objects);

}
