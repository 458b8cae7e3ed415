/*
 * Fallback user client that reports a logged-out user: card number 0, no cash account password, a
 * null password, and setHasSetPwdForCashAccount ignores its argument.
 */
package com.velralio.flight.payment;

public class DefaultPaymentUserClientImpl implements
		PaymentUserClient {

	@Override
	public long getCardNo() {
		return 0;
	}

	@Override
	public boolean isLogin() {
		return false;
	}

	@Override
	public boolean isHasSetPwdForCashAccount() {
		return false;
	}

	@Override
	public String getPassword() {
		return null;
	}

	@Override
	public void setHasSetPwdForCashAccount(boolean hasSetPwd) {

	}

}
