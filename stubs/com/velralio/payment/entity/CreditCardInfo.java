// Stand-in for the payment SDK's credit card entity.
package com.velralio.payment.entity;

public class CreditCardInfo {
	private CardType creditCardType = new CardType();

	public CardType getCreditCardType() {
		return creditCardType;
	}

	public static class CardType {
		private String id = "";

		public String getId() {
			return id;
		}
	}
}
