// Stand-in for the payment SDK: the app's hook for the signed-in user.
package com.velralio.payment.utils;

public class UserClientUtil {
	public interface UserClient {
		void setHasSetPwdForCashAccount(boolean has);

		boolean isLogin();

		boolean isHasSetPwdForCashAccount();

		String getSessionToken();

		String getPassword();

		long getCardNo();

		default String getProxy() {
			return null;
		}
	}
}
